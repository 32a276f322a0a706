/*
 * Dispatches on the call property to one of three UnityBridge entry points, and any other name
 * throws IllegalArgumentException before anything prints. Every step that can post work is
 * followed by idling the main looper, so the printed dialog, the click's effects and the started
 * intents reflect work that has already run. Printing reads Robolectric shadows only: the latest
 * dialog, the started-activity queue, which is drained, and the log lines under the "Unity" tag.
 */
package com.oblano.nativemo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's part. Starts MainActivity, calls the UnityBridge method named by -Dcall
 * with -Ddata, prints the dialog shown, taps the button named by -Dpress, then prints the activities
 * started and what AndroidManager was sent. Run with mvn test -Dtest=UnityHostExample (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String call = System.getProperty("call", "checkConnection");
		String data = System.getProperty("data", "");
		if (call.equals("checkConnection")) {
			UnityBridge.checkConnection(activity);
		} else if (call.equals("createMoDialog")) {
			// Limit -1 keeps trailing empty fields, so "Saved|Done.|OK||" gives five parts, the
			// last two empty; fewer than five parts throws ArrayIndexOutOfBoundsException.
			String[] t = data.split("\\|", -1);
			UnityBridge.createMoDialog(activity, t[0], t[1], t[2], t[3], t[4]);
		} else if (call.equals("createMoRating")) {
			UnityBridge.createMoRating(activity, data);
		} else {
			throw new IllegalArgumentException("unknown -Dcall=" + call);
		}
		// Without idling, a posted dialog would not be shown yet and getLatestAlertDialog could
		// return null.
		shadowOf(getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			String[] names = {"positive", "negative", "neutral"};
			int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
			for (int i = 0; i < buttons.length; i++) {
				// Buttons given no text are hidden, so only the buttons in use are listed.
				if (dialog.getButton(buttons[i]).getVisibility() == View.VISIBLE) {
					System.out.println("button " + names[i] + ": " + dialog.getButton(buttons[i]).getText());
				}
			}
			// indexOf gives -1 for an unset property or an unknown name, so nothing is pressed;
			// names and buttons share index order.
			int press = Arrays.asList(names).indexOf(System.getProperty("press"));
			if (press >= 0) {
				System.out.println("press " + names[press]);
				dialog.getButton(buttons[press]).performClick();
				shadowOf(getMainLooper()).idle();
			}
		}
		// Each call removes one intent, so the loop prints every started activity oldest first and
		// stops on null.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("started: " + intent.getAction() + " " + intent.getData());
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("Unity: " + item.msg);
		}
	}
}
