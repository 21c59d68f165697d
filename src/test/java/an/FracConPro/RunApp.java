/*
 * Drives one StartConverter from the press system property. Before each word it re-reads the
 * current activity and the latest dialog, and after each word it idles the main looper. At the end
 * it dumps every view that has an id, any showing dialog, whether the activity is finishing, and
 * the data of the next started intent.
 */
package an.FracConPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric and presses what -Dpress names, in order: a view's id name clicks
 * that view, "back" presses Back, "restart" starts a new StartConverter in the same process, any
 * other word clicks the showing dialog's button with that label. Then it prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() {
		// Routes Android log calls to standard output, so log lines appear next to the printed
		// screen.
		ShadowLog.stream = System.out;
		ActivityController<StartConverter> app = Robolectric.buildActivity(StartConverter.class).setup();
		// An unset or blank press splits into one empty word, so the loop always runs at least
		// once.
		for (String word : System.getProperty("press", "").trim().split("\\s+")) {
			StartConverter activity = app.get();
			int id = activity.getResources().getIdentifier(word, "id", activity.getPackageName());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Back and restart are tested before the id lookup, so a view whose id is named back
			// or restart can't be clicked by its name.
			if (word.equals("back")) {
				activity.onBackPressed();
			} else if (word.equals("restart")) {
				// The old activity is taken down before a new one is built, so static fields and
				// stored preferences carry over to it, as they would in one process.
				app.pause().stop().destroy();
				app = Robolectric.buildActivity(StartConverter.class).setup();
			} else if (id != 0) {
				activity.findViewById(id).performClick();
			} else if (dialog != null && dialog.isShowing()) {
				// BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE are -3, -2 and -1, so this
				// visits all three, and every button whose label equals the word is clicked.
				for (int which = AlertDialog.BUTTON_NEUTRAL; which <= AlertDialog.BUTTON_POSITIVE; which++) {
					if (dialog.getButton(which) != null && dialog.getButton(which).getText().toString().equals(word)) {
						dialog.getButton(which).performClick();
					}
				}
			}
			// Lets the work that the click posted finish before the next word reads the activity
			// and the dialog.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fetched again because a restart replaces the activity.
		StartConverter activity = app.get();
		print(activity.findViewById(android.R.id.content));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
		System.out.println("finishing: " + activity.isFinishing());
		// Only the first started intent not yet taken is shown, by its data URI.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) System.out.println("started: " + started.getData());
	}

	private static void print(View view) {
		// Views without an id and the content frame itself print nothing, but their children are
		// still visited.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
