package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Whether ads may show, and the loading of banner and interstitial ads. */
public class AdsHelper {

	/** Ads are removed for good by the purchase only. */
	public static boolean isAdsRemoved(Context context) {
		return IapPreferences.getPurchaseState(context) == 1;
	}

	/** Ads may show unless removed or while ad-free time from a watched video is left. */
	public static boolean canShowAds(Context context) {
		return !isAdsRemoved(context) && System.currentTimeMillis() >= IapPreferences.getAdFreeUntil(context);
	}

	public static AdView createBannerAd(Context context, String unitId, AdListener listener) {
		AdView adView = new AdView(context);
		adView.setAdUnitId(unitId);
		adView.setAdListener(listener);
		adView.loadAd();
		return adView;
	}

	public static InterstitialAd createInterstitialAd(Context context, String unitId, AdListener listener) {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(unitId);
		interstitialAd.setAdListener(listener);
		interstitialAd.loadAd();
		return interstitialAd;
	}
}
