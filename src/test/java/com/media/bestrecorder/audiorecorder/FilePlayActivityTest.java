/*
 * Robolectric tests of the player screen, driven through its buttons, through the list's play
 * option and through a faked media player whose clock advances only when the main looper is idled.
 * setUp releases the shared AudioPlayer.current, empties the save folder and writes three 64-byte
 * recordings; their modification times make the list order a, b, c. Each file is known to both the
 * metadata reader and ShadowMediaPlayer, so durations come out exactly as given. Steps and
 * positions are checked on a paused player. The controller of the last opened screen is kept, so a
 * test can drive that screen's lifecycle to its end.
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
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.maker.RingtoneEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AdTimeManager;
import unnamed.AppContextHolder;
import unnamed.AppUtils;
import unnamed.AudioPlayer;
import unnamed.FileListAdapter;
import unnamed.PlaybackPrefs;

/**
 * SpeedShadow replaces ShadowMediaPlayer for every MediaPlayer in this class; it extends that
 * shadow, so all other player calls keep the default fake behaviour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FilePlayActivityTest.SpeedShadow.class)
public class FilePlayActivityTest {

	// Records the speed the player is given (the platform call is native).
	@Implements(MediaPlayer.class)
	public static class SpeedShadow extends ShadowMediaPlayer {
		/**
		 * Static, so it outlives a test; the speed test sets it to 0 to prove that the next file
		 * gets the stored speed again.
		 */
		static float speed;

		@Implementation
		protected void setPlaybackParams(PlaybackParams params) {
			speed = params.getSpeed();
		}
	}

	private Application app;
	private File dir;
	private ActivityController<FilePlayActivity> player;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		new AppContextHolder(app);
		// AudioPlayer.current is static and shared; releasing it here keeps a file from an earlier
		// test from playing on.
		AudioPlayer.current.release();
		dir = new File(SoundRecorderPreferenceActivity.getChangSavePath(app));
		dir.mkdirs();
		// Earlier tests add files such as d.wav or a_cut.wav; wiping them keeps the list at
		// exactly three rows.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		// Listed newest first: a (5 min), b (20 s), c (just under 20 s)
		recording("a.wav", 300000, "300000", 3000000);
		// c is 1 ms shorter than b, which puts the two on opposite sides of the step-length rule
		// checked below: 10 s steps for b, 5 s steps for c.
		recording("b.wav", 20000, "20000", 2000000);
		recording("c.wav", 19999, "19999", 1000000);
	}

	// A file the metadata reader and the player know (playerMs < 0: the player can't open it).
	private File recording(String name, int playerMs, String metaMs, long modified) throws Exception {
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		// 64 zero bytes; the details test expects exactly this size in its dialog.
		out.write(new byte[64]);
		out.close();
		// Sets only the list order, newest first. The calls in setUp use distinct times, so a
		// lists before b and b before c. A test that passes 0 puts its file last.
		f.setLastModified(modified);
		// Without metadata the screen has no duration for the file, and the tests expect that case
		// to end in the play error.
		if (metaMs != null) {
			ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, metaMs);
		}
		if (playerMs >= 0) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(playerMs, 0));
		}
		return f;
	}

	// As the list's "play" option opens the player
	private FilePlayActivity openFromList(int index) {
		// A fresh list screen, so its rows reflect the files on disk at this moment.
		ListFileActivity list = Robolectric.buildActivity(ListFileActivity.class).setup().get();
		list.showItemOptionsDialog(index);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_play).performClick();
		// The intent the play option started is replayed on a new player screen, since Robolectric
		// launches no activity by itself.
		return open(shadowOf(list).getNextStartedActivity());
	}

	private FilePlayActivity openSingle(File f) {
		return open(new Intent(app, FilePlayActivity.class).putExtra("extra_string_file_path", f.getPath()));
	}

	private FilePlayActivity open(Intent intent) {
		// Kept in a field so a test can later pause, stop and destroy this same screen.
		player = Robolectric.buildActivity(FilePlayActivity.class, intent).setup();
		idle(0);
		return player.get();
	}

	private static void idle(long ms) {
		// Runs the main-looper tasks that fall due within ms of fake time; with 0 it runs only
		// what is due now and moves the playback clock by nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle(0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int image(Activity a, int id) {
		// The resource id the drawable was built from, so icons are compared by resource rather
		// than by image.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// A playing file moves on with the clock, so steps are checked on a paused player.
	private static void pauseAt(Activity a, int ms) {
		// Clicked only when playing, because a click on a paused player would start it again.
		if (AudioPlayer.current.isPlaying()) {
			click(a, R.id.btn_play_pause);
		}
		AudioPlayer.current.seekTo(ms);
		idle(0);
	}

	private static void assertAt(Activity a, int ms) {
		assertEquals(ms, AudioPlayer.current.getPosition());
		// Both the player and the seek bar must agree on the position.
		assertEquals(ms, ((SeekBar) a.findViewById(R.id.progress_seekbar)).getProgress());
	}

	@Test
	public void openFromListShowsTwoPagesMarksThePlayingFileAndPlaysATappedRow() {
		// Row 1 is b.wav, the second newest file.
		FilePlayActivity p = openFromList(1);
		assertEquals("b.wav", text(p, R.id.tv_title));
		assertTrue(AudioPlayer.current.isPlaying());
		// b's 20000 ms show as minutes and seconds.
		assertEquals("00:20", text(p, R.id.duration_time));
		ViewPagerFilePlay pager = (ViewPagerFilePlay) p.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(R.drawable.ic_dot_sel, image(p, R.id.ic_dot_first));
		pager.setCurrentItem(1);
		idle(0);
		assertEquals(R.drawable.ic_dot_sel, image(p, R.id.ic_dot_second));
		assertEquals(R.drawable.ic_dot, image(p, R.id.ic_dot_first));

		ListView rows = (ListView) pager.findViewById(android.R.id.list);
		assertEquals(3, rows.getCount());
		// The row of the playing file is checked; here that is b at index 1.
		assertEquals(1, rows.getCheckedItemPosition());
		shadowOf(rows).performItemClick(2);
		idle(0);
		assertEquals("c.wav", text(p, R.id.tv_title));
		assertTrue(AudioPlayer.current.isPlaying());
		assertEquals(19999, AudioPlayer.current.getDuration());
		assertEquals(2, ((ListView) pager.findViewById(android.R.id.list)).getCheckedItemPosition());
		// c is the last row, so the next button is disabled.
		assertFalse(p.findViewById(R.id.btn_last).isEnabled());
	}

	@Test
	public void openSingleFileHasOnePageAndNoListButtons() throws Exception {
		SoundRecorderPreferenceActivity.setAutoNext(app, true);
		FilePlayActivity p = openSingle(new File(dir, "b.wav"));
		assertTrue(AudioPlayer.current.isPlaying());
		assertEquals(1, ((ViewPagerFilePlay) p.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.INVISIBLE, p.findViewById(R.id.ic_dot_first).getVisibility());
		for (int id : new int[] {R.id.btn_last, R.id.btn_first, R.id.btn_auto_next, R.id.btn_repeat}) {
			assertFalse(p.findViewById(id).isEnabled());
		}
		// Auto next was stored as true but is switched off, since a single file has no next.
		assertFalse(SoundRecorderPreferenceActivity.getAutoNext(app));
	}

	@Test
	public void playPauseResumeStopAndSeek() {
		FilePlayActivity p = openFromList(0);
		// 3.5 s of playback show as 00:03, because the elapsed time drops partial seconds.
		idle(3500);
		assertEquals("00:03", text(p, R.id.elapse_time));
		click(p, R.id.btn_play_pause);
		int pausedAt = AudioPlayer.current.getPosition();
		idle(1000);
		assertFalse(AudioPlayer.current.isPlaying());
		// A paused player does not move with the clock.
		assertEquals(pausedAt, AudioPlayer.current.getPosition());
		click(p, R.id.btn_play_pause);
		assertTrue(AudioPlayer.current.isPlaying());
		assertEquals(R.drawable.btn_pause, image(p, R.id.btn_play_pause));

		// stop rewinds and clears the marked file; the next step forward restores the mark
		click(p, R.id.btn_stop);
		assertFalse(AudioPlayer.current.isPlaying());
		assertAt(p, 0);
		assertEquals(-1, PlaybackPrefs.getIndex());
		click(p, R.id.btn_forward);
		// From 0, one forward step on the 5-minute a.wav lands at 20000, its 20 s step.
		assertAt(p, 20000);
		assertEquals(0, PlaybackPrefs.getIndex());
		click(p, R.id.btn_play_pause);
		assertTrue(AudioPlayer.current.isPlaying());

		SeekBar bar = (SeekBar) p.findViewById(R.id.progress_seekbar);
		bar.setProgress(125000);
		// The seek is applied through the listener's stop-tracking call, as when a finger lifts
		// off the bar; 125000 ms then reads 02:05.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		idle(0);
		assertEquals(125000, AudioPlayer.current.getPosition());
		assertEquals("02:05", text(p, R.id.elapse_time));
	}

	@Test
	public void listPageChecksTheFileThePlayerMovesToAndNoneAfterStop() {
		// Index 2 is c; btn_first then moves back to b at index 1.
		FilePlayActivity p = openFromList(2);
		ViewPagerFilePlay pager = (ViewPagerFilePlay) p.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		idle(0);
		click(p, R.id.btn_first);
		assertEquals(1, PlaybackPrefs.getIndex());
		assertEquals(1, ((ListView) pager.findViewById(android.R.id.list)).getCheckedItemPosition());
		click(p, R.id.btn_stop);
		// After stop no row is checked, matching the -1 index.
		assertEquals(ListView.INVALID_POSITION, ((ListView) pager.findViewById(android.R.id.list)).getCheckedItemPosition());
	}

	@Test
	public void aFileReachedBySkippingPastTheEndResumesAfterPause() {
		FilePlayActivity p = openFromList(1);
		click(p, R.id.btn_auto_next);
		// 15 s into b, the 10 s step goes past its 20 s end. That counts as completion, and auto
		// next moves to c.
		idle(15000);
		click(p, R.id.btn_forward);
		assertEquals("c.wav", text(p, R.id.tv_title));
		pauseAt(p, 1000);
		click(p, R.id.btn_play_pause);
		assertTrue(AudioPlayer.current.isPlaying());
		// Play resumes at the paused position rather than restarting the file.
		assertEquals(1000, AudioPlayer.current.getPosition());
	}

	@Test
	public void stepsFollowTheClipLengthAndClampAtZero() {
		// Worked steps: from 1000, the forward step is 20 s on a (5 min), 10 s on b (20000 ms) and
		// 5 s on c (19999 ms). A 10 s backward step from 4000 on b is clamped to 0.
		FilePlayActivity p = openFromList(0);
		pauseAt(p, 1000);
		click(p, R.id.btn_forward);
		assertAt(p, 21000);
		click(p, R.id.btn_last);
		pauseAt(p, 1000);
		click(p, R.id.btn_forward);
		assertAt(p, 11000);
		pauseAt(p, 4000);
		click(p, R.id.btn_backward);
		assertAt(p, 0);
		click(p, R.id.btn_last);
		pauseAt(p, 1000);
		click(p, R.id.btn_forward);
		assertAt(p, 6000);
	}

	@Test
	public void longPressPanelSkips5And30And60Seconds() {
		FilePlayActivity p = openFromList(0);
		pauseAt(p, 0);
		p.findViewById(R.id.btn_forward).performLongClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.ln_change_timer).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.ln_view_bottom).getVisibility());
		// 0 + 60 s + 30 s = 90000; back 5 s gives 85000; back 60 s and then 30 s would reach
		// -5000, so the result is clamped to 0.
		click(p, R.id.ln_forw_60);
		click(p, R.id.ln_forw_30);
		assertAt(p, 90000);
		click(p, R.id.ln_backw_5);
		assertAt(p, 85000);
		click(p, R.id.ln_backw_60);
		click(p, R.id.ln_backw_30);
		assertAt(p, 0);
		click(p, R.id.iv_close);
		assertEquals(View.VISIBLE, p.findViewById(R.id.ln_view_bottom).getVisibility());
	}

	@Test
	public void nextAndPreviousMoveThroughTheList() {
		FilePlayActivity p = openFromList(0);
		// a is the first row, so there is no previous file.
		assertFalse(p.findViewById(R.id.btn_first).isEnabled());
		// btn_last steps to the next row and btn_first to the previous one.
		click(p, R.id.btn_last);
		idle(100);
		assertEquals("b.wav", text(p, R.id.tv_title));
		assertTrue(p.findViewById(R.id.btn_first).isEnabled());
		click(p, R.id.btn_last);
		idle(100);
		click(p, R.id.btn_last); // the last file: nothing after it
		assertEquals("c.wav", text(p, R.id.tv_title));
		click(p, R.id.btn_first);
		assertEquals("b.wav", text(p, R.id.tv_title));
		assertTrue(AudioPlayer.current.isPlaying());
		assertEquals(20000, AudioPlayer.current.getDuration());
	}

	@Test
	public void completionAutoNextsRepeatsOrWraps() {
		FilePlayActivity p = openFromList(1);
		// One click turns auto next on and stores it; a later click turns it off again.
		click(p, R.id.btn_auto_next);
		assertTrue(SoundRecorderPreferenceActivity.getAutoNext(app));
		// b's 20000 ms run out and auto next starts c.
		idle(20000);
		assertEquals("c.wav", text(p, R.id.tv_title));
		assertTrue(AudioPlayer.current.isPlaying());
		// auto next alone stops after the last file
		idle(20000);
		assertFalse(AudioPlayer.current.isPlaying());
		assertEquals("c.wav", text(p, R.id.tv_title));

		click(p, R.id.btn_repeat);
		// With repeat on, playing c again and letting it end wraps round to the first row, a.
		click(p, R.id.btn_play_pause);
		idle(20000);
		assertEquals("a.wav", text(p, R.id.tv_title));
		assertTrue(AudioPlayer.current.isPlaying());

		click(p, R.id.btn_auto_next);
		// With auto next off, a full 300000 ms run of a restarts a instead of moving on.
		idle(300000);
		assertEquals("a.wav", text(p, R.id.tv_title));
		assertTrue(AudioPlayer.current.isPlaying());
		assertEquals(R.drawable.btn_repeat_all, image(p, R.id.btn_repeat));
	}

	@Test
	public void skippingPastTheEndActsAsCompletionButAFileWithoutDurationIsNotRepeated() throws Exception {
		// d.wav plays for 5000 ms but has no metadata duration, and its time of 0 lists it after
		// c.
		recording("d.wav", 5000, null, 0);
		SoundRecorderPreferenceActivity.setAutoRepeat(app, true);
		FilePlayActivity p = openFromList(2);
		idle(15000);
		// 15 s plus the 5 s step passes c's 19999 ms end; repeat restarts c at 0 and it keeps
		// playing.
		click(p, R.id.btn_forward);
		assertTrue(AudioPlayer.current.isPlaying());
		assertAt(p, 0);
		// no duration: the error, and repeat does not retry it
		click(p, R.id.btn_last);
		assertEquals(app.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
		assertFalse(AudioPlayer.current.isPlaying());
		// The duration label stays at zero for a file that never started.
		assertEquals("00:00", text(p, R.id.duration_time));
	}

	@Test
	public void repeatAndAutoNextOnAListOfClipsWithoutDurationStopAtTheError() throws Exception {
		for (File old : dir.listFiles()) {
			old.delete();
		}
		// h's metadata gives 999 ms, below the 1000 ms that f shows as 00:01 further down. With
		// repeat and auto next both on, opening h must end at the error on h.
		recording("h.wav", 999, "999", 0);
		SoundRecorderPreferenceActivity.setAutoRepeat(app, true);
		SoundRecorderPreferenceActivity.setAutoNext(app, true);
		FilePlayActivity p = openFromList(0);
		assertEquals(app.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
		assertFalse(AudioPlayer.current.isPlaying());
		assertEquals("h.wav", text(p, R.id.tv_title));
	}

	@Test
	public void pausedThenLeftWithBackLeavesNothingRunning() {
		FilePlayActivity p = openFromList(0);
		click(p, R.id.btn_play_pause);
		p.onBackPressed();
		// The screen is driven to destroy through the kept controller.
		player.pause().stop().destroy();
		idle(0);
		// Duration.ZERO means no task is left on the main looper, so nothing stays scheduled after
		// the screen is gone.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void aFileThePlayerRefusesShowsTheErrorAndDisablesItsActions() throws Exception {
		// Passing -1 gives the player no media info, so it can't open e.wav even though its
		// metadata says 5000 ms.
		FilePlayActivity p = openSingle(recording("e.wav", -1, "5000", 0));
		assertEquals(app.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
		assertFalse(AudioPlayer.current.isPlaying());
		for (int id : new int[] {R.id.image_upload, R.id.image_split, R.id.image_detail, R.id.image_delete, R.id.btn_stop}) {
			assertFalse(p.findViewById(id).isEnabled());
		}
	}

	@Test
	public void formatDurationShowsAtLeastOneSecondAndHoursFromOne() throws Exception {
		// f has a player length of 999 ms and metadata of 1000 ms and shows 00:01; g lasts one
		// hour and is shown with hours as 01:00:00.
		FilePlayActivity p = openSingle(recording("f.wav", 999, "1000", 0));
		assertEquals("00:01", text(p, R.id.duration_time));
		p = openSingle(recording("g.wav", 3600000, "3600000", 0));
		assertEquals("01:00:00", text(p, R.id.duration_time));
	}

	@Test
	public void speedDialogStoresAndAppliesTheChoice() {
		FilePlayActivity p = openFromList(0);
		// The stored speed is applied when the file opens, 1 by default.
		assertEquals(1f, SpeedShadow.speed, 0f);
		click(p, R.id.btn_speed_control);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_15).performClick();
		assertEquals(1.5f, SoundRecorderPreferenceActivity.getSpeedPlay(app), 0f);
		assertEquals(1.5f, SpeedShadow.speed, 0f);
		assertEquals(R.drawable.btn_speed_1, image(p, R.id.btn_speed_control));
		// Cleared so the next assertion proves that the new file gets 1.5 again from the stored
		// choice.
		SpeedShadow.speed = 0;
		click(p, R.id.btn_last);
		assertEquals(1.5f, SpeedShadow.speed, 0f);
		click(p, R.id.btn_speed_control);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_default_speed).performClick();
		assertEquals(1f, SoundRecorderPreferenceActivity.getSpeedPlay(app), 0f);
		assertEquals(1f, SpeedShadow.speed, 0f);
	}

	@Test
	public void detailsAndShare() {
		FilePlayActivity p = openFromList(1);
		click(p, R.id.image_detail);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_name_dialog) + ": b.wav", ((TextView) d.findViewById(R.id.dialog_detail_name)).getText());
		assertEquals(app.getString(R.string.duration) + " 00:20", ((TextView) d.findViewById(R.id.dialog_detail_duration)).getText());
		// The size line uses the main screen's formatter on the 64 bytes that recording wrote.
		assertEquals(app.getString(R.string.file_size_string) + " " + MainActivity.formatFileSize(64), ((TextView) d.findViewById(R.id.dialog_detail_size)).getText());

		click(p, R.id.image_upload);
		// Sharing pauses playback first.
		assertFalse(AudioPlayer.current.isPlaying());
		Intent chooser = shadowOf(p).getNextStartedActivity();
		// The chooser wraps the ACTION_SEND intent, which carries the type and the file URI.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/mpeg", send.getType());
		assertEquals(Uri.fromFile(new File(dir, "b.wav")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteMovesToTheBinOrDeletesAndReturnsToTheRefreshedList() {
		SoundRecorderPreferenceActivity.setToggleTrash(app, true);
		FilePlayActivity p = openFromList(1);
		idle(100); // the list's interstitial loads
		click(p, R.id.image_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle(0);
		assertTrue(p.isFinishing());
		assertFalse(AdTimeManager.canShowInterstitial(app)); // shown after the delete
		assertFalse(new File(dir, "b.wav").exists());
		// With trash on, the file moves into the recycle bin folder under the same name.
		assertTrue(new File(AppUtils.getRecycleBinFolder(app), "b.wav").exists());
		assertEquals(-1, PlaybackPrefs.getIndex());
		// Back on the refreshed list, two rows are left.
		assertEquals(2, ListFileActivity.getInstance().fileAdapter.getCount());

		// With trash off, a.wav is deleted outright, which leaves only c.
		SoundRecorderPreferenceActivity.setToggleTrash(app, false);
		p = openFromList(0);
		click(p, R.id.image_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle(0);
		assertFalse(new File(dir, "a.wav").exists());
		assertEquals(1, ListFileActivity.getInstance().fileAdapter.getCount());
		assertEquals("c.wav", FileListAdapter.currentFiles.get(0).getFile().getName());
	}

	@Test
	public void editOpensTheCutterAndPlaysItsResult() throws Exception {
		FilePlayActivity p = openFromList(0);
		click(p, R.id.image_split);
		Intent edit = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		// The data is the plain path parsed as a URI, not a file URI.
		assertEquals(Uri.parse(new File(dir, "a.wav").getPath()), edit.getData());
		assertEquals(RingtoneEditActivity.class.getName(), edit.getComponent().getClassName());

		File cut = recording("a_cut.wav", 7000, "7000", 0);
		// The cutter's result carries the new file's path in the "result" extra, and the player
		// switches to that file.
		shadowOf(p).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("result", cut.getPath()));
		idle(0);
		assertEquals("a_cut.wav", text(p, R.id.tv_title));
		assertEquals(7000, AudioPlayer.current.getDuration());
		// A cut file is played alone: one page and no next.
		assertEquals(1, ((ViewPagerFilePlay) p.findViewById(R.id.pager)).getAdapter().getCount());
		assertFalse(p.findViewById(R.id.btn_last).isEnabled());
		// a cut file never moves on
		SoundRecorderPreferenceActivity.setAutoNext(app, true);
		// After the cut's full 7000 ms, auto next is stored on, yet the player stops instead of
		// moving.
		idle(7000);
		assertEquals("a_cut.wav", text(p, R.id.tv_title));
		assertFalse(AudioPlayer.current.isPlaying());
	}
}
