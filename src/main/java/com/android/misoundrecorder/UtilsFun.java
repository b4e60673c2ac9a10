package com.android.misoundrecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.view.View;
import android.widget.ProgressBar;

import com.leyian.akk.R;

import java.io.File;

// Small helpers the screens share: storage notes, file names, the SD card folder.
public class UtilsFun {
	// true while the player shows a file that was just cut
	public static boolean isCutFile = false;

	/** The note shown under a location: phone storage or SD card. */
	public static String noteStorage(Context context, boolean sdCard) {
		return context.getString(sdCard ? R.string.settings_note_sd_card : R.string.settings_note_internal);
	}

	/** Lets the media scanner know the file changed. */
	public static void sendBroadcastFile(Context context, String path) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}

	/** Shows the turning ring that marks a running recording. */
	public static void setAnimationRecording(Context context, ProgressBar progressBar) {
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(View.VISIBLE);
	}

	/** true when the name is empty or holds a character a file name can't have. */
	public static boolean stringToArrayChar(String name) {
		if (name == null || name.length() == 0) {
			return true;
		}
		for (char c : name.toCharArray()) {
			if ("\\/:*?\"<>|".indexOf(c) >= 0) {
				return true;
			}
		}
		return false;
	}

	/** Drops the leading spaces. */
	public static String cutSpaceCharFirst(String s) {
		int i = 0;
		while (i < s.length() && s.charAt(i) == ' ') {
			i++;
		}
		return s.substring(i);
	}

	/** Renames folder/oldName to folder/newName + ext; false when that exists or the rename fails. */
	public static boolean renameFileUtils(Context context, Object unused, String folder, String oldName, String newName, String ext) {
		File to = new File(folder, newName + ext);
		if (to.exists()) {
			return false;
		}
		return new File(folder, oldName).renameTo(to);
	}

	/** Makes the app folder on a second external volume, if there is one, and remembers it. */
	public static void creatFolderExtSDCard(Context context, String externalRoot) {
		RecorderService.pathExtSDCard = null;
		// the first entry is always the primary volume
		File[] dirs = context.getExternalFilesDirs(null);
		for (int i = 1; i < dirs.length; i++) {
			File dir = dirs[i];
			if (dir != null && !dir.getPath().startsWith(externalRoot)) {
				File folder = new File(dir, context.getString(R.string.file_path));
				if (folder.isDirectory() || folder.mkdirs()) {
					RecorderService.pathExtSDCard = folder.getPath();
					return;
				}
			}
		}
	}

	/** Stores how many minutes of recording at bitrate kbps fit in the free space at path. */
	public static void checkSpaceAndSaveValue(Context context, String path, int bitrate) {
		long free;
		try {
			free = new StatFs(path).getAvailableBytes();
		} catch (IllegalArgumentException e) {
			return;
		}
		long minutes = free / (bitrate * 1000L / 8 * 60);
		context.getSharedPreferences(SoundRecorderPreferenceActivity.PREF_NAME, Activity.MODE_PRIVATE)
				.edit().putLong("free_space_minutes", minutes).apply();
	}
}
