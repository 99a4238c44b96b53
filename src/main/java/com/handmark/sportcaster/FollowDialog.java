/*
 * Builds and shows a plain Dialog asking the user to follow a fixed account. Cancel only closes
 * it. Ok asks the current session to create the friendship and then closes the dialog, even when
 * that call throws.
 */
package com.handmark.sportcaster;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.utils.ThemeHelper;

public class FollowDialog {

	/**
	 * Used to inflate the layout, to own the dialog and as the context passed to createFriendship.
	 */
	private Activity activity;

	FollowDialog(Activity activity) {
		this.activity = activity; 
	}

	public void displayFollowDialog() {
		// Inflated with no parent, so the dialog gets its content only through setContentView
		// below.
		View view = LayoutInflater.from(activity).inflate(R.layout.follow_dialog, null);

		final Dialog winDialog = new Dialog(activity,R.style.MyDialogTheme);

		ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

		TextView tv = (TextView) view.findViewById(R.id.text);
		ThemeHelper.setPrimaryTextColor(tv);

		tv.setTypeface(Configuration.getProximaNovaRegFont());
		
		TextView tv1 = (TextView) view.findViewById(R.id.cancel);
		ThemeHelper.setAccentTextColor(tv1);
		
		tv1.setTypeface(Configuration.getProximaNovaBoldFont());
		
		tv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				winDialog.dismiss();
			}
		});
		
		TextView tv2 = (TextView) view.findViewById(R.id.ok);
		ThemeHelper.setAccentTextColor(tv2);
		
		tv2.setTypeface(Configuration.getProximaNovaBoldFont());
		
		// findViewById on tv2 matches tv2 itself, since the view carries that id.
		tv2.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					// Failures here are printed and ignored; the dialog still closes below.
					SportCaster.getKernel().getCurrentSession().createFriendship(null, "example_account", false, activity,null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				winDialog.dismiss();
			}
		});

		winDialog.setContentView(view);

		winDialog.show();
	}
}
