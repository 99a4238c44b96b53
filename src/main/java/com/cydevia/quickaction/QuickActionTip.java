/*
 * A fading tip popover showing text given as a string or a string resource, which dismisses itself
 * two seconds after it is shown.
 */
package com.cydevia.quickaction;

import android.view.View;
import android.widget.TextView;

import com.cydevia.sportcaster.SportCaster;
import com.cysario.sclib.R;

public class QuickActionTip extends QuickActionPopover {

	public QuickActionTip(View anchor, CharSequence tip) {
		super(anchor, R.layout.quickaction_popup_ab_tip);
		init(tip, -1);
	}

	public QuickActionTip(View anchor, int msgRes) {
		super(anchor, R.layout.quickaction_popup_ab_tip);
		init(null, msgRes);
	}
	
	private void init(CharSequence txt, int msgRes) {
		setAnimStyle(QuickActionPopover.ANIM_FADE_IN);
		
		TextView tipText = (TextView) root.findViewById(R.id.tip_text);

		if (txt != null) {
			tipText.setText(txt);
		} else {
			tipText.setText(msgRes);
		}
	}
		
	@Override
	public void show() {
		super.show();

		// Make tips go away after 2s
		SportCaster.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Dismissal runs later inside the posted runnable, so a failure there is printed
				// instead of reaching show's caller.
				try {
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 2000);
	}

}
