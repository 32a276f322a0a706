package com.oblano.nativemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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

	@Test
	public void checkConnectionRepliesOneOnlineAndZeroWithNoActiveNetwork() {
		UnityBridge.checkConnection(activity);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		UnityBridge.checkConnection(activity);
		assertEquals(Arrays.asList("AndroidManager._reachabilityTestReply(1)",
				"AndroidManager._reachabilityTestReply(0)"), unityMessages());
	}
}
