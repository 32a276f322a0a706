/*
 * Holds static entry points that Unity calls: a connectivity check, a generic alert and a rating
 * flow. Each dialog entry uses the fragment-based dialog on Honeycomb and later and the plain
 * Dialog builder below that, so both paths must stay in step.
 */
package com.oblano.nativemo;

import android.app.Activity;
import android.os.Build;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityBridge extends UnityPlayerActivity
{

	// 0 : No Connection
	// 1: Has Connection
	public static void checkConnection(Activity activity)
	{
		if(MoCheckConnection.isConnectingToInternet(activity))
		{
			UnityPlayer.UnitySendMessage("AndroidManager", "_reachabilityTestReply", "1");
		}
		else
		{
			UnityPlayer.UnitySendMessage("AndroidManager", "_reachabilityTestReply", "0");
		}

	}
	// 0: First Button (positive)
	// 1: Second Button (negative)
	// 2: Third Button (neutral)
	public static void createMoDialog(Activity activity, String title, String message, String positiveButton, String negativeButton, String neutralButton)
	{

		// DialogFragment and getFragmentManager exist only from Honeycomb on, which is why the
		// branch has a plain-Dialog fallback.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 	
		{
			MoAlert.newInstance(title, message, positiveButton, negativeButton, neutralButton)
			.show(activity.getFragmentManager(), "");
		}
		else
		{
			new MoAlertOld().onCreateDialog(activity, title, message, positiveButton, negativeButton, neutralButton).show();
		}
	}
	/**
	 * data holds pipe-separated fields: app id, two-button flag, title, message, then the
	 * positive, negative and neutral texts.
	 */
	public static void createMoRating(Activity activity, String data)
	{
		// keep trailing empty fields so an empty neutral button text still occupies its slot
		String fields[] = data.split("\\|", -1);
		String appID = fields[0];
		MoRating rating = new MoRating(activity, appID);
		// With two or fewer fields there is no question to show, so the store page opens at once.
		// For example, "app.id" yields one field and goes straight to startRating, while
		// "app.id|False|T|M|Yes|No|Later" yields seven and shows the question.
		if(fields.length > 2)
		{

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 	
			{
				MoRatingQuery.newInstance(activity, fields, rating).show(activity.getFragmentManager(), "");
			}
			else
			{
				new MoRatingQueryOld().onCreateDialog(activity, fields, rating).show();
			}
		}
		else
		{
			rating.startRating(activity);
		}
	}

}
