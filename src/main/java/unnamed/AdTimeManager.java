/*
 * Stores when the interstitial was last shown and allows a new one once INTERVAL_MS has passed
 * since then.
 */
package unnamed;

import android.content.Context;

/** Time gate of the interstitial: at most one show per interval. */
public class AdTimeManager {

	static final long INTERVAL_MS = 60 * 1000;

	private static final String PREFS = "ad_time";
	private static final String KEY_LAST_SHOW = "last_show_time";

	public static boolean canShowInterstitial(Context context) {
		long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_LAST_SHOW, 0);
		// With nothing stored, last is 0 and the gate is open.
		return System.currentTimeMillis() - last >= INTERVAL_MS;
	}

	public static void setLastShowTime(Context context, long timeMillis) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_SHOW, timeMillis).apply();
	}
}
