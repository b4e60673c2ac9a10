/*
 * Shows the saved recordings as a list that can be searched, sorted by date, name, duration or
 * size, and acted on one file at a time or in a multi-select mode for sharing or deleting.
 * onCreate finds the views, builds a FileListAdapter from up to six stored folder paths, and binds
 * that one adapter to both the normal list and the select list, then switches which list is
 * visible. Sort type and direction are read back from SoundRecorderPreferenceActivity preferences
 * each time they are needed, rather than kept in fields. After a rename, delete or copy, the
 * adapter is reloaded, re-sorted with the stored sort type and notified. Banner and interstitial
 * ads load through AdsHelper with fallback unit ids, and a rewarded ad is offered through the gift
 * button.
 */
package com.media.bestrecorder.audiorecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.google.android.gms.ads.AdView;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.maker.RingtoneEditActivity;
import com.util.lib.iap.IAPActivity;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AdListenerAdapter;
import unnamed.AdTimeManager;
import unnamed.AdsHelper;
import unnamed.AppContextHolder;
import unnamed.AppUtils;
import unnamed.CallRecorderHelper;
import unnamed.FileItemList;
import unnamed.FileListAdapter;
import unnamed.RewardedAdManager;

/**
 * Holds a static reference to its latest instance and shares one adapter, the selected path and
 * several mode flags between its listeners, dialogs and the background copy task.
 */
public class ListFileActivity extends Activity {
	private TextView totalFilesText;
	private TextView totalSizeText;
	/**
	 * Set near the end of onCreate and cleared in onDestroy only while it still points at the
	 * activity being destroyed, so an older instance going away does not clear a newer one.
	 */
	private static ListFileActivity instance ;
	/**
	 * Backs both fileListView and selectListView; its getFileItems list is what totals, sharing,
	 * deletion and the selection counts iterate over.
	 */
	public FileListAdapter fileAdapter;
	private ListView fileListView, selectListView;
	private LinearLayout sortOptionLayout;
	LinearLayout menuOptionLayout;
	private ImageView sortByDateIcon;
	private ImageView sortByNameIcon;
	private ImageView sortByDurationIcon;
	private ImageView sortBySizeIcon;
	private ImageView sortAscendingIcon;
	private ImageView sortDescendingIcon;
	private ImageView deleteMultiButton;
	private ImageView shareButton ;
	private LinearLayout deleteMultiLayout;
	private LinearLayout sortByDateLayout;
	private LinearLayout sortByNameLayout;
	private LinearLayout sortByDurationLayout;
	private LinearLayout sortBySizeLayout;
	private LinearLayout sortAscendingLayout;
	private LinearLayout sortDescendingLayout;
	/**
	 * Entries 0 to 3 hold the date, name, duration and size icons, matching sort types 1 to 4 used
	 * by updateSortIcons and sortFiles.
	 */
	private ImageView[] sortIcons = new ImageView[4];
    LinearLayout removeAdsLayout,recycleBinLayout;
	private ImageView clearSearchIcon;
	ImageView searchButton;
	ImageView deleteButton;
	private EditText searchEdit;
	RelativeLayout searchLayout;
	/**
	 * The same object as this, assigned in onCreate; listeners, dialogs and the copy task use it
	 * as their Context, so it is null until onCreate runs.
	 */
	private ListFileActivity hostActivity;
	/**
	 * copySucceeded is written by the background copy and read in onCopyFinished; fileInUse is
	 * reset by prepareRenameDialog and confirmDeleteFile before each use.
	 */
	boolean copySucceeded = false, fileInUse = false ;
	/**
	 * Path of the row whose option dialog was opened last; the detail, cut, ringtone and copy
	 * actions read this field rather than a position.
	 */
	String selectedFilePath;
	LinearLayout bottomListLayout, bottomLayout;
	TextView cancelButton,okButton;
	/**
	 * selectedPosition records the row passed to renameFile; adRetryCount counts interstitial
	 * fallbacks and stays between 0 and 2.
	 */
	int selectedPosition = 0, adRetryCount;
	/**
	 * True when the select list was opened for deleting, false for sharing; confirmSelectListener
	 * uses it to choose the action for the OK button.
	 */
	private boolean deleteMode;
	private ImageView recorderTabButton;
	AlertDialog errorDialog;
	private ProgressBar progressBar;
	/**
	 * Bundle keys for the file list and the starting position that the play action hands to
	 * FilePlayActivity.
	 */
	public static String keyFileInfo = "EXTRACT_FILE_INFO";
	public static String keyFileInfoPost = "EXTRACT_FILE_INFO_POST";
	ProgressDialog progressDialog;
	ImageView adsGiftButton;
	private AdView adView;
	/**
	 * Counts banner fallbacks: 0 means the first unit id is in use, 1 and 2 the fallback ids; it
	 * returns to 0 on a load or after the last failure.
	 */
	private int bannerRetryCount = 0;

	/**
	 * This returns the most recently created instance, or null once it is destroyed.
	 */
	public static ListFileActivity getInstance() {
		return instance;
	}

	/**
	 * Wires every view and listener, builds the adapter, applies the stored sort and totals, then
	 * schedules ad loading; the static instance is published only after the adapter exists.
	 */
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		// Creates the shared application context holder when none exists yet or when it holds no
		// context.
		if (AppContextHolder.instance == null || AppContextHolder.instance.context == null) {
			new AppContextHolder(getApplicationContext());
		}
		// requestWindowFeature has to run before setContentView; the platform throws if content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list_file);
		hostActivity = ListFileActivity.this;
		ImageView backButton = (ImageView) findViewById(R.id.btn_back);
		ImageView iMenu = (ImageView) findViewById(R.id.btn_menu);
		LinearLayout btnSort = (LinearLayout) findViewById(R.id.tv_sort);
		LinearLayout btnShare = (LinearLayout) findViewById(R.id.tv_share);
        removeAdsLayout = (LinearLayout) findViewById(R.id.tv_remove_ads);
        removeAdsLayout.setOnClickListener(removeAdsListener);
        recycleBinLayout = (LinearLayout) findViewById(R.id.tv_recycle_bin);
        recycleBinLayout.setOnClickListener(recycleBinListener);
        if(AdsHelper.isAdsRemoved(this)) {
            removeAdsLayout.setVisibility(View.GONE);
        } else {
            removeAdsLayout.setVisibility(View.VISIBLE);
        }
		searchButton = (ImageView) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(searchToggleListener);
		searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		menuOptionLayout = (LinearLayout) findViewById(R.id.layout_menu_option);
		fileListView = (ListView) findViewById(R.id.listview_file);
		selectListView = (ListView) findViewById(R.id.listview_file_select);
		searchEdit = (EditText) findViewById(R.id.edt_seach);

