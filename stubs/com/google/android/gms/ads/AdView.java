// Stand-in for the ad network's banner view (com.google.android.gms.ads.AdView): no network here.
// A load with a unit id serves a blank banner (onAdLoaded, posted to the main looper); an empty
// unit id fails (onAdFailedToLoad).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	static final int ERROR_CODE_INVALID_REQUEST = 1;

	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		// a blank strip where the banner would be
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setBackgroundColor(Color.LTGRAY);
	}

	// a banner's size: the width it is given, its own height (the 50 dp strip)
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getSuggestedMinimumHeight());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener == null) {
					return;
				}
				if (adUnitId == null || adUnitId.length() == 0) {
					adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
				} else {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		adListener = null;
	}
}
