/*
 * Static getters and setters over one private preferences file, each pair bound to a fixed key and
 * a default that the getter returns while the key was never written. Every read opens the file
 * through prefs, and every write goes through an editor finished with apply. So a getter called
 * right after a setter in the same process sees the new value, while the disk write happens later.
 * Callers pass any Context and all of them reach the same file. Nothing checks ranges: a stored
 * value comes back exactly as it was put.
 */
package com.android.misoundrecorder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.leyian.akk.R;

/**
 * The recorder's settings, kept in the preferences file "recorder_preference".
 */
public class SoundRecorderPreferenceActivity {
	/**
	 * UtilsFun also opens this file by this name, to store its free-space estimate.
	 */
	public static final String PREF_NAME = "recorder_preference";
	// SettingActivity reads this key of the file directly.
	private static final String KEY_SAVE_PATH = "location_recoder";

	/**
	 * MODE_PRIVATE keeps the file to this app; the framework hands back the same cached instance
	 * for the same name.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
	}

	/**
	 * Each put helper writes one key per edit; apply returns at once and writes to disk in the
	 * background.
	 */
	private static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	// sort: 1 date, 2 name, 3 duration, 4 size
	public static int getSortType(Context context) {
		// Defaults to 1, date in the mapping above; an unknown number is returned unchanged.
		return prefs(context).getInt("sort_type", 1);
	}

	public static void setSortType(Context context, int type) {
		putInt(context, "sort_type", type);
	}

	public static boolean getSortAscending(Context context) {
		// False by default, so descending order until changed.
		return prefs(context).getBoolean("sort_ascending", false);
	}

	public static void setSortAscending(Context context, boolean ascending) {
		putBoolean(context, "sort_ascending", ascending);
	}

	public static void setSortDirection(Context context, boolean ascending) {
		putBoolean(context, "sort_direction", ascending);
	}

	// recycle bin
	public static boolean getToggleTrash(Context context) {
		return prefs(context).getBoolean("toggle_trash", false);
	}

	public static void setToggleTrash(Context context, boolean on) {
		putBoolean(context, "toggle_trash", on);
	}

	public static int getSizeFileTrash(Context context) {
		return prefs(context).getInt("size_file_trash", 20);
	}

	public static void setSizeFileTrash(Context context, int size) {
		putInt(context, "size_file_trash", size);
	}

	public static boolean getKeepScreenOn(Context context) {
		return prefs(context).getBoolean("keep_screen_on", false);
	}

	public static void setKeepScreenOn(Context context, boolean on) {
		putBoolean(context, "keep_screen_on", on);
	}

	public static boolean getKeepNotification(Context context) {
		return prefs(context).getBoolean("keep_notification", false);
	}

	public static void setKeepNotification(Context context, boolean on) {
		putBoolean(context, "keep_notification", on);
	}

	// recording format
	public static boolean getIsWav(Context context) {
		// True by default.
		return prefs(context).getBoolean("is_wav", true);
	}

	public static void setIsWav(Context context, boolean wav) {
		putBoolean(context, "is_wav", wav);
	}

	/**
	 * The default 44100 is the rate MainActivity passes to RecordServiceWAV.startRecording when
	 * nothing was set.
	 */
	public static int kGetSampleRate(Context context) {
		return prefs(context).getInt("sample_rate", 44100);
	}

	public static void setSampleRate(Context context, int rate) {
		putInt(context, "sample_rate", rate);
	}

	/** The sample rate as text, e.g. "44 kHz". */
	public static String showQuality(Context context) {
		// Integer division drops the fraction: 44100 gives "44 kHz", 22050 gives "22 kHz", 8000
		// gives "8 kHz".
		return (kGetSampleRate(context) / 1000) + " kHz";
	}

	public static int getBitrate(Context context) {
		// This class has no setter for it, so 128 holds unless another writer sets the key; at 128
		// kbps a minute is 128 * 1000 / 8 * 60 = 960000 bytes in UtilsFun.checkSpaceAndSaveValue.
		return prefs(context).getInt("bitrate", 128);
	}

