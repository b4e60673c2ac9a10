package com.media.bestrecorder.audiorecorder.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.misoundrecorder.UtilsFun;
import com.leyian.akk.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Cuts a part of a WAV or MP3 file: opened with ACTION_EDIT and data = the file's path, it asks for a
 * start and an end in seconds and writes that span to a new file of the same type beside the old one
 * (an MP3 file in whole MP3 frames). Returns RESULT_OK with extra "result" = the new file's path.
 */
public class RingtoneEditActivity extends Activity {

	private String filePath;
	private EditText startEdit;
	private EditText endEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ringtone_edit);
		// The callers pass Uri.parse(path): the Uri's text is the path itself.
		filePath = getIntent().getData().toString();
		((TextView) findViewById(R.id.tv_file_name)).setText(new File(filePath).getName());
		startEdit = (EditText) findViewById(R.id.edt_start);
		endEdit = (EditText) findViewById(R.id.edt_end);
		WavInfo info = readInfo(filePath);
		if (info != null) {
			// The whole file to begin with (the end rounded down to 1/100 s, so it stays inside).
			startEdit.setText("0");
			endEdit.setText(String.format(Locale.US, "%.2f",
					Math.floor(info.frames() * 100.0 / info.sampleRate) / 100));
		}
		findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void save() {
		WavInfo info = readInfo(filePath);
		if (info == null) {
			showMessage(R.string.trim_not_wav);
			return;
		}
		double start, end;
		try {
			// a decimal field takes the locale's separator, which may be a comma
			start = Double.parseDouble(startEdit.getText().toString().trim().replace(',', '.'));
			end = Double.parseDouble(endEdit.getText().toString().trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			showMessage(R.string.trim_out_of_range);
			return;
		}
		long startFrame = Math.round(start * info.sampleRate);
		long endFrame = Math.round(end * info.sampleRate);
		if (end <= start || endFrame <= startFrame) {
			showMessage(R.string.trim_end_before_start);
			return;
		}
		if (start < 0 || endFrame > info.frames()) {
			showMessage(R.string.trim_out_of_range);
			return;
		}
		File out = newFileBeside(new File(filePath), info instanceof Mp3Info ? ".mp3" : ".wav");
		try {
			if (info instanceof Mp3Info) {
				writeMp3Cut((Mp3Info) info, startFrame, endFrame, out);
			} else {
				writeCut(info, startFrame, endFrame, out);
			}
		} catch (IOException e) {
			out.delete();
			showMessage(R.string.trim_write_error);
			return;
		}
		UtilsFun.sendBroadcastFile(this, out.getAbsolutePath());
		Intent result = new Intent();
		result.putExtra("result", out.getAbsolutePath());
		setResult(RESULT_OK, result);
		finish();
	}

	private void showMessage(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	/** name_cut.wav (ext) beside the file, or name_cut_2.wav, name_cut_3.wav ... when taken. */
	private static File newFileBeside(File src, String ext) {
		String name = src.getName();
		int dot = name.lastIndexOf('.');
		String base = (dot > 0 ? name.substring(0, dot) : name) + "_cut";
		File out = new File(src.getParentFile(), base + ext);
		for (int i = 2; out.exists(); i++) {
			out = new File(src.getParentFile(), base + "_" + i + ext);
		}
		return out;
	}

	/** What the header of a PCM WAV file says: its fmt chunk and where its data lie. */
	static class WavInfo {
		String path;
		byte[] fmt;
		int channels, sampleRate, bits, blockAlign;
		long dataOffset, dataSize;

		long frames() {
			return dataSize / blockAlign;
		}
	}

	/** An MP3 file's sound frames (of samplesPerFrame sample frames each): frame i lies from offsets[i]
	 * to offsets[i + 1]. Of WavInfo only path, sampleRate and frames() apply. */
	static class Mp3Info extends WavInfo {
		int samplesPerFrame;
		List<Long> offsets = new ArrayList<Long>();

		@Override
		long frames() {
			return (offsets.size() - 1L) * samplesPerFrame;
		}
	}

	private static final int[] MP3_RATES = {44100, 48000, 32000};
	private static final int[] MP3_KBPS_1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
	private static final int[] MP3_KBPS_2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

	/** A WAV file's header, else an MP3 file's frames; null when the file is neither. */
	static WavInfo readInfo(String path) {
		WavInfo info = readWav(path);
		return info != null ? info : readMp3(path);
	}

	/** Walks the MPEG Layer III frame headers (the recorder writes no ID3 tag) up to the last whole frame;
	 * a Xing/Info frame at the start holds no sound and is left out. Null when no frame is found. */
	static Mp3Info readMp3(String path) {
		long length = new File(path).length();
		DataInputStream in = null;
		try {
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
			Mp3Info info = new Mp3Info();
			info.path = path;
			long pos = 0;
			try {
				int h = in.readInt();
				for (boolean first = true; ; first = false) {
					// frame sync, Layer III, and a version, bit rate and sample rate that exist
					int version = h >> 19 & 3, kbps = h >> 12 & 15, rate = h >> 10 & 3;
					if (h >>> 21 != 0x7ff || (h >> 17 & 3) != 1 || version == 1 || kbps == 0 || kbps == 15
							|| rate == 3) {
						break;
					}
					// MPEG 1 (version 3), 2 (version 2) and 2.5 (version 0)
					boolean mpeg1 = version == 3;
					info.sampleRate = MP3_RATES[rate] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
					info.samplesPerFrame = mpeg1 ? 1152 : 576;
					int size = (mpeg1 ? 144000 * MP3_KBPS_1[kbps] : 72000 * MP3_KBPS_2[kbps]) / info.sampleRate
							+ (h >> 9 & 1);
					if (pos + size > length) {
						break;
					}
					int skip = size - 4;
					boolean sound = true;
					if (first) {
						// a Xing/Info tag stands right after the side information (its size: by version, mono)
						boolean mono = (h >> 6 & 3) == 3;
						skip -= in.skipBytes(mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17)) + 4;
						int id = in.readInt();
						sound = id != 0x58696e67 && id != 0x496e666f;
					}
					in.skipBytes(skip);
					if (sound) {
						info.offsets.add(pos);
					}
					pos += size;
					h = in.readInt();
				}
			} catch (EOFException e) {
				// the end of the file
			}
			info.offsets.add(pos);
			return info.offsets.size() > 1 ? info : null;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Reads the RIFF chunks; null when the file is not a PCM WAV file. */
	static WavInfo readWav(String path) {
		RandomAccessFile in = null;
		try {
			in = new RandomAccessFile(path, "r");
			byte[] head = new byte[12];
			in.readFully(head);
			if (!"RIFF".equals(new String(head, 0, 4, "US-ASCII"))
					|| !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
				return null;
			}
			WavInfo info = new WavInfo();
			info.path = path;
			byte[] chunk = new byte[8];
			long pos = 12;
			while (pos + 8 <= in.length()) {
				in.seek(pos);
				in.readFully(chunk);
				String id = new String(chunk, 0, 4, "US-ASCII");
				long size = readInt(chunk, 4) & 0xffffffffL;
				if ("fmt ".equals(id)) {
					if (size < 16) {
						return null;
					}
					info.fmt = new byte[(int) size];
					in.readFully(info.fmt);
					info.channels = readShort(info.fmt, 2);
					info.sampleRate = readInt(info.fmt, 4);
					info.blockAlign = readShort(info.fmt, 12);
					info.bits = readShort(info.fmt, 14);
				} else if ("data".equals(id)) {
					// A header whose sizes were never finished can claim more than the file holds.
					info.dataOffset = pos + 8;
					info.dataSize = Math.min(size, in.length() - info.dataOffset);
					break;
				}
				// Chunks are padded to an even size.
				pos += 8 + size + (size & 1);
			}
			// The fmt chunk must come first and describe whole frames of plain samples.
			if (info.fmt == null || info.dataOffset == 0 || info.channels <= 0 || info.sampleRate <= 0
					|| info.bits <= 0 || info.blockAlign != info.channels * ((info.bits + 7) / 8)) {
				return null;
			}
			return info;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Writes RIFF header, the source's fmt chunk, and the frames [startFrame, endFrame) as data. */
	private static void writeCut(WavInfo info, long startFrame, long endFrame, File out) throws IOException {
		long dataSize = (endFrame - startFrame) * info.blockAlign;
		int fmtPad = info.fmt.length & 1;
		long riffSize = 4 + 8 + info.fmt.length + fmtPad + 8 + dataSize + (dataSize & 1);
		OutputStream os = new FileOutputStream(out);
		try {
			byte[] b = new byte[8];
			os.write("RIFF".getBytes("US-ASCII"));
			writeInt(b, 0, (int) riffSize);
			os.write(b, 0, 4);
			os.write("WAVEfmt ".getBytes("US-ASCII"));
			writeInt(b, 0, info.fmt.length);
			os.write(b, 0, 4);
			os.write(info.fmt);
			if (fmtPad == 1) {
				os.write(0);
			}
			os.write("data".getBytes("US-ASCII"));
			writeInt(b, 0, (int) dataSize);
			os.write(b, 0, 4);
			copy(info.path, info.dataOffset + startFrame * info.blockAlign, dataSize, os);
			if ((dataSize & 1) == 1) {
				os.write(0);
			}
		} finally {
			os.close();
		}
	}

	/** Copies the whole MP3 frames that hold the sample frames [startFrame, endFrame): each end reaches
	 * less than one MP3 frame further. */
	private static void writeMp3Cut(Mp3Info info, long startFrame, long endFrame, File out) throws IOException {
		long from = info.offsets.get((int) (startFrame / info.samplesPerFrame));
		long to = info.offsets.get((int) ((endFrame + info.samplesPerFrame - 1) / info.samplesPerFrame));
		OutputStream os = new FileOutputStream(out);
		try {
			copy(info.path, from, to - from, os);
		} finally {
			os.close();
		}
	}

	/** Copies length bytes of the file, from byte from on, to os. */
	private static void copy(String path, long from, long length, OutputStream os) throws IOException {
		RandomAccessFile in = new RandomAccessFile(path, "r");
		try {
			in.seek(from);
			byte[] buf = new byte[64 * 1024];
			while (length > 0) {
				int n = in.read(buf, 0, (int) Math.min(buf.length, length));
				if (n < 0) {
					throw new IOException("short data");
				}
				os.write(buf, 0, n);
				length -= n;
			}
		} finally {
			in.close();
		}
	}

	private static int readShort(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
	}

	private static int readInt(byte[] b, int off) {
		return readShort(b, off) | readShort(b, off + 2) << 16;
	}

	private static void writeInt(byte[] b, int off, int v) {
		for (int i = 0; i < 4; i++) {
			b[off + i] = (byte) (v >> (8 * i));
		}
	}
}
