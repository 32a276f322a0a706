/*
 * Builds the same alert as the fragment-based dialog, but as a plain Dialog made directly on the
 * given Activity, with the texts passed as parameters. The caller must call show() on the returned
 * Dialog. Button presses send 0, 1 or 2 to Unity's _alertReply handler.
 */
package com.oblano.nativemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class MoAlertOld 
{

	public Dialog onCreateDialog(Activity activity, String title, String msg, String pos, String neg, String neutral) 
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(pos,new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				UnityPlayer.UnitySendMessage("AndroidManager", "_alertReply", "0");
			}
		});

		// An empty neg leaves the dialog without a negative button, so reply 1 never occurs.
		if(!"".equals(neg))
		{
			builder.setNegativeButton(neg, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					UnityPlayer.UnitySendMessage("AndroidManager", "_alertReply", "1");
				}
			});
		}

		if(!"".equals(neutral))
		{
			builder.setNeutralButton(neutral, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					UnityPlayer.UnitySendMessage("AndroidManager", "_alertReply", "2");
				}
			});
		}
		return builder.create();
	}

}
