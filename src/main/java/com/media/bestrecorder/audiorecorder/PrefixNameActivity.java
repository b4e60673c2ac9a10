/*
 * Edits the prefix settings with a live preview: the checkbox and the text field both redraw the
 * sample through showSample, and nothing is saved until OK. OK trims the text and treats an empty
 * prefix as prefix off. It rejects a name UtilsFun.stringToArrayChar refuses, then saves both
 * values and returns the prefix to the caller. Cancel closes without saving.
 */
package com.media.bestrecorder.audiorecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.leyian.akk.R;

// The file name prefix: a use-prefix switch, the prefix and a sample name.
public class PrefixNameActivity extends Activity {
	CheckBox usePrefixCheck;
	EditText prefixEdit;
	TextView sampleText;
	/**
	 * The timestamp part of the sample, taken from the value_timer extra of the starting intent.
	 */
	String timestamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_prefix_name);
		timestamp = getIntent().getStringExtra("value_timer");
		usePrefixCheck = (CheckBox) findViewById(R.id.cb_use_prefix);
		prefixEdit = (EditText) findViewById(R.id.edt_prefix_name);
		sampleText = (TextView) findViewById(R.id.tv_prefix_sample);
		usePrefixCheck.setChecked(SoundRecorderPreferenceActivity.getIsPrefix(this));
		prefixEdit.setText(SoundRecorderPreferenceActivity.getPrefixFile(this));
		// Runs before any listener is set, so the first view matches the stored settings.
		showSample();
		usePrefixCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				showSample();
			}
		});
		prefixEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showSample();
			}
		});
		findViewById(R.id.tv_prefix_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = prefixEdit.getText().toString().trim();
				// An empty prefix turns the prefix off even when the box is checked.
				boolean isPrefix = usePrefixCheck.isChecked() && name.length() > 0;
				// the prefix becomes part of the file name
				if (isPrefix && UtilsFun.stringToArrayChar(name)) {
					Toast.makeText(PrefixNameActivity.this, R.string.can_not_rename, Toast.LENGTH_SHORT).show();
					return;
				}
				SoundRecorderPreferenceActivity.setIsPrefix(PrefixNameActivity.this, isPrefix);
				// Saved even when unused, so it comes back the next time the box is checked.
				SoundRecorderPreferenceActivity.setPrefixFile(PrefixNameActivity.this, name);
				// The trimmed prefix, empty when none was typed.
				setResult(RESULT_OK, new Intent().putExtra("prefix_name", name));
				finish();
			}
		});
		findViewById(R.id.tv_prefix_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// the name a recording gets, e.g. "Meeting_2024_01_31_10_00_00"
	private void showSample() {
		String name = prefixEdit.getText().toString().trim();
		// Same rule as OK: checked, trimmed and non-empty.
		if (usePrefixCheck.isChecked() && name.length() > 0) {
			sampleText.setText(name + "_" + timestamp);
		} else {
			sampleText.setText(timestamp);
		}
	}
}
