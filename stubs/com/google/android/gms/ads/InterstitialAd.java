// Stand-in for the ad network's full-screen ad (com.google.android.gms.ads.InterstitialAd): no
// network here. A load with a unit id serves a blank ad (onAdLoaded, posted to the main looper); an
// empty unit id fails (onAdFailedToLoad). show posts onAdOpened then onAdClosed; the ad is spent.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adUnitId == null || adUnitId.length() == 0) {
					if (adListener != null) {
						adListener.onAdFailedToLoad(AdView.ERROR_CODE_INVALID_REQUEST);
					}
				} else {
					loaded = true;
					if (adListener != null) {
						adListener.onAdLoaded();
					}
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdOpened();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (adListener != null) {
							adListener.onAdClosed();
						}
					}
				});
			}
		});
	}
}
