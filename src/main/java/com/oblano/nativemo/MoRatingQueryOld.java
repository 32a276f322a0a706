/*
 * Builds the rating question as a plain Dialog on the given Activity, reading the texts straight
 * from the field array instead of from fragment arguments. Replies and button rules match the
 * fragment version. The caller must call show() on the result.
 */
package com.oblano.nativemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class MoRatingQueryOld 
{
	
	public Dialog onCreateDialog(Activity activity, String data[], MoRating rating) 
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder
		.setTitle(data[2])
		.setMessage(data[3])
		.setPositiveButton(data[4],new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "YesRate");
				// When offline, startRating shows its own alert and then sends MaybeLaterRate, so
				// Unity receives YesRate followed by MaybeLaterRate.
				rating.startRating(activity);
			}
		});

		// An empty data[5] means no negative button and so no NoNeverRate reply.
		if(!"".equals(data[5]))
		{
			builder.setNegativeButton(data[5], new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "NoNeverRate");
				}
			});
		}
		
		// "True" in data[1] asks for two buttons only, so no neutral button then
		if(data[1].compareToIgnoreCase("True")!=0)
		{
			if(!"".equals(data[6]))
			{
				builder.setNeutralButton(data[6], new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "MaybeLaterRate");
					}
				});
			}
		}

		return builder.create();
	}
	
}
