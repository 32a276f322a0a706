package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayerActivity, which the host game supplies: a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
