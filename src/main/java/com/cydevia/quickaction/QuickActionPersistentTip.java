/*
 * A balloon-style tip popover anchored to a view that grows from the top; it does not dismiss
 * itself on a timer.
 */
package com.cydevia.quickaction;

import android.view.View;
import android.widget.TextView;

import com.cydevia.sportcaster.SportCaster;
import com.cysario.sclib.R;

public class QuickActionPersistentTip extends QuickActionPopover {

	public QuickActionPersistentTip(View anchor, CharSequence tip) {
		super(anchor, R.layout.quickaction_popup_ab_balloon_tip);
		init(tip, -1);
	}
	
	/**
	 * Shows the tip one second later through SportCaster.postRunnable; an exception from show is
	 * printed, not rethrown.
	 */
	public void delayedShow() {
		SportCaster.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}
	
	private void init(CharSequence txt, int msgRes) {
		setAnimStyle(QuickActionPopover.ANIM_GROW_FROM_TOP);
		
		TextView tipText = (TextView) root.findViewById(R.id.tip_text);

		if (txt != null) {
			tipText.setText(txt);
		} else {
			tipText.setText(msgRes);
		}
	}

}
