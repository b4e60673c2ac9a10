/*
 * Robolectric tests for the settings screen. start builds the activity through setup and keeps its
 * controller so a test can pause and resume it. Rows are clicked directly, and results are read
 * from labels, stored preferences and started intents. For rows that start another screen for a
 * result, startedForResult checks the request code and target and builds that screen from the same
 * intent. handBack then passes the finished screen's result code and data to the settings screen,
 * completing the round trip the system would make.
 */
package com.media.bestrecorder.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.treeview.TreeViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private Application app;
	private ActivityController<SettingActivity> controller;
	private SettingActivity activity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Clears the static flag so rows that check it behave as when nothing is recording.
		RecorderService.setRecording(false);
	}

	private void start() {
		controller = Robolectric.buildActivity(SettingActivity.class).setup();
		activity = controller.get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	// Clicks an option of the dialog the row opened and checks that it closes.
	private void answer(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((RadioButton) dialog.findViewById(id)).performClick();
		// The dialog closes on the click itself, so the choice needs no confirm button.
		assertFalse(dialog.isShowing());
	}

	// Runs the screen that the row started for a result and hands its result back.
	private <T extends Activity> T startedForResult(Class<T> type, int requestCode) {
		// Takes the next for-result start off the queue, so each call pairs with exactly one row
		// click.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		Intent intent = started.intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void handBack(Activity screen) {
		// Requires the screen to have called finish, so a screen that stays open fails here
		// instead of returning no result.
		assertTrue(screen.isFinishing());
		shadowOf(activity).receiveResult(new Intent(app, screen.getClass()),
				shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void prefixIsStoredAndShownAndAnEmptyNameMeansNone() {
		start();
		String timestamp = text(R.id.tv_prefix_settings);
		// With no prefix the label shows only a timestamp: four digits, then five
		// underscore-separated two-digit groups.
		assertTrue(timestamp.matches("\\d{4}(_\\d\\d){5}"));
		click(R.id.layout_prefix_file);
		PrefixNameActivity prefix = startedForResult(PrefixNameActivity.class, 9999);
		((CheckBox) prefix.findViewById(R.id.cb_use_prefix)).setChecked(true);
		((EditText) prefix.findViewById(R.id.edt_prefix_name)).setText("a/b");
		// "a/b" is refused and the screen stays open.
		prefix.findViewById(R.id.tv_prefix_ok).performClick();
		assertFalse(prefix.isFinishing());
		((EditText) prefix.findViewById(R.id.edt_prefix_name)).setText(" memo");
		// The leading space is trimmed, and the sample joins the prefix and the timestamp with an
		// underscore.
		assertEquals("memo_" + timestamp, ((TextView) prefix.findViewById(R.id.tv_prefix_sample)).getText().toString());
		prefix.findViewById(R.id.tv_prefix_ok).performClick();
		handBack(prefix);
		assertEquals(activity.getString(R.string.s_tv_prefix) + " memo", text(R.id.tv_prefix_settings));
		assertTrue(SoundRecorderPreferenceActivity.getIsPrefix(app));
		assertEquals("memo", SoundRecorderPreferenceActivity.getPrefixFile(app));

		click(R.id.layout_prefix_file);
		prefix = startedForResult(PrefixNameActivity.class, 9999);
		((EditText) prefix.findViewById(R.id.edt_prefix_name)).setText("");
		prefix.findViewById(R.id.tv_prefix_ok).performClick();
		handBack(prefix);
		assertFalse(SoundRecorderPreferenceActivity.getIsPrefix(app));
		assertEquals(timestamp, text(R.id.tv_prefix_settings));
	}

	@Test
	public void recycleBinSwitchAndSizeDialog() {
		start();
		View sizeRow = activity.findViewById(R.id.layout_trash_file);
		assertEquals(View.GONE, sizeRow.getVisibility());
		click(R.id.ln_toggle_trash);
		assertTrue(SoundRecorderPreferenceActivity.getToggleTrash(app));
		assertEquals(View.VISIBLE, sizeRow.getVisibility());
		assertEquals("20 " + activity.getString(R.string.st_files), text(R.id.tv_size_trash));

		click(R.id.layout_trash_file);
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rad_button_20_file)).isChecked());
		answer(R.id.rad_button_10_file);
		assertEquals(10, SoundRecorderPreferenceActivity.getSizeFileTrash(app));
		assertEquals("10 " + activity.getString(R.string.st_files), text(R.id.tv_size_trash));

		click(R.id.ln_toggle_trash);
		assertFalse(SoundRecorderPreferenceActivity.getToggleTrash(app));
		assertEquals(View.GONE, sizeRow.getVisibility());
	}

	@Test
	public void keepScreenOnIsStoredAndAppliedOnResume() {
		start();
		click(R.id.layout_keep_screen_on);
		assertTrue(((ToggleButton) activity.findViewById(R.id.toggle_keep_screen_on)).isChecked());
		assertTrue(SoundRecorderPreferenceActivity.getKeepScreenOn(app));
		// The window flag is applied on resume from the stored preference, so a pause and resume
		// cycle is what sets it.
		controller.pause().resume();
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void keepNotificationTogglesButNotWhileRecording() {
		start();
		ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.toggle_keep_notification);
		click(R.id.layout_keep_notificaction);
		assertTrue(toggle.isChecked());
		assertTrue(SoundRecorderPreferenceActivity.getKeepNotification(app));

		// While recording, neither the row nor the toggle itself turns the setting off.
		RecorderService.setRecording(true);
		click(R.id.layout_keep_notificaction);
		toggle.performClick();
		assertTrue(toggle.isChecked());
		assertTrue(SoundRecorderPreferenceActivity.getKeepNotification(app));
	}

	@Test
	public void fileTypeAndQualityDialogsStoreAndShowTheChoice() {
		start();
		click(R.id.layout_file_type);
		answer(R.id.rad_button_file_type_mp3);
		assertFalse(SoundRecorderPreferenceActivity.getIsWav(app));
		assertEquals(R.drawable.ic_type_mp3,
				shadowOf(((android.widget.ImageView) activity.findViewById(R.id.image_type_file)).getDrawable()).getCreatedFromResId());

		// The default quality label reads "44 kHz"; choosing 11 kHz stores 11025.
		assertEquals("44 kHz", text(R.id.tv_show_quality));
		click(R.id.layout_rec_quality);
		answer(R.id.rad_button_frame_rate_11kHz);
		assertEquals(11025, SoundRecorderPreferenceActivity.kGetSampleRate(app));
		assertEquals("11 kHz", text(R.id.tv_show_quality));
	}

	@Test
	public void anUnknownStoredRateShowsAs44kHz() {
		SoundRecorderPreferenceActivity.setSampleRate(app, 8000);
		start();
		click(R.id.layout_rec_quality);
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rad_button_frame_rate_44kHz)).isChecked());
		assertEquals(8000, SoundRecorderPreferenceActivity.kGetSampleRate(app));
	}

	// Picks a folder in TreeViewActivity: into sub (when given), then select.
	private void pickFolder(String sub) {
		click(R.id.location_recording);
		// 1234 is the request code the location row must use.
		TreeViewActivity tree = startedForResult(TreeViewActivity.class, 1234);
		if (sub != null) {
			ListView list = (ListView) tree.findViewById(R.id.list_tree_folders);
			// Finds the folder by its listed name, and an item click opens that folder in the tree
			// before select is pressed.
			int position = ((ArrayAdapter<String>) list.getAdapter()).getPosition(sub);
			assertTrue(position >= 0);
			list.performItemClick(null, position, 0);
		}
		tree.findViewById(R.id.tv_tree_select).performClick();
		handBack(tree);
	}

	@Test
	public void locationPickedInTheTreeIsStoredAndTheOldOneRemembered() {
		String ext = Environment.getExternalStorageDirectory().getPath();
		assertTrue(new File(ext, "Music").mkdirs());
		SoundRecorderPreferenceActivity.setChangSavePath(app, "/b");
		start();
		assertEquals("/b", text(R.id.location_path));

		pickFolder("Music");
		// A "Recorders" folder is appended to the picked Music folder. The result is shown, stored
		// and copied into the static pathLocationTemp, and the internal-storage note is shown.
		String picked = ext + "/Music/Recorders";
		assertEquals(picked, text(R.id.location_path));
		assertEquals(picked, SoundRecorderPreferenceActivity.getChangSavePath(app));
		assertEquals(picked, RecorderService.pathLocationTemp);
		assertEquals(activity.getString(R.string.settings_note_internal), text(R.id.text_note));
		// slot rotation from the start (turn 3) -> 1
		assertEquals("/b", SoundRecorderPreferenceActivity.getPathOld_1(app));
		assertEquals(1, SoundRecorderPreferenceActivity.getTurnPathOld(app));

		// a folder already named as the app folder is not doubled; the old one goes to slot 2
		assertTrue(new File(ext, "Recorders").mkdirs());
		pickFolder("Recorders");
		assertEquals(ext + "/Recorders", SoundRecorderPreferenceActivity.getChangSavePath(app));
		assertEquals(picked, SoundRecorderPreferenceActivity.getPathOld_2(app));
	}

	@Test
	public void rowsAndTabsOpenTheirScreens() {
		start();
		click(R.id.ln_feed_back);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(activity.getString(R.string.title_mail), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		click(R.id.layout_call_recorder);
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());

		int[] ids = {R.id.layout_micro_audjust, R.id.remove_ads, R.id.tab_file_list, R.id.btn_tab_recorder, R.id.circle_progress};
		Class<?>[] screens = {MicroAudjustActivity.class, RemoveAdsActivity.class, ListFileActivity.class, MainActivity.class, MainActivity.class};
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}

		activity.onBackPressed();
		Intent back = next();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// The flags are exactly CLEAR_TOP | SINGLE_TOP, and the settings screen does not finish
		// itself.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		assertFalse(activity.isFinishing());
	}

	/**
	 * Static because Robolectric creates the shadow itself, so the test hands the card folder over
	 * through this field; null stands for no second volume.
	 */
	static File card;

	// A second external volume (Robolectric's context has only the primary one).
	@Implements(className = "android.app.ContextImpl")
	public static class ShadowTwoVolumes extends ShadowContextImpl {
		@Implementation
		protected File[] getExternalFilesDirs(String type) {
			// The primary app folder first, then card, which is null when no card is set.
			return new File[] {getExternalFilesDir(type), card};
		}
	}

	@Test
	@Config(shadows = ShadowTwoVolumes.class)
	public void onOpenTheSdCardNoteShowsAndFreeSpaceIsStored() {
		card = null;
		String ext = Environment.getExternalStorageDirectory().getPath();
		// 1000 total, 600 free and 480 available blocks on the primary storage.
		ShadowStatFs.registerStats(ext, 1000, 600, 480);
		start();
		assertEquals(activity.getString(R.string.location_of_recording), text(R.id.notification_sdcard));
		// With no card the SD path stays null and the note shows the plain location text.
		assertEquals(null, RecorderService.pathExtSDCard);
		// The stored minutes use the available blocks: 480 times the shadow's block size, divided
		// by 128 * 1000 / 8 * 60 = 960,000 bytes per minute, with integer division dropping the
		// remainder.
		long minutes = 480L * ShadowStatFs.BLOCK_SIZE / (128 * 1000 / 8 * 60);
		assertEquals(minutes, app.getSharedPreferences("recorder_preference", 0).getLong("free_space_minutes", -1));

		card = new File(app.getFilesDir(), "card");
		start();
		// With a card, the SD path lies under it and its folder exists once start returns.
		assertTrue(RecorderService.pathExtSDCard, RecorderService.pathExtSDCard.startsWith(card.getPath()));
		assertTrue(new File(RecorderService.pathExtSDCard).isDirectory());
		assertTrue(text(R.id.notification_sdcard).endsWith("(SD Card " + activity.getString(R.string.avaliable_infomation) + ")"));
	}
}
