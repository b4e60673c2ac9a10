package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.misoundrecorder.RecorderService;
import com.leyian.akk.R;

public class RecorderUtils {

	// The recorder failed: it is no longer recording, tell the user
	public static void handleRecorderError(Context context) {
		RecorderService.setRecording(false);
		Toast.makeText(context, context.getString(R.string.recording_error), Toast.LENGTH_LONG).show();
	}
}
