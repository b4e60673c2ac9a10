/*
 * Plays audio recordings on a two-page player screen, in one of two modes. In list mode the intent
 * carries a FileItemList and a start index, so next, previous, auto next and repeat walk that
 * list. In single-file mode it carries one path, such as a cut file, and those controls are
 * disabled. Playback goes through AudioPlayer.current, and a 100 ms Handler loop copies its
 * position into the seek bar and elapsed-time text while it plays. Finish and path-change events
 * arrive as Messages on the static playbackHandler. The flags playbackCompleted, reachedEnd and
 * needsRestart decide whether a play tap restarts the file or resumes it, and banner, rewarded and
 * interstitial ads are shown when AdsHelper allows.
 */
package com.media.bestrecorder.audiorecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.google.android.gms.ads.AdView;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.maker.RingtoneEditActivity;

import java.io.File;
import java.sql.Date;
import java.util.Locale;

import unnamed.AdListenerAdapter;
import unnamed.AdTimeManager;
import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.AudioPlayer;
import unnamed.FileItem;
import unnamed.FileItemList;
import unnamed.FilePagerAdapter;
import unnamed.PlaybackPrefs;
import unnamed.RewardedAdManager;

/**
 * Implements View.OnClickListener only for the tab bar and recording indicator, which bindViews
 * routes to onClick; every other control has its own listener field.
 */
