/*
 * Base for a heads-up display view that inflates a subclass-supplied layout and redraws it for the
 * event's phase. refresh re-runs init, which rebuilds the children unless the event status matches
 * the last refresh. It then calls updateUi, which runs the common update followed by the
 * pre-event, live or post-event update. The event info helper must be set before refresh. Errors
 * during the update are logged rather than thrown, and the status is recorded only after an update
 * succeeds.
 */
package com.cydevia.eventdetails.v1.common.hud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;

public abstract class BaseHudView extends FrameLayout {
    private static final String TAG = BaseHudView.class.getSimpleName();

    protected GameDetailsEventInfoHelper eventInfoHelper;
    /**
     * Event status seen at the last successful refresh, which init compares to decide whether to
     * rebuild the views; it is -1 before any refresh.
     */
    protected int lastEventStatus = -1;

    public BaseHudView(Context context) {
        super(context);
        // init calls the abstract getHudLayout before the subclass constructor has run, so
        // subclass fields are not yet set at that point.
        init();
    }

    public BaseHudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseHudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        int childCount = getChildCount();
        if (childCount > 0) {
            // Existing children are kept only when the event status equals the one from the last
            // refresh. Otherwise they are removed and the layout is inflated again, which discards
            // anything subclasses set on the old views.
            if (eventInfoHelper != null && eventInfoHelper.getEvent() != null && eventInfoHelper.getEvent().getEventStatus() == lastEventStatus) {
                return;
            }

            removeAllViews();
        }

        LayoutInflater.from(getContext()).inflate(getHudLayout(),
                this,
                true);
    }

    public void setEventInfoHelper(GameDetailsEventInfoHelper eventInfoHelper) {
        this.eventInfoHelper = eventInfoHelper;
    }

    public void refresh() {
        init();

        try {
            updateUi();
            // With no helper set, this line throws; the exception is logged and lastEventStatus
            // keeps its old value.
            SportsEvent event = eventInfoHelper.getEvent();
            if (event != null) {
                lastEventStatus = event.getEventStatus();
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    protected void updateUi() {
        updateHudCommon();

        // Without a helper or an event, only the common update runs.
        if (eventInfoHelper != null && eventInfoHelper.getEvent() != null) {
            if (eventInfoHelper.getEvent() != null) {
                if (eventInfoHelper.getEvent().isPreEvent()) {
                    updateHudPreevent();
                } else if (GameDetailsEventInfoHelper.isLiveEvent(eventInfoHelper.getEvent())) {
                    updateHudMidevent();
                } else {
                    updateHudPostevent();
                }
            }
        }
    }

    protected abstract int getHudLayout();

    public abstract void updateHudCommon();

    public abstract void updateHudPreevent();

    public abstract void updateHudMidevent();

    public abstract void updateHudPostevent();
}
