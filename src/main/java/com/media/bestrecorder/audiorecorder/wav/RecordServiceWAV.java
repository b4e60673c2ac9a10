/*
 * Runs audio capture as a started service driven by intents. The static helpers build an intent
 * carrying an action code and, for a start, a file name, channel mask and sample rate;
 * onStartCommand reads these back and calls start, pause, resume or stop on the recorder this
 * service holds. That recorder is a WavRecorder, or an Mp3Recorder when the WAV preference is off,
 * and the matching extension is appended to the file name. Recording state is mirrored in the
 * static recording flag and in RecorderService.setRecording. The foreground notification moves
 * from a placeholder to a recording notice to a stopped notice as the state changes, and pause,
 * resume and stop act on the recorder that an earlier start created.
 */
package com.media.bestrecorder.audiorecorder.wav;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.MainActivity;

import unnamed.Mp3Recorder;
import unnamed.RecorderUtils;
import unnamed.ServiceLauncher;
import unnamed.WavRecorder;

public class RecordServiceWAV extends Service {

	/**
	 * Set true once a start action launches the recorder and false in stopRecording; pause and
	 * resume leave it unchanged.
	 */
	public static boolean recording = false;

	/**
	 * Extra key for one of the ACTION_ codes below. When the key is present, any value other than
	 * start, pause or resume, including the 0 default, is handled as a stop.
	 */
	public static String ACTION_KEY = "action";
	public static int ACTION_START = 1;
	public static int ACTION_STOP = 2;
	public static int ACTION_PAUSE = 3;
	public static int ACTION_RESUME = 4;
	/**
	 * Defaults used until a start action overwrites them from the intent extras; being static,
	 * they are shared by every instance in the process.
	 */
	private static int sampleRate = 44100;
	private static int channel = AudioFormat.CHANNEL_IN_MONO;
	/**
	 * Holds the output name including the extension added in onStartCommand, and is readable from
	 * outside through getFileName.
	 */
	private static String fileName ;

	/**
	 * Assigned at the end of onCreate; the preference lookups and notification layouts read it, so
	 * they depend on onCreate having run.
	 */
	Context context;

	private NotificationManager notificationManager;
	private TelephonyManager telephonyManager;


	public static RecordServiceWAV getInstance() {
		return instance;
	}

	/**
	 * Assigned on each onStartCommand rather than in onCreate, so getInstance returns null until
	 * the first command arrives.
	 */
	private static RecordServiceWAV instance;

	/**
	 * True only between onCreate and the first onStartCommand, so that command skips a second
	 * startForegroundService call that onCreate already made.
	 */
	private boolean created = false;
	private WavRecorder recorder;