	// file name prefix
	public static boolean getIsPrefix(Context context) {
		return prefs(context).getBoolean("is_prefix", false);
	}

	public static void setIsPrefix(Context context, boolean prefix) {
		putBoolean(context, "is_prefix", prefix);
	}

	public static String getPrefixFile(Context context) {
		// MainActivity uses it only while getIsPrefix is true; PrefixNameActivity saves that flag
		// as false whenever the prefix is empty.
		return prefs(context).getString("prefix_file", "");
	}

	public static void setPrefixFile(Context context, String prefix) {
		putString(context, "prefix_file", prefix);
	}

	// save folder
	public static String getPathDefault(Context context) {
		// Built anew on each call from the primary external storage root and the app's folder-name
		// string; nothing is created on disk here.
		return Environment.getExternalStorageDirectory().toString() + "/" + context.getString(R.string.file_path);
	}

	public static String getChangSavePath(Context context) {
		// An empty stored value, including a key never set, falls back to the default folder, so
		// the result is never an empty string.
		String path = prefs(context).getString(KEY_SAVE_PATH, "");
		return "".equals(path) ? getPathDefault(context) : path;
	}

	/**
	 * Stores the path as given; storing an empty string brings back the default folder on the next
	 * read.
	 */
	public static void setChangSavePath(Context context, String path) {
		putString(context, KEY_SAVE_PATH, path);
	}

	// up to three earlier save folders, in rotating slots
	public static String getPathOld_1(Context context) {
		// Each slot reads as empty until it is written.
		return prefs(context).getString("path_old_1", "");
	}

	public static String getPathOld_2(Context context) {
		return prefs(context).getString("path_old_2", "");
	}

	public static String getPathOld_3(Context context) {
		return prefs(context).getString("path_old_3", "");
	}

	/** The slot written last; 3 at first, so the first remembered path lands in slot 1. */
	public static int getTurnPathOld(Context context) {
		return prefs(context).getInt("turn_path_old", 3);
	}

	/**
	 * Writes slot path_old_<turn> and records turn as the last slot in the same edit, so both land
	 * together. The caller picks turn; it must be 1, 2 or 3 for getPathOld_1 to getPathOld_3 to
	 * see the value.
	 */
	public static void setPathRecorderOld(Context context, String path, int turn) {
		prefs(context).edit().putString("path_old_" + turn, path).putInt("turn_path_old", turn).apply();
	}

	public static int getCountShowAdsListView(Context context) {
		// A counter kept for callers, 0 at first; this class never changes it itself.
		return prefs(context).getInt("count_show_ads_list", 0);
	}

	public static void setCountShowAdsListView(Context context, int count) {
		putInt(context, "count_show_ads_list", count);
	}

	// player
	public static boolean getAutoNext(Context context) {
		return prefs(context).getBoolean("auto_next", false);
	}

	public static void setAutoNext(Context context, boolean on) {
		putBoolean(context, "auto_next", on);
	}

	public static boolean getAutoRepeat(Context context) {
		return prefs(context).getBoolean("auto_repeat", false);
	}

	public static void setAutoRepeat(Context context, boolean on) {
		putBoolean(context, "auto_repeat", on);
	}

	public static float getSpeedPlay(Context context) {
		// 1f, normal speed, by default.
		return prefs(context).getFloat("speed_play", 1f);
	}

	public static void setSpeedPlay(Context context, float speed) {
		// Floats have no put helper, so the editor is used directly, with apply as elsewhere.
		prefs(context).edit().putFloat("speed_play", speed).apply();
	}

	/** Microphone gain applied to recorded samples; 1f leaves them unchanged. */
	public static float getMicroGain(Context context) {
		// MicroAudjustActivity writes values from 0.1 to 4.0 in steps of 0.1; the default 1f
		// matches its SeekBar position 9.
		return prefs(context).getFloat("micro_gain", 1f);
	}

	public static void setMicroGain(Context context, float gain) {
		prefs(context).edit().putFloat("micro_gain", gain).apply();
	}
}
