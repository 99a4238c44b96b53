/*
 * Base list adapter for the event-details action list. It draws header, section and spannable rows
 * itself and hands every other row to the superclass. It also tracks one selected row and an
 * optional shot popup. `refresh` swaps in a new item list and then redraws the field through
 * `refreshFieldContent`. The shot listener passes the tapped `SportsAction` to
 * `showShotPopupForAction`, and the non-shot listener clears the selection and popup through
 * `hideShotInfo`. The field, popup and container hooks do nothing here, so subclasses supply that
 * behaviour.
 */
package com.cydevia.eventdetails.v1.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.adapters.AbsBaseAdapter;
import com.cydevia.utils.SectionHeader;
import com.cydevia.utils.SpannableItem;
import com.cydevia.view.animation.AnimationUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * This is the parent adapter to support the "action" list in event details.
 */
public abstract class EventActionsAdapter extends AbsBaseAdapter {

	protected View mHeader;
	/**
	 * -1 means no row is selected; `selectItem` stores an adapter position here, and
	 * `hideShotInfo` resets it.
	 */
	protected int lastSelectedPosition = -1;

	/**
	 * Non-null only while a shot popup is showing; `hideShotInfo` fades it out and clears it.
	 */
	protected View shotPopup;

	protected int tabIndex;
	protected String homeTeamId, awayTeamId;
	protected double fieldHeight, fieldWidth;

	protected int awayColorInt, homeColorInt;

	/**
	 * Resizes the field to the landscape tablet height, keeping a 640x384 aspect ratio.
	 */
	void onAdjustFieldSize() {
		Diagnostics.e(TAG(), "onAdjustFieldSize");
		if (mHeader != null) {
			fieldHeight = getLandscapeTabletFieldHeight();
			// Width comes from height at a 640:384 ratio, so a height of 384 px gives 640 px.
			fieldWidth = fieldHeight * 640 / 384;
			// The new width is written to the layout params of the header's parent, not to the
			// header itself.
			ViewGroup.LayoutParams params = ((View)mHeader.getParent()).getLayoutParams();
			params.width = (int) fieldWidth;
			refreshFieldContent(mHeader);
		}
	}

	public void refresh(ArrayList<Object> items) {
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
		// The field is redrawn after the list is notified; `mHeader` may still be null at this
		// point.
		refreshFieldContent(mHeader);
	}

	protected int getLandscapeTabletFieldHeight() {
		return Configuration.getDimenAsPx(SportCaster.getInstance(), R.dimen.game_details_field_height_no_scroll);
	}

	/**
	 * The clicked view's tag must be a `SportsAction`; any other tag fails the cast, which is
	 * logged, and no popup is shown.
	 */
	protected View.OnClickListener mOnClickShotItem = v -> {
        try {
            Object obj = v.getTag();
            SportsAction action = (SportsAction) obj;
            showShotPopupForAction(action);
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    };

	@Override
	public boolean isEnabled(int position) {
		// Disabling every row means clicks arrive only through the click listeners set on the row
		// views.
		return false; // no item is clickable
	}

	protected View.OnClickListener mOnClickNonShotItem = v -> hideShotInfo();

	/**
	 * Returns true only when a popup was actually dismissed; the list is redrawn only if a row had
	 * been selected.
	 */
	protected boolean hideShotInfo() {
		if (lastSelectedPosition != -1) {
			lastSelectedPosition = -1;
			notifyDataSetChanged();
		}
		if (shotPopup != null) {
			hideActiveShot();
			AnimationUtils.fadeOut(shotPopup, null, 0, 300);
			// Cleared right after the fade starts, so a second call returns false.
			shotPopup = null;
			return true;
		}
		return false;
	}

	protected void selectItem(SportsAction action) {
		int i = 0;
		boolean needsUpdate = false;
		for (Object item : mItems) {
			// The counter `i` includes header rows, so it is an adapter position: with a header at
			// 0 and the action at 1, the selection becomes 1.
			if (item instanceof SportsAction && item.equals(action)) {
				if (i != lastSelectedPosition)
					needsUpdate = true;
				lastSelectedPosition = i;
				break;
			}
			i++;
		}
		// A redraw happens only when the selection moves; an action not found in the list leaves
		// everything unchanged.
		if (needsUpdate)
			notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep recycled action rows apart from header and spannable rows.
		if (getItem(position) instanceof SportsAction)
			return 0;
		return 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		Object item = getItem(position);
		if (item instanceof EventActionsHeader) {
            EventActionsHeader header = (EventActionsHeader) item;
            // A fresh `SectionHeader` with an upper-cased label is built on every bind.
            SectionHeader sh = new SectionHeader(header.getLabel().toUpperCase());
            view = sh.getView(convertView, parent);
		}
		else if (item instanceof SectionHeader) {
			SectionHeader sh = (SectionHeader) item;
			view = sh.getView(convertView, parent);
		}
		else if (item instanceof SpannableItem) {
			SpannableItem sp = (SpannableItem) item;
			view = sp.getView(convertView, parent);
		}
		else {
			view = super.getView(position, convertView, parent);
		}
		return view;
	}

	/**
	 * Hook left empty here; subclasses override it to draw the field.
	 */
	protected void refreshFieldContent(View view) {
	}

	protected void hideActiveShot() {
	}

	protected void showShotPopupForAction(SportsAction action) {
	}

	protected void setFieldContainer(FrameLayout container) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