		if (searchEdit != null){
			// Plain text without suggestions, so the keyboard offers no completions for search
			// terms.
			searchEdit.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}

		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus hides the soft keyboard, which covers focus moving elsewhere
				// without going through the search button.
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				}
			}
		});
		clearSearchIcon = (ImageView) findViewById(R.id.image_search);
		deleteMultiLayout = (LinearLayout) findViewById(R.id.img_delete_multi_file);
		// The spinner cannot be cancelled by the user, so it stays up until CopyToSdCardTask
		// dismisses it.
		progressDialog = new ProgressDialog(hostActivity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(R.string.save_load);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		bottomListLayout = (LinearLayout) findViewById(R.id.layout_bottom_list);
		cancelButton = (TextView) findViewById(R.id.btn_cancel_list);
		okButton = (TextView) findViewById(R.id.btn_ok_list);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		deleteButton = (ImageView) findViewById(R.id.btn_delete_list);
		deleteButton.setOnClickListener(deleteMultiListener);
		cancelButton.setOnClickListener(cancelSelectListener);
		okButton.setOnClickListener(confirmSelectListener);
		sortOptionLayout = (LinearLayout) findViewById(R.id.layout_sort_option);
		sortByDateLayout = (LinearLayout) findViewById(R.id.layout_sort_by_date);
		sortByNameLayout = (LinearLayout) findViewById(R.id.layout_sort_by_name);
		sortByDurationLayout = (LinearLayout) findViewById(R.id.layout_sort_by_duration);
		sortAscendingLayout = (LinearLayout) findViewById(R.id.layout_sort_ascending);
		sortDescendingLayout = (LinearLayout) findViewById(R.id.layout_sort_descending);
		sortBySizeLayout = (LinearLayout) findViewById(R.id.layout_sort_by_size);
		sortByDateIcon = (ImageView) findViewById(R.id.image_sort_by_date);
		sortByNameIcon = (ImageView) findViewById(R.id.image_sort_by_name);
		sortByDurationIcon = (ImageView) findViewById(R.id.image_sort_by_duration);
		sortBySizeIcon = (ImageView) findViewById(R.id.image_sort_by_size);
		sortAscendingIcon = (ImageView) findViewById(R.id.image_sort_ascending);
		sortDescendingIcon = (ImageView) findViewById(R.id.image_sort_descending);
		deleteMultiButton = (ImageView) findViewById(R.id.img_delete);
		shareButton = (ImageView) findViewById(R.id.img_share);
		shareButton.setOnClickListener(shareListener);
		sortIcons[0] = sortByDateIcon;
		sortIcons[1] = sortByNameIcon;
		sortIcons[2] = sortByDurationIcon;
		sortIcons[3] = sortBySizeIcon;
		recorderTabButton = (ImageView) findViewById(R.id.btn_tab_recorder);
		recorderTabButton.setOnClickListener(recorderTabListener);
		LinearLayout settingTabButton = (LinearLayout) findViewById(R.id.tab_setting);
		settingTabButton.setOnClickListener(settingsListener);
		progressBar = (ProgressBar) findViewById(R.id.circle_progress);
		// Tapping the recording progress animation also leads back to the recorder screen.
		progressBar.setOnClickListener(recorderTabListener);
		totalFilesText = (TextView) findViewById(R.id.total_files);
		totalSizeText = (TextView) findViewById(R.id.total_sizes);

		backButton.setOnClickListener(backListener);
		iMenu.setOnClickListener(menuToggleListener);
		btnSort.setOnClickListener(sortMenuListener);
		btnShare.setOnClickListener(shareMultiListener);


		// Only the direction icons are set here, before the adapter exists; the type icons and the
		// actual sort follow later through updateSortIcons.
		updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
		initFileAdapter();
		// With fewer than 10 rows the search button is hidden: 9 files hide it, 10 keep it. The
		// count is taken before any search filter applies.
		if (fileAdapter.getCount() < 10) {
			searchButton.setVisibility(View.GONE);
		}
		// One adapter backs both lists, so row data and select mode are shared; only visibility
		// decides which list the user sees.
		selectListView.setAdapter(fileAdapter);
		fileListView.setAdapter(fileAdapter);
		searchEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke filters, re-sorts the result with the stored type, redraws, and
				// recounts the header from getFileItems.
				fileAdapter.filter(s.toString());
				sortFiles(SoundRecorderPreferenceActivity.getSortType(hostActivity));
				fileAdapter.notifyDataSetChanged();
				updateTotalInfo();
				// The clear icon is shown only while the search box holds text.
				if (s.toString().equals("")) {
					clearSearchIcon.setVisibility(View.GONE);
				} else {
					clearSearchIcon.setVisibility(View.VISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		searchEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				sortOptionLayout.setVisibility(View.GONE);
			}
		});

		clearSearchIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Emptying the box triggers the TextWatcher above, which re-runs filter with an
				// empty string and hides this icon.
				searchEdit.setText("");
			}
		});

		sortByDateLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Type 1 is date. Tapping the active type rewrites the stored direction from the
				// negated ascending flag; tapping another type makes date active and keeps the
				// current direction. Then the list is sorted, the panel closed and both icon sets
				// refreshed, and updateSortIcons sorts once more through sortFiles.
				if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 1) {
					SoundRecorderPreferenceActivity.setSortDirection(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					SoundRecorderPreferenceActivity.setSortAscending(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				} else {
					SoundRecorderPreferenceActivity.setSortType(hostActivity, 1);
				}
				fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				fileAdapter.notifyDataSetChanged();
				sortOptionLayout.setVisibility(View.GONE);
				updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				updateSortIcons(SoundRecorderPreferenceActivity.getSortType(hostActivity));
			}
		});

		sortByNameLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Same pattern as the date entry, for type 2, name.
				if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 2) {
					SoundRecorderPreferenceActivity.setSortDirection(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					SoundRecorderPreferenceActivity.setSortAscending(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				} else {
					SoundRecorderPreferenceActivity.setSortType(hostActivity, 2);
				}
				fileAdapter.sortByName(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				fileAdapter.notifyDataSetChanged();
				sortOptionLayout.setVisibility(View.GONE);
				updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				updateSortIcons(SoundRecorderPreferenceActivity.getSortType(hostActivity));
			}
		});

		sortByDurationLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Same pattern as the date entry, for type 3, duration.
				if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 3) {
					SoundRecorderPreferenceActivity.setSortDirection(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					SoundRecorderPreferenceActivity.setSortAscending(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				} else {
					SoundRecorderPreferenceActivity.setSortType(hostActivity, 3);
				}
				fileAdapter.sortByDuration(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				fileAdapter.notifyDataSetChanged();
				sortOptionLayout.setVisibility(View.GONE);
				updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				updateSortIcons(SoundRecorderPreferenceActivity.getSortType(hostActivity));
			}
		});

		sortBySizeLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Same pattern as the date entry, for type 4, size.
				if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 4) {
					SoundRecorderPreferenceActivity.setSortDirection(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					SoundRecorderPreferenceActivity.setSortAscending(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				} else {
					SoundRecorderPreferenceActivity.setSortType(hostActivity, 4);
				}
				fileAdapter.sortBySize(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				fileAdapter.notifyDataSetChanged();
				sortOptionLayout.setVisibility(View.GONE);
				updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
				updateSortIcons(SoundRecorderPreferenceActivity.getSortType(hostActivity));
			}
		});

		sortAscendingLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Acts only while the stored direction is descending: it flips the flag and
				// re-sorts by the stored type. A tap while already ascending does nothing and
				// leaves the panel open.
				if (!SoundRecorderPreferenceActivity.getSortAscending(hostActivity)) {
					SoundRecorderPreferenceActivity.setSortAscending(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 4) {
						fileAdapter.sortBySize(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					} else if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 3) {
						fileAdapter.sortByDuration(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					} else if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 2) {
						fileAdapter.sortByName(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					} else if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 1) {
						fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					}
					fileAdapter.notifyDataSetChanged();
					sortOptionLayout.setVisibility(View.GONE);
					updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					updateSortIcons(SoundRecorderPreferenceActivity.getSortType(hostActivity));
				}
			}
		});

		sortDescendingLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Mirror of the ascending entry: acts only while ascending, and a tap while
				// already descending does nothing.
				if (SoundRecorderPreferenceActivity.getSortAscending(hostActivity)) {
					SoundRecorderPreferenceActivity.setSortAscending(hostActivity, !SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 4) {
						fileAdapter.sortBySize(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					} else if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 3) {
						fileAdapter.sortByDuration(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					} else if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 2) {
						fileAdapter.sortByName(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					} else if (SoundRecorderPreferenceActivity.getSortType(hostActivity) == 1) {
						fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					}
					fileAdapter.notifyDataSetChanged();
					sortOptionLayout.setVisibility(View.GONE);
					updateSortDirectionIcons(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
					updateSortIcons(SoundRecorderPreferenceActivity.getSortType(hostActivity));
				}
			}
		});

		deleteMultiButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Opens the multi-delete confirmation directly, which works on whatever rows are
				// already marked selected.
				showDeleteMultiFileDialog();
			}
		});

		updateTotalInfo();
		updateSortIcons(SoundRecorderPreferenceActivity.getSortType(this));
		// Published after the adapter and totals are set up, so anyone reaching the activity
		// through getInstance finds fileAdapter assigned.
		instance = this;
		adsGiftButton = (ImageView) findViewById(R.id.ads_gift);
		adsGiftButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The rewarded ad is shown only if one exists, ads are allowed and it has loaded;
				// the gift button hides after any tap, whether or not an ad was shown.
				if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(hostActivity)) {
					if (RewardedAdManager.rewardedAd.isLoaded()) {
						RewardedAdManager.rewardedAd.show();
					}
				}
				adsGiftButton.setVisibility(View.GONE);
			}
		});
		android.os.Handler handler = new android.os.Handler();
		Runnable  runnable= new Runnable() {
			@Override
			public void run() {
				loadAds();
			}
		};
		// Posting with a 10 ms delay runs loadAds on the main thread after onCreate has returned,
		// not inside it.
		handler.postDelayed(runnable, 10);
		// The remove-ads prompt is considered only when showFeedbackDialog returns false and ads
		// are not already removed.
		if (!CallRecorderHelper.showFeedbackDialog(hostActivity, 1, "feedback@apps.example",
				getResources().getString(R.string.title_mail)) &&
				!AdsHelper.isAdsRemoved(this)){
			checkRemoveAdsDialog();
		}
		// remove leftover log files from the recordings folder
		File dirCallRecorder =new File(Environment.getExternalStorageDirectory().toString() + File.separator +"Recorders");
		// listFiles returns null when the folder is missing or cannot be read, which the null
		// check covers.
		File[] filesCallRecorder =dirCallRecorder.listFiles();
		if(filesCallRecorder!=null&&filesCallRecorder.length>0){
			for (File f:filesCallRecorder) {
				if(f!=null&& f.exists()){
					// Lower-casing makes the match case-insensitive, so LOGS3_a.TXT is removed as
					// well as logs3_a.txt; other files in the folder are left alone.
					String name=f.getName().toLowerCase();
					if (name.startsWith("logs3")&& name.endsWith(".txt")){
						f.delete();
					}
				}
			}
		}
		// Sets the gift button from the current rewarded ad state; onResume repeats the same check
		// inline.
		updateAdsGiftButton();
	}
	/**
	 * Starts the banner and the interstitial with their first unit ids; any exception thrown while
	 * creating them is dropped so the screen still opens.
	 */
	private void loadAds() {
		if (AdsHelper.canShowAds(this)) {
			try {
				loadBanner(getString(R.string.banner_bottom_0));
				loadInterstitial(getString(R.string.inter_full_del_0));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stores the new interstitial in the shared RewardedAdManager.interstitialAd slot, which the
	 * delete handlers show later; nothing is built when AdTimeManager.canShowInterstitial returns
	 * false.
	 */
	private void loadInterstitial(String adUnitId) {
		if (AdsHelper.canShowAds(this)) {
			if (!AdTimeManager.canShowInterstitial(hostActivity)) {
				return;
			}
			RewardedAdManager.interstitialAd = AdsHelper.createInterstitialAd(hostActivity, adUnitId, new AdListenerAdapter() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// retry with the fallback ad units
					if (adRetryCount < 2) {
						adRetryCount++;
						if (adRetryCount == 1) {
							loadInterstitial(getString(R.string.inter_full_del_1));
						} else if (adRetryCount == 2) {
							loadInterstitial(getString(R.string.inter_full_del_2));
						}
					} else {
						RewardedAdManager.interstitialAd = null;
						adRetryCount = 0;
					}
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					// The opening time goes to AdTimeManager, the same class consulted through
					// canShowInterstitial before loading and before showing.
					AdTimeManager.setLastShowTime(hostActivity, System.currentTimeMillis());
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
			});
		}
	}

	/**
	 * Each call replaces the adView field with a new banner; the listener reads the field, so on
	 * failure it acts on the most recently created banner.
	 */
	private void loadBanner(String adUnitId) {
		if (AdsHelper.canShowAds(this)) {
			adView = AdsHelper.createBannerAd(hostActivity, adUnitId, new AdListenerAdapter() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					if (adView != null) {
						adView.setVisibility(View.GONE);
					}
					// retry with the fallback ad units
					if (bannerRetryCount < 2) {
						// The failed view is detached from its container and destroyed before a
						// replacement is created, so the container never holds two banner views.
						if (adView != null && adView.getParent() != null) {
							((ViewGroup) adView.getParent()).removeView(adView);
						}
						if (adView != null) {
							adView.destroy();
						}
						// Worked through: the first failure loads unit 1 with count 1, the second
						// loads unit 2 with count 2, and the third only resets the count to 0,
						// leaving that last banner hidden.
						bannerRetryCount++;
						if (bannerRetryCount == 1) {
							loadBanner(getString(R.string.banner_bottom_1));
						} else if (bannerRetryCount == 2) {
							loadBanner(getString(R.string.banner_bottom_2));
						}
					} else {
						bannerRetryCount = 0;
					}
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// A successful load resets the fallback count and makes the banner visible
					// before it is attached through showBanner.
					bannerRetryCount = 0;
					if (adView != null) {
						adView.setVisibility(View.VISIBLE);
					}
					showBanner();
				}
			});
		}
	}

	/**
	 * Hands the current adView to AppUtils together with the bottom banner container;
	 * showRenameDialog passes the same adView to a container inside its dialog.
	 */
	private void showBanner() {
		AppUtils.addBannerView(this, (LinearLayout) findViewById(R.id.ll_ads_banner), adView);
	}

