/*
 * Drives RecordServiceWAV under Robolectric with a scripted microphone and checks the WAV or MP3
 * files it writes, its notifications, gain and error toast. Each action goes through the app's own
 * static helpers or buttons, which start service intents. send() then hands the next one to a
 * single ServiceController, so one service instance gets every command in order. The Mic is
 * installed in setUp and shared with the recorder's reading thread, and serve() holds the test
 * until a chunk is consumed, so each chunk lands in the right place between pause, resume and
 * stop.
 */
package com.media.bestrecorder.audiorecorder.wav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.widget.SeekBar;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.MainActivity;
import com.media.bestrecorder.audiorecorder.MicroAudjustActivity;

import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordServiceWAVTest {

	// The microphone: hands out the chunks a test serves, one per read; nothing once stopped
	static class Mic implements ShadowAudioRecord.AudioRecordSource {
		/**
		 * Filled by serve on the test thread and drained by readInShortArray on the recorder's
		 * thread; both methods synchronize on the Mic.
		 */
		final ArrayDeque<short[]> chunks = new ArrayDeque<short[]>();
		/**
		 * Set by the provider in setUp when the service builds its AudioRecord; its recording
		 * state lets a read stop waiting once recording ends.
		 */
		AudioRecord record;
		/**
		 * True only while a read call is waiting for a chunk; it is cleared before the chunk is
		 * taken, so serve seeing it true with an empty queue means a later read has begun.
		 */
		boolean reading;

		@Override
		public synchronized int readInShortArray(short[] data, int offset, int size, boolean blocking) {
			reading = true;
			notifyAll();
			// wait(10) gives up the monitor so serve can add a chunk; the loop ends on a chunk or
			// once the record is no longer recording, and an interrupt just ends the wait.
			try {
				while (chunks.isEmpty() && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) wait(10);
			} catch (InterruptedException e) {
			}
			reading = false;
			short[] c = chunks.poll();
			if (c == null) return 0;
			// The whole chunk is copied, so a served chunk must be no longer than size.
			System.arraycopy(c, 0, data, offset, c.length);
			return c.length;
		}

		// waits until the recorder has taken the chunk, handled it and reads again
		synchronized void serve(short... c) throws InterruptedException {
			chunks.add(c);
			notifyAll();
			// A recorder that does not come back to read within 10 s fails the test instead of
			// hanging it.
			long end = System.currentTimeMillis() + 10000;
			// Loops until the chunk is gone and a new read has started, which means the recorder
			// finished handling that chunk before asking for more.
			do {
				assertTrue("recorder stalled", System.currentTimeMillis() < end);
				wait(100);
			} while (!reading || !chunks.isEmpty());
		}
	}

	private final Mic mic = new Mic();
	private Application app;
	private String base;
	private ServiceController<RecordServiceWAV> controller;
	private int startId = 1;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		base = new File(app.getFilesDir(), "rec").getPath();
		ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
			@Override
			public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
				mic.record = record;
				return mic;
			}
		});
	}

	@After
	public void tearDown() {
		ShadowAudioRecord.clearSource();
	}

	// what the app's calls hand to the system, run the way the system runs them
	private RecordServiceWAV send() {
		Intent intent = shadowOf(app).getNextStartedService();
		// Only the first command creates the service; later ones reuse the controller so they
		// reach the same instance.
		if (controller == null) {
			controller = Robolectric.buildService(RecordServiceWAV.class, intent).create();
		}
		return controller.withIntent(intent).startCommand(0, startId++).get();
	}

	private ByteBuffer stopAndRead() throws Exception {
		// Stop goes through the same intent path; the file is read from base plus .wav, the path
		// the first test sees the service report.
		RecordServiceWAV.sendStopIntent(app);
		send();
		byte[] bytes = Files.readAllBytes(new File(base + ".wav").toPath());
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static short[] samples(ByteBuffer wav) {
		// The sample count is the data size at byte 40 halved, and samples begin at 44, so this
		// only reads files whose header is exactly 44 bytes.
		short[] s = new short[wav.getInt(40) / 2];
		((ByteBuffer) wav.position(44)).asShortBuffer().get(s);
		return s;
	}

	@Test
	public void startPauseResumeStopWritesTheRecordedSamples() throws Exception {
		RecordServiceWAV.startRecording(app, base, AudioFormat.CHANNEL_IN_MONO, 8000);
		RecordServiceWAV service = send();
		assertTrue(RecorderService.isRecording());
		assertEquals(base + ".wav", RecorderService.getFilePath());
		Notification ongoing = shadowOf(service).getLastForegroundNotification();
		assertEquals(app.getString(R.string.notification_recording), shadowOf(ongoing).getContentText());
		assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		mic.serve((short) 1, (short) -2, (short) 300);
		RecordServiceWAV.sendPauseIntent(app);
		send();
		assertEquals(3, service.getRecorder().getState());
		// Samples served while paused must not reach the file, as the final array shows.
		mic.serve((short) 7777, (short) 7777);
		RecordServiceWAV.sendResumeIntent(app);
		send();
		assertEquals(2, service.getRecorder().getState());
		mic.serve((short) 32767, (short) -32768);

		ByteBuffer wav = stopAndRead();
		assertFalse(RecorderService.isRecording());
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, mic.record.getRecordingState());
		assertArrayEquals(new short[] {1, -2, 300, 32767, -32768}, samples(wav));
		// RIFF size, PCM, mono, rate, byte rate, block align, bits, data size
		assertEquals(54, wav.capacity());
		assertEquals(0x46464952, wav.getInt(0));
		assertEquals(46, wav.getInt(4));
		assertEquals(0x45564157, wav.getInt(8));
		assertEquals(16, wav.getInt(16));
		assertEquals(1, wav.getShort(20));
		assertEquals(1, wav.getShort(22));
		assertEquals(8000, wav.getInt(24));
		assertEquals(16000, wav.getInt(28));
		assertEquals(2, wav.getShort(32));
		assertEquals(16, wav.getShort(34));
		assertEquals(0x61746164, wav.getInt(36));
		assertEquals(10, wav.getInt(40));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(app.getString(R.string.notification_stopped),
				shadowOf(shadowOf(nm).getNotification(456)).getContentText());
	}

	@Test
	public void keepNotificationTakesTheBlankNotification() throws Exception {
		SoundRecorderPreferenceActivity.setKeepNotification(app, true);
		RecordServiceWAV.startRecording(app, base, AudioFormat.CHANNEL_IN_STEREO, 16000);
		RecordServiceWAV service = send();
		Notification ongoing = shadowOf(service).getLastForegroundNotification();
		assertEquals(R.layout.notification_fake, ongoing.contentView.getLayoutId());
		mic.serve((short) 5, (short) 6);

		ByteBuffer wav = stopAndRead();
		assertEquals(2, wav.getShort(22));
		// Stereo at 16 kHz: 16000 times 2 channels times 2 bytes gives 64000, and the two served
		// samples form one frame.
		assertEquals(64000, wav.getInt(28));
		assertArrayEquals(new short[] {5, 6}, samples(wav));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(456));
	}

	@Test
	public void keepNotificationOnAndroid8StartsWithAChannelAndAnIcon() {
		SoundRecorderPreferenceActivity.setKeepNotification(app, true);
		int sdk = Build.VERSION.SDK_INT;
		// Forces the Android 8 branch; the finally restores the real value and stops the service,
		// so later tests see the real SDK and no running recording.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
		try {
			RecordServiceWAV.startRecording(app, base, AudioFormat.CHANNEL_IN_MONO, 8000);
			Notification ongoing = shadowOf(send()).getLastForegroundNotification();
			assertEquals("id_chanel_recorder_v3_new", ongoing.getChannelId());
			assertEquals(R.drawable.recordhot_48, ongoing.getSmallIcon().getResId());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
			RecordServiceWAV.sendStopIntent(app);
			send();
		}
	}

	@Test
	public void micScreenGainScalesAndClampsSamples() throws Exception {
		MicroAudjustActivity screen = Robolectric.buildActivity(MicroAudjustActivity.class).setup().get();
		((SeekBar) screen.findViewById(R.id.seekbar_micro_gain)).setProgress(19);
		assertEquals(2f, SoundRecorderPreferenceActivity.getMicroGain(app), 0f);

		RecordServiceWAV.startRecording(app, base, AudioFormat.CHANNEL_IN_MONO, 8000);
		send();
		mic.serve((short) 100, (short) -3, (short) 20000, (short) -20000);
		// Each sample is doubled and clamped to 16 bits: 100 to 200, -3 to -6, 20000 to 40000
		// which becomes 32767, and -20000 to -32768.
		assertArrayEquals(new short[] {200, -6, 32767, -32768}, samples(stopAndRead()));
	}

	@Test
	public void startIntoAMissingFolderReportsTheErrorAndStopStillWorks() {
		// Recording into a folder that does not exist must show recording_error, and a later stop
		// must still work.
		RecordServiceWAV.startRecording(app, base + "/missing/rec", AudioFormat.CHANNEL_IN_MONO, 8000);
		send();
		assertEquals(app.getString(R.string.recording_error), ShadowToast.getTextOfLatestToast());
		RecordServiceWAV.sendStopIntent(app);
		send();
		assertFalse(RecorderService.isRecording());
	}

	// jump3r's decoder, fed in parts: the samples of a mono MP3 file
	public static short[] decodeMp3(String path) throws Exception {
		byte[] b = Files.readAllBytes(new File(path).toPath());
		MPGLib mpg = new MPGLib();
		Interface intf = new Interface();
		Common common = new Common();
		mpg.setModules(intf, common);
		intf.setModules(new VBRTag(), common);
		MPGLib.mpstr_tag mp = mpg.hip_decode_init();
		// 1152 is the most samples one MP3 frame holds; out allows 20 samples per input byte.
		short[] l = new short[1152], r = new short[1152];
		ShortBuffer out = ShortBuffer.allocate(b.length * 20);
		// Each 512-byte part is passed once, then calls with length 0 pull further frames already
		// buffered until none is left; only the left channel is kept since the file is mono.
		for (int off = 0; off < b.length; off += 512) {
			byte[] part = Arrays.copyOfRange(b, off, Math.min(b.length, off + 512));
			int n = mpg.hip_decode1_headers(mp, part, part.length, l, r, new MP3Data());
			for (; n > 0; n = mpg.hip_decode1_headers(mp, part, 0, l, r, new MP3Data())) out.put(l, 0, n);
		}
		return Arrays.copyOf(out.array(), out.position());
	}

	/**
	 * Root mean square of s over [from, to); a sine of amplitude A gives about A divided by the
	 * square root of 2.
	 */
	static double rms(short[] s, int from, int to) {
		double sum = 0;
		for (int i = from; i < to; i++) sum += (double) s[i] * s[i];
		return Math.sqrt(sum / (to - from));
	}

	@Test
	public void mp3ChosenTheRecordButtonWritesAnMp3OfTheRecordedTone() throws Exception {
		// MP3 at 16 kHz into base, so the record button starts an MP3 recording there instead of a
		// WAV.
		SoundRecorderPreferenceActivity.setIsWav(app, false);
		SoundRecorderPreferenceActivity.setSampleRate(app, 16000);
		SoundRecorderPreferenceActivity.setChangSavePath(app, base);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_record).performClick();
		send();
		String path = RecorderService.getFilePath();
		assertTrue(path, path.matches("\\Q" + base + "\\E/[\\d_]+\\.mp3"));
		// a 400 Hz tone of amplitude 10000 (RMS 7071): 10 parts, and one while paused
		short[] tone = new short[1600];
		// A period of 40 samples gives 16000 / 40 = 400 Hz; each 1600-sample part is 0.1 s, so the
		// ten recorded parts make 16000 samples, with the paused part excluded.
		for (int i = 0; i < tone.length; i++) tone[i] = (short) Math.round(10000 * Math.sin(Math.PI * i / 20));
		for (int i = 0; i < 5; i++) mic.serve(tone);
		// The pause button pauses here and resumes on its second press; the record button later
		// stops.
		main.findViewById(R.id.btn_pause).performClick();
		send();
		mic.serve(tone);
		main.findViewById(R.id.btn_pause).performClick();
		send();
		for (int i = 0; i < 5; i++) mic.serve(tone);
		main.findViewById(R.id.btn_record).performClick();
		send();

		short[] pcm = decodeMp3(path);
		// LAME's delay (1105 samples) ahead, up to a frame (576) of padding behind
		assertEquals(16000 + 1105, pcm.length, 576);
		// Between samples 2000 and 16000 the decoded tone lies past the encoder delay and before
		// the end; 10000 / sqrt(2) gives 7071, checked within 10%.
		assertEquals(7071, rms(pcm, 2000, 16000), 700);
	}
}
