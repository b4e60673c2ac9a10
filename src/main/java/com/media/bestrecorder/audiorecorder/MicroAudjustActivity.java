/*
 * Loads the stored gain into the SeekBar and the label, then saves each move at once with no
 * confirm step, so leaving the screen keeps the last position.
 */
package com.media.bestrecorder.audiorecorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;

// Microphone gain: the SeekBar sets the factor (0.1 to 4.0) WavRecorder applies to the samples.
public class MicroAudjustActivity extends Activity {

	private TextView gainText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_micro_audjust);
		gainText = (TextView) findViewById(R.id.tv_micro_gain);
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_micro_gain);
		float gain = SoundRecorderPreferenceActivity.getMicroGain(this);
		seekBar.setMax(39);
		// Inverse of the mapping below: gain 1.0 gives progress 9. A stored gain outside the range
		// gives a progress that SeekBar clamps to 0..39.
		seekBar.setProgress(Math.round(gain * 10) - 1);
		showGain(gain);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 gives 0.1 and 39 gives 4.0; the +1 keeps a zero gain out of reach.
				float gain = (progress + 1) / 10f;
				SoundRecorderPreferenceActivity.setMicroGain(MicroAudjustActivity.this, gain);
				showGain(gain);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private void showGain(float gain) {
		gainText.setText(getString(R.string.micro_gain_value, gain));
	}
}
