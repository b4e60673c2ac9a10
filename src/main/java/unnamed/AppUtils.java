package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.google.android.gms.ads.AdView;
import com.leyian.akk.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Small helpers shared by the screens: banner placement, share uris, the recycle bin and copies.
 */
public class AppUtils {

	/** Moves the banner out of its old container into this one. */
	public static void addBannerView(Activity activity, LinearLayout container, AdView adView) {
		if (container == null || adView == null) {
			return;
		}
		if (adView.getParent() == container) {
			return;
		}
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		container.addView(adView);
	}

	public static Uri getFileUri(Context context, File file) {
		// The app hands file uris to other apps (target SDK 24 and above would refuse them).
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		return Uri.fromFile(file);
	}

	/** The recycle bin folder, beside the default recordings folder. */
	public static File getRecycleBinFolder(Context context) {
		return new File(Environment.getExternalStorageDirectory(), ".RecycleBin");
	}

	/**
	 * Moves the files (the list, or the single file) into the recycle bin. The bin keeps at most
	 * getSizeFileTrash files: the earliest moved in are deleted first. Returns false when a file
	 * could not be moved.
	 */
	public static boolean moveToRecycleBin(Context context, List<File> files, File file) {
		List<File> toMove = new ArrayList<File>();
		if (files != null) {
			toMove.addAll(files);
		}
		if (file != null) {
			toMove.add(file);
		}
		File bin = getRecycleBinFolder(context);
		if (!bin.exists() && !bin.mkdirs()) {
			return false;
		}
		// the names in the bin, in the order they came in
		List<String> order = new ArrayList<String>();
		for (File b : listBin(context)) {
			order.add(b.getName());
		}
		boolean moved = true;
		for (File f : toMove) {
			File target = new File(bin, f.getName());
			order.remove(f.getName());
			if (target.exists()) {
				target.delete();
			}
			if (!moveFile(context, f, target)) {
				moved = false;
				continue;
			}
			order.add(f.getName());
			UtilsFun.sendBroadcastFile(context, f.getPath());
		}
		int max = SoundRecorderPreferenceActivity.getSizeFileTrash(context);
		while (order.size() > max) {
			new File(bin, order.remove(0)).delete();
		}
		binPrefs(context).edit().putString("bin_order", TextUtils.join("/", order)).apply();
		return moved;
	}

	private static SharedPreferences binPrefs(Context context) {
		return context.getSharedPreferences(SoundRecorderPreferenceActivity.PREF_NAME, Context.MODE_PRIVATE);
	}

	/** The files of the recycle bin, the earliest moved in first (the order is kept by name). */
	public static List<File> listBin(Context context) {
		final List<String> order = Arrays.asList(binPrefs(context).getString("bin_order", "").split("/"));
		File[] files = getRecycleBinFolder(context).listFiles();
		List<File> list = new ArrayList<File>();
		if (files != null) {
			list.addAll(Arrays.asList(files));
		}
		Collections.sort(list, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return order.indexOf(a.getName()) - order.indexOf(b.getName());
			}
		});
		return list;
	}

	/** Renames, or copies and deletes when the rename fails (another volume). */
	public static boolean moveFile(Context context, File from, File to) {
		if (from.renameTo(to)) {
			return true;
		}
		try {
			return copyFile(context, from.getPath(), to.getPath()) && from.delete();
		} catch (IOException e) {
			return false;
		}
	}

	/** Copies a file; false when the target exists already. */
	public static boolean copyFile(Context context, String from, String to) throws IOException {
		File target = new File(to);
		if (target.exists()) {
			return false;
		}
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return true;
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showNoFileSelected(Context context) {
		Toast.makeText(context, R.string.no_file_selected, Toast.LENGTH_SHORT).show();
	}
}
