/*
 * Checks the reward-minute and interstitial-interval ad rules against Robolectric's clock, which
 * the test advances by exact amounts.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

// The ad classes run instrumented, so their wall clock is Robolectric's and the test moves it.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class AdRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void rewardMinutesAddUpAndExpire() {
		IapPreferences.addRewardMinutes(context, 10);
		ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
		// At 5 min the first reward has 5 min left, and the new 10 min add on top, so ads stay off
		// until 20 min, as the next two checks show to the millisecond.
		IapPreferences.addRewardMinutes(context, 10);
		ShadowSystemClock.advanceBy(Duration.ofMinutes(15).minusMillis(1));
		assertFalse(AdsHelper.canShowAds(context));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		assertTrue(AdsHelper.canShowAds(context));
		// time left from an expired reward does not count
		ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
		// At 50 min the old reward is long over, so this grant runs only from now to 60 min.
		IapPreferences.addRewardMinutes(context, 10);
		assertFalse(AdsHelper.canShowAds(context));
		ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
		assertTrue(AdsHelper.canShowAds(context));
	}

	@Test
	public void interstitialAtMostOncePerInterval() {
		AdTimeManager.setLastShowTime(context, ShadowSystem.currentTimeMillis());
		assertFalse(AdTimeManager.canShowInterstitial(context));
		// The interval has to pass in full: one millisecond short still blocks, and exactly
		// INTERVAL_MS allows.
		ShadowSystemClock.advanceBy(Duration.ofMillis(AdTimeManager.INTERVAL_MS - 1));
		assertFalse(AdTimeManager.canShowInterstitial(context));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		assertTrue(AdTimeManager.canShowInterstitial(context));
	}
}
