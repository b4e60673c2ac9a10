/*
 * Lists the files AppUtils.listBin returns and keeps the list view and the empty label in step
 * through refresh, which runs after each delete and after each restore attempt that reaches the
 * move. Restore moves a file into the current save folder. If the list screen still exists, it
 * then reloads and re-sorts that screen's adapter so the file shows there. Delete forever asks
 * first, then removes the file.
 */
package com.media.bestrecorder.audiorecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.leyian.akk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * The files of the recycle bin: each row restores its file into the save folder or deletes it
 * for good.
 */
public class RecycleBinActivity extends Activity {
	/**
	 * refresh replaces this list rather than editing it; the adapter reads the field on each call,
	 * so the new list shows after notifyDataSetChanged.
	 */
	private List<File> binFiles = new ArrayList<File>();
	private BaseAdapter binAdapter;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recycle_bin);
		emptyText = (TextView) findViewById(R.id.tv_bin_empty);
		binAdapter = new BaseAdapter() {
			public int getCount() {
				return binFiles.size();
			}

			public Object getItem(int position) {
				return binFiles.get(position);
			}

			// Row ids are positions, which shift as files leave the bin.
			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the ListView offers one and inflates only when there
				// is none.
				if (convertView == null) {
					convertView = LayoutInflater.from(RecycleBinActivity.this).inflate(R.layout.item_recycle_bin, parent, false);
				}
				// final so the click listeners keep this row's file; they are set again on every
				// bind, so a recycled row never keeps an older file's handlers.
				final File file = binFiles.get(position);
				((TextView) convertView.findViewById(R.id.tv_bin_name)).setText(file.getName());
				convertView.findViewById(R.id.btn_restore).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						restore(file);
					}
				});
				convertView.findViewById(R.id.btn_delete_forever).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDelete(file);
					}
				});
				return convertView;
			}
		};
		((ListView) findViewById(R.id.listview_bin)).setAdapter(binAdapter);
		refresh();
	}

	private void refresh() {
		binFiles = AppUtils.listBin(this);
		binAdapter.notifyDataSetChanged();
		// The empty label shows only when the bin holds no files.
		emptyText.setVisibility(binFiles.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** Moves the file back into the save folder, unless a file of that name is there. */
	private void restore(File file) {
		// The current save folder, or the default when none is set; created if absent.
		File folder = new File(SoundRecorderPreferenceActivity.getChangSavePath(this));
		folder.mkdirs();
		File target = new File(folder, file.getName());
		// An existing file is never overwritten: the user is warned and the bin file stays.
		if (target.exists()) {
			ListFileActivity.showAlertDialog(this, getString(R.string.title_warning), getString(R.string.title_warning_file_exist));
			return;
		}
		// A failed move leaves the file in the bin and shows restore_failed.
		if (AppUtils.moveFile(this, file, target)) {
			// The media scanner is told the file's new path.
			UtilsFun.sendBroadcastFile(this, target.getPath());
			AppUtils.showMessage(this, getString(R.string.restored_to) + " " + target.getPath());
			// the list screen shows the restored file when it comes back
			ListFileActivity list = ListFileActivity.getInstance();
			// getInstance may return null when the list screen is gone, and its adapter may not be
			// ready yet.
			if (list != null && list.fileAdapter != null) {
				list.fileAdapter.reloadFiles();
				// Re-sorts by the stored sort type so the restored file takes its place in the
				// order.
				list.sortFiles(SoundRecorderPreferenceActivity.getSortType(this));
				list.fileAdapter.notifyDataSetChanged();
				list.updateTotalInfo();
			}
		} else {
			AppUtils.showMessage(this, getString(R.string.restore_failed));
		}
		// Runs after a move or a failed move, but not after the file-exists warning, which returns
		// early.
		refresh();
	}

	private void confirmDelete(final File file) {
		new AlertDialog.Builder(this).setTitle(file.getName()).setMessage(R.string.delete_forever_message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// refresh then lists what the bin holds now, so a file that could not be
						// deleted stays in view.
						file.delete();
						refresh();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
