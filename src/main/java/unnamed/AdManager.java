package unnamed;

import android.app.Activity;

/** A full-screen ad that the owning screen pauses, resumes and destroys with itself. */
public interface AdManager {

	void pause(Activity activity);

	void resume(Activity activity);

	void destroy(Activity activity);

	boolean isLoaded();

	void show();
}
