package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored purchase state (-1 unknown, 0 not bought, 1 bought) and the rewards of watched videos.
 */
public class IapPreferences {

	private static final String PREFS = "iap_preference";
	private static final String KEY_PURCHASE_STATE = "purchase_state";
	private static final String KEY_REWARD_COUNT = "reward_count";
	private static final String KEY_AD_FREE_UNTIL = "ad_free_until";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static int getPurchaseState(Context context) {
		return prefs(context).getInt(KEY_PURCHASE_STATE, -1);
	}

	public static void setPurchaseState(Context context, int state) {
		prefs(context).edit().putInt(KEY_PURCHASE_STATE, state).apply();
	}

	public static void addRewardCount(Context context, int count) {
		prefs(context).edit().putInt(KEY_REWARD_COUNT, prefs(context).getInt(KEY_REWARD_COUNT, 0) + count).apply();
	}

	/** Adds ad-free minutes to those still left; time left over from an expired reward is gone. */
	public static void addRewardMinutes(Context context, int minutes) {
		long start = Math.max(System.currentTimeMillis(), getAdFreeUntil(context));
		prefs(context).edit().putLong(KEY_AD_FREE_UNTIL, start + minutes * 60 * 1000L).apply();
	}

	/** End of the ad-free time, in wall-clock milliseconds (0 when none was earned). */
	public static long getAdFreeUntil(Context context) {
		return prefs(context).getLong(KEY_AD_FREE_UNTIL, 0);
	}
}
