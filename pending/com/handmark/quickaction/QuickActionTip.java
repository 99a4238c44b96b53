/*
 * A popover on the tip layout that shows one text, from a CharSequence or a string resource id. It
 * uses the fade-in style and closes itself 2000 ms after show() through a runnable posted with
 * SportCaster.postRunnable.
 */
package com.handmark.quickaction;

import android.view.View;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.SportCaster;
import com.cysario.sclib.R;

/**
 * Themed helper tip.
 */
public class QuickActionTip extends QuickActionPopover {
    public QuickActionTip(View anchor, CharSequence tip) {
        super(anchor, R.layout.quickaction_popup_ab_tip);

        init(tip, -1);
    }

    public QuickActionTip(View anchor, int tip) {
        super(anchor, R.layout.quickaction_popup_ab_tip);

        init(null, tip);
    }

    /**
     * The text wins when given; resId is used only when txt is null, which is why the text
     * constructor passes -1.
     */
    private void init(CharSequence txt, int resId) {
        setAnimStyle(ANIM_FADE_IN);

        TextView tv = (TextView) root.findViewById(R.id.tip_text);

        if (txt != null) {
            tv.setText(txt);
        } else {
            tv.setText(resId);
        }

        tv.setTypeface(Configuration.getProximaNovaRegFont());
    }

    /*
     * (non-Javadoc)
     * @see com.handmark.quickaction.QuickActionPopover#show()
     */
    @Override
    public void show() {
        super.show();
        
        // auto-dismiss the tip after two seconds
        SportCaster.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Any exception from dismiss is printed, not thrown from the posted runnable.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }
}
