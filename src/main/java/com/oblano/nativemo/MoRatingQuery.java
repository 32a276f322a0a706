/*
 * Asks the user whether to rate the app and reports the choice to Unity's _getQueryReply handler
 * as YesRate, NoNeverRate or MaybeLaterRate. newInstance takes the pipe-split field array from the
 * bridge. Index 1 is the two-button flag, and indices 2 to 6 hold the title, message, and
 * positive, negative and neutral texts. The positive button also hands off to the MoRating
 * instance to open the store page.
 */
package com.oblano.nativemo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MoRatingQuery extends DialogFragment 
{
	/**
	 * Set by newInstance and used only by the positive button's handler.
	 */
	MoRating rating;
	/**
	 * When true, the neutral button is left out even if its text is non-empty.
	 */
	boolean twoButtons = false;
	Activity activity;
	
	public static MoRatingQuery newInstance(Activity activity, String data[], MoRating rating){

		MoRatingQuery frag = new MoRatingQuery();
		Bundle args = new Bundle();
		

		args.putString("title", data[2]);
		args.putString("message", data[3]);
		args.putString("positive", data[4]);
		args.putString("negative", data[5]);
		args.putString("neutral", data[6]);

		frag.setArguments(args);
		frag.rating = rating;
		// Case is ignored, so "TRUE" and "true" both set twoButtons, while "False" or "yes" do
		// not.
		frag.twoButtons = (data[1].compareToIgnoreCase("True")==0);
		frag.activity = activity;
		
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Uses the activity passed to newInstance rather than getActivity().
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder
		.setTitle(getArguments().getString("title"))
		.setMessage(getArguments().getString("message"))
		.setPositiveButton(getArguments().getString("positive"),new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// YesRate is sent before startRating, which may then send its own reply:
				// MaybeLaterRate when offline or AppID Error when no id is found.
				UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "YesRate");
				rating.startRating(activity);
			}
		});

		if(!"".equals(getArguments().getString("negative")))
		{
			builder.setNegativeButton(getArguments().getString("negative"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					UnityPlayer.UnitySendMessage("AndroidManager", "_getQueryReply", "NoNeverRate");
				}
			});

		}

		if(!twoButtons)
		{
			if(!"".equals(getArguments().getString("neutral")))
			{
				builder.setNeutralButton(getArguments().getString("neutral"), new DialogInterface.OnClickListener()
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
