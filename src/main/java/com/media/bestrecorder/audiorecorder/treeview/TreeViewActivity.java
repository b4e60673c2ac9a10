/*
 * Lets the user walk the folder tree from the external storage root and return one folder to the
 * caller. showFolder is the only place that sets currentFolder, updates the path label and
 * rebuilds the list, and the three click handlers all read currentFolder. That is why onCreate
 * calls showFolder before any tap can arrive. List rows map to folderNames by position, so the
 * names and the adapter are rebuilt together on every change of folder.
 */
package com.media.bestrecorder.audiorecorder.treeview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.leyian.akk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Folder picker: lists the subfolders, a tap enters one, "Up" goes to the parent and
// "Select" returns the shown folder as extra "location path".
public class TreeViewActivity extends Activity {
	/**
	 * The folder now shown; only showFolder assigns it.
	 */
	File currentFolder;
	TextView pathText;
	ListView folderList;
	List<String> folderNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tree_view);
		pathText = (TextView) findViewById(R.id.tv_tree_path);
		folderList = (ListView) findViewById(R.id.list_tree_folders);
		folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes folderNames in the same sorted order the adapter displays, so
				// the tapped row's name resolves under the current folder.
				showFolder(new File(currentFolder, folderNames.get(position)));
			}
		});
		findViewById(R.id.tv_tree_up).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// getParentFile is null at the filesystem root, so Up does nothing there.
				if (currentFolder.getParentFile() != null) {
					showFolder(currentFolder.getParentFile());
				}
			}
		});
		findViewById(R.id.tv_tree_select).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the shown folder, not any row, so the user must enter a folder before
				// choosing Select.
				setResult(RESULT_OK, new Intent().putExtra("location path", currentFolder.getPath()));
				finish();
			}
		});
		showFolder(Environment.getExternalStorageDirectory());
	}

	private void showFolder(File folder) {
		currentFolder = folder;
		pathText.setText(folder.getPath());
		folderNames.clear();
		// listFiles gives null when the folder can't be read or isn't a directory; the list then
		// stays empty.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory() && !f.getName().startsWith(".")) {
					folderNames.add(f.getName());
				}
			}
		}
		// Case is ignored, so "music" and "Alarms" show as Alarms, music.
		Collections.sort(folderNames, String.CASE_INSENSITIVE_ORDER);
		folderList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, folderNames));
	}
}
