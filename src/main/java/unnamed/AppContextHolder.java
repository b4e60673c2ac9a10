package unnamed;

import android.content.Context;

/**
 * Holds the application context for classes that have no context of their own.
 */
public class AppContextHolder {
	public static AppContextHolder instance;
	public Context context;

	public AppContextHolder(Context context) {
		this.context = context;
		instance = this;
	}
}
