/*
 * Start screen that drives recording through static calls to RecordServiceWAV and reads the on/off
 * flag RecorderService keeps, so a rebuilt screen still shows a running recording. A record tap
 * either sends the stop intent, or builds a timestamped name in the save folder and starts the
 * service. The pause tap alternates between pause and resume intents. Every tap and every onResume
 * ends in updateStatus, which sets the texts and the pause button's visibility from the two flags.
 * onCreate also prepares the SD card folder, asks for the microphone and sets up the reward ad.
 */
package com.media.bestrecorder.audiorecorder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.wav.RecordServiceWAV;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManagerFactory;
import unnamed.AdsHelper;
import unnamed.AppContextHolder;
import unnamed.IapPreferences;
import unnamed.RewardedAdManager;

// The start screen: record/stop, pause/resume, the status and the tabs to the list and the settings.
public class MainActivity extends Activity {

	// The recording runs in RecordServiceWAV; this screen only remembers that it paused it
	private static boolean paused = false;

	/**
	 * Found once in onCreate; updateStatus uses them, so it must not run before onCreate has set
	 * them.
	 */
	private TextView statusText;
	private TextView recordButton;
	private TextView pauseButton;

	/**
	 * Chooses start or stop from RecorderService's flag, not from the button text.
	 */
	OnClickListener recordClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (RecorderService.isRecording()) {
				// The flag is cleared right after asking the service to stop, so a second tap
				// starts a new recording rather than stopping again.
				RecordServiceWAV.sendStopIntent(MainActivity.this);
				RecorderService.setRecording(false);
			} else {
				String folder = SoundRecorderPreferenceActivity.getChangSavePath(MainActivity.this);
				// mkdirs makes any missing parents and does nothing when the folder exists; its
				// result is not used.
				new File(folder).mkdirs();
				// Locale.US keeps ASCII digits in any phone language; the name changes once a
				// second, so two starts in the same second get the same name.
				String name = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
				if (SoundRecorderPreferenceActivity.getIsPrefix(MainActivity.this)) {
					// E.g. prefix "Meeting" gives "Meeting_" followed by the timestamp.
					name = SoundRecorderPreferenceActivity.getPrefixFile(MainActivity.this) + "_" + name;
				}
				// The path carries no extension; input is always mono, at the stored rate, 44100
				// unless changed.
				RecordServiceWAV.startRecording(MainActivity.this, folder + "/" + name, AudioFormat.CHANNEL_IN_MONO,
						SoundRecorderPreferenceActivity.kGetSampleRate(MainActivity.this));
				// The service sets it too when it starts; set here so the screen and a second tap see it now
				RecorderService.setRecording(true);
			}
			// Both a start and a stop leave the pause state cleared.
			paused = false;
			updateStatus();
		}
	};

	OnClickListener pauseClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// paused is static, so it outlives this activity being recreated during a recording.
			if (paused) {
				RecordServiceWAV.sendResumeIntent(MainActivity.this);
			} else {
				RecordServiceWAV.sendPauseIntent(MainActivity.this);
			}
			// Flips after sending without checking for a running recording; updateStatus hides
			// this button while none runs.
			paused = !paused;
			updateStatus();
		}
	};

	OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves both tabs: the settings tab's id opens SettingActivity, any
			// other view opens ListFileActivity.
			Class<?> screen = v.getId() == R.id.tab_setting ? SettingActivity.class : ListFileActivity.class;
			startActivity(new Intent(MainActivity.this, screen));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Makes the holder only when none exists or it lost its context; the new object is not
		// kept in this class.
		if (AppContextHolder.instance == null || AppContextHolder.instance.context == null) {
			new AppContextHolder(getApplicationContext());
		}
		// Runs on each creation so RecorderService.pathExtSDCard follows the volumes present now;
		// the primary root is passed so a folder under it is skipped.
		UtilsFun.creatFolderExtSDCard(this, Environment.getExternalStorageDirectory().toString());
		// The microphone is a runtime permission from API 23
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// Storage is asked in the same dialog, but the check looks only at the microphone, so
			// once that is granted storage is not asked again.
			requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}

		statusText = (TextView) findViewById(R.id.tv_status);
		recordButton = (TextView) findViewById(R.id.btn_record);
		recordButton.setOnClickListener(recordClickListener);
		pauseButton = (TextView) findViewById(R.id.btn_pause);
		pauseButton.setOnClickListener(pauseClickListener);
		((LinearLayout) findViewById(R.id.tab_file_list)).setOnClickListener(tabClickListener);
		((LinearLayout) findViewById(R.id.tab_setting)).setOnClickListener(tabClickListener);

		// The gift ad the other screens show; watching it gives 10 minutes without ads
		if (AdsHelper.canShowAds(this)) {
			// Kept in a static field for other screens; when ads are not allowed the field is left
			// as it was.
			RewardedAdManager.rewardedAd = AdManagerFactory.create(this, getString(R.string.gift_ad_unit), true, new AdManagerFactory.RewardListener() {
				@Override
				public void onRewarded() {
					IapPreferences.addRewardMinutes(getApplicationContext(), 10);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only adds the flag; turning the setting off does not clear it while this window lives.
		if (SoundRecorderPreferenceActivity.getKeepScreenOn(this)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// The shared flag may have changed while the screen was hidden.
		updateStatus();
	}

	private void updateStatus() {
		boolean recording = RecorderService.isRecording();
		// Clears a leftover pause when nothing records, so the next recording starts unpaused.
		if (!recording) {
			paused = false;
		}
		// Not recording shows ready; recording shows paused or recording, following the pause
		// flag.
		statusText.setText(!recording ? R.string.main_status_ready : paused ? R.string.main_status_paused : R.string.notification_recording);
		recordButton.setText(recording ? R.string.main_stop : R.string.main_record);
		pauseButton.setText(paused ? R.string.main_resume : R.string.main_pause);
		pauseButton.setVisibility(recording ? View.VISIBLE : View.GONE);
	}

	// A size in bytes as text: "0 B", "1.5 KB", "2.3 MB", "1 GB"
	public static String formatFileSize(long size) {
		// TB is the last unit, so larger sizes stay in TB, e.g. 2048 TB.
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		double value = size;
		int unit = 0;
		// Divides by 1024 per step: 1536 bytes becomes 1.5 KB, while 1023 stays 1023 B.
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		// At most one decimal, US symbols and comma grouping: 0 gives "0 B", 1048576 gives "1 MB",
		// 2411724 gives "2.3 MB".
		return new DecimalFormat("#,##0.#", new DecimalFormatSymbols(Locale.US)).format(value) + " " + units[unit];
	}
}