View.OnClickListener backListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		// Goes through onBackPressed, which opens MainActivity rather than finishing.
		onBackPressed();
	}
};

	View.OnClickListener menuToggleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the main menu only when neither panel is showing, sizing it to its longest
			// label first; otherwise one tap closes both panels.
			if (!menuOptionLayout.isShown() && !sortOptionLayout.isShown()) {
				menuOptionLayout.getLayoutParams().width = getMenuOptionWidth();
				menuOptionLayout.setVisibility(View.VISIBLE);
			} else {
				menuOptionLayout.setVisibility(LinearLayout.GONE);
				sortOptionLayout.setVisibility(LinearLayout.GONE);
			}
		}
	};

View.OnClickListener searchToggleListener = new View.OnClickListener() {

	@Override
	public void onClick(View arg0) {
		// Focus decides the state: a focused search box is closed, emptied, which clears the
		// filter through the TextWatcher, and its keyboard hidden; otherwise the box is focused
		// and shown with the keyboard.
		if (searchEdit.isFocused()) {
			searchEdit.clearFocus();
			searchEdit.setText("");
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			searchLayout.setVisibility(View.GONE);
			searchButton.setImageResource(R.drawable.ic_search_text_box);
		} else {
			searchEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
			searchLayout.setVisibility(View.VISIBLE);
			searchButton.setImageResource(R.drawable.ic_search_sel);
		}
	}
};

	View.OnClickListener removeAdsListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				menuOptionLayout.setVisibility(View.GONE);
				// Any exception from launching the purchase screen is printed, and the menu stays
				// closed.
				IAPActivity.launchWithAdCheck(ListFileActivity.this, RemoveAdsActivity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	View.OnClickListener sortMenuListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			menuOptionLayout.setVisibility(LinearLayout.GONE);
			// Toggles the sort panel and always closes the main menu; the width is recomputed
			// every time the panel opens.
			if (sortOptionLayout.getVisibility() == LinearLayout.VISIBLE) {
				sortOptionLayout.setVisibility(LinearLayout.GONE);
			} else {
				sortOptionLayout.getLayoutParams().width = getSortOptionWidth();
				sortOptionLayout.setVisibility(LinearLayout.VISIBLE);
			}
		}
	};

	View.OnClickListener shareMultiListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Enters select mode for sharing: the OK button reads Send, deleteMode is cleared and
			// the select list replaces the normal list. The isSelectMode check reads back what
			// setSelectMode just set.
			deleteButton.setImageResource(R.drawable.ic_delete_menu);
			menuOptionLayout.setVisibility(View.GONE);
			//Share
			okButton.setText(getResources().getString(R.string.btn_send));
			bottomListLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			deleteMode = false;
			fileAdapter.setSelectMode(true);
			if (fileAdapter.isSelectMode()) {
				fileListView.setVisibility(View.GONE);
				selectListView.setVisibility(View.VISIBLE);
			}
		}
	};

	View.OnClickListener shareListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shares the rows that are marked selected straight away through shareSelectedFiles.
			shareSelectedFiles();
		}
	};

	View.OnClickListener deleteMultiListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Same as the share entry but for deleting: the delete icon is highlighted, OK is
			// labelled Delete and deleteMode is set.
			deleteButton.setImageResource(R.drawable.ic_del_menu_sel);
			okButton.setText(getResources().getString(R.string.dialog_delete));
			bottomListLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			deleteMode = true;
			fileAdapter.setSelectMode(true);
			if (fileAdapter.isSelectMode()) {
				fileListView.setVisibility(View.GONE);
				selectListView.setVisibility(View.VISIBLE);
			}
		}
	};

	View.OnClickListener confirmSelectListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Counts marked rows first; zero shows a no-selection notice, otherwise deleteMode
			// picks between the delete dialog and sharing.
			int selectedCount = 0;
			for (int i = 0; i < fileAdapter.getFileItems().size(); i++) {
				if (fileAdapter.getFileItems().get(i).isSelected()) {
					selectedCount++;
				}
			}
			if (selectedCount > 0) {
				if (deleteMode) {
					showDeleteMultiFileDialog();
				} else {
					shareSelectedFiles();
				}
			} else {
				AppUtils.showNoFileSelected(hostActivity);
			}
		}
	};

	View.OnClickListener cancelSelectListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Only the cancel button restores the normal bottom bar; after that the listener
			// toggles select mode, so a call made while not in select mode enters it.
			if (view == cancelButton) {
				bottomListLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
			if (searchEdit.isFocused()) {
				searchEdit.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}
			if (fileAdapter.isSelectMode()) {
				fileAdapter.setSelectMode(false);
				fileListView.setVisibility(View.VISIBLE);
				selectListView.setVisibility(View.GONE);
				deleteButton.setImageResource(R.drawable.ic_delete_menu);
			} else {
				fileAdapter.setSelectMode(true);
				fileListView.setVisibility(View.GONE);
				selectListView.setVisibility(View.VISIBLE);
			}
			sortOptionLayout.setVisibility(View.GONE);
		}
	};

	View.OnClickListener recycleBinListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Leaves select mode and restores the bottom bar before opening the recycle bin, so
			// the list is in its normal state on return.
			menuOptionLayout.setVisibility(View.GONE);
			fileAdapter.setSelectMode(false);
			fileListView.setVisibility(View.VISIBLE);
			selectListView.setVisibility(View.GONE);
			bottomListLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			deleteButton.setImageResource(R.drawable.ic_delete_menu);
			startActivity(new Intent(hostActivity, RecycleBinActivity.class));
		}
	};

	/**
	 * A stored counter, assuming it starts at 0, counts qualifying visits: at 0, 1 and 2 it is
	 * only incremented; at 3 the dialog shows and the counter becomes 4; from 4 on nothing
	 * happens, so the prompt appears once, on the fourth visit.
	 */
	private void checkRemoveAdsDialog() {
		if (SoundRecorderPreferenceActivity.getCountShowAdsListView(hostActivity) == 3) {
			showRemoveAdsDialog();
			SoundRecorderPreferenceActivity.setCountShowAdsListView(hostActivity,
					SoundRecorderPreferenceActivity.getCountShowAdsListView(hostActivity) + 1);
		} else if (SoundRecorderPreferenceActivity.getCountShowAdsListView(hostActivity) < 3) {
			SoundRecorderPreferenceActivity.setCountShowAdsListView(hostActivity,
					SoundRecorderPreferenceActivity.getCountShowAdsListView(hostActivity) + 1);
		}
	}

	/**
	 * Offers the remove-ads purchase; OK launches the purchase screen and closes the dialog even
	 * if the launch throws, Cancel just closes it.
	 */
	private void showRemoveAdsDialog() {
		final Dialog dialogRemoveAds = new Dialog(this);
		dialogRemoveAds.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogRemoveAds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogRemoveAds.setContentView(R.layout.dialog_remove_ads);
		// Touching outside the dialog does not close it.
		dialogRemoveAds.setCanceledOnTouchOutside(false);
		TextView okBtn = (TextView) dialogRemoveAds.findViewById(R.id.btn_ok);
		TextView cancelBtn = (TextView) dialogRemoveAds.findViewById(R.id.btn_cancel);
		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					IAPActivity.launchWithAdCheck(ListFileActivity.this, RemoveAdsActivity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialogRemoveAds.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogRemoveAds.dismiss();
			}
		});
		dialogRemoveAds.show();
	}

	/**
	 * Gathers the six stored folder paths, removes duplicates through a HashSet and passes folders
	 * that exist to FileListAdapter; missing or null folders stay null.
	 */
	private void initFileAdapter() {
		String pathChangeSave = SoundRecorderPreferenceActivity.getChangSavePath(getApplicationContext());
		String path_old_1 = SoundRecorderPreferenceActivity.getPathOld_1(hostActivity);
		String path_old_2 = SoundRecorderPreferenceActivity.getPathOld_2(hostActivity);
		String path_old_3 = SoundRecorderPreferenceActivity.getPathOld_3(hostActivity);
		String pathExtSDCard = RecorderService.pathExtSDCard;
		String pathDefault = SoundRecorderPreferenceActivity.getPathDefault(hostActivity);

		File dirChangeSave = null;
		File dir_old_1 = null;
		File dir_old_2 = null;
		File dir_old_3 = null;
		File dirExtSDCard = null;
		File dirDefault = null;

		String[] array = { pathChangeSave, path_old_1, path_old_2, path_old_3, pathExtSDCard, pathDefault };

		List<String> listPathNoRepeat = Arrays.asList(array);

		List<String> listTemp = new ArrayList<String>(listPathNoRepeat);

		HashSet<String> hs = new HashSet<String>(listTemp);

		// Constructor slot i receives the i-th entry in the set's iteration order when it names an
		// existing folder. With fewer distinct paths the higher slots stay null: six identical
		// paths fill at most slot 0.
		List<String> result = new ArrayList<String>(hs);

		for (int i = 0; i < result.size(); i++) {
			if (result.get(i) != null) {
				String newDir = result.get(i);
				File fDir = new File(newDir);
				if (fDir.exists()) {
					switch (i) {
					case 0:
						dirChangeSave = fDir;
						break;
					case 1:
						dir_old_1 = fDir;
						break;
					case 2:
						dir_old_2 = fDir;
						break;
					case 3:
						dir_old_3 = fDir;
						break;
					case 4:
						dirExtSDCard = fDir;
						break;
					case 5:
						dirDefault = fDir;
						break;
					default:
						break;
					}
				}

			}
		}

		fileAdapter = new FileListAdapter(hostActivity, dirChangeSave, dir_old_1, dir_old_2, dir_old_3, dirExtSDCard, dirDefault);
	}

	/**
	 * The gift button is visible only when a rewarded ad exists, ads are allowed and it has
	 * finished loading; every other case hides it.
	 */
	private void updateAdsGiftButton() {
		if (adsGiftButton != null) {
			if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(hostActivity)) {
				if (RewardedAdManager.rewardedAd.isLoaded()) {
					adsGiftButton.setVisibility(View.VISIBLE);
				} else {
					adsGiftButton.setVisibility(View.GONE);
				}
			} else {
				adsGiftButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed in onResume after
		// super.onResume.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/**
	 * Builds one ACTION_SEND_MULTIPLE intent with a Uri from AppUtils.getFileUri per marked row,
	 * in list order, all typed audio/mpeg.
	 */
	public void shareSelectedFiles() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files recording.");
		intent.setType("audio/mpeg");
		ArrayList<Uri> arrayUri = new ArrayList<Uri>();
		for (int i = 0; i < fileAdapter.getFileItems().size(); i++) {
			if (fileAdapter.getFileItems().get(i).isSelected()) {
				File f = new File(fileAdapter.getFileItem(i).getFile().getPath());
				arrayUri.add(AppUtils.getFileUri(hostActivity,f));
			}
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayUri);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Refreshes the header totals and closes the sort panel each time the screen comes back.
		updateTotalInfo();
		sortOptionLayout.setVisibility(View.GONE);
		// While a recording runs, the progress animation takes the place of the recorder tab
		// button.
		if (RecorderService.isRecording()) {
			UtilsFun.setAnimationRecording(hostActivity, progressBar);
			recorderTabButton.setVisibility(View.INVISIBLE);
		}
		// The keep-screen-on flag is added when the preference is on; this method does not clear
		// it when the preference is off.
		if (SoundRecorderPreferenceActivity.getKeepScreenOn(this)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		super.onResume();

		if (adView != null)
			adView.resume();
		// Same rule as updateAdsGiftButton, repeated inline.
		if (RewardedAdManager.rewardedAd != null && AdsHelper.canShowAds(hostActivity)) {
			if (RewardedAdManager.rewardedAd.isLoaded()) {
				adsGiftButton.setVisibility(View.VISIBLE);
			} else {
				adsGiftButton.setVisibility(View.GONE);
			}
		} else {
			adsGiftButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Forces the keyboard open, then prepares and shows the rename dialog; the reload and sort
	 * that follow run at once, before the user confirms, and the confirm handler reloads again
	 * after a successful rename.
	 */
	private void renameFile(int position) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		prepareRenameDialog(position);
		selectedPosition = position;
		fileAdapter.reloadFiles();
		sortFiles(SoundRecorderPreferenceActivity.getSortType(hostActivity));
		fileAdapter.notifyDataSetChanged();
	}

	private void prepareRenameDialog(int position) {
		// Renaming the file being recorded is refused while recording runs; if the service only
		// still holds that path, fileInUse is set and passed on.
		fileInUse = false;
		try {
			String filePathSeleted = fileAdapter.getFileItem(position).getFile().getPath();
			String filePathRecording = RecorderService.getFilePath();
			// The path match ignores case, so /a/Memo.mp3 and /a/memo.mp3 count as the same file.
			if (filePathRecording != null && filePathSeleted != null
					&& filePathRecording.equalsIgnoreCase(filePathSeleted)) {
				if (RecorderService.isRecording()) {
					showWarningDialog(getResources().getString(R.string.rename_warning_recording));
					return;
				} else {
					fileInUse = true;
				}
			}
			if (filePathSeleted != null && new File(filePathSeleted) != null) {
				showRenameDialog(filePathSeleted, fileInUse);
			} else {
				showWarningDialog("No file was selected!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showWarningDialog(String msg) {
		String title = getString(R.string.title_warning);
		// The dialog is kept in errorDialog so its button can dismiss it; a later warning replaces
		// the reference.
		errorDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						errorDialog.dismiss();
					}
				}).create();
		errorDialog.show();
	}

	/**
	 * Pre-fills the editor with the file name minus its extension; the extension and folder are
	 * kept aside and re-joined when OK is pressed.
	 */
	private void showRenameDialog(String path, boolean fileInUse) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_rename_file);
		LinearLayout layoutAdsContainerCommon = (LinearLayout) dialog
				.findViewById(R.id.ll_ads_container_common);
		AppUtils.addBannerView(this, layoutAdsContainerCommon, adView);
		TextView okView = (TextView) dialog.findViewById(R.id.btn_ok);
		TextView cancelView = (TextView) dialog.findViewById(R.id.btn_cancel);
		final EditText nameEdit = (EditText) dialog.findViewById(R.id.edt_file_name);

		if (nameEdit != null){
			nameEdit.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}

		File file = new File(path);
		// If the file has vanished meanwhile, the method returns before show, so no dialog
		// appears.
		if (!file.exists()) {
			return;
		}
		final String pathFolder = file.getParent();
		final String fileNameOld = file.getName();
		// The name is expected to contain a dot; the extension is cut at the last one and keeps
		// it, so voice.note.mp3 gives .mp3 and voice.note.
		final String FileNameExtension = fileNameOld.substring(fileNameOld.lastIndexOf("."));
		String fileNameNew = fileNameOld.substring(0, fileNameOld.lastIndexOf("."));
		nameEdit.setText(fileNameNew);
		nameEdit.setSelection(fileNameNew.length());
		okView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldName = fileNameOld;
				final String fileNameNew = UtilsFun.cutSpaceCharFirst(nameEdit.getText().toString());
				// When stringToArrayChar rejects the trimmed name, the toast shows and the return
				// leaves the dialog and keyboard open for another try.
				if (UtilsFun.stringToArrayChar(fileNameNew)) {
					Toast.makeText(hostActivity,
							getResources().getString(R.string.can_not_rename), Toast.LENGTH_SHORT)
							.show();
					return;
				} else {

					if (!UtilsFun.renameFileUtils(hostActivity, null, pathFolder, oldName, fileNameNew,
							FileNameExtension)) {
						String text = getResources().getString(R.string.error_file_was_not_be_rename);
						showWarningDialog(text);
					} else {
						// The new path is built from the same parts renameFileUtils received:
						// folder, a slash, the trimmed name and the kept extension.
						String newPath = pathFolder + "/" + fileNameNew + FileNameExtension;
						UtilsFun.sendBroadcastFile(hostActivity, newPath);
						UtilsFun.sendBroadcastFile(hostActivity, path);
						fileAdapter.reloadFiles();
						sortFiles(SoundRecorderPreferenceActivity.getSortType(hostActivity));
						updateTotalInfo();
						fileAdapter.notifyDataSetChanged();
						// After re-sorting, the list scrolls to wherever the renamed row now sits.
						int pos = fileAdapter.getPositionOfPath(newPath);
						fileListView.setSelection(pos);
					}

				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
				dialog.dismiss();
			}
		});

		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Static, so it works with any Context; the returned dialog is already showing, and its button
	 * only dismisses it.
	 */
	public static AlertDialog showAlertDialog(Context context, String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Checks that the row's file still exists before asking; any exception while reading the row
	 * shows a generic delete error instead.
	 */
	private void confirmDeleteFile(int position) {
		fileInUse = false;
		try {
			String path = fileAdapter.getFileItem(position).getFile().getPath();
			if (path != null && new File(path).exists() ) {
				String message = getResources().getString(R.string.delete_file_message);
				String title = getResources().getString(R.string.delete_file_title);
				showDeleteFileDialog(title,message, path, fileInUse, position);
			} else {
				String text = getResources().getString(R.string.delete_file_no_file);
				showWarningDialog(text);
			}
		} catch (Exception ex) {
			String title = getResources().getString(R.string.title_warning);
			String msg = getResources().getString(R.string.error_to_delete_file);
			showAlertDialog(hostActivity, title, msg);
			ex.printStackTrace();
		}
	}

	/**
	 * Confirms deleting one file; the name shown is the text after the last slash of the path.
	 */
	private Dialog showDeleteFileDialog(String title, String message, final String path, boolean fileInUse, final int thisPosition) {
		String fileName = path.substring(path.lastIndexOf("/") + 1);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_delete_a_file);
		TextView nameFile = (TextView) dialog.findViewById(R.id.name_file);
		nameFile.setText(fileName);

		TextView okView = (TextView) dialog.findViewById(R.id.btn_ok);
		TextView cancelView = (TextView) dialog.findViewById(R.id.btn_cancel);

		okView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				File file = new File(path);
				int deleted = 0;
				// With the trash preference on, the file moves to the recycle bin; otherwise it is
				// deleted outright and its path broadcast. deleted stays 0 when either step fails,
				// and the list is then left unchanged.
				if (SoundRecorderPreferenceActivity.getToggleTrash(hostActivity)) {
					if (AppUtils.moveToRecycleBin(hostActivity, null, new File(path))) {
						deleted = 1;
					}
				} else {
					if (file.delete()) {
						UtilsFun.sendBroadcastFile(hostActivity, path);
						deleted = 1;
					}
				}

				if (deleted != 0) {
					// The row is removed by position first, so the selected-position check below
					// sees the smaller size; reloadFiles then runs anyway.
					fileAdapter.getFileItems().remove(thisPosition);
					// If the remembered selection now points past the end, it is pulled back to
					// the last row. For example, with five rows, deleting row 4 leaves four rows,
					// and a selection of 4 becomes 3. A selection of 0 stays at 0.
					if (FileListAdapter.getSelectedPosition() >= fileAdapter.getFileItems().size()) {
						if (FileListAdapter.getSelectedPosition() != 0) {
							FileListAdapter.setSelectedPosition(fileAdapter.getFileItems().size() - 1);
						} else {
							FileListAdapter.setSelectedPosition(0);
						}
					}
					fileAdapter.reloadFiles();
					sortFiles(SoundRecorderPreferenceActivity.getSortType(hostActivity));
					fileAdapter.notifyDataSetChanged();
					updateTotalInfo();
				}
				dialog.dismiss();
				// An interstitial may follow the dialog, only when AdTimeManager allows it, ads
				// are allowed and one has loaded.
				if (AdTimeManager.canShowInterstitial(hostActivity)) {
					if (RewardedAdManager.interstitialAd != null && AdsHelper.canShowAds(hostActivity)) {
						if (RewardedAdManager.interstitialAd.isLoaded()) {
							RewardedAdManager.interstitialAd.show();
						}
					}
				}
			}
		});

		cancelView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Each pass hides icon i and re-shows the icon for sortType, so after the loop only that one
	 * is visible; a type outside 1 to 4 leaves all four hidden. It then re-sorts, so every caller
	 * also gets a sort.
	 */
	private void updateSortIcons(int sortType) {
		for (int i = 0; i < sortIcons.length; i++) {
			sortIcons[i].setVisibility(View.INVISIBLE);
			if (sortType == 1) {
				sortIcons[0].setVisibility(View.VISIBLE);
			} else if (sortType == 2) {
				sortIcons[1].setVisibility(View.VISIBLE);
			} else if (sortType == 3) {
				sortIcons[2].setVisibility(View.VISIBLE);
			} else if (sortType == 4) {
				sortIcons[3].setVisibility(View.VISIBLE);
			}
		}
		sortFiles(sortType);
	}

	/**
	 * Type codes are 1 date, 2 name, 3 duration and 4 size, each used with the stored direction;
	 * any other value leaves the order unchanged.
	 */
	public void sortFiles(int sortType) {
		if (sortType == 1) {
			fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
		} else if (sortType == 2) {
			fileAdapter.sortByName(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
		} else if (sortType == 3) {
			fileAdapter.sortByDuration(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
		} else if (sortType == 4) {
			fileAdapter.sortBySize(SoundRecorderPreferenceActivity.getSortAscending(hostActivity));
		}
	}

	/**
	 * The title shows the number of marked rows, counted once when the dialog opens.
	 */
	private void showDeleteMultiFileDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_delete_multi_file);
		TextView cancelViewMulti = (TextView) dialog.findViewById(R.id.tv_cancel);
		TextView okViewMulti = (TextView) dialog.findViewById(R.id.tv_ok);
		TextView contentDialog = (TextView) dialog.findViewById(R.id.dialog_msg);
		TextView contentCount = (TextView) dialog.findViewById(R.id.dialog_multi_title);
		int selected = 0;
		for (int i = 0; i < fileAdapter.getFileItems().size(); i++) {
			if (fileAdapter.getFileItems().get(i).isSelected()) {
				selected++;
			}
		}
		contentCount.setText(getString(R.string.confirm_delete_multi_file_title) + " " + selected);
		contentDialog.setText(getString(R.string.confirm_delete_multi_file));
		cancelViewMulti.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		okViewMulti.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<File> listFileDel = new ArrayList<>();
				for (int i = 0; i < fileAdapter.getFileItems().size(); i++) {
					if (fileAdapter.getFileItems().get(i).isSelected()) {
						// Trash on: marked files are collected and moved in one recycle-bin call
						// after the loop. Trash off: each marked file is deleted on the spot.
						if (SoundRecorderPreferenceActivity.getToggleTrash(hostActivity)) {
							listFileDel.add(fileAdapter.getFileItem(i).getFile());
						} else {
							fileAdapter.getFileItem(i).getFile().delete();
						}
					}
				}
				if (SoundRecorderPreferenceActivity.getToggleTrash(hostActivity)) {
					AppUtils.moveToRecycleBin(hostActivity, listFileDel, null);
				}

				fileAdapter.reloadFiles();
				sortFiles(SoundRecorderPreferenceActivity.getSortType(hostActivity));
				fileAdapter.notifyDataSetChanged();
				// These checks run only with an empty search box. With no files left, select mode
				// and the bottom bar reset; with fewer than 10 the search button hides, so 12
				// files minus 3 deleted leaves 9 and hides it.
				if (searchEdit.getText().toString().equals("")) {
					if (fileAdapter.getCount() == 0) {
						deleteMultiLayout.setVisibility(View.GONE);
						deleteButton.setImageResource(R.drawable.ic_delete_menu);
						bottomListLayout.setVisibility(View.GONE);
						bottomLayout.setVisibility(View.VISIBLE);
					}
					if (fileAdapter.getCount() < 10) {
						searchButton.setVisibility(View.GONE);
					}
					if (fileAdapter.getCount() <= 0) {
						fileAdapter.setSelectMode(false);
						fileListView.setVisibility(View.VISIBLE);
						selectListView.setVisibility(View.GONE);
						deleteButton.setImageResource(R.drawable.ic_delete_menu);
					}
				}
				updateTotalInfo();
				dialog.dismiss();
				if (AdTimeManager.canShowInterstitial(hostActivity)) {
					if (RewardedAdManager.interstitialAd != null && AdsHelper.canShowAds(hostActivity)) {
						if (RewardedAdManager.interstitialAd.isLoaded()) {
							RewardedAdManager.interstitialAd.show();
						}
					}
				}
			}
		});

		dialog.show();
	}

	// total size
	public void updateTotalInfo() {
		// The header counts and sums the rows in getFileItems: three files of 1,000, 2,500 and 500
		// bytes show (3) and formatFileSize(4000).
		totalFilesText.setText(
				getString(R.string.list) + " (" + fileAdapter.getFileItems().size() + ")");
		long totalSize = 0;
		for (int i = 0; i < fileAdapter.getFileItems().size(); i++) {
			totalSize += fileAdapter.getFileItems().get(i).getFile().length();
		}		
		totalSizeText.setText(getString(R.string.total_size) + " " + (MainActivity.formatFileSize(totalSize)));
	}

	/**
	 * Builds the long-press menu for one row; selectedFilePath is set here for the detail, cut,
	 * ringtone and copy actions, while rename, delete, share and play work from the position.
	 */
	public void showItemOptionsDialog(final int position) {
		final Dialog optionsDialog = new Dialog(this);
		optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		optionsDialog.setContentView(R.layout.dialog_list_item_long_click);
 		LinearLayout layoutAdsContainerCommon = (LinearLayout) optionsDialog
				.findViewById(R.id.ll_ads_container_common);
		LinearLayout viewRemove = (LinearLayout) optionsDialog.findViewById(R.id.dialog_view_remove);
		selectedFilePath = fileAdapter.getFileItems().get(position).getFile().getPath();
		// Copying to the SD card is offered only when there is one and the file is not on it.
		if (RecorderService.pathExtSDCard == null || selectedFilePath.contains(RecorderService.pathExtSDCard)) {
			viewRemove.setVisibility(View.GONE);
		}
		viewRemove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				optionsDialog.dismiss();
				// The copy runs off the main thread and reads selectedFilePath, which stays set
				// after this dialog closes.
				new CopyToSdCardTask().execute();
			}
		});
		TextView titleView = (TextView) optionsDialog.findViewById(R.id.dialog_title);
		LinearLayout rename = (LinearLayout) optionsDialog.findViewById(R.id.dialog_rename);
		LinearLayout delete = (LinearLayout) optionsDialog.findViewById(R.id.dialog_delete);
		titleView.setText(fileAdapter.getFileItems().get(position).getFile().getName());

		rename.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				renameFile(position);
				optionsDialog.dismiss();
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				confirmDeleteFile(position);
				optionsDialog.dismiss();
			}
		});

		// Closes the menu first, then builds a detail dialog from selectedFilePath, taking the
		// displayed name from the row at position.
		LinearLayout view_detail = (LinearLayout) optionsDialog.findViewById(R.id.dialog_view_detail);
		view_detail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				optionsDialog.dismiss();
				final Dialog dialog_detail = new Dialog(hostActivity);
				dialog_detail.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_detail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog_detail.setContentView(R.layout.dialog_detail);
				File f = new File(selectedFilePath);
				TextView dialog_detail_name = (TextView) dialog_detail.findViewById(R.id.dialog_detail_name);
				dialog_detail_name.setText(
						getResources().getString(R.string.file_name_dialog)+ ": " + fileAdapter.getFileItem(position).getFile().getName());
				TextView dialog_detail_time_creat = (TextView) dialog_detail
						.findViewById(R.id.dialog_detail_time_creat);
				// java.sql.Date.toString prints only the date, as yyyy-mm-dd, so the time of day
				// is not shown.
				dialog_detail_time_creat
						.setText(getResources().getString(R.string.create_time)+ " " + new Date((f.lastModified())).toString());
				String internalRoot = Environment.getExternalStorageDirectory().toString();
				String optionDescription;
				TextView descriptionView = (TextView) dialog_detail.findViewById(R.id.note_location);
				// A path containing the external storage root is labelled internal storage; any
				// other path is labelled SD card.
				if (selectedFilePath.contains(internalRoot)) {
					optionDescription = "["+getResources().getString(R.string.internal_storage)+"]" + " ";
					descriptionView.setText(UtilsFun.noteStorage(hostActivity, false));
				} else {
					optionDescription = "["+getResources().getString(R.string.sd_card)+"]" + " ";
					descriptionView.setText(UtilsFun.noteStorage(hostActivity, true));
				}
				TextView dialog_detail_location = (TextView) dialog_detail.findViewById(R.id.dialog_detail_location);
				dialog_detail_location.setText(getResources().getString(R.string.save_location) + ": " + optionDescription + f.getPath());

				TextView dialog_detail_size = (TextView) dialog_detail.findViewById(R.id.dialog_detail_size);
				dialog_detail_size.setText(getResources().getString(R.string.file_size_string)+" " + MainActivity.formatFileSize(f.length()));
				TextView duration=(TextView) dialog_detail.findViewById(R.id.dialog_detail_duration);
				// getDuration returns an empty string when the metadata cannot be read, so the
				// label then shows nothing after its text.
				try {
					duration.setText(getResources().getString(R.string.duration)+ " " + getDuration(selectedFilePath));
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog_detail.show();
			}
		});
		LinearLayout playLayout = (LinearLayout) optionsDialog.findViewById(R.id.dialog_play);
		playLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				optionsDialog.dismiss();
				Intent intent = new Intent(hostActivity, FilePlayActivity.class);
				Bundle bundle = new Bundle();
				// The player gets the adapter's static currentFiles list and this position, so the
				// position has to index that list.
				FileItemList fileInfo = new FileItemList(FileListAdapter.currentFiles);
				bundle.putSerializable(keyFileInfo, fileInfo);
				bundle.putInt(keyFileInfoPost, position);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		LinearLayout shareLayout = (LinearLayout) optionsDialog.findViewById(R.id.dialog_share);

		shareLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					// Shares one file through the system chooser; the email extra holds a single
					// empty recipient.
					shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							AppUtils.getFileUri(hostActivity,
									fileAdapter.getFileItem(position).getFile()));
					shareIntent.setType("audio/mpeg");
					startActivity(Intent.createChooser(shareIntent,
							getResources().getString(R.string.common_share)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				optionsDialog.dismiss();
			}
		});

		LinearLayout cutLayout = (LinearLayout) optionsDialog.findViewById(R.id.dialog_cut);
		cutLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				optionsDialog.dismiss();
				try {
					// The editor is started for result with request code 1; onActivityResult then
					// opens the edited file in the player.
					Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(selectedFilePath));
					intent.setClassName(getPackageName(), RingtoneEditActivity.class.getName());
					startActivityForResult(intent, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		LinearLayout settingRingTone = (LinearLayout) optionsDialog.findViewById(R.id.dialog_view_set_ringtone);
		settingRingTone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// On Android 6.0 and later, setting the default ringtone needs the write-settings
				// grant; without it the settings screen opens and this tap ends, so the user taps
				// again after granting. If that screen cannot be found, the code carries on.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!Settings.System.canWrite(getApplicationContext())) {
						try {
							Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
							intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							return;
						} catch (ActivityNotFoundException ex) {
							ex.printStackTrace();
						}
					}
				}

				File ringtoneFile = new File(selectedFilePath);

				Uri uri = Uri.parse(ringtoneFile.getAbsolutePath());

				// Duration stays 0 when the file's metadata cannot be read or parsed.
				int duration = 0;
				try {
					MediaMetadataRetriever mediaMetaData = new MediaMetadataRetriever();
					mediaMetaData.setDataSource(getApplicationContext(), uri);
					duration = Integer.parseInt(mediaMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
					mediaMetaData.release();
				} catch (Exception e) {
					e.printStackTrace();
				}

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, ringtoneFile.getName());
				values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
				values.put(MediaStore.Audio.Media.ARTIST, "Recorders");
				values.put(MediaStore.Audio.Media.DURATION, duration);
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);

				// Insert it into the database
				Uri sUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
				// Media rows already holding this path are deleted first, so the insert below
				// leaves one row for the file.
				getApplicationContext().getContentResolver().delete(sUri,
						MediaStore.MediaColumns.DATA + "=?", new String[] { ringtoneFile.getAbsolutePath() });
				Uri newUri = getApplicationContext().getContentResolver().insert(sUri, values);

				try {
					// A failure here shows an error instead of the success toast.
					RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
							RingtoneManager.TYPE_RINGTONE, newUri);

					Toast.makeText(hostActivity, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {
					Toast.makeText(hostActivity, R.string.default_ringtone_error_message, Toast.LENGTH_SHORT).show();
				}
				optionsDialog.dismiss();
			}
		});

		// Any exception from showing the menu is swallowed, and no menu appears.
		try {
			optionsDialog.show();
		} catch (Exception e) {
		}

	}

	/**
	 * Public, so callers outside this class can close both panels at once.
	 */
	public void hideOptionMenus() {
		this.sortOptionLayout.setVisibility(View.GONE);
		this.menuOptionLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the icon of the sort direction: ascending when sort is true.
	 */
	public void updateSortDirectionIcons(boolean sort) {
		if (sort) {
			sortAscendingIcon.setVisibility(View.VISIBLE);
			sortDescendingIcon.setVisibility(View.GONE);
		} else {
			sortAscendingIcon.setVisibility(View.GONE);
			sortDescendingIcon.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Picks the label with the most characters, the first on ties, measures it at the default
	 * TextView text size and adds 60 dp; a 100 px label on a 2.0 density screen gives 100 + 120 =
	 * 220 px.
	 */
	public int getMenuOptionWidth() {
		String[] iOption = { getString(R.string.tv_sort),
				getString(R.string.tv_share_mutilfile), getString(R.string.tv_remove_ads) };
		String iText = iOption[0];
		for (int i = 0; i < iOption.length; i++) {
			if (iText.length() < iOption[i].length()) {
				iText = iOption[i];
			}
		}
		float sumPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		TextView textView = new TextView(this);
		Paint paint = new Paint();
		paint.setTextSize(textView.getTextSize());
		return (int) (paint.measureText(iText, 0, iText.length()) + sumPx);
	}

	/**
	 * Same sizing rule as getMenuOptionWidth, applied to the six sort panel labels.
	 */
	public int getSortOptionWidth() {
		String[] iOption = { getString(R.string.descending), getString(R.string.ascending), getString(R.string.sort_date),
				getString(R.string.sort_duration), getString(R.string.sort_name), getString(R.string.sort_size) };
		String iText = iOption[0];
		for (int i = 0; i < iOption.length; i++) {
			if (iText.length() < iOption[i].length()) {
				iText = iOption[i];
			}
		}
		float sumPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		TextView textView = new TextView(this);
		Paint paint = new Paint();
		paint.setTextSize(textView.getTextSize());
		return (int) (paint.measureText(iText, 0, iText.length()) + sumPx);
	}

	// The duration as text, "mm:ss" or "hh:mm:ss"
	@SuppressLint("NewApi")
	private String getDuration(String path) {
		// Any failure, including missing duration metadata, since parsing a null string throws,
		// returns the empty string.
		String iDuration = "";
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
				MediaMetadataRetriever mediaMetaData;
				mediaMetaData = new MediaMetadataRetriever();
				mediaMetaData.setDataSource(path);
				long TiDuration = Long.parseLong(mediaMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				mediaMetaData.release();
				// Milliseconds become whole seconds by truncation: 3,725,400 ms gives 3725 s,
				// shown as 01:02:05; 125,000 ms gives 125 s, shown as 02:05.
				TiDuration /= 1000;
				if (TiDuration >= 3600) {
					iDuration = String.format(Locale.US, "%02d:%02d:%02d", (TiDuration / 3600), ((TiDuration / 60) % 60),
							(TiDuration % 60));
				} else {
					iDuration = String.format(Locale.US, "%02d:%02d", ((TiDuration / 60) % 60), (TiDuration % 60));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iDuration;
	}

	/**
	 * super is not called, so Back opens MainActivity instead of finishing this activity.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(hostActivity, MainActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 belongs to the editor launched from the cut action; its result carries
		// the saved file name under the result extra.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String filename = data.getStringExtra("result");
				Intent intent = new Intent(hostActivity, FilePlayActivity.class);
				intent.putExtra("extra_string_file_path", filename);
				startActivity(intent);
			}
		}
	}

	/**
	 * Shared by the recorder tab button and the recording progress animation.
	 */
	View.OnClickListener recorderTabListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(hostActivity, MainActivity.class);
			startActivity(intent);
		}
	};

	View.OnClickListener settingsListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			Intent intent = new Intent(hostActivity, SettingActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * Copies selectedFilePath into the SD card folder under the same name while the shared spinner
	 * shows; success travels back through copySucceeded, and the return value carries the target
	 * path.
	 */
	class CopyToSdCardTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Built again only when missing; onCreate normally creates it already.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(hostActivity);
			}
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// The target keeps the file name: a file at .../rec/a.mp3 goes to pathExtSDCard
			// followed by /a.mp3.
			String newPath = RecorderService.pathExtSDCard + "/"
					+ selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1);
			// copySucceeded is an activity field that onCopyFinished reads on the main thread.
			// An IOException leaves it false.
			copySucceeded = false;
			try {
				copySucceeded = AppUtils.copyFile(getApplicationContext(), selectedFilePath, newPath);
			} catch (IOException e) {
			}
			return newPath;
		}

		@Override
		protected void onPostExecute(String newPath) {
			onCopyFinished(newPath);
		}

		/**
		 * Runs on the main thread from onPostExecute: reloads and re-sorts the list whatever the
		 * outcome, closes the spinner, then shows either the new path or a warning.
		 */
		protected void onCopyFinished(String newPath) {
			fileAdapter.reloadFiles();
			sortFiles(SoundRecorderPreferenceActivity.getSortType(hostActivity));
			fileAdapter.notifyDataSetChanged();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (copySucceeded) {
				String notice = getResources().getString(R.string.new_path) + " " + newPath;
				AppUtils.showMessage(hostActivity,notice);
			} else {
				String title = getString(R.string.title_warning);
				String message = getString(R.string.title_warning_file_exist);
				showAlertDialog(hostActivity, title, message);
			}
		}
	}
}
