/*
 * Robolectric tests of the ad screens: the banners in the settings, list and player screens, the
 * interstitial shown after deleting a list row, and the gift icon that shows a rewarded ad. setUp
 * registers the application context, clears the static ad fields and creates three empty WAV files
 * in the save folder. The static ad fields outlive a test, so they are nulled before and after
 * each one. Screens are opened through a helper that also advances the main looper 100 ms, so
 * delayed ad loading has run before anything is checked.
 */
package com.media.bestrecorder.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.google.android.gms.ads.AdView;
import com.leyian.akk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import unnamed.AdListenerAdapter;
import unnamed.AdTimeManager;
import unnamed.AdsHelper;
import unnamed.AppContextHolder;
import unnamed.IapPreferences;
import unnamed.RewardedAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsScreensTest {

	private Application app;
	private File dir;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Built only for what its constructor does; the instance itself is dropped.
		new AppContextHolder(app);
		clearAds();
		dir = new File(SoundRecorderPreferenceActivity.getChangSavePath(app));
		dir.mkdirs();
		for (String name : new String[] {"a.wav", "b.wav", "c.wav"}) {
			File f = new File(dir, name);
			f.createNewFile();
			// MediaInfo gives each empty file a 1000 ms length with no preparation delay, so the
			// fake player can open a.wav on the player screen.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/**
	 * Also called first in setUp, so the static ad fields are null at both the start and the end
	 * of every test.
	 */
	@After
	public void clearAds() {
		RewardedAdManager.interstitialAd = null;
		RewardedAdManager.rewardedAd = null;
	}

	private static void idle() {
		// the list screen loads its ads 10 ms after onCreate
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Only a visible AdView child counts; a hidden one yields null, the same as having no banner.
	 */
	private static AdView banner(Activity activity, int containerId) {
		LinearLayout container = (LinearLayout) activity.findViewById(containerId);
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof AdView && container.getChildAt(i).getVisibility() == View.VISIBLE) {
				return (AdView) container.getChildAt(i);
			}
		}
		return null;
	}

	private void bannersShown(boolean shown) {
		Intent play = new Intent(app, FilePlayActivity.class).putExtra("extra_string_file_path", new File(dir, "a.wav").getPath());
		assertEquals(shown, banner(open(SettingActivity.class, null), R.id.ll_ads) != null);
		assertEquals(shown, banner(open(ListFileActivity.class, null), R.id.ll_ads_banner) != null);
		assertEquals(shown, banner(open(FilePlayActivity.class, play), R.id.ll_ads) != null);
	}

	@Test
	public void bannersSitInTheirContainersUntilAdsAreRemoved() {
		bannersShown(true);
		// State 1 marks the purchase as bought; with it, all three screens must open without a
		// visible banner.
		IapPreferences.setPurchaseState(app, 1);
		bannersShown(false);
	}

	/**
	 * Goes through the options dialog, then delete, then confirm; idling afterwards lets the work
	 * that the delete posts run.
	 */
	private void deleteFirstRow(ListFileActivity list) {
		list.showItemOptionsDialog(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle();
	}

	@Test
	public void interstitialAfterADeleteAtMostOncePerInterval() {
		ListFileActivity list = open(ListFileActivity.class, null);
		assertTrue(RewardedAdManager.interstitialAd.isLoaded());
		deleteFirstRow(list);
		// shown: its opening started the interval
		assertFalse(RewardedAdManager.interstitialAd.isLoaded());
		assertFalse(AdTimeManager.canShowInterstitial(app));

		// Counts openings of the replacement interstitial; the count must stay 0 because the first
		// delete started the interval.
		final int[] opened = new int[1];
		RewardedAdManager.interstitialAd = AdsHelper.createInterstitialAd(app, "unit", new AdListenerAdapter() {
			@Override
			public void onAdOpened() {
				opened[0]++;
			}
		});
		idle();
		deleteFirstRow(list);
		assertEquals(0, opened[0]);
		assertTrue(RewardedAdManager.interstitialAd.isLoaded());
	}

	@Test
	public void giftIconShowsTheLoadedRewardedAdAndHides() {
		open(MainActivity.class, null);
		SettingActivity settings = open(SettingActivity.class, null);
		View gift = settings.findViewById(R.id.ads_gift);
		assertEquals(View.VISIBLE, gift.getVisibility());
		// Clicking shows the rewarded ad; the icon must hide at once, before any idling.
		gift.performClick();
		assertEquals(View.GONE, gift.getVisibility());
		idle();
		// watched: the reward pauses the ads, and the list shows no gift
		assertFalse(AdsHelper.canShowAds(app));
		assertFalse(RewardedAdManager.rewardedAd.isLoaded());
		assertEquals(View.GONE, open(ListFileActivity.class, null).findViewById(R.id.ads_gift).getVisibility());
	}
}
