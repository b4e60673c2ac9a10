package com.media.bestrecorder.audiorecorder.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.FilePlayActivity;
import com.media.bestrecorder.audiorecorder.ListFileActivity;
import com.media.bestrecorder.audiorecorder.wav.RecordServiceWAVTest;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditActivityTest {

	private static final int RATE = 1000;
	private static final int FRAMES = 2500;
	private File dir;

	@Before
	public void setUp() {
		dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Recorders");
		dir.mkdirs();
	}

	/** Stereo 16-bit WAV at 1000 Hz; frame i holds samples i and -i. A LIST chunk and an
	 * 18-byte fmt chunk stand before the data, so both must be read, not assumed. */
	private File makeWav(String name) throws Exception {
		ByteBuffer b = ByteBuffer.allocate(12 + 26 + 14 + 8 + FRAMES * 4).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(b.capacity() - 8).put("WAVE".getBytes());
		b.put("fmt ".getBytes()).putInt(18).putShort((short) 1).putShort((short) 2).putInt(RATE)
				.putInt(RATE * 4).putShort((short) 4).putShort((short) 16).putShort((short) 0);
		b.put("LIST".getBytes()).putInt(5).put("abcde".getBytes()).put((byte) 0);
		b.put("data".getBytes()).putInt(FRAMES * 4);
		for (int i = 0; i < FRAMES; i++) {
			b.putShort((short) i).putShort((short) -i);
		}
		return write(name, b.array());
	}

	private File write(String name, byte[] bytes) throws Exception {
		File f = new File(dir, name);
		FileOutputStream os = new FileOutputStream(f);
		os.write(bytes);
		os.close();
		return f;
	}

	private Activity cut(File f, String start, String end) {
		return cut(new Intent(Intent.ACTION_EDIT, Uri.parse(f.getAbsolutePath())), start, end);
	}

	private Activity cut(Intent intent, String start, String end) {
		Activity a = Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.edt_start)).setText(start);
		((EditText) a.findViewById(R.id.edt_end)).setText(end);
		a.findViewById(R.id.btn_save).performClick();
		return a;
	}

	@Test
	public void saveWritesExactlyTheFramesOfTheSpanToANewFileAndReturnsItsPath() throws Exception {
		File src = makeWav("rec.wav");
		File taken = write("rec_cut.wav", new byte[] {1});
		Activity a = cut(src, "0,5", "1.75"); // a comma, as some locales type it

		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		File out = new File(dir, "rec_cut_2.wav");
		assertEquals(out.getAbsolutePath(), shadowOf(a).getResultIntent().getStringExtra("result"));
		assertEquals(1, taken.length());

		RandomAccessFile in = new RandomAccessFile(out, "r");
		byte[] bytes = new byte[(int) in.length()];
		in.readFully(bytes);
		in.close();
		ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		int frames = 1250;
		assertEquals(12 + 26 + 8 + frames * 4, bytes.length);
		assertEquals("RIFF", new String(bytes, 0, 4));
		assertEquals(bytes.length - 8, b.getInt(4));
		assertEquals("WAVEfmt ", new String(bytes, 8, 8));
		assertEquals(18, b.getInt(16));
		assertEquals(2, b.getShort(22));
		assertEquals(RATE, b.getInt(24));
		assertEquals(4, b.getShort(32));
		assertEquals("data", new String(bytes, 38, 4));
		assertEquals(frames * 4, b.getInt(42));
		b.position(46);
		for (int i = 500; i < 1750; i++) {
			assertEquals(i, b.getShort());
			assertEquals(-i, b.getShort());
		}
	}

	private void assertRefused(File f, String start, String end, int message) {
		String[] before = dir.list();
		Activity a = cut(f, start, end);
		assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		String[] after = dir.list();
		Arrays.sort(before);
		Arrays.sort(after);
		assertArrayEquals(before, after);
	}

	@Test
	public void badRangesAndNonWavFilesAreRefusedAndNothingIsWritten() throws Exception {
		File wav = makeWav("rec.wav");
		assertRefused(wav, "1.5", "1.5", R.string.trim_end_before_start);
		assertRefused(wav, "1", "2.6", R.string.trim_out_of_range);
		assertRefused(wav, "-0.5", "1", R.string.trim_out_of_range);
		File mp3 = write("song.mp3", "ID3\u0003\u0000 not a riff file at all".getBytes());
		assertRefused(mp3, "0", "1", R.string.trim_not_wav);
	}

	@Test
	public void opensWithTheWholeFileAndCancelFinishesWithoutResult() throws Exception {
		Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(makeWav("rec.wav").getAbsolutePath()));
		Activity a = Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup().get();
		assertEquals("rec.wav", ((TextView) a.findViewById(R.id.tv_file_name)).getText().toString());
		assertEquals("0", ((EditText) a.findViewById(R.id.edt_start)).getText().toString());
		assertEquals("2.50", ((EditText) a.findViewById(R.id.edt_end)).getText().toString());
		a.findViewById(R.id.btn_cancel).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void theListOpensTheCutResultInThePlayer() throws Exception {
		ListFileActivity list = Robolectric.buildActivity(ListFileActivity.class).setup().get();
		// as the list's cut row starts the cutter
		Intent edit = new Intent(Intent.ACTION_EDIT, Uri.parse(makeWav("rec.wav").getPath()));
		edit.setClassName(list.getPackageName(), RingtoneEditActivity.class.getName());
		list.startActivityForResult(edit, 1);
		shadowOf(list).getNextStartedActivity();
		Activity a = cut(edit, "1", "2");
		shadowOf(list).receiveResult(edit, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(FilePlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(new File(dir, "rec_cut.wav").getAbsolutePath(), play.getStringExtra("extra_string_file_path"));
	}

	@Test
	public void anMp3IsCutInWholeFramesToTheChosenSpan() throws Exception {
		// 2 s of a 16 kHz mono tone at 128 kbps: MP3 frames of 576 samples
		LameEncoder enc = new LameEncoder(new AudioFormat(16000, 16, 1, true, false), 128,
				LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
		ByteBuffer pcm = ByteBuffer.allocate(64000).order(ByteOrder.LITTLE_ENDIAN);
		while (pcm.hasRemaining()) pcm.putShort((short) (10000 * Math.sin(pcm.position() * Math.PI / 40)));
		byte[] mp3 = new byte[100000];
		int n = enc.encodeBuffer(pcm.array(), 0, 64000, mp3);
		byte[] end = new byte[7200];
		int m = enc.encodeFinish(end);
		System.arraycopy(end, 0, mp3, n, m);
		Activity a = cut(write("rec.mp3", Arrays.copyOf(mp3, n + m)), "0.5", "1.5");

		File out = new File(dir, "rec_cut.mp3");
		assertEquals(out.getAbsolutePath(), shadowOf(a).getResultIntent().getStringExtra("result"));
		// samples 8000 to 24000 lie in MP3 frames 13 to 41: whole frames, so each end may reach one further
		assertEquals(16000, RecordServiceWAVTest.decodeMp3(out.getPath()).length, 2 * 576);
	}
}
