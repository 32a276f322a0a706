/*
 * Drives each UnityBridge entry point against a started MainActivity and checks what reaches the
 * game by reading log lines under the "Unity" tag, each shaped object.method(argument). Dialog
 * tests idle the main looper until the dialog shows, check its title and message, then click a
 * button and idle again so the listener's reply is logged. Rating tests also pop the started
 * activity's intent to see which page opened. Some cases clear the active network to go offline,
 * and some lower Build.VERSION.SDK_INT around one call.
 */
package com.oblano.nativemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own freshly
	 * set-up activity, starting online.
	 */
	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** What AndroidManager has been sent so far, as the Unity stand-in logs it. */
	private static List<String> unityMessages() {
		List<String> messages = new ArrayList<>();
		// Messages keep the order they were logged; assertions compare whole lists, so expected
		// replies must follow the order of the presses.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The dialog on screen once the main looper has run. */
	private static AlertDialog shownDialog() {
		// The dialog may be posted rather than shown at once, so the looper is idled before asking
		// for the latest dialog.
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click lets any reply or activity start posted by the listener run
		// before the test asserts.
		shadowOf(getMainLooper()).idle();
	}

	private static boolean visible(AlertDialog dialog, int button) {
		// AlertDialog hides a button that was given no text, so visibility tells which buttons
		// were left out.
		return dialog.getButton(button).getVisibility() == View.VISIBLE;
	}

	/** The page of the activity started last, which must be a view. */
	private String startedPage() {
		// getNextStartedActivity removes the oldest started intent and returns null once none
		// remain, so each call consumes one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/** Shows a dialog once for each button, checks its texts and presses that button. */
	private static void pressEachButton(Runnable show, String title, String message) {
		// This order fixes the order of replies; createMoDialog's test expects indices 0, 1 and 2
		// in exactly this sequence.
		int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
		for (int button : buttons) {
			// A fresh dialog is shown each round because clicking a button dismisses the previous
			// one.
			show.run();
			AlertDialog dialog = shownDialog();
			assertEquals(title, shadowOf(dialog).getTitle().toString());
			assertEquals(message, shadowOf(dialog).getMessage().toString());
			press(dialog, button);
		}
	}

	/** Runs a call as on a device below Honeycomb. */
	private static void belowHoneycomb(Runnable call) {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is static final, so it is overwritten by reflection; HONEYCOMB is API 11, so
		// calls run as API 10.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.HONEYCOMB - 1);
		try {
			call.run();
		} finally {
			// Restoring in finally keeps a failing call from leaving later tests at the lowered
			// level.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void checkConnectionRepliesOneOnlineAndZeroWithNoActiveNetwork() {
		// The set-up activity is online, so the first reply is 1; after the active network is
		// cleared, the second is 0.
		UnityBridge.checkConnection(activity);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		UnityBridge.checkConnection(activity);
		assertEquals(Arrays.asList("AndroidManager._reachabilityTestReply(1)",
				"AndroidManager._reachabilityTestReply(0)"), unityMessages());
	}

	@Test
	public void createMoDialogShowsTextsAndEachButtonSendsItsIndex() {
		pressEachButton(() -> UnityBridge.createMoDialog(activity, "Save?", "Keep your progress?", "Yes", "No", "Later"),
				"Save?", "Keep your progress?");
		assertEquals(Arrays.asList("AndroidManager._alertReply(0)", "AndroidManager._alertReply(1)",
				"AndroidManager._alertReply(2)"), unityMessages());
	}

	@Test
	public void createMoDialogLeavesOutEmptyNegativeAndNeutral() {
		// Negative and neutral texts are empty, and only the positive button is expected to stay
		// visible.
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

	/**
	 * Fields split on '|', read as package id, two-button flag, title, message, then positive,
	 * negative and neutral labels.
	 */
	private static final String RATING = "com.example.game|False|Rate us|Enjoying it?|Yes|Never|Later";

	@Test
	public void createMoRatingPromptShowsTextsAndEachButtonSendsItsAnswer() {
		pressEachButton(() -> UnityBridge.createMoRating(activity, RATING), "Rate us", "Enjoying it?");
		assertEquals(Arrays.asList("AndroidManager._getQueryReply(YesRate)", "AndroidManager._getQueryReply(NoNeverRate)",
				"AndroidManager._getQueryReply(MaybeLaterRate)"), unityMessages());
		// Only the positive answer opens a page, so the three presses start exactly one activity
		// and the queue is then empty.
		assertEquals("market://details?id=com.example.game", startedPage());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void createMoRatingTwoButtonFlagLeavesOutLaterAndEmptyIdRatesThisApp() {
		// An empty first field is expected to fall back to the activity's own package, and the
		// flag "true" to drop the neutral button.
		UnityBridge.createMoRating(activity, "|true|Rate us|Enjoying it?|Yes|Never|Later");
		AlertDialog dialog = shownDialog();
		assertTrue(visible(dialog, AlertDialog.BUTTON_NEGATIVE));
		assertFalse(visible(dialog, AlertDialog.BUTTON_NEUTRAL));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.oblano.nativemo", startedPage());
	}

	@Test
	public void createMoRatingWithIdAloneOpensTheMarketOrElseTheWebPage() {
		// A lone package id with no '|' shows no prompt; the store page opens straight away.
		UnityBridge.createMoRating(activity, "com.example.game");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("market://details?id=com.example.game", startedPage());

		// checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
		// market: URI fails.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		// A browser activity with an http VIEW filter is registered, so the web page is expected
		// to open instead.
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
		UnityBridge.createMoRating(activity, "com.example.game");
		assertEquals("http://play.google.com/store/apps/details?id=com.example.game", startedPage());
		// Opening a page directly sends nothing to the game.
		assertTrue(unityMessages().isEmpty());
	}

	@Test
	public void createMoRatingOfflineShowsTheNoticeAndAsksLater() {
		// With no active network the call is expected to show a notice, reply MaybeLaterRate and
		// start nothing.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		UnityBridge.createMoRating(activity, "com.example.game");
		assertEquals("No Internet Connection", shadowOf(shownDialog()).getTitle().toString());
		assertEquals(Arrays.asList("AndroidManager._getQueryReply(MaybeLaterRate)"), unityMessages());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void createMoRatingBelowHoneycombShowsTheOldPromptAndNotice() {
		// Both calls run inside one lowered block, so the prompt and the offline notice are each
		// checked at the old API level.
		belowHoneycomb(() -> {
			UnityBridge.createMoRating(activity, RATING);
			AlertDialog dialog = shownDialog();
			assertEquals("Rate us", shadowOf(dialog).getTitle().toString());
			press(dialog, AlertDialog.BUTTON_NEGATIVE);
			// Going offline between the calls turns the second one into the notice.
			shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
			UnityBridge.createMoRating(activity, "com.example.game");
			assertEquals("No Internet Connection", shadowOf(shownDialog()).getTitle().toString());
		});
		assertEquals(Arrays.asList("AndroidManager._getQueryReply(NoNeverRate)",
				"AndroidManager._getQueryReply(MaybeLaterRate)"), unityMessages());
	}
}