	private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Call state changes are not handled here.
		}
	};

	/**
	 * Returned from onBind so a client in the same process can reach this service object directly
	 * and call its public methods such as getRecorder.
	 */
	public class LocalBinder extends Binder {
		public RecordServiceWAV getService() {
			return RecordServiceWAV.this;
		}
	}

	private LocalBinder binder = new LocalBinder();


	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// On Android 8.0 and later, enters the foreground at once with a placeholder notification,
		// before any recording begins.
		startForegroundService();
		created = true;
		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Listen for call state changes
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		context = this;
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later commands post the placeholder again because a stop removes the foreground state
		// through hideForegroundNotification.
		if (created) {
			created = false;
		} else {
			startForegroundService();
		}

		Bundle bundle = null;
		if (intent != null) {
			bundle = intent.getExtras();
		} else {
			// The system sends a null intent when it restarts this sticky service; there is no
			// action to run, so the foreground notification is dropped.
			hideForegroundNotification();
		}

		instance = this;

		// Without an action extra, the command does nothing beyond the foreground and instance
		// handling above.
		if (bundle == null || !bundle.containsKey(ACTION_KEY)){

		} else {
			int action = bundle.getInt(ACTION_KEY, 0);
			if (action == ACTION_START) {
				// These keys must match the ones written by startRecording, spelling included.
				channel = bundle.getInt("chanel");
				sampleRate = bundle.getInt("sample_rate");
				fileName = bundle.getString("file_name");
				boolean wav = SoundRecorderPreferenceActivity.getIsWav(context);
				// For example, a name rec_1 with the WAV preference on becomes rec_1.wav, and the
				// stored fileName keeps that extension.
				fileName = fileName + (wav ? ".wav" : ".mp3");
				// Mp3Recorder is accepted where a WavRecorder is expected, so every later call
				// goes through the same methods for either format.
				setRecorder(wav ? new WavRecorder(context) : new Mp3Recorder(context));
				// Output, channel and rate are set before start so the recorder begins with them.
				getRecorder().setOutputFile(fileName);
				getRecorder().setChannelConfig(channel);
				getRecorder().setSampleRate(sampleRate);
				getRecorder().start();
				recording = true;
				beginRecording();
			} else if (action == ACTION_RESUME) {
				getRecorder().resume();
				// Pause leaves the notification as it is; resume posts the recording notice again.
				showRecordingNotification();
			} else if (action == ACTION_PAUSE) {
				getRecorder().pause();
			} else {
				// Stop relies on a recorder created by an earlier start action.
				stopRecording(this);
			}
		}
		// START_STICKY has the system recreate the service after it is killed, which delivers the
		// null intent handled above.
		return START_STICKY;
	}


	private void beginRecording() {
		RecorderService.setRecording(true);

		// Show notification
		showRecordingNotification();
	}


	private void stopRecording(Context context) {
		getRecorder().stop();
		recording = false;
		RecorderService.setRecording(false);
		// Update notification
		showStoppedNotification();
	}


	@Override
	public void onDestroy() {
		// Unregisters the call-state listener that onCreate registered.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		try {
			// Stops only a recorder that has an audioRecord and is recording or paused.
			if (getRecorder() != null &&
					getRecorder().audioRecord != null &&
					((getRecorder().getState() == WavRecorder.STATE_RECORDING)
							|| (getRecorder().getState() == WavRecorder.STATE_PAUSED))) {
				getRecorder().stop();
			}
		} catch (Exception e) {
			// On failure, RecorderUtils is notified, the thread waits two seconds, and the
			// exception is rethrown, so super.onDestroy is not reached on this path.
			if (context!=null) {
				RecorderUtils.handleRecorderError(context);
			}
			try {
				Thread.sleep(2000);
			} catch (Exception ex) {}
			throw e;
		}

		super.onDestroy();
	}


	/**
	 * The file name is passed without an extension, because the service appends .wav or .mp3
	 * itself.
	 */
	public static void startRecording(Context context, String fileName, int channel, int samplerate) {
		Intent intent = new Intent(context, RecordServiceWAV.class);
		intent.putExtra(ACTION_KEY, ACTION_START);
		intent.putExtra("file_name", fileName);
		intent.putExtra("chanel", channel);
		intent.putExtra("sample_rate", samplerate);
		ServiceLauncher.start(context, intent);
	}


	/**
	 * The stop, resume and pause senders carry only the action code and act on the recorder from
	 * the last start.
	 */
	public static void sendStopIntent(Context context) {
		Intent intent = new Intent(context, RecordServiceWAV.class);
		intent.putExtra(ACTION_KEY, ACTION_STOP);
		ServiceLauncher.start(context, intent);
	}


	public static void sendResumeIntent(Context context) {
		Intent intent = new Intent(context, RecordServiceWAV.class);
		intent.putExtra(ACTION_KEY, ACTION_RESUME);
		ServiceLauncher.start(context, intent);
	}


	public static void sendPauseIntent(Context context) {
		Intent intent = new Intent(context, RecordServiceWAV.class);
		intent.putExtra(ACTION_KEY, ACTION_PAUSE);
		ServiceLauncher.start(context, intent);
	}

	/**
	 * Chooses the notice by the keep-notification preference and the platform level, then calls
	 * startForeground with the same id as the placeholder, so it replaces the placeholder rather
	 * than adding a second notice.
	 */
	private void showRecordingNotification() {
		// Opens MainActivity when tapped; only some of the branches below attach it.
		PendingIntent stopIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		// This channel id is also created below and in createNotificationChannel2; on Android 8.0
		// and later the channel must exist before startForeground posts the notice.
		Notification.Builder builder = new Notification.Builder(this, "id_chanel_recorder_v3_new");
		Notification notification;

		boolean keepNotificition = SoundRecorderPreferenceActivity.getKeepNotification(context);

		if (!keepNotificition) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notification = builder.setContentIntent(stopIntent)
						.setPriority(NotificationManager.IMPORTANCE_HIGH)
						.setSmallIcon(R.drawable.recordhot_48)
						.setTicker(getString(R.string.notification_recording))
						.setWhen(System.currentTimeMillis())
						.setOngoing(true)
						.setContentTitle(getString(R.string.app_name))
						.setContentText(getString(R.string.notification_recording))
						.build();

				// Assigning flags after build overrides what the builder set, so the notice cannot
				// be swiped away.
				notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
				NotificationChannel notificationChannel = new NotificationChannel("id_chanel_recorder_v3_new", getString(R.string.notification_recording), NotificationManager.IMPORTANCE_HIGH);
				notificationChannel.setSound(null, null);
				notificationManager.createNotificationChannel(notificationChannel);
			} else {
				notification = builder
						.setContentIntent(stopIntent)
						.setSmallIcon(R.drawable.recordhot_48)
						.setTicker(getString(R.string.notification_recording))
						.setWhen(System.currentTimeMillis())
						.setOngoing(true)
						.setContentTitle(getString(R.string.app_name))
						.setContentText(getString(R.string.notification_recording))
						.build();
				notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
			}

		} else {
			// With keep-notification on, the notice shows the notification_fake layout; below
			// Android 8.0 it instead uses a transparent icon at minimum priority.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				createNotificationChannel2();
				RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_fake);
				notification = builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
						.setSmallIcon(R.drawable.recordhot_48)
						.setContent(contentView)
						.setTicker(getString(R.string.notification_recording))
						.setOngoing(true)
						.build();
			} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
				// A foreground notification needs its channel and a small icon from Android 8.0 on.
				createNotificationChannel2();
				notification = builder.setSmallIcon(R.drawable.recordhot_48)
						.setContent(new RemoteViews(context.getPackageName(), R.layout.notification_fake))
						.build();
			} else {
				notification = builder.setContentIntent(stopIntent).setPriority(Notification.PRIORITY_MIN).setSmallIcon(android.R.color.transparent, 0).build();
			}
		}
		startForeground(62198738, notification );
	}

	/**
	 * Leaves the foreground first, which removes the recording notice; then, only when
	 * keep-notification is off, it posts a stopped notice under the separate id 456.
	 */
	private void showStoppedNotification() {
		hideForegroundNotification();
		Notification.Builder builder = new Notification.Builder(this, "id_chanel_recorder_v3_new");
		boolean keepNotificition = SoundRecorderPreferenceActivity.getKeepNotification(context);

		if (!keepNotificition) {
			Notification notification = builder
					.setSmallIcon(R.drawable.recordhot_48)
					.setTicker(getString(R.string.notification_stopped))
					.setWhen(System.currentTimeMillis())
					.setOngoing(true)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(getString(R.string.notification_stopped))
					.build();
			// Replacing the flags drops the ongoing flag the builder set, so this notice can be
			// dismissed.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(456, notification);
		}
	}

	public WavRecorder getRecorder() {
		return recorder;
	}

	public void setRecorder(WavRecorder recorder) {
		this.recorder = recorder;
	}

	public static String getFileName() {
		return fileName;
	}

	public static void setFileName(String fileName) {
		RecordServiceWAV.fileName = fileName;
	}

	/**
	 * On Android 8.0 and later, registers a minimum-importance channel without a badge and enters
	 * the foreground with a bare notice; on older versions it does nothing.
	 */
	public void startForegroundService(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = "ForegroundService";
			NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
					CHANNEL_ID, NotificationManager.IMPORTANCE_MIN);
			chan.setShowBadge(false);
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(chan);
			Notification.Builder notificationBuilder = new Notification.Builder(this, CHANNEL_ID);
			notificationBuilder.setSmallIcon(R.drawable.recordhot_48);

			Notification notification = notificationBuilder.build();
			startForeground(62198738, notification);
		}
	}

	/**
	 * Passing true also removes the notification posted under the foreground id.
	 */
	public void hideForegroundNotification(){
		stopForeground(true);
	}


	/**
	 * Builds the silent, high-importance channel that the keep-notification branches post to.
	 */
	private void createNotificationChannel2() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel("id_chanel_recorder_v3_new", getString(R.string.notification_recording), NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setSound(null, null);
			notificationManager.createNotificationChannel(notificationChannel);
		}
	}
}
