/*
 * Two separate helpers: a store search for call recorders, and a counter-driven feedback prompt
 * that opens an email app.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.leyian.akk.R;

// The call recorder row and the feedback prompt.
public class CallRecorderHelper {

	/** Opens the store's search for a call recorder. */
	public static void openCallRecorder(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=call%20recorder"));
		// Needed so the call also works when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Counts the calls; on the call whose count is showAt it shows the feedback dialog and returns true. */
	public static boolean showFeedbackDialog(final Activity activity, int showAt, final String email, final String subject) {
		SharedPreferences prefs = activity.getSharedPreferences(
				SoundRecorderPreferenceActivity.PREF_NAME, Activity.MODE_PRIVATE);
		// The count is stored on every call, before the check. With showAt 3, calls 1 and 2 return
		// false, call 3 shows the dialog, and every later call returns false again because the
		// count has moved past 3.
		int count = prefs.getInt("feedback_count", 0) + 1;
		prefs.edit().putInt("feedback_count", count).apply();
		if (count != showAt) {
			return false;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.rate_dislike)
				.setMessage(R.string.settings_feedback_message)
				.setPositiveButton(R.string.btn_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_SENDTO);
						// The mailto uri carries the address, so only mail apps answer
						// ACTION_SENDTO.
						intent.setData(Uri.parse("mailto:" + email));
						intent.putExtra(Intent.EXTRA_SUBJECT, subject);
						try {
							// Goes through a chooser; when no app can handle it, the exception is
							// swallowed and nothing opens.
							activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.rate_dislike)));
						} catch (ActivityNotFoundException ex) {
						}
					}
				})
				.setNegativeButton(R.string.settings_later, null)
				.show();
		return true;
	}
}
