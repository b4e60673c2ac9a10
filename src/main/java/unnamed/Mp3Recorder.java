package unnamed;

import android.content.Context;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.IOException;

// WavRecorder's microphone loop into an MP3 file: LAME (jump3r) encodes the samples at the chosen bit rate.
public class Mp3Recorder extends WavRecorder {

	private final int bitrate;
	private Lame lame;
	private VBRTag vbr;
	private LameGlobalFlags gfp;

	public Mp3Recorder(Context context) {
		super(context);
		bitrate = SoundRecorderPreferenceActivity.getBitrate(context);
	}

	// LAME's modules wired as jump3r's LameEncoder wires them (that class needs javax.sound)
	@Override
	protected void begin() throws IOException {
		lame = new Lame();
		vbr = new VBRTag();
		GainAnalysis ga = new GainAnalysis();
		BitStream bs = new BitStream();
		Presets p = new Presets();
		QuantizePVT qupvt = new QuantizePVT();
		Quantize qu = new Quantize();
		Version ver = new Version();
		Reservoir rv = new Reservoir();
		Takehiro tak = new Takehiro();
		MPGLib mpg = new MPGLib();
		lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, new ID3Tag(), mpg);
		bs.setModules(ga, mpg, ver, vbr);
		p.setModules(lame);
		qu.setModules(bs, rv, qupvt, tak);
		qupvt.setModules(tak, rv, lame.enc.psy);
		rv.setModules(bs);
		tak.setModules(qupvt);
		vbr.setModules(lame, bs, ver);
		gfp = lame.lame_init();
		gfp.num_channels = Integer.bitCount(channelConfig);
		gfp.in_samplerate = sampleRate;
		gfp.out_samplerate = sampleRate;
		gfp.brate = bitrate;
		gfp.quality = 5;
		gfp.write_id3tag_automatic = false;
		lame.lame_init_params(gfp);
	}

	// n interleaved samples; LAME takes one array per channel (the same twice for mono), 16 bits on top
	@Override
	protected void write(short[] samples, int n) throws IOException {
		int channels = gfp.num_channels;
		int frames = n / channels;
		int[] left = new int[frames];
		int[] right = new int[frames];
		for (int i = 0; i < frames; i++) {
			left[i] = samples[i * channels] << 16;
			right[i] = samples[i * channels + channels - 1] << 16;
		}
		byte[] mp3 = new byte[frames * 5 / 4 + 7200];
		file.write(mp3, 0, lame.lame_encode_buffer_int(gfp, left, right, frames, mp3, 0, mp3.length));
	}

	// the last frames, then the Info tag over the first frame (jump3r's putVbrTag would miss the start)
	@Override
	protected void finish() throws IOException {
		byte[] mp3 = new byte[7200];
		file.write(mp3, 0, lame.lame_encode_flush(gfp, mp3, 0, mp3.length));
		int n = vbr.getLameTagFrame(gfp, mp3);
		file.seek(0);
		file.write(mp3, 0, n);
		lame.lame_close(gfp);
	}
}