public class FilePlayActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView playPauseButton;
	private RelativeLayout playPauseLayout;
	private SeekBar progressSeekBar;
	private TextView elapsedTimeText;
	private TextView durationText;

	private ImageButton backwardButton;
	private ImageButton forwardButton;
	private ImageButton nextButton;
	private ImageButton previousButton;

	private ImageView autoNextButton;
	private ImageView repeatButton;
	private ImageView stopButton;
	private ImageView speedControlButton;

	private LinearLayout bottomViewLayout;
	private LinearLayout timerLayout;

	private ImageView backImage;
	private ImageView uploadImage;
	private ImageView splitImage;
	private ImageView detailImage;
	private ImageView deleteImage;

	private LinearLayout fileListTab;
	private LinearLayout settingTab;
	private ProgressBar circleProgress;
	private ImageView recorderTabButton;
	private LinearLayout adsLayout;
	private TextView titleText;

	private ImageView firstDot;
	private ImageView secondDot;

	/**
	 * Static, so the value is shared across instances and stays after the activity ends; each path
	 * change here writes it before checkFileExists and playFile read it.
	 */
	public static String currentFilePath;
	private String currentFileName;
	/**
	 * Filled from a string resource in onCreate and used with three arguments (hours, minutes,
	 * seconds) for any time of an hour or more.
	 */
	private String remainTimeFormat = "";
	/**
	 * Position in fileItemList, used only in list mode; updateNavButtons enables next and previous
	 * from it, and PlaybackPrefs.saveIndex stores it when playback starts or resumes.
	 */
	private int currentIndex;
	/**
	 * Compared with currentFilePath in showDetailDialog to choose which storage note to show.
	 */
	private String storageRootPath;

	private FileItemList fileItemList;
	private FileItem currentItem;
	/**
	 * Same object as this, assigned in onCreate before bindViews runs, because bindViews reads
	 * preferences through it.
	 */
	private FilePlayActivity self;

	private ViewPagerFilePlay viewPager;
	private FilePagerAdapter pagerAdapter;

	/**
	 * Set by the stop button, which pauses at zero instead of stopping; the skip handlers clear it
	 * and restore the paused blink state.
	 */
	boolean needsRestart = false;
	/**
	 * Set by onPlaybackFinished so the next play tap starts the file over through playFile instead
	 * of resuming.
	 */
	boolean playbackCompleted = false;
	private int currentPageIndex = 0;
	/**
	 * Set when AudioPlayer.current.play throws; while it is set, resetPlaybackUi, stopPlaybackUi
	 * and the skip-to-end paths do not call stop or release on the player.
	 */
	private boolean playbackErrored = false;

	private Handler progressHandler = new Handler();

	/**
	 * Each run calls startProgressUpdates, which reposts this runnable while the player is
	 * playing, which makes the polling loop.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			startProgressUpdates();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_player);
		self = this;
		// destroyed is cleared before the handler exists, so messages for this instance are
		// processed until onDestroy sets it again.
		destroyed = false;
		// Stays true unless onBackPressed clears it; onDestroy reads it to choose between
		// releasing and stopping the player.
		leavingScreen = true;
		// Publishing the handler here is what lets sendPathMessage and sendArgMessage reach this
		// instance; before the first onCreate they do nothing.
		playbackHandler = new PlaybackMessageHandler();

		// Views must be bound first: setupSkipButtons uses timerLayout through toggleBottomView,
		// and adjustLayoutForScreen hides adsLayout.
		bindViews();
		setupSkipButtons();
		adjustLayoutForScreen();

		// Read before any playFile call, because formatDuration needs this format for files of an
		// hour or more.
		remainTimeFormat = getString(R.string.timer_format_remain);
		// A serialized list under ListFileActivity.keyFileInfo selects list mode with a two-page
		// pager; otherwise a plain path extra selects single-file mode with one page.
		if (getIntent().getExtras().getSerializable(ListFileActivity.keyFileInfo) != null) {
			setupPager(2);
			try {
				fileItemList = (FileItemList) getIntent().getExtras().getSerializable(ListFileActivity.keyFileInfo);
				// The start index defaults to 0; an index outside the list throws inside this try,
				// which is caught, so the screen opens without playing anything.
				currentIndex = getIntent().getExtras().getInt(ListFileActivity.keyFileInfoPost, 0);
				currentItem = fileItemList.getItems().get(currentIndex);
				currentFileName = fileItemList.getItems().get(currentIndex).getFile().getName();
				titleText.setText(currentFileName);

				currentFilePath = currentItem.getFile().getAbsolutePath();
				// Cleared so handleAutoAdvance may move through the list when a file ends.
				UtilsFun.isCutFile = false;
				updateNavButtons();
				if (checkFileExists()) {
					playFile(currentFilePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (getIntent().hasExtra("extra_string_file_path")) {
			setupPager(1);
			try {
				firstDot.setVisibility(View.INVISIBLE);
				secondDot.setVisibility(View.INVISIBLE);

				String cutFilePath = getIntent().getExtras().getString("extra_string_file_path");
				titleText.setText(cutFilePath);
				currentFilePath = cutFilePath;
				// Takes the text after the last slash; with no slash, lastIndexOf gives -1 and the
				// whole path becomes the name.
				currentFileName = currentFilePath.substring(currentFilePath.lastIndexOf("/") + 1, currentFilePath.length());
				// These go to the stored preferences, not only the icons, so auto next and repeat
				// are still off after this screen closes.
				SoundRecorderPreferenceActivity.setAutoNext(self, false);
				SoundRecorderPreferenceActivity.setAutoRepeat(self, false);
				repeatButton.setImageResource(R.drawable.btn_norepeat);
				autoNextButton.setImageResource(R.drawable.btn_auto_next);

				repeatButton.setEnabled(false);
				autoNextButton.setEnabled(false);
				autoNextButton.setAlpha(0.5f);
				repeatButton.setAlpha(0.5f);
				// Marks cut-file mode, which makes handleAutoAdvance return at once, so the file
				// is neither repeated nor followed by another.
				UtilsFun.isCutFile = true;
				nextButton.setEnabled(false);
				previousButton.setEnabled(false);
				nextButton.setAlpha(0.5f);
				previousButton.setAlpha(0.5f);
				if (checkFileExists()) {
					playFile(currentFilePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		storageRootPath = Environment.getExternalStorageDirectory().toString();

		giftImage = (ImageView) findViewById(R.id.ads_gift);
		// A tap shows the rewarded ad only when one exists, ads are allowed and it has loaded,
		// then hides the gift; otherwise the tap does nothing.
		giftImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(FilePlayActivity.this)) {
					if (RewardedAdManager.rewardedAd.isLoaded()) {
						RewardedAdManager.rewardedAd.show();
						giftImage.setVisibility(View.GONE);
					}
				}
			}
		});

		if (AdsHelper.canShowAds(this)) {
			// Starts with the first banner unit; loadBannerAd falls back to the other two units on
			// failure.
			loadBannerAd(getString(R.string.banner_bottom_0));
		}

		updateGiftVisibility();
	}

	/**
	 * Creates a banner for one ad unit and retries with the next unit when loading fails. Trace:
	 * unit 0 fails, adFailCount becomes 1 and unit 1 loads; that fails, the count becomes 2 and
	 * unit 2 loads; if that also fails the count is not below 2, so it resets to 0 and no more
	 * tries follow. A successful load resets the count and attaches the view.
	 */
	private void loadBannerAd(String adUnitId) {
		if (AdsHelper.canShowAds(FilePlayActivity.this)) {
			adView = AdsHelper.createBannerAd(FilePlayActivity.this, adUnitId, new AdListenerAdapter() {
				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					if (adView != null) {
						adView.setVisibility(View.GONE);
					}
					if (adFailCount < 2) {
						// The failed view is detached and destroyed before retrying, so the new
						// banner does not sit beside a dead one and the dead one holds nothing.
						if (adView != null && adView.getParent() != null) {
							((ViewGroup) adView.getParent()).removeView(adView);
						}
						if (adView != null) {
							adView.destroy();
						}
						adFailCount++;
						// The count was just raised, so 1 means the first unit failed and 2 means
						// the second one did.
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
					super.onAdLoaded();
					adFailCount = 0;
					if (adView != null) {
						adView.setVisibility(View.VISIBLE);
					}
					showBannerAd();
				}
			});
		}
	}

	private void showBannerAd() {
		// AppUtils places the current adView into the ll_ads container; this only runs after a
		// load succeeds.
		AppUtils.addBannerView(this, (LinearLayout) findViewById(R.id.ll_ads), adView);
	}

	/**
	 * Shows the gift icon only when a rewarded ad is loaded and ads are allowed; it is checked
	 * once, at the end of onCreate.
	 */
	private void updateGiftVisibility() {
		if (giftImage != null) {
			if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(this) && RewardedAdManager.rewardedAd.isLoaded()) {
				giftImage.setVisibility(View.VISIBLE);
			} else {
				giftImage.setVisibility(View.GONE);
			}
		}
	}

	private void adjustLayoutForScreen() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Height in density-independent pixels. For example 1280 px at density 2.0 gives 640 dp
		// and keeps the ad area, while 800 px at 2.0 gives 400 dp, which is at or below 479, so
		// the ad area is hidden.
		int screenHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);
		if (screenHeight <= 479) {
			adsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The mode goes to FilePagerAdapter: 2 in list mode, 1 for a single file. The listener keeps
	 * currentPageIndex for refreshPager and resetPager, and moves the selected dot between the
	 * first two pages.
	 */
	private void setupPager(int mode) {
		pagerAdapter = new FilePagerAdapter(getSupportFragmentManager());
		pagerAdapter.setDisplayMode(mode);
		viewPager = (ViewPagerFilePlay) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageSelected(int position) {
				currentPageIndex = position;
				if (currentPageIndex == 0) {
					firstDot.setImageResource(R.drawable.ic_dot_sel);
					secondDot.setImageResource(R.drawable.ic_dot);
				} else if (currentPageIndex == 1) {
					secondDot.setImageResource(R.drawable.ic_dot_sel);
					firstDot.setImageResource(R.drawable.ic_dot);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});
	}

	/**
	 * Looks up the controls, sets the speed, auto next and repeat icons from stored preferences,
	 * sizes the side buttons from the pause icon and attaches every listener.
	 */
	private void bindViews() {
		firstDot = (ImageView) findViewById(R.id.ic_dot_first);
		secondDot = (ImageView) findViewById(R.id.ic_dot_second);
		autoNextButton = (ImageView) findViewById(R.id.btn_auto_next);
		autoNextButton.setOnClickListener(autoNextClickListener);
		repeatButton = (ImageView) findViewById(R.id.btn_repeat);
		stopButton = (ImageView) findViewById(R.id.btn_stop);
		speedControlButton = (ImageView) findViewById(R.id.btn_speed_control);
		bottomViewLayout = (LinearLayout) findViewById(R.id.ln_view_bottom);
		timerLayout = (LinearLayout) findViewById(R.id.ln_change_timer);

		updateSpeedIcon();

		if (SoundRecorderPreferenceActivity.getAutoNext(self)) {
			autoNextButton.setImageResource(R.drawable.btn_auto_next_en);
		}
		if (SoundRecorderPreferenceActivity.getAutoRepeat(self)) {
			repeatButton.setImageResource(R.drawable.btn_repeat_all);
		}
		playPauseButton = (ImageView) findViewById(R.id.btn_play_pause);
		playPauseLayout = (RelativeLayout) findViewById(R.id.ln_play_pause);
		nextButton = (ImageButton) findViewById(R.id.btn_last);
		previousButton = (ImageButton) findViewById(R.id.btn_first);
		backwardButton = (ImageButton) findViewById(R.id.btn_backward);
		forwardButton = (ImageButton) findViewById(R.id.btn_forward);
		progressSeekBar = (SeekBar) findViewById(R.id.progress_seekbar);
		elapsedTimeText = (TextView) findViewById(R.id.elapse_time);
		durationText = (TextView) findViewById(R.id.duration_time);
		titleText = (TextView) findViewById(R.id.tv_title);
		backImage = (ImageView) findViewById(R.id.image_back);
		splitImage = (ImageView) findViewById(R.id.image_split);
		detailImage = (ImageView) findViewById(R.id.image_detail);
		uploadImage = (ImageView) findViewById(R.id.image_upload);
		deleteImage = (ImageView) findViewById(R.id.image_delete);

		fileListTab = (LinearLayout) findViewById(R.id.tab_file_list);
		settingTab = (LinearLayout) findViewById(R.id.tab_setting);
		circleProgress = (ProgressBar) findViewById(R.id.circle_progress);
		recorderTabButton = (ImageView) findViewById(R.id.btn_tab_recorder);
		adsLayout = (LinearLayout) findViewById(R.id.layout_ads);

		// The pause bitmap's width in dp, for example 128 px at density 2.0 gives 64.
		int playIconWidth = (int) (((BitmapDrawable) getResources().getDrawable(R.drawable.btn_pause)).getBitmap().getWidth() /
				self.getResources().getDisplayMetrics().density);

		LinearLayout.LayoutParams repeatLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Seven eighths of that width with integer division: 64 gives 64 - 64/8 = 56. The same
		// value is the left margin of stop and repeat and the right margin of auto next and speed,
		// so the side buttons sit the same distance from the centre.
		int margin = playIconWidth - playIconWidth / 8;
		repeatLayoutParams.setMargins(margin, 0, 0, 0);
		stopButton.setLayoutParams(repeatLayoutParams);
		repeatButton.setLayoutParams(repeatLayoutParams);

		LinearLayout.LayoutParams autoNextLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		autoNextLayoutParams.setMargins(0, 0, margin, 0);
		autoNextButton.setLayoutParams(autoNextLayoutParams);
		speedControlButton.setLayoutParams(autoNextLayoutParams);

		recorderTabButton.setOnClickListener(this);
		fileListTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);
		circleProgress.setOnClickListener(this);
		previousButton.setOnClickListener(previousClickListener);
		nextButton.setOnClickListener(nextClickListener);
		backwardButton.setOnClickListener(backwardClickListener);
		backwardButton.setOnLongClickListener(backwardLongClickListener);
		forwardButton.setOnClickListener(forwardClickListener);
		forwardButton.setOnLongClickListener(forwardLongClickListener);

		playPauseButton.setOnClickListener(playPauseClickListener);
		playPauseLayout.setOnClickListener(playPauseClickListener);
		progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
		backImage.setOnClickListener(backClickListener);
		uploadImage.setOnClickListener(shareClickListener);
		deleteImage.setOnClickListener(deleteClickListener);
		splitImage.setOnClickListener(editClickListener);
		detailImage.setOnClickListener(detailClickListener);
		repeatButton.setOnClickListener(repeatClickListener);
		stopButton.setOnClickListener(stopClickListener);
		speedControlButton.setOnClickListener(speedClickListener);
	}

	/**
	 * Builds a new speed dialog on each tap. The current stored speed is marked by exact float
	 * comparison, so a stored value other than these five leaves no button marked. Each choice
	 * sets the live player's speed when there is one, stores it and dismisses the dialog. Its
	 * toolbar icon must match updateSpeedIcon, which picks the same icon for each speed when the
	 * screen opens.
	 */
	View.OnClickListener speedClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Dialog changeSpeedDialog = new Dialog(
					FilePlayActivity.this);
			changeSpeedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			changeSpeedDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			changeSpeedDialog
					.setContentView(R.layout.dialog_control_speed_media);

			final ImageView btn05 = (ImageView) changeSpeedDialog
					.findViewById(R.id.btn_05);

			final ImageView btn10 = (ImageView) changeSpeedDialog
					.findViewById(R.id.btn_10);

			final ImageView btn15 = (ImageView) changeSpeedDialog
					.findViewById(R.id.btn_15);

			final ImageView btn20 = (ImageView) changeSpeedDialog
					.findViewById(R.id.btn_20);

			final ImageView btn25 = (ImageView) changeSpeedDialog
					.findViewById(R.id.btn_25);

			float currentSpeedSetting = SoundRecorderPreferenceActivity
					.getSpeedPlay(self);

			if (currentSpeedSetting == 0.5f) {
				btn05.setImageResource(R.drawable.ic_speed_0_5x_sel);
			} else if (currentSpeedSetting == 1f) {
				btn10.setImageResource(R.drawable.ic_speed_1x_sel);
			} else if (currentSpeedSetting == 1.5f) {
				btn15.setImageResource(R.drawable.ic_speed_1_5x_sel);
			} else if (currentSpeedSetting == 2f) {
				btn20.setImageResource(R.drawable.ic_speed_2x_sel);
			} else if (currentSpeedSetting == 2.5f) {
				btn25.setImageResource(R.drawable.ic_speed_2_5x_sel);
			}

			btn05.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The player may not exist yet; the stored speed is still saved and playFile
					// passes it to the next play call.
					if (AudioPlayer.current != null) {
						AudioPlayer.current.setSpeed(0.5f);
					}
					speedControlButton.setImageResource(R.drawable.btn_speed_0);
					SoundRecorderPreferenceActivity.setSpeedPlay(self, 0.5f);

					btn05.setImageResource(R.drawable.ic_speed_0_5x_sel);
					btn10.setImageResource(R.drawable.ic_speed_1x);
					btn15.setImageResource(R.drawable.ic_speed_1_5x);
					btn20.setImageResource(R.drawable.ic_speed_2x);
					btn25.setImageResource(R.drawable.ic_speed_2_5x);

					changeSpeedDialog.dismiss();
				}
			});

			btn10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (AudioPlayer.current != null) {
						AudioPlayer.current.setSpeed(1f);
					}
					speedControlButton.setImageResource(R.drawable.btn_speed_1x);
					SoundRecorderPreferenceActivity.setSpeedPlay(self, 1f);

					btn05.setImageResource(R.drawable.ic_speed_0_5x);
					btn10.setImageResource(R.drawable.ic_speed_1x_sel);
					btn15.setImageResource(R.drawable.ic_speed_1_5x);
					btn20.setImageResource(R.drawable.ic_speed_2x);
					btn25.setImageResource(R.drawable.ic_speed_2_5x);

					changeSpeedDialog.dismiss();
				}
			});

			btn15.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (AudioPlayer.current != null) {
						AudioPlayer.current.setSpeed(1.5f);
					}
					speedControlButton.setImageResource(R.drawable.btn_speed_1);
					SoundRecorderPreferenceActivity.setSpeedPlay(self, 1.5f);

					btn05.setImageResource(R.drawable.ic_speed_0_5x);
					btn10.setImageResource(R.drawable.ic_speed_1x);
					btn15.setImageResource(R.drawable.ic_speed_1_5x_sel);
					btn20.setImageResource(R.drawable.ic_speed_2x);
					btn25.setImageResource(R.drawable.ic_speed_2_5x);

					changeSpeedDialog.dismiss();
				}
			});

			btn20.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AudioPlayer.current != null) {
						AudioPlayer.current.setSpeed(2f);
					}
					speedControlButton.setImageResource(R.drawable.btn_speed_2x);
					SoundRecorderPreferenceActivity.setSpeedPlay(self, 2f);
					btn05.setImageResource(R.drawable.ic_speed_0_5x);
					btn10.setImageResource(R.drawable.ic_speed_1x);
					btn15.setImageResource(R.drawable.ic_speed_1_5x);
					btn20.setImageResource(R.drawable.ic_speed_2x_sel);
					btn25.setImageResource(R.drawable.ic_speed_2_5x);
					changeSpeedDialog.dismiss();
				}
			});

			btn25.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (AudioPlayer.current != null) {
						AudioPlayer.current.setSpeed(2.5f);
					}
					speedControlButton.setImageResource(R.drawable.btn_speed_2);
					SoundRecorderPreferenceActivity.setSpeedPlay(self, 2.5f);

					btn05.setImageResource(R.drawable.ic_speed_0_5x);
					btn10.setImageResource(R.drawable.ic_speed_1x);
					btn15.setImageResource(R.drawable.ic_speed_1_5x);
					btn20.setImageResource(R.drawable.ic_speed_2x);
					btn25.setImageResource(R.drawable.ic_speed_2_5x_sel);

					changeSpeedDialog.dismiss();
				}
			});

			TextView defaultSpeed = (TextView) changeSpeedDialog
					.findViewById(R.id.btn_default_speed);
			// Resets to 1x like the 1x button, but leaves the dialog's marks alone because the
			// dialog closes at once.
			defaultSpeed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AudioPlayer.current != null) {
						AudioPlayer.current.setSpeed(1f);
					}
					speedControlButton.setImageResource(R.drawable.btn_speed_1x);
					SoundRecorderPreferenceActivity.setSpeedPlay(self, 1f);

					changeSpeedDialog.dismiss();
				}
			});

			changeSpeedDialog.show();
		}
	};
	View.OnClickListener detailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showDetailDialog();
		}
	};
	ImageView giftImage;

	/**
	 * Fills a new dialog with the name, modified date, folder path, size and duration of the
	 * current file. java.sql.Date prints only the date in yyyy-mm-dd form, and the size and date
	 * come from the file on disk at the time of the tap.
	 */
	public void showDetailDialog() {
		final Dialog detailFileDialog = new Dialog(FilePlayActivity.this);
		detailFileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		detailFileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		detailFileDialog.setContentView(R.layout.dialog_detail);

		File playFile = new File(currentFilePath);
		TextView dialogBoxName = (TextView) detailFileDialog.findViewById(R.id.dialog_detail_name);
		dialogBoxName.setText(getResources().getString(R.string.file_name_dialog) + ": " + currentFileName);
		TextView dialogBoxTime = (TextView) detailFileDialog.findViewById(R.id.dialog_detail_time_creat);
		dialogBoxTime.setText(getResources().getString(R.string.create_time) + " " + new Date(playFile.lastModified()).toString());
		TextView dialogBoxLocation = (TextView) detailFileDialog.findViewById(R.id.dialog_detail_location);
		dialogBoxLocation.setText(getResources().getString(R.string.save_location) + ": " + currentFilePath);
		TextView dialogBoxSize = (TextView) detailFileDialog.findViewById(R.id.dialog_detail_size);
		dialogBoxSize.setText(getResources().getString(R.string.file_size_string) + " " + MainActivity.formatFileSize(playFile.length()));
		TextView dialogBoxDuration = (TextView) detailFileDialog.findViewById(R.id.dialog_detail_duration);
		// Left blank when there is no player, because the duration comes from AudioPlayer.current
		// and not from the file's metadata.
		if (AudioPlayer.current != null) {
			dialogBoxDuration.setText(getResources().getString(R.string.duration) + " " + formatDuration(AudioPlayer.current.getDuration()));
		}

		TextView noteLocation = (TextView) detailFileDialog.findViewById(R.id.note_location);
		// A path under the external storage root gets the false variant of the note, and any other
		// path gets the true one.
		if (currentFilePath.contains(storageRootPath)) {
			noteLocation.setText(UtilsFun.noteStorage(FilePlayActivity.this, false));
		} else {
			noteLocation.setText(UtilsFun.noteStorage(FilePlayActivity.this, true));
		}
		detailFileDialog.show();
	}

	/**
	 * Returns false and shows a toast for a missing file; each caller then skips playFile, so the
	 * previous UI state stays.
	 */
	private boolean checkFileExists() {
		File playingFile = new File(currentFilePath);
		if (!playingFile.exists()) {
			Toast.makeText(self, getString(R.string.play_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Starts playback of a path at the stored speed. A file whose metadata gives under one second,
	 * or no duration, is rejected: the seek bar max becomes 0 and onPlaybackFinished(true) runs,
	 * which may still move to the next list item. If play throws, the file actions are disabled
	 * and playbackErrored is set. On success the index is saved, the end flags are cleared, and
	 * the seek bar is scaled to the duration in milliseconds before the progress loop starts.
	 */
	private void playFile(String filePath) {
		needsRestart = false;
		if (!hasDuration(filePath)) {
			Toast.makeText(self, getString(R.string.play_error), Toast.LENGTH_SHORT).show();
			progressSeekBar.setMax(0);
			durationText.setText("00:00");
			onPlaybackFinished(true);
			return;
		}
		boolean playStarted = false;
		try {
			AudioPlayer.current.play(filePath, SoundRecorderPreferenceActivity.getSpeedPlay(self));
			// Saved only once play has returned without throwing, so a failed start does not
			// record this index.
			PlaybackPrefs.saveIndex(currentIndex);
			playbackCompleted = false;
			playbackErrored = false;
			reachedEnd = false;
			playStarted = true;
		} catch (Exception e) {
			Log.d("play", "Alex: can not play file control");
			Toast.makeText(self, getString(R.string.play_error), Toast.LENGTH_SHORT).show();
			uploadImage.setEnabled(false);
			splitImage.setEnabled(false);
			detailImage.setEnabled(false);
			deleteImage.setEnabled(false);
			stopButton.setEnabled(false);
			playbackErrored = true;
			playPauseButton.setImageResource(R.drawable.btn_play);
		}
		if (playStarted) {
			backwardButton.setEnabled(true);
			forwardButton.setEnabled(true);
			playPauseButton.setImageResource(R.drawable.btn_pause);
			// The seek bar is measured in milliseconds, so its progress and the player position
			// need no conversion.
			progressSeekBar.setMax(AudioPlayer.current.getDuration());
			durationText.setText(formatDuration(AudioPlayer.current.getDuration()));
			startProgressUpdates();
			refreshPager();
		}
	}

	/**
	 * Removing the callback stops the polling loop, so the elapsed text stays at the paused
	 * position.
	 */
	private void pausePlayback() {
		if (AudioPlayer.current != null) {
			AudioPlayer.current.pause();
		}
		progressHandler.removeCallbacks(progressUpdater);
	}

	/**
	 * Callers check AudioPlayer.current for null before coming here. The index is saved and the
	 * pager re-attached before the player resumes.
	 */
	private void resumePlayback() {
		needsRestart = false;
		PlaybackPrefs.saveIndex(currentIndex);
		refreshPager();
		AudioPlayer.current.resume();
		playPauseButton.setImageResource(R.drawable.btn_pause);
		startProgressUpdates();
	}

	/**
	 * Differs from stopPlaybackUi only in calling stop rather than release; navigation and back
	 * use this one, and onDestroy picks between the two.
	 */
	private void resetPlaybackUi() {
		progressSeekBar.setProgress(0);
		elapsedTimeText.setText("00:00");
		playPauseButton.setImageResource(R.drawable.btn_play);
		progressHandler.removeCallbacks(progressUpdater);
		if (AudioPlayer.current != null && !playbackErrored) {
			AudioPlayer.current.stop();
		}
	}

	private void stopPlaybackUi() {
		progressSeekBar.setProgress(0);
		elapsedTimeText.setText("00:00");
		playPauseButton.setImageResource(R.drawable.btn_play);
		progressHandler.removeCallbacks(progressUpdater);
		if (AudioPlayer.current != null && !playbackErrored) {
			AudioPlayer.current.release();
		}
	}

	/**
	 * Reads the position in milliseconds, updates the bar and the text, and reposts itself after
	 * 100 ms. Once the player stops reporting isPlaying, the next run removes the callback
	 * instead, ending the loop.
	 */
	private void startProgressUpdates() {
		if (AudioPlayer.current != null && AudioPlayer.current.isPlaying()) {
			int currentPosition = AudioPlayer.current.getPosition();
			// A zero position leaves the bar as it is, so a new file's first tick keeps the reset
			// value.
			if (currentPosition > 0) {
				progressSeekBar.setProgress(currentPosition);
			}
			long totalSeconds = currentPosition / 1000;
			String timeText;
			// Hours appear from 3600 s on. For example, 3725 s passes 1, 2 and 5 to the
			// resource format, while 754 s shows "12:34".
			if (totalSeconds >= 3600) {
				timeText = String.format(Locale.US, remainTimeFormat,
						totalSeconds / 3600,
						totalSeconds / 60 % 60,
						totalSeconds % 60);
			} else {
				timeText = String.format(Locale.US, "%02d:%02d",
						totalSeconds / 60 % 60,
						totalSeconds % 60);
			}
			elapsedTimeText.setText(timeText);
			progressHandler.postDelayed(progressUpdater, 100);
		} else {
			progressHandler.removeCallbacks(progressUpdater);
		}
	}

	/**
	 * Used after seeks, when the polling loop may be stopped (paused), to show the new position at
	 * once; it uses the same formats as startProgressUpdates.
	 */
	private void updateElapsedText(int currentPosition) {
		long totalSeconds = currentPosition / 1000;
		String timeText;
		if (totalSeconds >= 3600) {
			timeText = String.format(Locale.US, remainTimeFormat, totalSeconds / 3600,
					totalSeconds / 60 % 60, totalSeconds % 60);
		} else {
			timeText = String.format(Locale.US, "%02d:%02d", totalSeconds / 60 % 60, totalSeconds % 60);
		}
		elapsedTimeText.setText(timeText);
	}

	/**
	 * The force flag is true only when a file failed its duration check. It blocks both repeat
	 * branches below, so a broken file is not replayed over and over and a list of broken files
	 * is not wrapped around endlessly. With auto next on, the list still moves on to its end.
	 */
	private void onPlaybackFinished(boolean force) {
		// playbackCompleted makes the next play tap call playFile from the start; resetPager
		// stores index -1.
		playbackCompleted = true;
		playPauseButton.setImageResource(R.drawable.btn_play);
		progressSeekBar.setProgress(0);
		elapsedTimeText.setText("00:00");
		resetPager();
		handleAutoAdvance(force);
	}

	/**
	 * Chooses what follows a finished or skipped-past file. Cut-file mode stops here. With auto
	 * next and repeat both on and force false, the list wraps. With auto next on, including both
	 * on with force true, it moves to the next item and stops at the last one. With only repeat on
	 * and force false, the same file plays again.
	 */
	private void handleAutoAdvance(boolean force) {
		if (UtilsFun.isCutFile) {
			return;
		}
		if (SoundRecorderPreferenceActivity.getAutoRepeat(self) && SoundRecorderPreferenceActivity.getAutoNext(self) && !force) {
			playNextOrRepeat();
		} else if (SoundRecorderPreferenceActivity.getAutoNext(this)) {
			playNextFile();
		} else if (SoundRecorderPreferenceActivity.getAutoRepeat(this) && checkFileExists() && !force) {
			playFile(currentFilePath);
		}
	}

	/**
	 * Moves to the next list item and plays it; at the last item nothing happens, so list playback
	 * simply ends there.
	 */
	private void playNextFile() {
		try {
			if (currentIndex != fileItemList.getItems().size() - 1) {
				currentIndex++;
				resetPlaybackUi();
				currentFileName = fileItemList.getItems().get(currentIndex).getFile().getName();
				titleText.setText(currentFileName);
				currentFilePath = fileItemList.getItems().get(currentIndex).getFile().getAbsolutePath();
				updateNavButtons();
				if (checkFileExists()) {
					playFile(currentFilePath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves to the next item, or back to index 0 from the last one. In a one-item list index 0 is
	 * the last, so this replays that item.
	 */
	private void playNextOrRepeat() {
		try {
			if (currentIndex == fileItemList.getItems().size() - 1) {
				currentIndex = 0;
				resetPlaybackUi();
				currentFileName = fileItemList.getItems().get(currentIndex).getFile().getName();
				titleText.setText(currentFileName);
				currentFilePath = fileItemList.getItems().get(currentIndex).getFile().getAbsolutePath();
				updateNavButtons();
				if (checkFileExists()) {
					playFile(currentFilePath);
				}
			} else {
				currentIndex++;
				resetPlaybackUi();
				currentFileName = fileItemList.getItems().get(currentIndex).getFile().getName();
				titleText.setText(currentFileName);
				currentFilePath = fileItemList.getItems().get(currentIndex).getFile().getAbsolutePath();
				updateNavButtons();
				if (checkFileExists()) {
					playFile(currentFilePath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In single-file mode the list is null and this returns without touching the buttons, so the
	 * disabled state set for that mode stays. In a one-item list both buttons end up disabled.
	 */
	private void updateNavButtons() {
		if (fileItemList == null) {
			return;
		}
		if (currentIndex == fileItemList.getItems().size() - 1) {
			nextButton.setEnabled(false);
			nextButton.setAlpha(0.5f);
		} else {
			nextButton.setEnabled(true);
			nextButton.setAlpha(1.0f);
		}
		if (currentIndex == 0) {
			previousButton.setEnabled(false);
			previousButton.setAlpha(0.5f);
		} else {
			previousButton.setEnabled(true);
			previousButton.setAlpha(1.0f);
		}
	}

	/**
	 * Formats a length in milliseconds for the duration label. Under one second it counts as one
	 * second, so 400 ms shows "00:01" instead of "00:00".
	 */
	private String formatDuration(long millis) {
		long totalSeconds = millis / 1000;
		if (totalSeconds == 0) {
			totalSeconds = 1;
		}
		String timeText;
		if (totalSeconds >= 3600) {
			timeText = String.format(Locale.US, remainTimeFormat, totalSeconds / 3600,
					totalSeconds / 60 % 60, totalSeconds % 60);
		} else {
			timeText = String.format(Locale.US, "%02d:%02d", totalSeconds / 60 % 60, totalSeconds % 60);
		}
		return timeText;
	}

	/**
	 * Called from the seek bar listener with the bar's own progress, so only the text needs
	 * updating here.
	 */
	private void seekPlayback(int position) {
		if (AudioPlayer.current != null) {
			AudioPlayer.current.seekTo(position);
			updateElapsedText(position);
		}
	}

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	private AdView adView;
	private int adFailCount = 0;

	/**
	 * Offers the file to other apps with an ACTION_SEND chooser. The stream URI comes from
	 * AppUtils.getFileUri and the type is always audio/mpeg; errors raised while building the
	 * intent are logged.
	 */
	private void shareFile(String filePath) {
		try {
			if (filePath == null) {
				showAlert(getResources().getString(R.string.title_warning), "No file was selected!");
			} else {
				File file = new File(filePath);
				if (file == null) {
					showAlert(getResources().getString(R.string.title_warning), "No file was selected!");
				} else {
					try {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
						i.putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(self, file));
						i.setType("audio/mpeg");
						startActivity(Intent.createChooser(i, getResources().getString(R.string.common_share)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			showAlert(getResources().getString(R.string.title_warning), getResources().getString(R.string.error_to_send_file));
			e.printStackTrace();
		}
	}

	/**
	 * Shows a one-button warning dialog at once and returns it.
	 */
	private AlertDialog showAlert(String alertTitle, String alertMessage) {
		AlertDialog alertDialog = new AlertDialog.Builder(FilePlayActivity.this)
				.setTitle(alertTitle)
				.setMessage(alertMessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})
				.create();
		alertDialog.show();
		return alertDialog;
	}

	@Override
	protected void onResume() {
		// While a recording is running, the recorder tab is hidden and the circle_progress
		// animation takes its place.
		if (RecorderService.isRecording()) {
			UtilsFun.setAnimationRecording(self, circleProgress);
			recorderTabButton.setVisibility(View.INVISIBLE);
		}
		if (SoundRecorderPreferenceActivity.getKeepScreenOn(this)) {
			// The keep-screen-on flag is only added here, following the preference read on each
			// resume.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	private boolean leavingScreen = false;

	/**
	 * When onBackPressed has run, leavingScreen is false and the player is only stopped; otherwise
	 * it is released. destroyed then blocks later handler messages and pager refreshes for this
	 * instance.
	 */
	@Override
	protected void onDestroy() {
		if (leavingScreen) {
			stopPlaybackUi();
		} else {
			resetPlaybackUi();
		}
		if (adView != null) {
			adView.destroy();
		}
		// The blink runnable reposts itself, so it must be removed here or it would keep running
		// after the activity ends.
		hideHandler.removeCallbacks(hideControlsRunnable);
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Stops playback before opening any tab; only the four views registered in bindViews reach
	 * this method.
	 */
	@Override
	public void onClick(View v) {
		resetPlaybackUi();
		Intent intent;
		switch (v.getId()) {
			case R.id.btn_tab_recorder:
			case R.id.circle_progress:
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				break;
			case R.id.tab_file_list:
				intent = new Intent(this, ListFileActivity.class);
				startActivity(intent);
				break;
			case R.id.tab_setting:
				intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Pauses playback, then opens RingtoneEditActivity by explicit class name with the current
	 * path as the data URI. Request code 1 is what onActivityResult checks for.
	 */
	View.OnClickListener editClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (AudioPlayer.current != null) {
					if (AudioPlayer.current.isPlaying()) {
						pausePlayback();
						// 0 is PAUSE_MODE, which shows the pause icon and starts the blink.
						updatePlayIcon(0);
					}
				}
				Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(currentFilePath));
				intent.setClassName(getPackageName(), RingtoneEditActivity.class.getName());
				startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Pauses playback before the chooser opens, so the audio stops while another app takes over.
	 */
	View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (AudioPlayer.current != null) {
				if (AudioPlayer.current.isPlaying()) {
					pausePlayback();
					updatePlayIcon(0);
				}
			}
			try {
				shareFile(currentFilePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches to single-file mode for the edited clip, as onCreate does for a path extra.
        // Here the repeat and auto next preferences are not written, only their icons and enabled
        // state change; the isCutFile flag is what stops auto advance.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
	        // The edited clip was saved; play the resulting file

            firstDot.setVisibility(View.INVISIBLE);
            secondDot.setVisibility(View.INVISIBLE);

            setupPager(1);
            refreshPager();

            // PLAY_MODE cancels the blink left over from pausing before the edit.
            updatePlayIcon(PLAY_MODE);
	        // The editor returns the new file's full path in the "result" extra.
	        String cutFilePath = data.getStringExtra("result");
	        currentFilePath = cutFilePath;
	        currentFileName = cutFilePath.substring(cutFilePath.lastIndexOf("/") + 1, cutFilePath.length());
	        titleText.setText(currentFileName);
	        repeatButton.setImageResource(R.drawable.btn_norepeat);
	        autoNextButton.setImageResource(R.drawable.btn_auto_next);
            UtilsFun.isCutFile = true;
            nextButton.setEnabled(false);
	        previousButton.setEnabled(false);
	        autoNextButton.setAlpha(0.5f);
	        repeatButton.setAlpha(0.5f);

	        nextButton.setAlpha(0.5f);
	        previousButton.setAlpha(0.5f);
            repeatButton.setEnabled(false);
            autoNextButton.setEnabled(false);
            if (checkFileExists()) {
                playFile(currentFilePath);
            }
        }
    }

    /**
     * Asks for confirmation, then either moves the file to the recycle bin, when that preference
     * is on, or deletes it and broadcasts the path. On success the saved index becomes -1 and the
     * screen closes through onBackPressed. The interstitial check runs after each confirm, whether
     * or not the delete worked.
     */
    View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final File file = new File(currentFilePath);
			if (file.exists()) {
				String name = file.getName();
				final Dialog deleteDialog = new Dialog(FilePlayActivity.this);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				deleteDialog.setContentView(R.layout.dialog_delete_a_file);
				TextView dialogBoxText = (TextView) deleteDialog.findViewById(R.id.name_file);
				dialogBoxText.setText(name);
				TextView okBtn = (TextView) deleteDialog.findViewById(R.id.btn_ok);
				TextView cancelBtn = (TextView) deleteDialog.findViewById(R.id.btn_cancel);
				okBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						boolean deleted = true;
						if (SoundRecorderPreferenceActivity.getToggleTrash(FilePlayActivity.this)) {
							if (!AppUtils.moveToRecycleBin(self, null, file)) {
								deleted = false;
							}
						} else {
							if (!file.delete()) {
								deleted = false;
							} else {
								UtilsFun.sendBroadcastFile(self, currentFilePath);
							}
						}
						if (deleted) {
							PlaybackPrefs.saveIndex(-1);
							onBackPressed();
						}
						deleteDialog.dismiss();
						if (AdTimeManager.canShowInterstitial(FilePlayActivity.this)) {
							if (RewardedAdManager.interstitialAd != null && AdsHelper.canShowAds(FilePlayActivity.this) && RewardedAdManager.interstitialAd.isLoaded()) {
								RewardedAdManager.interstitialAd.show();
							}
						}
					}
				});
				cancelBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
				deleteDialog.show();
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Makes onDestroy use resetPlaybackUi (stop) instead of stopPlaybackUi (release).
		leavingScreen = false;
		resetPlaybackUi();
		if (timerLayout.isShown()) {
			toggleBottomView(false);
		}
		// The list is reloaded and re-sorted before finishing so it reflects any delete or new cut file.
		if (ListFileActivity.getInstance() != null && ListFileActivity.getInstance().fileAdapter != null) {
			ListFileActivity.getInstance().fileAdapter.reloadFiles();
			ListFileActivity.getInstance().sortFiles(SoundRecorderPreferenceActivity.getSortType(this));
			ListFileActivity.getInstance().fileAdapter.notifyDataSetChanged();
		}
		finish();
	}

	/**
	 * Speeds other than the five listed leave the icon given by the layout.
	 */
	private void updateSpeedIcon() {
		float speed = SoundRecorderPreferenceActivity.getSpeedPlay(self);
		if (speed == 0.5f) {
			speedControlButton.setImageResource(R.drawable.btn_speed_0);
		} else if (speed == 1f) {
			speedControlButton.setImageResource(R.drawable.btn_speed_1x);
		} else if (speed == 1.5f) {
			speedControlButton.setImageResource(R.drawable.btn_speed_1);
		} else if (speed == 2.0f) {
			speedControlButton.setImageResource(R.drawable.btn_speed_2x);
		} else if (speed == 2.5f) {
			speedControlButton.setImageResource(R.drawable.btn_speed_2);
		}
	}

	/**
	 * Only flips the stored preference and the icon; it takes effect the next time
	 * handleAutoAdvance runs.
	 */
	View.OnClickListener repeatClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (SoundRecorderPreferenceActivity.getAutoRepeat(self)) {
				SoundRecorderPreferenceActivity.setAutoRepeat(self, false);
				repeatButton.setImageResource(R.drawable.btn_norepeat);
				Toast.makeText(self, getResources().getString(R.string.repeat_off), Toast.LENGTH_SHORT).show();
			} else {
				SoundRecorderPreferenceActivity.setAutoRepeat(self, true);
				repeatButton.setImageResource(R.drawable.btn_repeat_all);
				Toast.makeText(self, getResources().getString(R.string.repeat_on), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Values for updatePlayIcon: PLAY_MODE stops the blink and leaves the button visible, while
	 * PAUSE_MODE shows the pause icon and starts the blink.
	 */
	public final static int PLAY_MODE = 1;
	public final static int PAUSE_MODE = 0;

	/**
	 * Called with PAUSE_MODE when playback pauses or the stop state is skipped through, and with
	 * PLAY_MODE when playback starts, resumes or ends.
	 */
	private void updatePlayIcon(int mode) {
		if (mode == PLAY_MODE) {
			hideHandler.removeCallbacks(hideControlsRunnable);
			playPauseButton.setVisibility(View.VISIBLE);
		} else {
			playPauseButton.setImageResource(R.drawable.btn_pause);
			hideHandler.postDelayed(hideControlsRunnable, hideDelay);
		}
	}

	/**
	 * Set when a skip passes the end of the file; the play tap then clears it and calls playFile
	 * from the start instead of resuming.
	 */
	private boolean reachedEnd = false;
	/**
	 * A tap while playing pauses and starts the blink. Otherwise a finished or skipped-past file
	 * is played again from the start, and anything else resumes. After the stop button the player
	 * is paused at zero with neither flag set, so it resumes from the beginning.
	 */
	View.OnClickListener playPauseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (AudioPlayer.current != null) {
					if (AudioPlayer.current.isPlaying()) {
						pausePlayback();
						updatePlayIcon(PAUSE_MODE);
					} else {
						if (playbackCompleted) {
							if (checkFileExists()) {
								playFile(currentFilePath);
							}
						} else if (reachedEnd){
							reachedEnd = false;
							if (checkFileExists()) {
								playFile(currentFilePath);
							}
						}
						else {
							resumePlayback();
							forwardButton.setEnabled(true);
							backwardButton.setEnabled(true);
						}
						updatePlayIcon(PLAY_MODE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void toggleBottomView(boolean showTimer) {
		if (showTimer) {
			// The timer panel takes the bottom bar's measured height plus round(xdpi / 160)
			// pixels, about one extra dp. For example an xdpi of 320 adds 2 px. The bar must
			// already be laid out for its measured height to be non-zero.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					bottomViewLayout.getMeasuredHeight() + Math.round(1 * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT)));
			timerLayout.setLayoutParams(layoutParams);
			timerLayout.setVisibility(View.VISIBLE);
			bottomViewLayout.setVisibility(View.GONE);
		} else {
			timerLayout.setVisibility(View.GONE);
			bottomViewLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returning false leaves the long press unconsumed, so on release the short-click skip also
	 * runs after the panel opens.
	 */
	View.OnLongClickListener forwardLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			toggleBottomView(true);
			return false;
		}
	};

	View.OnLongClickListener backwardLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			toggleBottomView(true);
			return false;
		}
	};

	/**
	 * Steps back by an amount set by the file length: 20 s when it is 5 minutes or longer, 10 s
	 * from 20 s, otherwise 5 s. For example, a 4-minute file at 15 000 ms steps 10 000 to 5 000.
	 * Results below zero are clamped to 0. With no player the call throws and the tap does
	 * nothing.
	 */
	View.OnClickListener backwardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int currentPosition;
				int forwardTime;
				final int forward10Sec = 10000;
				final int forward20Sec = 20000;
				final int forward5Minutes = 300000;
				int duration = AudioPlayer.current.getDuration();
				currentPosition = AudioPlayer.current.getPosition();
				if (duration >= forward5Minutes) {
					forwardTime = forward20Sec;
				} else if (duration >= forward20Sec) {
					forwardTime = forward10Sec;
				} else {
					forwardTime = 5000;
				}
				currentPosition -= forwardTime;
				if (currentPosition < 0) {
					AudioPlayer.current.seekTo(0);
					progressSeekBar.setProgress(0);
					updateElapsedText(0);
				} else {
					AudioPlayer.current.seekTo(currentPosition);
					progressSeekBar.setProgress(currentPosition);
					updateElapsedText(currentPosition);
				}

				// After the stop button, a skip ends the stopped state: the blink starts, the
				// index is saved and the pager refreshed, while the player stays paused at the new
				// position.
				if (needsRestart) {
					updatePlayIcon(PAUSE_MODE);
					needsRestart = false;
					PlaybackPrefs.saveIndex(currentIndex);
					refreshPager();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Uses the same step sizes as backward. Landing at or past the end stops the player, resets
	 * the UI, disables both skip buttons, sets reachedEnd and runs handleAutoAdvance(false). For
	 * example, a 30 s file (10 s step) at 25 000 ms gives 35 000, which ends it.
	 */
	View.OnClickListener forwardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int currentPosition;
				int forwardTime;
				final int forward10Sec = 10000;
				final int forward20Sec = 20000;
				final int forward5Minutes = 300000;

				int duration = AudioPlayer.current.getDuration();
				currentPosition = AudioPlayer.current.getPosition();
				if (duration >= forward5Minutes) {
					forwardTime = forward20Sec;
				} else if (duration >= forward20Sec) {
					forwardTime = forward10Sec;
				} else {
					forwardTime = 5000;
				}
				currentPosition += forwardTime;
				if (currentPosition >= duration) {
					if (AudioPlayer.current != null) {
						if (!playbackErrored) {
							AudioPlayer.current.stop();
						}
					}
					playPauseButton.setImageResource(R.drawable.btn_play);
					progressHandler.removeCallbacks(progressUpdater);
					updatePlayIcon(PLAY_MODE);
					resetPager();
					toggleBottomView(false);
					progressSeekBar.setProgress(0);
					updateElapsedText(0);
					forwardButton.setEnabled(false);
					backwardButton.setEnabled(false);
					reachedEnd = true;
					handleAutoAdvance(false);
				} else {
					AudioPlayer.current.seekTo(currentPosition);
					progressSeekBar.setProgress(currentPosition);
					updateElapsedText(currentPosition);
				}

				if (needsRestart) {
					updatePlayIcon(PAUSE_MODE);
					needsRestart = false;
					PlaybackPrefs.saveIndex(currentIndex);
					refreshPager();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Steps back one list item and plays it. Both buttons are then disabled for 100 ms to absorb
	 * quick repeated taps. Moving back always leaves an item after the current one, so enabling
	 * next afterwards matches updateNavButtons. The currentIndex > 0 guard makes a tap at the
	 * first item do nothing.
	 */
	View.OnClickListener previousClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			try {
				if (currentIndex > 0) {
					currentIndex--;
					if (currentIndex == 0) {
						previousButton.setEnabled(false);
						previousButton.setAlpha(0.5f);
					}
					resetPlaybackUi();
					currentFileName = fileItemList.getItems().get(currentIndex).getFile().getName();
					titleText.setText(currentFileName);
					currentFilePath = fileItemList.getItems().get(currentIndex).getFile().getAbsolutePath();
					updatePlayIcon(PLAY_MODE);
					updateNavButtons();
					if (checkFileExists()) {
						playFile(currentFilePath);
					}
					nextButton.setEnabled(false);
					v.setEnabled(false);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							nextButton.setEnabled(true);
							nextButton.setAlpha(1.0f);
							v.setEnabled(true);
						}
					}, 100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Mirror of previousClickListener: it steps forward one item and then blocks both buttons for
	 * 100 ms. An item always exists before the new one, so re-enabling previous is consistent.
	 */
	View.OnClickListener nextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			try {
				if (currentIndex != fileItemList.getItems().size() - 1) {
					currentIndex++;
					resetPlaybackUi();
					if (currentIndex == fileItemList.getItems().size() - 1) {
						nextButton.setEnabled(false);
						nextButton.setAlpha(0.5f);
					}
					currentFileName = fileItemList.getItems().get(currentIndex).getFile().getName();
					titleText.setText(currentFileName);
					currentFilePath = fileItemList.getItems().get(currentIndex).getFile().getAbsolutePath();
					updatePlayIcon(PLAY_MODE);
					updateNavButtons();
					if (checkFileExists()) {
						playFile(currentFilePath);
					}
					previousButton.setEnabled(false);
					v.setEnabled(false);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							previousButton.setEnabled(true);
							previousButton.setAlpha(1.0f);
							v.setEnabled(true);
						}
					}, 100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Pauses and seeks to zero instead of calling stop, so a later resume or skip can continue
	 * with the same player. resetPager stores index -1, and needsRestart tells the skip handlers
	 * to restore the saved index.
	 */
	View.OnClickListener stopClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			needsRestart = true;
			updatePlayIcon(PLAY_MODE);
			resetPager();
			progressSeekBar.setProgress(0);
			elapsedTimeText.setText("00:00");
			playPauseButton.setImageResource(R.drawable.btn_play);
			progressHandler.removeCallbacks(progressUpdater);
			if (AudioPlayer.current != null) {
				AudioPlayer.current.pause();
				AudioPlayer.current.seekTo(0);
			}
		}
	};

	/**
	 * Seeks at both the start and the end of a touch; moves during the drag are ignored, so audio
	 * jumps only at those two points.
	 */
	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			seekPlayback(seekBar.getProgress());
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seekPlayback(seekBar.getProgress());
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
		}
	};

	/**
	 * Only flips the stored auto next preference and its icon; handleAutoAdvance reads it when the
	 * next file ends.
	 */
	View.OnClickListener autoNextClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (SoundRecorderPreferenceActivity.getAutoNext(self)) {
				SoundRecorderPreferenceActivity.setAutoNext(self, false);
				autoNextButton.setImageResource(R.drawable.btn_auto_next);
				Toast.makeText(self,
						getResources().getString(R.string.auto_next_off),
						Toast.LENGTH_SHORT).show();
			} else {
				SoundRecorderPreferenceActivity.setAutoNext(self, true);
				autoNextButton.setImageResource(R.drawable.btn_auto_next_en);
				Toast.makeText(self,
						getResources().getString(R.string.auto_next_on),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Set in onDestroy; checked by the message handler, refreshPager and resetPager so nothing
	 * touches views of a destroyed screen.
	 */
	private boolean destroyed;
	/**
	 * Time in milliseconds between each hide and show of the play button, so one full blink takes
	 * 600 ms.
	 */
	private int hideDelay = 300;
	private Handler hideHandler = new Handler();
	private Runnable hideControlsRunnable = new Runnable() {
		@Override
		public void run() {
			// This reposts itself on every run, so the blink only ends through removeCallbacks in
			// updatePlayIcon(PLAY_MODE) or onDestroy. The layout is enabled only while the icon is
			// hidden, so a tap still reaches the play/pause listener.
			if (playPauseButton.isShown()) {
				playPauseButton.setVisibility(View.GONE);
				playPauseLayout.setEnabled(true);
				hideHandler.postDelayed(hideControlsRunnable, hideDelay);
			} else {
				playPauseButton.setVisibility(View.VISIBLE);
				playPauseLayout.setEnabled(false);
				hideHandler.postDelayed(hideControlsRunnable, hideDelay);
			}

		}
	};

	/**
	 * Static and replaced by each onCreate, so messages go to the most recently created player
	 * screen.
	 */
	public static Handler playbackHandler;

	/**
	 * Runs on the main thread, because it is created in onCreate. Code 30 loads and plays a path,
	 * code 0 runs the finish logic, and code 29 stores a new list index.
	 */
	class PlaybackMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Drops late messages for a screen that has already been destroyed.
			if (destroyed) {
				return;
			}
			switch (msg.what) {
				// play a new path
				case 30: {
					// Stops the current file before loading the new path. The index is not changed
					// here; case 29 does that.
					resetPlaybackUi();
					currentFilePath = msg.getData().getString("key_path_play");
					currentFileName = currentFilePath.substring(currentFilePath.lastIndexOf("/") + 1);
					titleText.setText(currentFileName);
					updateNavButtons();
					updatePlayIcon(PLAY_MODE);
					if (checkFileExists()) {
						playFile(currentFilePath);
					}
				}
				break;
				// playback finished
				case 0: {
					onPlaybackFinished(false);
				}
				break;
				// current list position changed
				case 29:
					// Only the index changes here. Case 30, sent right after it, sets the path,
					// title and nav buttons.
					FilePlayActivity.this.currentIndex = msg.arg1;
					break;
			}
		}
	}

	/**
	 * Sends the code with the path in a Bundle under "key_path_play", which case 30 reads; does
	 * nothing if no player screen has been created yet.
	 */
	public static  void sendPathMessage(int mode, String path) {
		if (playbackHandler != null) {
			Message msg = Message.obtain(null, mode);
			Bundle data = new Bundle();
			data.putString("key_path_play", path);
			msg.setData(data);
			playbackHandler.sendMessage(msg);
		}
	}

	/**
	 * Sends the code with the value in arg1, which case 29 stores as the list index.
	 */
	public static  void sendArgMessage(int mode, int i) {
		if (playbackHandler != null) {
			Message msg = Message.obtain(null, mode);
			msg.arg1 = i;
			playbackHandler.sendMessage(msg);
		}
	}

	/**
	 * Setting the same adapter again rebuilds its pages, and the saved page position keeps the
	 * user on the page they were viewing.
	 */
	private void refreshPager() {
		if (destroyed) {
			return;
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPageIndex);
	}

	/**
	 * Like refreshPager, but first stores index -1 so the rebuilt pages see no current index.
	 */
	private void resetPager() {
		if (destroyed) {
			return;
		}
		PlaybackPrefs.saveIndex(-1);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPageIndex);
	}

	/**
	 * Wires the timer panel: the close icon hides it, and six buttons skip a fixed 5, 30 or 60
	 * seconds forward or back through skipPlayback.
	 */
	private void setupSkipButtons() {
		((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBottomView(false);
			}
		});
		LinearLayout forward5Button = (LinearLayout) findViewById(R.id.ln_forw_5);
		LinearLayout forward30Button = (LinearLayout) findViewById(R.id.ln_forw_30);
		LinearLayout forward60Button = (LinearLayout) findViewById(R.id.ln_forw_60);
		LinearLayout backward5Button = (LinearLayout) findViewById(R.id.ln_backw_5);
		LinearLayout backward30Button = (LinearLayout) findViewById(R.id.ln_backw_30);
		LinearLayout backward60Button = (LinearLayout) findViewById(R.id.ln_backw_60);

		forward5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPlayback(5000, true);
			}
		});

		forward30Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPlayback(30000, true);
			}
		});

		forward60Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPlayback(60000, true);
			}
		});

		backward5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPlayback(5000, false);
			}
		});

		backward30Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPlayback(30000, false);
			}
		});

		backward60Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPlayback(60000, false);
			}
		});
	}

	/**
	 * Forward skips past the end go through the same end handling as forwardClickListener and also
	 * leave the stopped state when needsRestart is set. Backward skips clamp at zero and leave
	 * needsRestart as it is. For example, 30 000 back from 12 000 seeks to 0.
	 */
	private void skipPlayback(int millis, boolean forward) {
		try {
			if (forward) {
				int duration = AudioPlayer.current.getDuration();
				int current = AudioPlayer.current.getPosition();
				current += millis;
				if (current >= duration) {
					if (AudioPlayer.current != null) {
						if (!playbackErrored) {
							AudioPlayer.current.stop();
						}
					}
					playPauseButton.setImageResource(R.drawable.btn_play);
					progressHandler.removeCallbacks(progressUpdater);
					updatePlayIcon(PLAY_MODE);
					resetPager();
					toggleBottomView(false);
					progressSeekBar.setProgress(0);
					updateElapsedText(0);
					forwardButton.setEnabled(false);
					backwardButton.setEnabled(false);
					reachedEnd = true;
					handleAutoAdvance(false);
				} else {
					AudioPlayer.current.seekTo(current);
					progressSeekBar.setProgress(current);
					updateElapsedText(current);
				}

				if (needsRestart) {
					updatePlayIcon(PAUSE_MODE);
					needsRestart = false;
					PlaybackPrefs.saveIndex(currentIndex);
					refreshPager();
				}
			} else {
				int current = AudioPlayer.current.getPosition();
				current -= millis;
				if (current < 0) {
					AudioPlayer.current.seekTo(0);
					progressSeekBar.setProgress(0);
					updateElapsedText(0);
				} else {
					AudioPlayer.current.seekTo(current);
					progressSeekBar.setProgress(current);
					updateElapsedText(current);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the metadata gives at least one second. A 900 ms file gives 0 s, which
	 * formats as "00:00", so it counts as unplayable.
	 */
	private boolean hasDuration(String filePath) {
		return !readDurationText(filePath).equals("00:00");
	}

	/**
	 * Reads the duration from the file's metadata and formats it as HH:MM:SS from one hour on,
	 * otherwise MM:SS. Missing metadata, a failed read or a platform below API 10 all give
	 * "00:00", which hasDuration treats as unplayable.
	 */
	@SuppressLint("NewApi")
	private String readDurationText(String filePath) {
		try {
			String durationText = "00:00";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
				MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
				mediaRetriever.setDataSource(filePath);
				String durationMillis = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				// Released before parsing, so a number-format error in the catch below leaves no
				// retriever open.
				mediaRetriever.release();
				if (durationMillis == null) {
					return durationText;
				}
				long durationSec = Long.parseLong(durationMillis) / 1000;
				if (durationSec >= 3600) {
					durationText = String.format(Locale.US, "%02d:%02d:%02d", durationSec / 3600, durationSec / 60 % 60, durationSec % 60);
				} else {
					durationText = String.format(Locale.US, "%02d:%02d", durationSec / 60 % 60, durationSec % 60);
				}
			}
			return durationText;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "00:00";
	}
}
