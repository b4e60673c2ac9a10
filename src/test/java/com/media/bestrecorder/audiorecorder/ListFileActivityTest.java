/*
 * Robolectric tests for the recordings list screen. Each test writes real files into the default
 * save folder with chosen sizes, strictly rising modification times and durations registered with
 * the shadow metadata retriever. It then opens the activity, drains the main looper, and drives
 * the screen by clicking views and the dialogs those clicks open. Results are read from the
 * adapter's file names, label texts, started intents and files on disk. setUp resets static
 * recorder fields that every test in the JVM shares and turns the recycle bin off. Other
 * preferences set during a test carry into later opens in that test, and the sort-memory and
 * prompt tests depend on that.
 */
package com.media.bestrecorder.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.google.android.gms.ads.AdView;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.maker.RingtoneEditActivity;
import com.media.bestrecorder.audiorecorder.wav.RecordServiceWAV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.AppUtils;
import unnamed.FileItem;
import unnamed.FileItemList;

@RunWith(RobolectricTestRunner.class)
public class ListFileActivityTest {
	private Context ctx;
	private File dir;
	/**
	 * Base time for file stamps. make adds 60,000 ms before each use, so the first file gets base
	 * plus one minute, the second base plus two, and so on. The date sort therefore has a strict
	 * order, with the last file made listed first.
	 */
	private long time = 1600000000000L;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// Created up front so the folder exists even in tests that make no files.
		dir = new File(SoundRecorderPreferenceActivity.getPathDefault(ctx));
		dir.mkdirs();
		// Calling tearDown here clears static fields that an earlier test in the same JVM may have
		// left set.
		tearDown();
		// The recycle bin starts off, so deletes remove files unless a test turns it on.
		SoundRecorderPreferenceActivity.setToggleTrash(ctx, false);
	}

	@After
	public void tearDown() {
		RecorderService.pathExtSDCard = null;
		RecorderService.setRecording(false);
		RecordServiceWAV.setFileName(null);
	}

	/** A file of size bytes, each made later than the one before, with its duration known. */
	private File make(File folder, String name, int size, long durationMs) throws IOException {
		folder.mkdirs();
		File f = new File(folder, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
		// The stamp is set after close because writing the bytes leaves the current time on the
		// file.
		f.setLastModified(time += 60000);
		// Registered under the exact path string, so the activity's duration lookup for this file
		// returns durationMs; note.txt gets 0.
		ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
		return f;
	}

	private ListFileActivity open() {
		// setup drives create, start and resume, and the idle runs work the activity posted to the
		// main looper, so the list is filled before the test reads it.
		ListFileActivity a = Robolectric.buildActivity(ListFileActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private List<String> names(ListFileActivity a) {
		List<String> names = new ArrayList<String>();
		// Reads the adapter's current items, so the order reflects the active sort and any search
		// filter.
		for (FileItem item : a.fileAdapter.getFileItems()) {
			names.add(item.getFile().getName());
		}
		return names;
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tapRow(ListFileActivity a, String name) {
		ListView list = (ListView) a.findViewById(R.id.listview_file);
		// Builds a fresh row for the name's index in the adapter's current order, with a null
		// convertView so no row is reused, and clicks it. No idle follows, so callers that assert
		// right away rely on the row's click taking effect at once.
		a.fileAdapter.getView(names(a).indexOf(name), null, list).performClick();
	}

	/** Taps the row, then the option of its dialog. */
	private void option(ListFileActivity a, String name, int optionId) {
		tapRow(a, name);
		// The latest dialog is the options dialog the row tap just opened; the idle lets work
		// posted by the option finish.
		ShadowDialog.getLatestDialog().findViewById(optionId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * note.txt is left out, c.wav from the older folder is listed, and the save folder contributes
	 * its files once even though it is both old path slot 2 and the current path. The size total
	 * 100 + 200 + 300 = 600 B leaves out the text file's 50 bytes. With three files the search
	 * button stays hidden.
	 */
	@Test
	public void listsEachSaveFolderOnceWithCountAndSize() throws IOException {
		make(dir, "a.wav", 100, 1000);
		make(dir, "b.mp3", 200, 1000);
		make(dir, "note.txt", 50, 0);
		File old = new File(dir.getParentFile(), "Old");
		make(old, "c.wav", 300, 1000);
		SoundRecorderPreferenceActivity.setPathRecorderOld(ctx, old.getPath(), 1);
		SoundRecorderPreferenceActivity.setPathRecorderOld(ctx, dir.getPath(), 2);
		SoundRecorderPreferenceActivity.setChangSavePath(ctx, dir.getPath());

		ListFileActivity a = open();
		// default sort: date, newest first
		assertEquals(Arrays.asList("c.wav", "b.mp3", "a.wav"), names(a));
		assertEquals(ctx.getString(R.string.list) + " (3)", text(a, R.id.total_files));
		assertEquals(ctx.getString(R.string.total_size) + " 600 B", text(a, R.id.total_sizes));
		assertEquals(View.GONE, a.findViewById(R.id.btn_search).getVisibility());
	}

	/**
	 * The files are made in the order b, c, a, so by date a is newest. Sizes of 300, 200 and 100 B
	 * and durations of 1000, 2000 and 3000 ms run in opposite directions across the three files.
	 */
	@Test
	public void sortsByEachKeyBothWaysAndKeepsItAcrossOpens() throws IOException {
		make(dir, "b.wav", 300, 1000);
		make(dir, "c.wav", 200, 2000);
		make(dir, "a.wav", 100, 3000);
		ListFileActivity a = open();
		assertEquals(Arrays.asList("a.wav", "c.wav", "b.wav"), names(a));
		click(a, R.id.tv_sort);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_sort_option).getVisibility());
		// A new key keeps the current direction, which is still descending from the date default,
		// so the names come out c, b, a.
		click(a, R.id.layout_sort_by_name);
		assertEquals(Arrays.asList("c.wav", "b.wav", "a.wav"), names(a));
		// the active key again flips the direction
		click(a, R.id.layout_sort_by_name);
		assertEquals(Arrays.asList("a.wav", "b.wav", "c.wav"), names(a));
		// Size keeps the ascending direction set by the flip: 100, 200, 300 B gives a, c, b.
		click(a, R.id.layout_sort_by_size);
		assertEquals(Arrays.asList("a.wav", "c.wav", "b.wav"), names(a));
		click(a, R.id.layout_sort_descending);
		assertEquals(Arrays.asList("b.wav", "c.wav", "a.wav"), names(a));
		// Duration while descending: 3000, 2000, 1000 ms gives a, c, b.
		click(a, R.id.layout_sort_by_duration);
		assertEquals(Arrays.asList("a.wav", "c.wav", "b.wav"), names(a));
		click(a, R.id.layout_sort_ascending);
		assertEquals(Arrays.asList("b.wav", "c.wav", "a.wav"), names(a));

		// A second activity reads the stored key and direction, so the order and the markers match
		// the last choice without any click.
		ListFileActivity again = open();
		assertEquals(Arrays.asList("b.wav", "c.wav", "a.wav"), names(again));
		assertEquals(View.VISIBLE, again.findViewById(R.id.image_sort_by_duration).getVisibility());
		assertEquals(View.INVISIBLE, again.findViewById(R.id.image_sort_by_date).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.image_sort_ascending).getVisibility());
	}

	/**
	 * Ten files make the search button show, unlike the three in the first test. The seven memo
	 * files are filler, and the three names containing "talk" in some letter case are the matches.
	 */
	@Test
	public void searchFromTenFilesFiltersByPartOfNameAndKeepsSort() throws IOException {
		for (int i = 0; i < 7; i++) {
			make(dir, "memo" + i + ".wav", 10, 1000);
		}
		make(dir, "Talk_b.wav", 300, 1000);
		make(dir, "small talk.mp3", 100, 1000);
		make(dir, "TALKING.wav", 200, 1000);
		// With these stored sort settings the matches come out in ascending size, 100, 200 then
		// 300 B, as the assertion below shows; all durations are equal.
		SoundRecorderPreferenceActivity.setSortType(ctx, 4);
		SoundRecorderPreferenceActivity.setSortAscending(ctx, true);
		ListFileActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_search).getVisibility());
		click(a, R.id.btn_search);
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search).getVisibility());
		((EditText) a.findViewById(R.id.edt_seach)).setText("talk");
		assertEquals(Arrays.asList("small talk.mp3", "TALKING.wav", "Talk_b.wav"), names(a));
		assertEquals(ctx.getString(R.string.list) + " (3)", text(a, R.id.total_files));
		assertEquals(View.VISIBLE, a.findViewById(R.id.image_search).getVisibility());
		// a sort while filtered keeps the filter
		click(a, R.id.layout_sort_by_name);
		assertEquals(Arrays.asList("small talk.mp3", "Talk_b.wav", "TALKING.wav"), names(a));
		// Clicking the search button again closes search and brings back all ten files.
		click(a, R.id.btn_search);
		assertEquals(10, names(a).size());
	}

	/**
	 * In share mode, OK with nothing selected shows a toast and starts nothing. Two selected files
	 * go out in one ACTION_SEND_MULTIPLE intent carrying their file URIs.
	 */
	@Test
	public void selectsSeveralToShareOrDelete() throws IOException {
		File a1 = make(dir, "a.wav", 10, 1000);
		File b1 = make(dir, "b.wav", 10, 1000);
		File c1 = make(dir, "c.wav", 10, 1000);
		ListFileActivity a = open();
		click(a, R.id.tv_share);
		assertEquals(ctx.getString(R.string.btn_send), text(a, R.id.btn_ok_list));
		click(a, R.id.btn_ok_list);
		assertEquals(ctx.getString(R.string.no_file_selected), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		tapRow(a, "a.wav");
		tapRow(a, "c.wav");
		click(a, R.id.btn_ok_list);
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(Arrays.asList(Uri.fromFile(c1), Uri.fromFile(a1)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		// Only the one send intent was started.
		assertNull(shadowOf(a).getNextStartedActivity());
		click(a, R.id.btn_cancel_list);
		assertFalse(a.fileAdapter.isSelectMode());

		// with the recycle bin on, the selected files go there
		SoundRecorderPreferenceActivity.setToggleTrash(ctx, true);
		click(a, R.id.btn_delete_list);
		tapRow(a, "a.wav");
		click(a, R.id.btn_ok_list);
		Dialog d = ShadowDialog.getLatestDialog();
		// The confirm title ends with the count of selected files, one here.
		assertEquals(ctx.getString(R.string.confirm_delete_multi_file_title) + " 1",
				((TextView) d.findViewById(R.id.dialog_multi_title)).getText().toString());
		d.findViewById(R.id.tv_ok).performClick();
		assertFalse(a1.exists());
		assertTrue(new File(AppUtils.getRecycleBinFolder(ctx), "a.wav").exists());
		assertEquals(Arrays.asList("c.wav", "b.wav"), names(a));
		// with it off, they are deleted
		SoundRecorderPreferenceActivity.setToggleTrash(ctx, false);
		// With the bin now off, b is removed for good and nothing lands in the bin folder.
		tapRow(a, "b.wav");
		click(a, R.id.img_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertFalse(b1.exists());
		assertFalse(new File(AppUtils.getRecycleBinFolder(ctx), "b.wav").exists());
		assertEquals(Arrays.asList("c.wav"), names(a));
	}

	/**
	 * a is made before b, so b is newest and listed first. That puts a at index 1, the position
	 * the play intent carries along with the whole two-item list.
	 */
	@Test
	public void rowOptionsPlayDetailsShareCutRingtoneDelete() throws IOException {
		make(dir, "a.wav", 10, 1000);
		File b = make(dir, "b.wav", 10, 65000);
		ListFileActivity a = open();
		option(a, "a.wav", R.id.dialog_play);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(FilePlayActivity.class.getName(), play.getComponent().getClassName());
		FileItemList list = (FileItemList) play.getSerializableExtra(ListFileActivity.keyFileInfo);
		assertEquals(2, list.getItems().size());
		assertEquals(1, play.getIntExtra(ListFileActivity.keyFileInfoPost, -1));
		assertEquals("a.wav", list.getItems().get(1).getFile().getName());

		option(a, "b.wav", R.id.dialog_view_detail);
		Dialog detail = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) detail.findViewById(R.id.dialog_detail_name)).getText().toString().endsWith("b.wav"));
		// 65,000 ms is 65 s, which shows as 01:05.
		assertTrue(((TextView) detail.findViewById(R.id.dialog_detail_duration)).getText().toString().endsWith("01:05"));

		option(a, "b.wav", R.id.dialog_share);
		Intent share = shadowOf(a).getNextStartedActivity();
		// The share goes through a wrapper intent whose EXTRA_INTENT is the actual ACTION_SEND
		// with the file's URI.
		Intent inner = (Intent) share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, inner.getAction());
		assertEquals(Uri.fromFile(b), inner.getParcelableExtra(Intent.EXTRA_STREAM));

		option(a, "b.wav", R.id.dialog_cut);
		// The cut option starts the editor for a result, and its data is the plain path string
		// rather than a file URI.
		Intent cut = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_EDIT, cut.getAction());
		assertEquals(b.getPath(), cut.getData().toString());
		assertEquals(RingtoneEditActivity.class.getName(), cut.getComponent().getClassName());

		MediaRows media = new MediaRows();
		// Routes content resolver calls for the "media" authority to MediaRows, so the ringtone
		// option's delete and insert are recorded there.
		ShadowContentResolver.registerProviderInternal("media", media);
		option(a, "b.wav", R.id.dialog_view_set_ringtone);
		// The path is the first selection argument of the delete, and the inserted row carries the
		// path, the ringtone flag and the 65,000 ms duration.
		assertEquals(b.getPath(), media.deleted);
		assertEquals(b.getPath(), media.row.getAsString(MediaStore.MediaColumns.DATA));
		assertTrue(media.row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals(65000, (int) media.row.getAsInteger(MediaStore.Audio.Media.DURATION));
		assertEquals(ctx.getString(R.string.default_ringtone_success_message), ShadowToast.getTextOfLatestToast());

		option(a, "b.wav", R.id.dialog_delete);
		// Confirming removes the file and updates both the list and the count label.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertFalse(b.exists());
		assertEquals(Arrays.asList("a.wav"), names(a));
		assertEquals(ctx.getString(R.string.list) + " (1)", text(a, R.id.total_files));
	}

	/** The media store's audio table, as far as the ringtone entry uses it. */
	public static class MediaRows extends ContentProvider {
		/**
		 * Values from the latest insert; each insert replaces them.
		 */
		ContentValues row;
		/**
		 * First selection argument of the latest delete.
		 */
		String deleted;

		public boolean onCreate() {
			return true;
		}

		public Uri insert(Uri uri, ContentValues values) {
			row = values;
			// Returns the table URI with "1" appended, so the caller receives a non-null row URI.
			return Uri.withAppendedPath(uri, "1");
		}

		public int delete(Uri uri, String selection, String[] args) {
			deleted = args[0];
			// Reports zero rows deleted; the test checks only the argument.
			return 0;
		}

		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// No rows: a null cursor.
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * The edit field shows the name without its extension. Blank and slash-containing names are
	 * refused with a toast and the dialog stays open. A name already taken (b) brings an alert and
	 * leaves a.wav in place. Leading spaces are trimmed, so " c" renames the file to c.wav.
	 */
	@Test
	public void renameRefusesBadOrTakenNamesAndTheFileBeingRecorded() throws IOException {
		File old = make(dir, "a.wav", 10, 1000);
		make(dir, "b.wav", 10, 1000);
		ListFileActivity a = open();
		option(a, "a.wav", R.id.dialog_rename);
		Dialog d = ShadowDialog.getLatestDialog();
		EditText name = (EditText) d.findViewById(R.id.edt_file_name);
		assertEquals("a", name.getText().toString());
		for (String bad : new String[] { " ", "x/y" }) {
			name.setText(bad);
			d.findViewById(R.id.btn_ok).performClick();
			assertEquals(ctx.getString(R.string.can_not_rename), ShadowToast.getTextOfLatestToast());
			assertTrue(d.isShowing());
		}
		name.setText("b");
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals(ctx.getString(R.string.error_file_was_not_be_rename),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(old.exists());

		option(a, "a.wav", R.id.dialog_rename);
		d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.edt_file_name)).setText(" c");
		d.findViewById(R.id.btn_ok).performClick();
		assertFalse(old.exists());
		assertTrue(new File(dir, "c.wav").exists());
		assertTrue(names(a).contains("c.wav"));

		// The warning shows even though the recording's path differs from c.wav only in letter
		// case.
		RecordServiceWAV.setFileName(new File(dir, "C.WAV").getPath());
		RecorderService.setRecording(true);
		option(a, "c.wav", R.id.dialog_rename);
		assertEquals(ctx.getString(R.string.rename_warning_recording),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The alert is still the latest dialog, so no rename dialog opened after it.
		assertEquals(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
	}

	@Test
	public void copiesToSdCardAndWarnsWhenTheFileIsThere() throws IOException {
		make(dir, "a.wav", 123, 1000);
		File sd = new File(dir.getParentFile(), "sd");
		sd.mkdirs();
		RecorderService.pathExtSDCard = sd.getPath();
		// Under paused looper mode the copy runs through an AsyncTask. This executor runs each
		// task inline on the calling thread, so the copy has finished when the click returns.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
		ListFileActivity a = open();
		option(a, "a.wav", R.id.dialog_view_remove);
		File copy = new File(sd, "a.wav");
		assertEquals(123, copy.length());
		assertEquals(ctx.getString(R.string.new_path) + " " + copy.getPath(), ShadowToast.getTextOfLatestToast());
		// the SD card folder is one of the listed folders
		assertEquals(2, names(a).size());
		// A second copy finds a.wav already in the sd folder and warns instead of copying.
		option(a, "a.wav", R.id.dialog_view_remove);
		assertEquals(ctx.getString(R.string.title_warning_file_exist),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Runs at a 360 by 640 dp screen.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void onAPhoneTheRowsShowAboveTheBanner() throws IOException {
		make(dir, "a.wav", 10, 1000);
		ListFileActivity a = open();
		assertTrue(((ViewGroup) a.findViewById(R.id.ll_ads_banner)).getChildAt(0) instanceof AdView);
		View row = ((ListView) a.findViewById(R.id.listview_file)).getChildAt(0);
		// the whole row shows: neither the list nor the window cuts it
		Rect shown = new Rect();
		// getGlobalVisibleRect returns false when no part of the view shows. Equal heights mean
		// neither the list, the banner area nor the window cuts the row.
		assertTrue(row.getGlobalVisibleRect(shown));
		assertTrue(row.getHeight() > 0);
		assertEquals(row.getHeight(), shown.height());
	}

	/**
	 * The bin holds two files. Deleting b, a and c in that order overfills it, so b, the first
	 * moved in, is dropped.
	 */
	@Test
	public void recycleBinKeepsItsSizeRestoresAndDeletesForGood() throws IOException {
		SoundRecorderPreferenceActivity.setToggleTrash(ctx, true);
		SoundRecorderPreferenceActivity.setSizeFileTrash(ctx, 2);
		long date = make(dir, "a.wav", 10, 1000).lastModified();
		make(dir, "b.wav", 10, 1000);
		make(dir, "c.wav", 10, 1000);
		ListFileActivity a = open();
		for (String n : new String[] { "b.wav", "a.wav", "c.wav" }) {
			option(a, n, R.id.dialog_delete);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		}
		assertTrue(names(a).isEmpty());
		click(a, R.id.tv_recycle_bin);
		Intent intent = shadowOf(a).getNextStartedActivity();
		// The bin screen is built from the intent the bin button started.
		RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class, intent).setup().get();
		ListView list = (ListView) bin.findViewById(R.id.listview_bin);
		// the earliest moved in (b) was dropped
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("a.wav", ((TextView) first.findViewById(R.id.tv_bin_name)).getText().toString());
		first.findViewById(R.id.btn_restore).performClick();
		// Restoring puts a.wav back in the save folder with its original modification time.
		assertEquals(date, new File(dir, "a.wav").lastModified());
		assertEquals(Arrays.asList("a.wav"), names(a));
		assertEquals(1, list.getAdapter().getCount());
		// The remaining entry, c.wav, is deleted for good through a confirm alert, and the idle
		// lets the bin list refresh.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delete_forever).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, AppUtils.getRecycleBinFolder(ctx).list().length);
		assertEquals(View.VISIBLE, bin.findViewById(R.id.tv_bin_empty).getVisibility());
	}

	/**
	 * Five opens in all. The first shows the rate_dislike feedback dialog, and the second to
	 * fourth add no dialog, so the latest stays the feedback one. The fifth shows the prompt,
	 * whose OK starts RemoveAdsActivity, and a sixth open shows nothing new.
	 */
	@Test
	public void feedbackOnFirstOpenRemoveAdsPromptOnFourthQualifyingOpen() {
		open();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ctx.getString(R.string.rate_dislike), shadowOf(feedback).getTitle().toString());
		for (int i = 0; i < 3; i++) {
			open();
		}
		assertEquals(feedback, ShadowDialog.getLatestDialog());
		ListFileActivity a = open();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.btn_ok).performClick();
		Intent remove = shadowOf(a).getNextStartedActivity();
		assertNotNull(remove);
		assertEquals(RemoveAdsActivity.class.getName(), remove.getComponent().getClassName());
		open();
		assertEquals(prompt, ShadowDialog.getLatestDialog());
	}
}
