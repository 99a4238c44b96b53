/*
 * Supplies the soccer HUD for a tweets screen: initHud empties the parent's hud_container and adds
 * one full-width, wrap-content SoccerHud, and updateHud refreshes it. The HUD is created once and
 * reused across initHud calls, taking its event info helper from the parent fragment when it is
 * created.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.view.View;
import android.widget.FrameLayout;

import com.cydevia.eventdetails.v1.ui.TweetsFragmentWithHud;
import com.cysario.sclib.R;

public class SoccerTweetsFragment extends TweetsFragmentWithHud {

    private SoccerHud hudView;

    public static SoccerTweetsFragment newInstance() {
        return new SoccerTweetsFragment();
    }

    @Override
    protected void initHud(View parent) {
        final FrameLayout hudContaier = (FrameLayout) parent.findViewById(R.id.hud_container);
        if (hudContaier != null) {
            hudContaier.removeAllViews();
            if (hudView == null) {
                hudView = new SoccerHud(getContext());
                hudView.setEventInfoHelper(parentFragment.getEventInfoHelper());
            }
            hudContaier.addView(hudView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void updateHud() {
        if (hudView != null) {
            hudView.refresh();
        }
    }
}
