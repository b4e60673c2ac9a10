package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

// Starts the recording service (as a foreground service from Android 8 on).
public class ServiceLauncher {

	public static void start(Context context, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}
}
