package com.oblano.nativemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** What AndroidManager has been sent so far, as the Unity stand-in logs it. */
	private static List<String> unityMessages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The dialog on screen once the main looper has run. */
	private static AlertDialog shownDialog() {
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static boolean visible(AlertDialog dialog, int button) {
		return dialog.getButton(button).getVisibility() == View.VISIBLE;
	}

	/** Runs a call as on a device below Honeycomb. */
	private static void belowHoneycomb(Runnable call) {
		int sdk = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.HONEYCOMB - 1);
		try {
			call.run();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void checkConnectionRepliesOneOnlineAndZeroWithNoActiveNetwork() {
		UnityBridge.checkConnection(activity);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		UnityBridge.checkConnection(activity);
		assertEquals(Arrays.asList("AndroidManager._reachabilityTestReply(1)",
				"AndroidManager._reachabilityTestReply(0)"), unityMessages());
	}

	@Test
	public void createMoDialogShowsTextsAndEachButtonSendsItsIndex() {
		int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
		for (int button : buttons) {
			UnityBridge.createMoDialog(activity, "Save?", "Keep your progress?", "Yes", "No", "Later");
			AlertDialog dialog = shownDialog();
			assertEquals("Save?", shadowOf(dialog).getTitle().toString());
			assertEquals("Keep your progress?", shadowOf(dialog).getMessage().toString());
			press(dialog, button);
		}
		assertEquals(Arrays.asList("AndroidManager._alertReply(0)", "AndroidManager._alertReply(1)",
				"AndroidManager._alertReply(2)"), unityMessages());
	}

	@Test
	public void createMoDialogLeavesOutEmptyNegativeAndNeutral() {
		UnityBridge.createMoDialog(activity, "Saved", "Done.", "OK", "", "");
		AlertDialog dialog = shownDialog();
		assertTrue(visible(dialog, AlertDialog.BUTTON_POSITIVE));
		assertFalse(visible(dialog, AlertDialog.BUTTON_NEGATIVE) || visible(dialog, AlertDialog.BUTTON_NEUTRAL));
	}

	@Test
	public void createMoDialogBelowHoneycombShowsTheOldDialog() {
		belowHoneycomb(() -> UnityBridge.createMoDialog(activity, "Save?", "Keep your progress?", "Yes", "No", "Later"));
		AlertDialog dialog = shownDialog();
		assertEquals("Save?", shadowOf(dialog).getTitle().toString());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("AndroidManager._alertReply(1)"), unityMessages());
	}
}
