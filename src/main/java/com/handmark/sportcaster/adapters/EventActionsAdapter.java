/*
 * Serves as a shared base for adapters that list game actions next to a drawn field. It tracks the
 * selected action row and a popup for shot details. Subclasses supply the controller and override
 * the empty hook methods that draw field content, show and hide shots, and set up the field
 * container. Row views for header-like items are built here. Any other item goes to the base
 * adapter or to subclass overrides.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.viewcontroller.EventController;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.SpannableItem;
import com.handmark.utils.SubSectionHeader;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;

/**
 * Base adapter for event action lists.
 * Includes code for handling shot item clicks and the field view.
 */
public abstract class EventActionsAdapter extends AbsBaseAdapter {

    protected String awayTeamId;
    protected String homeTeamId;
    protected View mHeader;

    protected View shotPopup;
    /**
     * Adapter position of the highlighted action, or -1 when none is highlighted.
     */
    protected int lastSelectedPosition = -1;

    protected int tabIndex;
    protected int awayColorInt;
    protected int homeColorInt;

    protected double fieldHeight;
    protected double fieldWidth;

    protected abstract EventController getController();

    /**
     * Replaces all items, then redraws the field through the refreshFieldContent hook using the
     * current header view, which may be null.
     */
    public void refresh(ArrayList<Object> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
        refreshFieldContent(mHeader);
    }

    protected int getLandscapeTabletFieldHeight(){
        Rect rectgle= new Rect();
        Window window= getController().getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        // The top of the visible display frame is taken as the status bar height.
        int StatusBarHeight= rectgle.top;
        // screen height minus the status bar and the fixed-height bars around the field
        int height = Configuration.getScreenHeight() - StatusBarHeight - Utils.getDIP(1) - Utils.getDIP(32) - Utils.getDIP(98) - Utils.getDIP(48) - Utils.getDIP(48);

        // When an ad is showing, its height is also taken from the space left for the field.
        if (getController().isAdViewVisible()) {
            height -= getController().getAdHeight();
        }
        return height;
    }

    /**
     * Runs only once a header exists. The header's parent is widened so the field keeps a 640:384
     * aspect ratio. For example, a height of 576 px gives a width of 960 px.
     */
    public void onAdjustFieldSize() {
        Diagnostics.e(TAG(), "onAdjustFieldSize");
        if(mHeader != null) {
            fieldHeight = getLandscapeTabletFieldHeight();
            fieldWidth = fieldHeight * 640d / 384d;
            View ll = (View) mHeader.getParent();
            ll.getLayoutParams().width = (int) fieldWidth;
            refreshFieldContent(mHeader);
        }
    }

    protected void refreshFieldContent(View view) {

    }

    protected void hideActiveShot() {

    }

    protected View setFieldContainer(FrameLayout fl) {
        return null;
    }

    protected View.OnClickListener mOnClickShotItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The tag must be a SportsAction. Any other tag makes the cast throw, which is
                // logged instead of crashing.
                SportsAction action = (SportsAction) v.getTag();
                showShotPopupForAction(action);
            } catch (Exception ex) {
                Diagnostics.e(TAG(), ex);
            }
        }
    };

    protected void showShotPopupForAction(SportsAction action) {

    }

    protected View.OnClickListener mOnClickNonShotItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideShotInfo();
        }
    };

    /**
     * Clears the row highlight and fades out any open popup over 300 ms. It returns true only when
     * a popup was actually closed. Because shotPopup is nulled, a second call returns false.
     */
    protected boolean hideShotInfo() {
        boolean hid = false;
        if (lastSelectedPosition != -1) {
            lastSelectedPosition = -1;
            notifyDataSetChanged();
        }
        if (shotPopup != null) {
            hideActiveShot();

            AnimationUtils.fadeOut(shotPopup, null, 0, 300);
            shotPopup = null;
            hid = true;
        }
        return hid;
    }

    /**
     * Positions count every item, headers included, and matching uses equals. If the action is not
     * found, the selection is unchanged. The list is refreshed only when the highlighted position
     * actually changes.
     */
    protected void selectItem(SportsAction action) {
        boolean bNotify = false;
        int pos = 0;
        for (Object obj : mItems) {
            if (obj instanceof SportsAction) {
                if (obj.equals(action)) {
                    if (pos != lastSelectedPosition) bNotify = true;
                    lastSelectedPosition = pos;
                    break;
                }
            }
            pos++;
        }
        if (bNotify) notifyDataSetChanged();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public int getItemViewType(int position) {
        // Actions use view type 0 and every other item type uses view type 1, so recycled views
        // are not mixed between the two kinds.
        int viewType = 1;
        Object item = getItem(position);
        if (item instanceof SportsAction) {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Object item = getItem(position);
        // The item types are tested in this order, and the first match wins. An EventActionsHeader
        // gets a new SectionHeader on every call, with its label upper-cased.
        if (item instanceof EventActionsHeader) {
            EventActionsHeader eventItem = (EventActionsHeader) item;
            SectionHeader sectionHeader = new SectionHeader(eventItem.getLabel().toUpperCase());
            view = sectionHeader.getView(view, parent);
        } else if (item instanceof SubSectionHeader) {
            SubSectionHeader subSection = (SubSectionHeader) item;
            view = subSection.getView(view, parent);
        } else if (item instanceof SectionHeader) {
            SectionHeader section = (SectionHeader) item;
            view = section.getView(view, parent);
        } else if (item instanceof SpannableItem) {
            SpannableItem title = (SpannableItem) item;
            view = title.getView(view, parent);
        } else {
            view = super.getView(position, view, parent);
        }
        return view;
    }
}
