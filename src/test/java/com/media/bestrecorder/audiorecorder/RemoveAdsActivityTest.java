/*
 * Robolectric tests for the remove-ads screen and the settings row that opens it. openScreen
 * drains the main looper after setup so work the screen posts has run, and assertLatestDialog
 * checks that the newest alert is showing with the given message. Watching the video grants only
 * ad-free time; ads count as removed only after a purchase is reported through onPurchaseResult.
 */
package com.media.bestrecorder.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.leyian.akk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import unnamed.AdsHelper;
import unnamed.IapPreferences;
import unnamed.PurchaseInfo;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

	private RemoveAdsActivity openScreen() {
		RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private void assertLatestDialog(RemoveAdsActivity activity, int messageId) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(messageId), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void buyingIsAnsweredUnpaid() {
		RemoveAdsActivity activity = openScreen();
		activity.findViewById(R.id.btn_buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertLatestDialog(activity, R.string.iap_system_fail);
		assertEquals(0, IapPreferences.getPurchaseState(activity));
		assertFalse(AdsHelper.isAdsRemoved(activity));
	}

	@Test
	public void watchingTheVideoGivesTenAdFreeMinutes() {
		RemoveAdsActivity activity = openScreen();
		activity.findViewById(R.id.tv_watch_video).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertLatestDialog(activity, R.string.iap_view_or_pay_success);
		// Measured after the grant on the same clock, so the time left is at most ten minutes; the
		// nine-minute floor allows for time spent running the test.
		long left = IapPreferences.getAdFreeUntil(activity) - System.currentTimeMillis();
		assertTrue(left > 9 * 60 * 1000 && left <= 10 * 60 * 1000);
		// Ad-free time stops ads from showing but does not count as removal.
		assertFalse(AdsHelper.canShowAds(activity));
		assertFalse(AdsHelper.isAdsRemoved(activity));
		// Dismissing the success dialog finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void removeAdsRowOpensTheScreenUntilPurchased() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.remove_ads).performClick();
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(RemoveAdsActivity.class.getName(), started.getComponent().getClassName());

		// only a purchase, reported here by the test, removes the ads
		RemoveAdsActivity activity = openScreen();
		// One purchase with item id "item_remove_ads" and result code 0 is passed straight to the
		// callback. After it, the settings row shows an alert instead of starting the screen.
		activity.onPurchaseResult(Collections.singletonList(new PurchaseInfo("item_remove_ads")), 0);
		assertTrue(AdsHelper.isAdsRemoved(activity));
		settings.findViewById(R.id.remove_ads).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals(settings.getString(R.string.iap_click_remove_ads_again_pay),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
