/*
 * Reports whether the active network is connected, answering false when no network is active at
 * all.
 */
package com.oblano.nativemo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system's active network is connected.
 */
public class MoCheckConnection {
	public static boolean isConnectingToInternet(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// first.
		return info != null && info.isConnected();
	}
}
