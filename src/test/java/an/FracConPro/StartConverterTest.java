/*
 * Exercises StartConverter through Robolectric. Each test builds a fresh activity after resetting
 * its static ad timer, then drives it by clicking views and idling the main looper. The tests
 * check the menu, keypad editing at the cursor, the rating dialog with its stored starts and rated
 * counts, and the text that the four conversions put into the status view.
 */
package an.FracConPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartConverterTest {
	/**
	 * Indexed by digit, so DIGITS[key - '0'] maps '0' to '9' to the keypad, and type accepts only
	 * digits, '-', '/' and '.'.
	 */
	private static final int[] DIGITS = { R.id.bnull3, R.id.beins3, R.id.bzwei3, R.id.bdrei3, R.id.bvier3,
			R.id.bfuenf3, R.id.bsechs3, R.id.bsieben3, R.id.bacht3, R.id.bneun3 };

	private StartConverter app;

	@Before
	public void start() {
		// The ad timer is static, so it outlives each activity; zeroing it lets this launch try an
		// ad.
		StartConverter.lastAdTime = 0;
		app = Robolectric.buildActivity(StartConverter.class).setup().get();
	}

	private void click(int id) {
		app.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(String keys) {
		for (char key : keys.toCharArray()) {
			// '.' and '/' press the same bdiv key, so these tests rely on each screen's keypad
			// inserting its own separator.
			click(key == '-' ? R.id.bmin : key == '/' || key == '.' ? R.id.bdiv : DIGITS[key - '0']);
		}
	}

	/** Opens a converter from the menu, types the input on its keypad, converts and goes back. */
	private String convert(int menuButton, String keys) {
		click(menuButton);
		type(keys);
		click(R.id.buttoncalc);
		String result = ((TextView) app.findViewById(R.id.status)).getText().toString();
		// Leaving the screen after reading the result puts the app back on the menu, so calls to
		// convert can follow one another.
		click(R.id.exitbutton);
		return result;
	}

	private AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog was shown or the latest one was dismissed, which is what the
		// assertNull checks read.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void clickDialog(int which) {
		// Throws NullPointerException when no dialog is showing, so call it only after an action
		// that shows one.
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		// The preferences file in which the tests seed and read back starts and rated.
		return RuntimeEnvironment.getApplication().getSharedPreferences("StartConverter", Context.MODE_PRIVATE);
	}

	@Test
	public void launchShowsMenuAndTriesAnAdOncePerMinute() {
		for (int id : new int[] { R.id.fracdec, R.id.decfrac, R.id.fracper, R.id.perfrac, R.id.ende }) {
			assertNotNull(app.findViewById(id));
		}
		// The e0 tag is the stub loader's log line, so its count is the number of ads tried; a
		// second launch right after must not add one.
		assertEquals(1, ShadowLog.getLogsForTag("e0").size());
		Robolectric.buildActivity(StartConverter.class).setup();
		assertEquals(1, ShadowLog.getLogsForTag("e0").size());
	}

	@Test
	public void menuButtonsOpenTheirScreensAndExitAndBackReturn() {
		for (int id : new int[] { R.id.fracdec, R.id.decfrac, R.id.fracper, R.id.perfrac }) {
			CharSequence label = ((TextView) app.findViewById(id)).getText();
			click(id);
			// The root view of each screen must begin with the same text as the menu button that
			// opened it.
			ViewGroup screen = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(label, ((TextView) screen.getChildAt(0)).getText());
			// Each screen is left once by its exit button and once by Back, and both must bring
			// the menu back.
			click(R.id.exitbutton);
			click(id);
			app.onBackPressed();
			assertNotNull(app.findViewById(R.id.ende));
		}
	}

	@Test
	public void keypadEditsAtTheCursor() {
		click(R.id.fracdec);
		EditText num = app.findViewById(R.id.num);
		type("12");
		// Moving the cursor by hand checks that keys work at the selection and not at the end: the
		// slash lands between 1 and 2, and delete then removes it.
		num.setSelection(1);
		type("/");
		assertEquals("1/2", num.getText().toString());
		click(R.id.bdel);
		assertEquals("12", num.getText().toString());
		// At position 0 there is nothing before the cursor, so delete must leave the text
		// unchanged.
		num.setSelection(0);
		click(R.id.bdel);
		assertEquals("12", num.getText().toString());
	}

	@Test
	public void exitAsksForARatingOnceThenCountsAStartAndCloses() {
		// With 5 starts seeded, the first exit shows the prompt; after it is dismissed, a second
		// exit must store 6 and finish.
		prefs().edit().putInt("starts", 5).commit();
		click(R.id.ende);
		assertEquals("Rate this App!", shadowOf(dialog()).getTitle());
		dialog().dismiss();
		click(R.id.ende);
		assertEquals(6, prefs().getInt("starts", 0));
		assertTrue(app.isFinishing());
	}

	@Test
	public void backOnMenuAsksForARatingOnlyEveryTwentyStarts() {
		// With no stored starts, Back shows the prompt, but a fresh launch with 21 stored starts
		// must finish without one.
		app.onBackPressed();
		assertEquals("Rate this App!", shadowOf(dialog()).getTitle());
		dialog().dismiss();

		prefs().edit().putInt("starts", 21).commit();
		app = Robolectric.buildActivity(StartConverter.class).setup().get();
		app.onBackPressed();
		assertNull(dialog());
		assertTrue(app.isFinishing());
	}

	@Test
	public void rateYesStoresRatedAndOpensTheStore() {
		click(R.id.ende);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// Yes must store rated as 1 and start a market: URI for the package.
		assertEquals(1, prefs().getInt("rated", 0));
		assertEquals("market://details?id=an.FracConPro",
				shadowOf(app).getNextStartedActivity().getData().toString());

		// With checkActivities(true), starting an intent that no activity resolves throws, and the
		// app must then show the connection message instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		app.showRateDialog();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("You need an internet connection!", shadowOf(dialog()).getMessage());
	}

	@Test
	public void rateNoCountsAStartAndCloses() {
		click(R.id.ende);
		// No must count a start and close, as an exit without rating does.
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, prefs().getInt("starts", 0));
		assertTrue(app.isFinishing());
	}

	private void assertInvalid() {
		assertEquals("Value is not valid!", shadowOf(dialog()).getMessage());
	}

	@Test
	public void fractionToDecimal() {
		assertEquals("0.5", convert(R.id.fracdec, "1/2"));
		assertEquals("-0.75", convert(R.id.fracdec, "-3/4"));
		// Empty input must give 0.0 and no dialog, while a zero denominator must show the
		// invalid-value message.
		assertEquals("0.0", convert(R.id.fracdec, ""));
		assertNull(dialog());
		convert(R.id.fracdec, "1/0");
		assertInvalid();
	}

	@Test
	public void decimalToFraction() {
		assertEquals("= 1/2", convert(R.id.decfrac, "0.5"));
		assertEquals("= -1/4", convert(R.id.decfrac, "-0.25"));
		// 0.57 becomes 57/100, already in lowest terms.
		assertEquals("= 57/100", convert(R.id.decfrac, "0.57"));
		assertNull(dialog());
		// Unlike the fraction screens, empty input is an error here.
		convert(R.id.decfrac, "");
		assertInvalid();
	}

	@Test
	public void fractionToPercent() {
		assertEquals("25.0%", convert(R.id.fracper, "1/4"));
		assertEquals("0.0%", convert(R.id.fracper, ""));
		assertNull(dialog());
	}

	@Test
	public void percentToFraction() {
		// The input is read as a share of 100: 12.5 gives 1/8, 50 gives 1/2, and empty input gives
		// 0/1 with no dialog.
		assertEquals("= 1/8", convert(R.id.perfrac, "12.5"));
		assertEquals("= 1/2", convert(R.id.perfrac, "50"));
		assertEquals("= 0/1", convert(R.id.perfrac, ""));
		assertNull(dialog());
	}
}
