/*
 * Builds a native alert with a positive button and optional negative and neutral buttons, and
 * reports the pressed button back to Unity. newInstance packs the texts into the fragment's
 * argument Bundle. When the framework creates the dialog, onCreateDialog reads them back, so the
 * texts come from the arguments and not from fields.
 */
package com.oblano.nativemo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MoAlert extends DialogFragment 
{

	public static MoAlert newInstance(String title, String msg, String pos, String neg, String neutral) {

		MoAlert frag = new MoAlert();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", msg);
		args.putString("positive", pos);
		args.putString("negative", neg);
		args.putString("neutral", neutral);

		// These arguments are the only source onCreateDialog reads the texts from.
		frag.setArguments(args);

		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder
		.setTitle(getArguments().getString("title"))
		.setMessage(getArguments().getString("message"))
		.setPositiveButton(getArguments().getString("positive"),new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// The reply codes 0, 1 and 2 mean positive, negative and neutral. Each goes to the
				// _alertReply method of the Unity object named AndroidManager.
				UnityPlayer.UnitySendMessage("AndroidManager", "_alertReply", "0");
			}
		});

		// Only an exact empty string skips the button; any other text, even a single space, adds
		// it.
		if(!"".equals(getArguments().getString("negative")))
		{
			builder.setNegativeButton(getArguments().getString("negative"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					UnityPlayer.UnitySendMessage("AndroidManager", "_alertReply", "1");
				}
			});

		}
		if(!"".equals(getArguments().getString("neutral")))
		{
			builder.setNeutralButton(getArguments().getString("neutral"), new DialogInterface.OnClickListener()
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
