package unnamed;

import com.google.android.gms.ads.InterstitialAd;

/** The app-wide full-screen ads: the interstitial shown after a delete and the rewarded gift ad. */
public class RewardedAdManager {

	public static InterstitialAd interstitialAd;

	public static AdManager rewardedAd;
}
