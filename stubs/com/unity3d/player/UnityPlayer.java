package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer, which the host game supplies: UnitySendMessage logs
 * gameObject.method(message) under the tag "Unity" so a run or test can read what the game would get.
 */
public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs; Unity's version delivers to the named GameObject.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
