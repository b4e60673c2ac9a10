package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Records 16-bit PCM from the microphone into a RIFF/WAVE file, on a thread of its own.
// While paused the samples are read and dropped; resume goes on in the same file.
public class WavRecorder {

	public static final int STATE_STOPPED = 1;
	public static final int STATE_RECORDING = 2;
	public static final int STATE_PAUSED = 3;

	public AudioRecord audioRecord;

	private Context context;
	private String outputFile;
	protected int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	protected int sampleRate = 44100;
	private volatile int state = STATE_STOPPED;
	protected RandomAccessFile file;
	private Thread thread;
	private long dataSize;

	public WavRecorder(Context context) {
		this.context = context;
	}

	public void setOutputFile(String path) {
		outputFile = path;
	}

	public void setChannelConfig(int channelConfig) {
		this.channelConfig = channelConfig;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public int getState() {
		return state;
	}

	public void start() {
		final float gain = SoundRecorderPreferenceActivity.getMicroGain(context);
		final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) * 2;
		try {
			// the microphone first: when it fails, no empty file is left in the list
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			audioRecord.startRecording();
			file = new RandomAccessFile(outputFile, "rw");
			file.setLength(0);
			begin();
		} catch (Exception e) {
			close();
			RecorderUtils.handleRecorderError(context);
			return;
		}
		dataSize = 0;
		state = STATE_RECORDING;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				record(bufferSize / 2, gain);
			}
		}, "WavRecorder");
		thread.start();
	}

	public void pause() {
		if (state == STATE_RECORDING) state = STATE_PAUSED;
	}

	public void resume() {
		if (state == STATE_PAUSED) state = STATE_RECORDING;
	}

	// Ends the thread, releases the microphone and finishes the file
	public void stop() {
		if (thread == null) return;
		state = STATE_STOPPED;
		audioRecord.stop();
		boolean interrupted = false;
		while (thread.isAlive()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		thread = null;
		try {
			finish();
		} catch (IOException e) {
			RecorderUtils.handleRecorderError(context);
		}
		close();
		if (interrupted) Thread.currentThread().interrupt();
	}

	private void record(int samples, float gain) {
		short[] buffer = new short[samples];
		try {
			while (state != STATE_STOPPED) {
				int n = audioRecord.read(buffer, 0, samples);
				if (n < 0) break;
				if (n == 0 || state != STATE_RECORDING) continue;
				for (int i = 0; i < n; i++) {
					// the gain, clamped to 16 bits
					int v = Math.round(buffer[i] * gain);
					buffer[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
				}
				write(buffer, n);
			}
		} catch (IOException e) {
			// the file can't be written: the data so far stays
		}
	}

	// The file format's part: how the file begins, how n samples are written, how it is finished
	protected void begin() throws IOException {
		file.write(header(0));
	}

	protected void write(short[] samples, int n) throws IOException {
		byte[] bytes = new byte[n * 2];
		for (int i = 0; i < n; i++) {
			bytes[2 * i] = (byte) samples[i];
			bytes[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		file.write(bytes);
		dataSize += n * 2;
	}

	// writes the sizes into the header
	protected void finish() throws IOException {
		file.seek(0);
		file.write(header(dataSize));
	}

	private void close() {
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
		try {
			if (file != null) file.close();
		} catch (IOException e) {
		}
		file = null;
	}

	// The 44-byte RIFF/WAVE header of 16-bit PCM with dataSize bytes of samples
	private byte[] header(long dataSize) {
		int channels = Integer.bitCount(channelConfig);
		ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
		b.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
		b.put("data".getBytes()).putInt((int) dataSize);
		return b.array();
	}
}
