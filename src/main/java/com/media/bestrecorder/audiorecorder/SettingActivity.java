/*
 * Settings screen for the recorder. onCreate reads the stored preferences, mostly through static
 * SoundRecorderPreferenceActivity accessors plus the "recorder_preference" SharedPreferences,
 * fills each row, and wires each row to a listener that saves the new value and refreshes that
 * row's label or icon. The prefix editor (request 9999) and the folder picker (request 1234)
 * report back through onActivityResult, which updates the labels and the save-path history. While
 * RecorderService reports a recording in progress, some rows are disabled and the
 * keep-notification switch cannot change. The screen also loads a banner ad that falls back
 * through three unit ids, and shows a rewarded-ad gift icon.
 */
package com.media.bestrecorder.audiorecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.google.android.gms.ads.AdView;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.treeview.TreeViewActivity;
import com.util.lib.iap.IAPActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdListenerAdapter;
import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.CallRecorderHelper;
import unnamed.RewardedAdManager;

public class SettingActivity extends Activity {
	/**
	 * Row containers looked up in onCreate. The quality, file type, location and prefix rows are
	 * disabled there if a recording is already running when the screen is created.
	 */
	LinearLayout  removeAdsLayout,prefixLayout,settingTab,keepScreenOnLayout,fileTypeLayout,feedbackLayout,locationLayout,
			qualityLayout,keepNotificationLayout,callRecorderLayout,microAdjustLayout;
	ToggleButton keepScreenOnToggle,keepNotificationToggle;
	TextView qualityText,locationPathText,prefixText,noteText;
	/**
	 * Set to this activity in onCreate. Listeners and preference calls use it as their Context, so
	 * it is null until onCreate has run.
	 */
	Context context;
	ImageView fileTypeImage,recorderTabImage,locationImage,adsGiftImage;
	ProgressBar circleProgress;
	/**
	 * externalStoragePath is the primary external storage root, and onActivityResult tests chosen
	 * folders against it. savePath is the folder shown in the location row. timestamp is formatted
	 * once per onCreate and shown as the file name whenever no prefix is in use.
	 */
	String externalStoragePath,savePath,timestamp;
	TextView trashSizeText,trashToggleText;
	LinearLayout trashLayout,fileListTab;
	/**
	 * Counts consecutive banner load failures. The values 0, 1 and 2 select which banner unit id
	 * is tried next. It resets to 0 on a successful load or after the third failure.
	 */
	private int adFailCount = 0;
	/**
	 * Any exception thrown while launching the remove-ads screen is printed and swallowed, so the
	 * tap cannot crash this screen.
	 */
	View.OnClickListener removeAdsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				IAPActivity.launchWithAdCheck(SettingActivity.this, RemoveAdsActivity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Passes the current timestamp so the prefix screen can preview a name. Request code 9999 is
	 * matched in onActivityResult to refresh the prefix label.
	 */
	OnClickListener prefixClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(SettingActivity.this, PrefixNameActivity.class);
			i.putExtra("value_timer", timestamp);
			startActivityForResult(i, 9999);
		}
	};
	
	/**
	 * Shared by the recorder tab icon and the circular progress view. During a recording, onResume
	 * hides the icon and animates the progress view in its place.
	 */
	OnClickListener recorderTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent i = new Intent(SettingActivity.this,MainActivity.class);
			startActivity(i);
		}
	};
	
	OnClickListener callRecorderClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				CallRecorderHelper.openCallRecorder(context);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	/**
	 * The row tap flips the toggle by hand. setChecked then also runs the toggle's change listener
	 * set in onCreate, which saves the same value. The whole tap is ignored during a recording.
	 */
	OnClickListener keepNotificationClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (RecorderService.isRecording()) return;

			boolean checked = !keepNotificationToggle.isChecked();
			keepNotificationToggle.setChecked(checked);
			SoundRecorderPreferenceActivity.setKeepNotification(SettingActivity.this, checked);
		}
	};

	int pendingCount = 0;
	/**
	 * Created by loadBannerAd and replaced on each fallback attempt. It is paused, resumed and
	 * destroyed along with the activity lifecycle.
	 */
	private AdView adView;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content; Android rejects
		// the request afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		context = this;

		recorderTabImage = (ImageView)findViewById(R.id.btn_tab_recorder);
		recorderTabImage.setOnClickListener(recorderTabClickListener);
		
		fileListTab = (LinearLayout)findViewById(R.id.tab_file_list);
		
		circleProgress = (ProgressBar)findViewById(R.id.circle_progress);
		
		prefixLayout = (LinearLayout)findViewById(R.id.layout_prefix_file);
		prefixLayout.setOnClickListener(prefixClickListener);
		
		prefixText = (TextView)findViewById(R.id.tv_prefix_settings);
		// Year, month, day, hour, minute and second joined by underscores. Locale.US keeps the
		// digits ASCII whatever the device language.
		timestamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
		// With a prefix enabled, the label shows the localized prefix caption followed by the
		// stored prefix. Otherwise it previews the timestamp-only name.
		if(SoundRecorderPreferenceActivity.getIsPrefix(context) == true){
			prefixText.setText(getString(R.string.s_tv_prefix) + " " +  SoundRecorderPreferenceActivity.getPrefixFile(context));
			
		}else{
			prefixText.setText(timestamp);
		}
		
		//trash
		trashLayout = (LinearLayout)findViewById(R.id.layout_trash_file);
		trashLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showTrashSizeDialog();
			}
		});
		
		trashSizeText = (TextView)findViewById(R.id.tv_size_trash);
		// Shows the stored trash size as "N files".
		trashSizeText.setText(SoundRecorderPreferenceActivity.getSizeFileTrash(context) + " " + getString(R.string.st_files));
		
		trashToggleText = (TextView)findViewById(R.id.ln_toggle_trash);
		// The stored trash state picks both the switch drawable and whether the trash size row is
		// visible.
		boolean toggleStateTrash = SoundRecorderPreferenceActivity.getToggleTrash(context);
		if(toggleStateTrash == true){
			trashToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_on_trash, 0);
			trashLayout.setVisibility(View.VISIBLE);
		}else{
			trashToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_off_trash, 0);
			trashLayout.setVisibility(View.GONE);
		}
		trashToggleText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Reads the stored state, not the drawable, then shows the opposite state and
				// saves the negated value. For example, stored true gives the off drawable, a
				// hidden size row, and false saved.
				boolean trashEnable = SoundRecorderPreferenceActivity.getToggleTrash(context);
				if(trashEnable == true){
					trashToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_off_trash, 0);
					trashLayout.setVisibility(View.GONE);
				}else{
					trashToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_on_trash, 0);
					trashLayout.setVisibility(View.VISIBLE);
				}
				SoundRecorderPreferenceActivity.setToggleTrash(context, !trashEnable);
				
			}
		});
		circleProgress.setOnClickListener(recorderTabClickListener);
		//removeads
		removeAdsLayout = (LinearLayout)findViewById(R.id.layout_remove_ads);
		// When ads are removed, the purchase row is hidden.
		if (AdsHelper.isAdsRemoved(SettingActivity.this)) {
			removeAdsLayout.setVisibility(View.GONE);
		}else{
			removeAdsLayout.setVisibility(View.VISIBLE);
		}
		LinearLayout removeAdsButton = (LinearLayout) findViewById(R.id.remove_ads);
		removeAdsButton.setOnClickListener(removeAdsClickListener);
		// end removeads
		settingTab = (LinearLayout)findViewById(R.id.tab_setting);

		keepScreenOnToggle = (ToggleButton)findViewById(R.id.toggle_keep_screen_on);
		keepScreenOnLayout = (LinearLayout)findViewById(R.id.layout_keep_screen_on);
		fileTypeLayout = (LinearLayout)findViewById(R.id.layout_file_type);
		feedbackLayout = (LinearLayout)findViewById(R.id.ln_feed_back);
		locationLayout = (LinearLayout)findViewById(R.id.location_recording);
		locationPathText = (TextView)findViewById(R.id.location_path);

		keepScreenOnToggle.setChecked(SoundRecorderPreferenceActivity.getKeepScreenOn(this));
		// The storage root is passed, together with the stored bitrate, to the folder-creation and
		// free-space helpers.
		externalStoragePath = Environment.getExternalStorageDirectory().toString();
		UtilsFun.creatFolderExtSDCard(context,externalStoragePath);
		int bitrate = SoundRecorderPreferenceActivity.getBitrate(context);
		UtilsFun.checkSpaceAndSaveValue(context,externalStoragePath,bitrate);
		
		noteText = (TextView)findViewById(R.id.text_note);
		TextView notiSDCard = (TextView)findViewById(R.id.notification_sdcard);
		// A non-null RecorderService.pathExtSDCard means an SD card was detected, and the heading
		// then mentions that it is available.
		if(RecorderService.pathExtSDCard != null){
			notiSDCard.setText(getResources().getString(R.string.location_of_recording) + "(SD Card " + getResources().getString(R.string.avaliable_infomation) + ")");
		}
		
		//setting
		locationImage = (ImageView)findViewById(R.id.image_location);
		fileTypeImage = (ImageView)findViewById(R.id.image_type_file);
		// The icon shows WAV when getIsWav is true and MP3 otherwise.
		boolean isWav = SoundRecorderPreferenceActivity.getIsWav(context);
		if(isWav == true){
			fileTypeImage.setImageResource(R.drawable.ic_type_wav);
		}else{
			fileTypeImage.setImageResource(R.drawable.ic_type_mp3);
		}

		callRecorderLayout = (LinearLayout) findViewById(R.id.layout_call_recorder);
		callRecorderLayout.setOnClickListener(callRecorderClickListener);
		keepNotificationToggle = (ToggleButton) findViewById(R.id.toggle_keep_notification);
		keepNotificationLayout = (LinearLayout) findViewById(R.id.layout_keep_notificaction);
		keepNotificationLayout.setOnClickListener(keepNotificationClickListener);
		microAdjustLayout = (LinearLayout) findViewById(R.id.layout_micro_audjust);
		qualityLayout = (LinearLayout) findViewById(R.id.layout_rec_quality);
		// Checked only once, at creation. A recording that starts later leaves these rows enabled
		// until the screen is created again.
		if(RecorderService.isRecording()){
			qualityLayout.setEnabled(false);
			fileTypeLayout.setEnabled(false);
			locationLayout.setEnabled(false);
			prefixLayout.setEnabled(false);
		}
		qualityText = (TextView) findViewById(R.id.tv_show_quality);
		keepNotificationToggle.setChecked(SoundRecorderPreferenceActivity.getKeepNotification(this));
		// A change made during a recording is reverted so the stored preference keeps its value.
		// Otherwise the new state is saved.
		keepNotificationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (RecorderService.isRecording()) {
					keepNotificationToggle.setChecked(!isChecked);
				} else {
					SoundRecorderPreferenceActivity.setKeepNotification(SettingActivity.this, isChecked);
				}
			}
		});
		// Summary text built from the stored quality settings.
		qualityText.setText(SoundRecorderPreferenceActivity.showQuality(this));
		microAdjustLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SettingActivity.this, MicroAudjustActivity.class);
				startActivity(i);
			}
		});
		
		qualityLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showQualityDialog();
			}
		});
		//location
		SharedPreferences prefs = getSharedPreferences("recorder_preference",Activity.MODE_PRIVATE);
		savePath = prefs.getString("location_recoder", "");
		if("".equals(savePath)){
			savePath = SoundRecorderPreferenceActivity.getPathDefault(this);
			
		}
		locationPathText.setText(savePath);
		// The SD card icon and note appear only when the saved path equals the detected SD path
		// exactly. Any other folder gets the phone-storage icon.
		if ((RecorderService.pathExtSDCard != null && savePath.equals(RecorderService.pathExtSDCard))) {
			locationImage.setBackgroundResource(R.drawable.ic_sd_card);
			noteText.setText(UtilsFun.noteStorage(this,true));
		}else{
			locationImage.setBackgroundResource(R.drawable.ic_mobile_card);
			noteText.setText(UtilsFun.noteStorage(this,false));
		}
		//set keepscreenon
		keepScreenOnToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				SoundRecorderPreferenceActivity.setKeepScreenOn(SettingActivity.this, isChecked);
			}
		});
		fileListTab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(SettingActivity.this,ListFileActivity.class);
				startActivity(i);
			}
		});
		//click layout toggles keep screen on
		keepScreenOnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				keepScreenOnToggle.setChecked(!keepScreenOnToggle.isChecked());
			}


		});
		
		fileTypeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showFileTypeDialog();
			}
		});
		
		feedbackLayout.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View view) {
				// Opens a chooser for a mailto intent with a localized subject. If no app can
				// handle it, ActivityNotFoundException is caught and the tap does nothing.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
		        intent.setData(Uri.parse("mailto:feedback@recorder.example"));
		        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.title_mail));
		        intent.putExtra(Intent.EXTRA_TEXT, "");
		        try {
		               startActivity(Intent.createChooser(intent, getResources().getString(R.string.rate_dislike)));
		        } catch (ActivityNotFoundException ex) {
		        }
			}
		});
		
		locationLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Folder picker. Its result arrives in onActivityResult under request code 1234.
				Intent i = new Intent(SettingActivity.this, TreeViewActivity.class);
				startActivityForResult(i, 1234);
			}
		});

		// Section headings are upper-cased using the default locale.
		String smartConfig = getString(R.string.smart_app).toUpperCase();
		TextView smartConfigText = (TextView) findViewById(R.id.basic_setting_section);
		smartConfigText.setText(smartConfig);
		String advanceConfig = getString(R.string.advance).toUpperCase();
		TextView advanceConfigText = (TextView) findViewById(R.id.advance_setting_section);
		advanceConfigText.setText(advanceConfig);
		adsGiftImage = (ImageView) findViewById(R.id.ads_gift);
		// The gift icon plays the rewarded ad only if one is loaded and ads are allowed, then
		// hides itself. updateAdsGiftVisibility hides the icon at once when no ad is ready yet.
		if (AdsHelper.canShowAds(this)) {
			if (adsGiftImage != null) {
				adsGiftImage.setVisibility(View.VISIBLE);
				adsGiftImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(SettingActivity.this) && RewardedAdManager.rewardedAd.isLoaded()) {
							RewardedAdManager.rewardedAd.show();
							adsGiftImage.setVisibility(View.GONE);
						}
					}
				});
			}
			updateAdsGiftVisibility();
		}
		if (AdsHelper.canShowAds(this)) {
			// Starts with the first of three banner unit ids. Failures move on to the next ids
			// inside loadBannerAd.
			loadBannerAd(getString(R.string.banner_bottom_0));
		}
	}

	/**
	 * Returns without creating a banner when ads may not be shown. The listener drives the
	 * fallback chain and attaches the view once it loads.
	 */
	private void loadBannerAd(String unitId) {
		if (!AdsHelper.canShowAds(this)) {
			return;
		}
		adView = AdsHelper.createBannerAd(this, unitId, new AdListenerAdapter() {
			@Override
			public void onAdFailedToLoad(int i) {
				// On failure the banner is hidden. With fewer than two earlier failures, the
				// failed view is detached and destroyed and the next unit is requested
				// recursively. Trace: unit 0 fails, count becomes 1, unit 1 is tried; it fails,
				// count becomes 2, unit 2 is tried; it fails, count resets to 0 and nothing more
				// is tried.
				super.onAdFailedToLoad(i);
				if (adView != null) {
					adView.setVisibility(View.GONE);
				}
				// retry with the next banner unit, at most twice
				if (adFailCount < 2) {
					if (adView != null && adView.getParent() != null) {
						((ViewGroup) adView.getParent()).removeView(adView);
					}
					if (adView != null) {
						adView.destroy();
					}
					adFailCount++;
					if (adFailCount == 1) {
						loadBannerAd(getString(R.string.banner_bottom_1));
					} else if (adFailCount == 2) {
						loadBannerAd(getString(R.string.banner_bottom_2));
					}
				} else {
					adFailCount = 0;
				}
			}

			@Override
			public void onAdLoaded() {
				// A successful load resets the failure count, shows the view and adds it to the ad
				// container.
				super.onAdLoaded();
				adFailCount = 0;
				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
				}
				refreshAdView();
			}
		});
	}

	private void refreshAdView() {
		// Places the current adView into the ll_ads container through AppUtils.addBannerView.
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_ads);
		AppUtils.addBannerView(this, layout, adView);
	}

	private void updateAdsGiftVisibility() {
		// Looks the view up again, then shows it only when a rewarded ad exists, has loaded, and
		// ads are allowed.
		adsGiftImage = (ImageView) findViewById(R.id.ads_gift);
		if (adsGiftImage != null) {
			if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(this) && RewardedAdManager.rewardedAd.isLoaded()) {
				adsGiftImage.setVisibility(View.VISIBLE);
			} else {
				adsGiftImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses, and in onDestroy it is destroyed before
		// super runs.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// During a recording, the circular progress animates and the recorder tab icon is hidden
		// so the progress shows in its place.
		if(RecorderService.isRecording() == true){
			UtilsFun.setAnimationRecording(context, circleProgress);
			recorderTabImage.setVisibility(View.INVISIBLE);
		}
		// Keep screen if need 
		if (SoundRecorderPreferenceActivity.getKeepScreenOn(this)) {
			 // Keeps the display on while this screen is visible, if the preference is set.
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	private void showFileTypeDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_choose_file_type);
		// The current format is checked before the listener is attached, so this preselection
		// neither saves a value nor closes the dialog.
		RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.rad_group_file_type);
		boolean isWav = SoundRecorderPreferenceActivity.getIsWav(context);
		if(isWav == true){
			radioGroup.check(R.id.rad_button_file_type_wav);
		}else{
			radioGroup.check(R.id.rad_button_file_type_mp3);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// A choice saves the format, updates the row icon and closes the dialog.
				if(i == R.id.rad_button_file_type_mp3){
					SoundRecorderPreferenceActivity.setIsWav(context, false);
					fileTypeImage.setImageResource(R.drawable.ic_type_mp3);
				}
				if(i == R.id.rad_button_file_type_wav){
					SoundRecorderPreferenceActivity.setIsWav(context, true);
					fileTypeImage.setImageResource(R.drawable.ic_type_wav);
				}
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	private void showQualityDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_choose_quality);
		RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.rad_group_frame_rate);
		// Preselects the radio matching the stored sample rate. Any rate other than 11025, 16000,
		// 22050 or 44100 preselects 44.1 kHz.
		int sampleRate = SoundRecorderPreferenceActivity.kGetSampleRate(this);
		if(sampleRate == 11025){
			radioGroup.check(R.id.rad_button_frame_rate_11kHz);
		}else if(sampleRate == 16000){
			radioGroup.check(R.id.rad_button_frame_rate_16kHz);
		}else if(sampleRate == 22050){
			radioGroup.check(R.id.rad_button_frame_rate_22kHz);
		}else if(sampleRate == 44100){
			radioGroup.check(R.id.rad_button_frame_rate_44kHz);
		}else{
			radioGroup.check(R.id.rad_button_frame_rate_44kHz);
		}
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup rad, int id) {
				// Each button maps to a rate in Hz. The quality label is then rebuilt from the
				// stored settings, not from the button.
				if(id == R.id.rad_button_frame_rate_11kHz){
					SoundRecorderPreferenceActivity.setSampleRate(SettingActivity.this, 11025);
				}
				if(id == R.id.rad_button_frame_rate_16kHz){
					SoundRecorderPreferenceActivity.setSampleRate(SettingActivity.this, 16000);
				}
				if(id == R.id.rad_button_frame_rate_22kHz){
					SoundRecorderPreferenceActivity.setSampleRate(SettingActivity.this, 22050);
				}if(id == R.id.rad_button_frame_rate_44kHz){
					SoundRecorderPreferenceActivity.setSampleRate(SettingActivity.this, 44100);
				}
				qualityText.setText(SoundRecorderPreferenceActivity.showQuality(SettingActivity.this));
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1234) {
			if (resultCode == Activity.RESULT_OK) {				
				// Makes sure the path ends in the app's folder name from the file_path string.
				// With folder name F, "/storage/x" becomes "/storage/x/F", while "/storage/x/F" is
				// left unchanged.
				String path = data.getStringExtra("location path");
				String filePath = getResources().getString(R.string.file_path);
				if (!path.substring(path.lastIndexOf("/") + 1).equals(filePath)) {
					path = path +"/" + filePath;
				}
				
				// The new path is also kept in a static field on RecorderService.
				RecorderService.pathLocationTemp = path;
				String currentPath = path;

				//position shared
				String pathPosition_1 = SoundRecorderPreferenceActivity.getPathOld_1(context);
				String pathPosition_2 = SoundRecorderPreferenceActivity.getPathOld_2(context);
				String pathPosition_3 = SoundRecorderPreferenceActivity.getPathOld_3(context);
				String pathPosition_sdcard = RecorderService.pathExtSDCard;
				String pathPosition_default = SoundRecorderPreferenceActivity.getPathDefault(context);
				// Known paths: the new one, three history slots, the SD card path (null when no
				// card was detected) and the default path.
				String[] pathOld = {currentPath, pathPosition_1,pathPosition_2,pathPosition_3,pathPosition_sdcard,pathPosition_default};
				List<String> listOld = Arrays.asList(pathOld);
				ArrayList<String> listArray = new ArrayList<String>(listOld);
				locationPathText.setText(currentPath);
				// Matches on a substring, so any path containing the storage root counts as phone
				// storage and every other path counts as SD card.
				if(currentPath.contains(externalStoragePath) == true){
					locationImage.setBackgroundResource(R.drawable.ic_mobile_card);
					noteText.setText(UtilsFun.noteStorage(this,false));;
				}else{
					locationImage.setBackgroundResource(R.drawable.ic_sd_card);
					noteText.setText(UtilsFun.noteStorage(this,true));
				}
				// The previous save path is passed on to history only when it is not already among
				// the known paths.
				String savePath = SoundRecorderPreferenceActivity.getChangSavePath(this);
				boolean isInsert = true;
				for (int index = 0; index < listArray.size(); index ++) {
					if(savePath.equals(listArray.get(index))){
						isInsert = false;
					}
				}
				if(isInsert == true){
					// The history turn counter advances 1 to 2, 2 to 3 and 3 to 1 before it is
					// passed along with the old path. A value outside 1 to 3 is passed unchanged.
					int turn = SoundRecorderPreferenceActivity.getTurnPathOld(context);
					if(turn == 1){
						turn = 2;
					}else if(turn == 2){
						turn = 3;
					}else if(turn == 3){
						turn = 1;
					}
					SoundRecorderPreferenceActivity.setPathRecorderOld(this, savePath, turn);
				}
				// The new path becomes the current save path, which is compared against the
				// history on the next change.
				SoundRecorderPreferenceActivity.setChangSavePath(this, currentPath);
			}
		}else if (requestCode == 9999) {
			if (resultCode == Activity.RESULT_OK) {
				// Shows the returned "prefix_name" if a prefix is still enabled, otherwise the
				// timestamp preview.
				String name = data.getStringExtra("prefix_name");
				if(SoundRecorderPreferenceActivity.getIsPrefix(context) == true){
					prefixText.setText(getString(R.string.s_tv_prefix) + " " +  name);
					
				}else{
					prefixText.setText(timestamp);
				}
			}
		}
	}
	
	public void onBackPressed() {
		// Back goes to MainActivity with CLEAR_TOP and SINGLE_TOP. An existing MainActivity in the
		// task is reused and the activities above it, including this one, are finished.
		Intent i = new Intent(context, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
    }
	
	private void showTrashSizeDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_size_trash_file);
		RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.rad_group_size_trash);
		int sizeTrash = SoundRecorderPreferenceActivity.getSizeFileTrash(context);
		// Button captions are built in code as "10 files", "20 files" and "30 files". A stored
		// size other than 10, 20 or 30 preselects 20.
		RadioButton rdBtn_10_file = (RadioButton)dialog.findViewById(R.id.rad_button_10_file);
		rdBtn_10_file.setText("10 " + getString(R.string.st_files));
		RadioButton rdBtn_20_file = (RadioButton)dialog.findViewById(R.id.rad_button_20_file);
		rdBtn_20_file.setText("20 " + getString(R.string.st_files));
		RadioButton rdBtn_30_file = (RadioButton)dialog.findViewById(R.id.rad_button_30_file);
		rdBtn_30_file.setText("30 " + getString(R.string.st_files));
		if(sizeTrash == 10){
			radioGroup.check(R.id.rad_button_10_file);
		}else if(sizeTrash == 20){
			radioGroup.check(R.id.rad_button_20_file);
		}else if(sizeTrash == 30){
			radioGroup.check(R.id.rad_button_30_file);
		}else{
			radioGroup.check(R.id.rad_button_20_file);
		}
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup rad, int id) {
				// Saves the chosen size, then rebuilds the trash label from the stored value and
				// closes the dialog.
				if(id == R.id.rad_button_10_file){
					SoundRecorderPreferenceActivity.setSizeFileTrash(context, 10);
				}
				if(id == R.id.rad_button_20_file){
					SoundRecorderPreferenceActivity.setSizeFileTrash(context, 20);
				}
				if(id == R.id.rad_button_30_file){
					SoundRecorderPreferenceActivity.setSizeFileTrash(context, 30);
				}if(id == R.id.rad_button_20_file){
					SoundRecorderPreferenceActivity.setSizeFileTrash(context, 20);
				}
				trashSizeText.setText(SoundRecorderPreferenceActivity.getSizeFileTrash(context) + " " + getString(R.string.st_files));
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
}
