package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Index (in the player's list) of the file playing now, -1 for none; the list page marks it.
public class PlaybackPrefs {

	private static final String KEY_INDEX = "play_index";

	private static SharedPreferences prefs() {
		return AppContextHolder.instance.context.getSharedPreferences("playback", Context.MODE_PRIVATE);
	}

	public static void saveIndex(int index) {
		prefs().edit().putInt(KEY_INDEX, index).apply();
	}

	public static int getIndex() {
		return prefs().getInt(KEY_INDEX, -1);
	}
}
