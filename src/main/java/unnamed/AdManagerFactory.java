package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/** Makes the rewarded ad: a full-screen ad whose closing earns the reward. */
public class AdManagerFactory {

	public interface RewardListener {
		void onRewarded();
	}

	/** The ad starts loading at once; isFullScreen is not needed, every ad here is full-screen. */
	public static AdManager create(Activity activity, String unitId, boolean isFullScreen, final RewardListener listener) {
		final InterstitialAd ad = AdsHelper.createInterstitialAd(activity, unitId, new AdListenerAdapter() {
			@Override
			public void onAdClosed() {
				if (listener != null) {
					listener.onRewarded();
				}
			}
		});
		return new AdManager() {
			private boolean destroyed;

			@Override
			public void pause(Activity activity) {
			}

			@Override
			public void resume(Activity activity) {
			}

			@Override
			public void destroy(Activity activity) {
				destroyed = true;
			}

			@Override
			public boolean isLoaded() {
				return !destroyed && ad.isLoaded();
			}

			@Override
			public void show() {
				if (isLoaded()) {
					ad.show();
				}
			}
		};
	}
}
