/*
 * Shows a message dialog with positive and negative buttons whose texts come from the fragment
 * arguments. Button clicks and the dismissal are passed on to the target fragment, but only when
 * it implements the matching DialogInterface listener.
 */
package com.handmark.sportcaster;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.debug.Diagnostics;
import com.handmark.utils.ThemeHelper;

public class DialogMessage extends MyDialogFragment implements View.OnClickListener {
	
	public static final String EXTRA_MESSAGE = "extraMessage";
	public static final String EXTRA_POSITIVE_ACTION = "extraPositive";
	public static final String EXTRA_NEGATIVE_ACTION = "extraNegative";
	/**
	 * Read with getBoolean, so a missing key means touches outside the dialog do not cancel it.
	 */
	public static final String EXTRA_CANCEL_TOUCH_OUTSIDE = "extraTouchCancel";
	
	private static final String TAG = "DialogMessage";

	public DialogMessage() {
		super();
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		
		try {
			
			v = inflater.inflate(R.layout.dialog_message_md, container, false);
			
			ThemeHelper.setBackgroundColor(v);
			
			TextView messageView = (TextView)v.findViewById(R.id.text);
			TextView ok = (TextView)v.findViewById(R.id.ok);
			TextView cancel = (TextView)v.findViewById(R.id.cancel);
			
			Bundle arguments = getArguments();
			// Without arguments the layout keeps its default texts and no click listeners are
			// attached, so the buttons do nothing.
			if(arguments != null) {
				String message = arguments.getString(EXTRA_MESSAGE);
				messageView.setText(message);
				
				ThemeHelper.setSecondaryTextColor(messageView);
				
				String positiveLabel = arguments.getString(EXTRA_POSITIVE_ACTION);
				ok.setText(positiveLabel);
				ok.setOnClickListener(this);
				
				ThemeHelper.setAccentTextColor(ok);
				
				String negativeLabel = arguments.getString(EXTRA_NEGATIVE_ACTION);
				cancel.setText(negativeLabel);
				cancel.setOnClickListener(this);
				
				ThemeHelper.setAccentTextColor(cancel);
				
				boolean cancelTouch = arguments.getBoolean(EXTRA_CANCEL_TOUCH_OUTSIDE);
				getDialog().setCanceledOnTouchOutside(cancelTouch);
				
			}
		} catch (Throwable e) {
			// Any failure while building the view dismisses the dialog; the returned view may be
			// null or only partly set up.
			dismissAllowingStateLoss();
		}
		return v;
	}



	@Override
	public void onDismiss(DialogInterface dialog) {
		// The target hears of the dismissal before the base class handles it.
		if (getTargetFragment() instanceof DialogInterface.OnDismissListener) {
			((DialogInterface.OnDismissListener) getTargetFragment()).onDismiss(dialog);
		}
		super.onDismiss(dialog);
	}



	@Override
	public void onClick(View v) {
		if(v != null) {
			try {
				int id = v.getId();
				// The ok view maps to BUTTON_POSITIVE and the cancel view to BUTTON_NEGATIVE; this
				// method does not dismiss the dialog, so the target must do so.
				if(id == R.id.ok) {
					Fragment f = getTargetFragment();
					if(f instanceof DialogInterface.OnClickListener) {
						((DialogInterface.OnClickListener) f).onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
					}
				} else if(id == R.id.cancel) {
					Fragment f = getTargetFragment();
					if(f instanceof DialogInterface.OnClickListener) {
						((DialogInterface.OnClickListener) f).onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
					}
				}
			} catch (Exception e) {
				// Exceptions thrown by the target's handler are logged and swallowed.
				Diagnostics.e(TAG, e);
			}
		}
	}
}
