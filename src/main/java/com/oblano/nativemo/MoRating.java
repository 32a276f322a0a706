/*
 * Opens the store page for rating when the device is online. Offline, it shows a one-button alert
 * and tells Unity the rating was put off. The target id is the one given to the constructor if it
 * is non-empty, else the running app's own package name.
 */
package com.oblano.nativemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class MoRating {
	String appID = "";
	public MoRating(Activity activity, String aid)
	{
		// An empty aid leaves appID empty, which makes startRating fall back to the package name.
		if(aid.length() > 0)
		{
			appID = aid;
		}
	}
	public void startRating(Activity activity)
	{
		if(MoCheckConnection.isConnectingToInternet(activity))
		{

			String packageName = activity.getApplicationContext().getPackageName();
			if(appID.length() > 0)
			{
				packageName = appID;
			}

			if(packageName.length() <= 0)
			{
				UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "AppID Error");
			}
			else
			{
				// The market URI needs an installed app that can handle it; without one,
				// startActivity throws and the web store URL is opened instead.
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + packageName)));
				} catch (ActivityNotFoundException anfe) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ packageName)));
				}
			}
		}
		else
		{

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 	
			{
				// Empty negative and neutral texts leave only the OK button.
				MoAlert.newInstance("No Internet Connection", "You don't have a internet connection.", "OK", "", "")
				.show(activity.getFragmentManager(), "");
			}
			else
			{
				new MoAlertOld().onCreateDialog(activity, "No Internet Connection", "You don't have a internet connection.", "OK", "", "").show();
			}

			// Sent as soon as the alert is shown, without waiting for OK to be pressed.
			UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "MaybeLaterRate");
		}

	}
}
