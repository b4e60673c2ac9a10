/*
 * Collects the .wav and .mp3 files of up to six folders into allFiles. filter derives currentFiles
 * from allFiles, and the sort methods reorder currentFiles in place. currentFiles is static and
 * shared with the player's list page. Each reload or filter replaces it and drops any sort order.
 * Neither filter nor the sorts call notifyDataSetChanged, so callers must. Selection lives on each
 * FileItem, so it survives filtering.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.ListFileActivity;
import com.media.bestrecorder.audiorecorder.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recordings (.wav and .mp3) of the given folders, filtered by a part of the name and sorted.
 */
public class FileListAdapter extends BaseAdapter {
	// the current, filtered list (the player's list page reads it too)
	public static List<FileItem> currentFiles = new ArrayList<FileItem>();
	/**
	 * Index into currentFiles at the time of the last tap outside select mode.
	 */
	private static int selectedPosition = 0;
	private Activity activity;
	private File[] folders;
	private List<FileItem> allFiles = new ArrayList<FileItem>();
	private String filterText = "";
	private boolean selectMode;

	public FileListAdapter(Activity activity, File dir1, File dir2, File dir3, File dir4, File dir5, File dir6) {
		this.activity = activity;
		// Null entries are allowed; reloadFiles skips them.
		this.folders = new File[] { dir1, dir2, dir3, dir4, dir5, dir6 };
		reloadFiles();
	}

	/** Scans the folders again and keeps the filter. */
	public void reloadFiles() {
		allFiles = new ArrayList<FileItem>();
		for (File dir : folders) {
			// A null folder, or one that can't be listed, gives null and is skipped.
			File[] files = dir == null ? null : dir.listFiles();
			if (files == null) {
				continue;
			}
			for (File f : files) {
				// Lowercased with Locale.US so the extension test doesn't depend on the device
				// language; "TALK.WAV" matches.
				String name = f.getName().toLowerCase(Locale.US);
				if (f.isFile() && (name.endsWith(".wav") || name.endsWith(".mp3"))) {
					allFiles.add(new FileItem(f));
				}
			}
		}
		// Reapplies the last filter text to the new scan.
		filter(filterText);
	}

	/** Keeps the files whose name holds the text, case ignored. */
	public void filter(String text) {
		// Null is treated as no filter, which keeps every file.
		filterText = text == null ? "" : text;
		String part = filterText.toLowerCase(Locale.US);
		// A new list object replaces the old one, so any holder of the previous reference keeps
		// the old contents.
		currentFiles = new ArrayList<FileItem>();
		for (FileItem item : allFiles) {
			if (item.getFile().getName().toLowerCase(Locale.US).contains(part)) {
				currentFiles.add(item);
			}
		}
	}

	public void sortByDate(final boolean ascending) {
		sort(ascending, new Comparator<FileItem>() {
			public int compare(FileItem a, FileItem b) {
				// Ascending puts the oldest modification time first.
				return Long.compare(a.getFile().lastModified(), b.getFile().lastModified());
			}
		});
	}

	public void sortByName(boolean ascending) {
		sort(ascending, new Comparator<FileItem>() {
			public int compare(FileItem a, FileItem b) {
				return a.getFile().getName().compareToIgnoreCase(b.getFile().getName());
			}
		});
	}

	public void sortByDuration(boolean ascending) {
		sort(ascending, new Comparator<FileItem>() {
			public int compare(FileItem a, FileItem b) {
				// The first sort by duration may read metadata for every file; getDuration caches
				// the result on each item.
				return Long.compare(getDuration(a), getDuration(b));
			}
		});
	}

	public void sortBySize(boolean ascending) {
		sort(ascending, new Comparator<FileItem>() {
			public int compare(FileItem a, FileItem b) {
				return Long.compare(a.getFile().length(), b.getFile().length());
			}
		});
	}

	private void sort(boolean ascending, Comparator<FileItem> comparator) {
		// Descending uses the reversed comparator; Collections.sort is stable, so equal keys keep
		// their current relative order.
		Collections.sort(currentFiles, ascending ? comparator : Collections.reverseOrder(comparator));
	}

	/** Duration in ms, read once (0 when it can't be read). */
	static long getDuration(FileItem item) {
		// -1 marks an item not yet read. Setting 0 first means a failed read is not retried and
		// reports 0.
		if (item.duration < 0) {
			item.duration = 0;
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(item.getFile().getPath());
				// A null result from extractMetadata makes parseLong throw; the catch leaves the
				// duration at 0.
				item.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			} catch (Exception e) {
			} finally {
				try {
					retriever.release();
				} catch (Exception e) {
				}
			}
		}
		return item.duration;
	}

	public List<FileItem> getFileItems() {
		return currentFiles;
	}

	public FileItem getFileItem(int i) {
		return currentFiles.get(i);
	}

	public int getPositionOfPath(String path) {
		for (int i = 0; i < currentFiles.size(); i++) {
			if (currentFiles.get(i).getFile().getPath().equals(path)) {
				return i;
			}
		}
		// -1 when the path isn't in the filtered list.
		return -1;
	}

	/** Rows show a check box in select mode; leaving it clears the selection. */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		if (!selectMode) {
			// Clears allFiles rather than only currentFiles, so selections hidden by the filter
			// are cleared as well.
			for (FileItem item : allFiles) {
				item.setSelected(false);
			}
		}
		notifyDataSetChanged();
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	public static int getSelectedPosition() {
		return selectedPosition;
	}

	public static void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return currentFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return currentFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_file, parent, false);
		}
		final FileItem item = currentFiles.get(position);
		File f = item.getFile();
		// Milliseconds to whole seconds. 3725000 ms gives 3725 s, shown as 01:02:05; 125 s is
		// under an hour and shows as 02:05.
		long seconds = getDuration(item) / 1000;
		((TextView) convertView.findViewById(R.id.tv_file_name)).setText(f.getName());
		((TextView) convertView.findViewById(R.id.tv_file_date)).setText(
				new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(f.lastModified())));
		((TextView) convertView.findViewById(R.id.tv_file_duration)).setText(seconds >= 3600
				? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
				: String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
		((TextView) convertView.findViewById(R.id.tv_file_size)).setText(MainActivity.formatFileSize(f.length()));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check_select);
		check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		// Rows are recycled, so visibility and check state are set again for every row.
		check.setChecked(item.isSelected());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler assumes the hosting activity is a ListFileActivity.
				ListFileActivity list = (ListFileActivity) activity;
				list.hideOptionMenus();
				if (selectMode) {
					item.setSelected(!item.isSelected());
					notifyDataSetChanged();
				} else {
					// The position is stored before the dialog opens, so the dialog's actions can
					// read it through getSelectedPosition.
					setSelectedPosition(position);
					list.showItemOptionsDialog(position);
				}
			}
		});
		return convertView;
	}
}
