/*
 * A FrameLayout list or grid cell that records when it first becomes at least half visible while
 * drawing. dispatchDraw compares the cell's own top and height with parentBottom, which code
 * outside the cell must set. It stamps startTimestamp once, unless isBeaconFired is already true.
 * The public fields are shared with that outside code, and onLayout logs and swallows exceptions
 * from the superclass layout.
 */
package com.yahoo.gemini.ads.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.YLog;

/**
 * Class to represent a listView/gridView cell that renders a Ad.
 * While drawing it records the time at which the cell first becomes at least half visible.
 *
 */
public class YRecommendsCell extends FrameLayout {
    private Context mApplicationContext = null;
    protected volatile boolean mIsAdViewCompletelyVisible = false;
    private boolean mIsLayoutDoneForAdView = false;
    /**
     * parentBottom must use the parent's coordinates, the same as getTop(). Left at 0, it makes
     * the visible height negative, so no timestamp is ever recorded.
     */
    public int parentTop;
    public int parentBottom;
    public boolean isVisible;
    public int adCellHeight;
    /**
     * Read in dispatchDraw: once it is true, or startTimestamp is positive, no new start time is
     * recorded.
     */
    public boolean isBeaconFired = false;
    public long startTimestamp;
    public long endTimestamp;
    public String beacon = null;
    public int position;

    public YRecommendsCell(Context context) {
        super(context);
    setInitialState(context);
    }

    /**
     * Set initial parameters.
     *
     * @param context The context used to obtain the application context.
     */
    private void setInitialState(Context context) {

        // Keeps the application context rather than the passed one, so the cell never holds onto
        // an activity context itself.
        mApplicationContext = context.getApplicationContext();

        //Enable default onTouchEvent
        setClickable(true);

        //For accessibility
        setFocusable(true);
        setFocusableInTouchMode(true);

    }

    /**
     * An exception from the superclass layout is only logged, so a bad layout leaves the children
     * unplaced instead of crashing the app.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
        } catch (Exception e) {
            YLog.w("ygemini_ads", "YRecommendsCell: Some problem occured while calling onLayout." +
                    "Probably you need to put this YRecommendsCell in a FrameLayout...", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A cell that is not VISIBLE skips both the visibility tracking and drawing its children.
        if(this.getVisibility() != View.VISIBLE) {
            return;
        }
        final Rect ur = canvas.getClipBounds();
        int visH = ur.bottom;
        int visW = ur.right;

        int right = getRight();
        int left = getLeft();
        int w = right-left;
        int bottom = getBottom();
        int top = getTop();
        int h = bottom-top;

        // Only the bottom edge is checked. Example: top 100, parentBottom 160 and height 120 give
        // 60/120 = 50%, which sets startTimestamp. With parentBottom 150, 50/120 is about 41.7%,
        // so nothing is recorded.
        float visHT = parentBottom - top;
        isVisible = true;
        adCellHeight = h;
        if(visHT > 0 && adCellHeight > 0){
            float percentVisibilityH = 100*visHT/adCellHeight;
            if(!isBeaconFired && percentVisibilityH>=50 && startTimestamp <= 0){
                startTimestamp = System.currentTimeMillis();
            }
        }

        super.dispatchDraw(canvas);
    }


}
