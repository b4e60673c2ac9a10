/*
 * Robolectric tests for the record screen. setUp clears the static recording flag, points the save
 * path at a "rec/sub" folder under the app's files dir that does not exist yet, and stores a rate
 * of 16000. click returns the next service intent the application started, so the command each tap
 * sends to the WAV recording service can be checked by its action extra. The pause test starts a
 * second screen to check that the paused state outlives one activity instance.
 */
package com.media.bestrecorder.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.wav.RecordServiceWAV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.AdsHelper;
import unnamed.RewardedAdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Application app;
	private File folder;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		RecorderService.setRecording(false);
		folder = new File(app.getFilesDir(), "rec/sub");
		SoundRecorderPreferenceActivity.setChangSavePath(app, folder.getPath());
		SoundRecorderPreferenceActivity.setSampleRate(app, 16000);
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Intent click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(app).getNextStartedService();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void recordStartsTheServiceWithFolderPrefixedNameMonoAndRate() {
		SoundRecorderPreferenceActivity.setIsPrefix(app, true);
		SoundRecorderPreferenceActivity.setPrefixFile(app, "memo");
		MainActivity activity = start();
		assertEquals(app.getString(R.string.main_status_ready), text(activity, R.id.tv_status));
		assertEquals(View.GONE, activity.findViewById(R.id.btn_pause).getVisibility());

		Intent intent = click(activity, R.id.btn_record);
		assertEquals(RecordServiceWAV.class.getName(), intent.getComponent().getClassName());
		assertEquals(RecordServiceWAV.ACTION_START, intent.getIntExtra(RecordServiceWAV.ACTION_KEY, 0));
		String name = intent.getStringExtra("file_name");
		assertTrue(name, name.matches("\\Q" + folder.getPath() + "\\E/memo_\\d{4}(_\\d\\d){5}"));
		assertEquals(AudioFormat.CHANNEL_IN_MONO, intent.getIntExtra("chanel", 0));
		assertEquals(16000, intent.getIntExtra("sample_rate", 0));
		assertTrue(folder.isDirectory());
		assertEquals(app.getString(R.string.notification_recording), text(activity, R.id.tv_status));
		assertEquals(app.getString(R.string.main_stop), text(activity, R.id.btn_record));
	}

	@Test
	public void pauseResumeAndStopSendTheirActions() {
		MainActivity activity = start();
		String name = click(activity, R.id.btn_record).getStringExtra("file_name");
		// no prefix set: the name is the timestamp alone
		assertTrue(name, name.matches(".*/\\d{4}(_\\d\\d){5}"));

		Intent pause = click(activity, R.id.btn_pause);
		assertEquals(RecordServiceWAV.ACTION_PAUSE, pause.getIntExtra(RecordServiceWAV.ACTION_KEY, 0));
		assertEquals(app.getString(R.string.main_status_paused), text(activity, R.id.tv_status));
		// a new screen (as the recorder tabs open) keeps the pause
		activity = start();
		assertEquals(app.getString(R.string.main_resume), text(activity, R.id.btn_pause));

		Intent resume = click(activity, R.id.btn_pause);
		assertEquals(RecordServiceWAV.ACTION_RESUME, resume.getIntExtra(RecordServiceWAV.ACTION_KEY, 0));
		assertEquals(app.getString(R.string.notification_recording), text(activity, R.id.tv_status));

		Intent stop = click(activity, R.id.btn_record);
		assertEquals(RecordServiceWAV.ACTION_STOP, stop.getIntExtra(RecordServiceWAV.ACTION_KEY, 0));
		// Stopping clears the shared static recording flag that setUp also resets.
		assertFalse(RecorderService.isRecording());
		assertEquals(app.getString(R.string.main_status_ready), text(activity, R.id.tv_status));
		assertEquals(View.GONE, activity.findViewById(R.id.btn_pause).getVisibility());
	}

	@Test
	public void tabsOpenTheListAndTheSettings() {
		MainActivity activity = start();
		activity.findViewById(R.id.tab_file_list).performClick();
		assertEquals(ListFileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.tab_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void giftAdLoadedAtStartGivesAdFreeMinutes() {
		RewardedAdManager.rewardedAd = null;
		start();
		assertNotNull(RewardedAdManager.rewardedAd);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(RewardedAdManager.rewardedAd.isLoaded());
		RewardedAdManager.rewardedAd.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdsHelper.canShowAds(app));
		// with ad-free time left, a new start loads no gift ad
		RewardedAdManager.rewardedAd = null;
		start();
		assertEquals(null, RewardedAdManager.rewardedAd);
	}

	@Test
	public void formatFileSizeUnits() {
		assertEquals("0 B", MainActivity.formatFileSize(0));
		assertEquals("1,023 B", MainActivity.formatFileSize(1023));
		assertEquals("1.5 KB", MainActivity.formatFileSize(1536));
		assertEquals("2.3 MB", MainActivity.formatFileSize(2411725));
	}
}
