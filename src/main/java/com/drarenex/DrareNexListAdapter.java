/*
 * Wraps another ListAdapter and turns rows whose item implements IExpandableListItem into rows
 * that expand and collapse when their base view is clicked, using an animated bottom margin.
 * getView and each click handler share three fields (lastOpenPos, lastOpenView, lastOpenObj) that
 * track one open row. Expanding a row first collapses the previously open one: with an animation
 * if it is on screen, otherwise only through its onAfterCollapse callback. Each transition runs in
 * this order: the item's onBefore callback, then performClick, then the animation, then the
 * onAfter callback when the animation ends.
 */
package com.drarenex;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cydevia.view.animation.SimpleAnimationListener;

public class DrareNexListAdapter extends AbsWrapperListAdapter {

	/**
	 * Reference to the view that is currently expanded
	 */
	private View lastOpenView = null;
	/**
	 * Position of the view that is currently expanded
	 */
	private int lastOpenPos = AdapterView.INVALID_POSITION;
	private IExpandableListItem lastOpenObj;

	/**
	 * Animation constants
	 */
	private static final int COLLAPSE = 1, EXPAND = 0;

	/**
	 * Constructor
	 * @param wrapped ListAdapter to wrap
	 */
	public DrareNexListAdapter(ListAdapter wrapped) {
		super(wrapped);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View retval = wrapped.getView(position, view, parent);
		final Object obj = getItem(position);
		
		final ListView listView = (ListView) parent;
		
		if(obj instanceof IExpandableListItem)
		{
			final IExpandableListItem viewObject = (IExpandableListItem) obj;
			final View origView = retval;
			
			final View button = viewObject.getBaseView(retval);
			if(button != null)
			{		
				final View expandableview = viewObject.getExpandedView(retval);
				// A recycled row view that now shows a different position no longer represents the
				// open row, so the reference to it is dropped.
				if (retval.equals(lastOpenView) && (position != lastOpenPos)) {
					lastOpenView = null;
				}
	
				// When no row is open yet, an item that reports itself expanded claims the open
				// slot; -1 is the value of INVALID_POSITION.
				if (viewObject.isExpanded() && lastOpenPos == -1) {
					lastOpenPos = position;
				}
	
				// Rows are recycled, so visibility must be set on every bind to match the tracked
				// position.
				if (position == lastOpenPos) {
	
					expandableview.setVisibility(View.VISIBLE);
					lastOpenView = retval;
					lastOpenObj = viewObject;
				} else {
					expandableview.setVisibility(View.GONE);
				}
	
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The current visibility picks the direction: a visible expanded part
						// collapses, and a hidden one expands.
						int type = expandableview.getVisibility() == View.VISIBLE ? COLLAPSE
								: EXPAND;
	
						if (type == EXPAND) {
							
							viewObject.onBeforeExpand(origView);
							// Check if we need to collapse a different view
							expandableview.measure(view.getWidth(), view.getHeight());
						
							if (lastOpenObj != null
									&& lastOpenPos != AdapterView.INVALID_POSITION
									&& lastOpenPos != position ) {
							
								// The previous row is animated only while it lies within the
								// visible range; otherwise it only receives onAfterCollapse.
								int firstVisiblePos = listView.getFirstVisiblePosition();
								int lastVisiblePos  = listView.getLastVisiblePosition();
								if(lastOpenView != null
									&& lastOpenPos >= firstVisiblePos
									&& lastOpenPos <= lastVisiblePos)
								{
									final IExpandableListItem rLastOpenItem = lastOpenObj;
									final View animView = lastOpenObj.getExpandedView(lastOpenView);
									{
										rLastOpenItem.onBeforeCollapse(lastOpenView);
										animateView(animView, COLLAPSE, 
											new SimpleAnimationListener() {
												@Override
												public void onAnimationEnd(Animation animation) {
													rLastOpenItem.onAfterCollapse();
												}
										});
									}
								}
								else
								{
									lastOpenObj.onAfterCollapse();
								}
							}
							// The clicked row becomes the single tracked open row, replacing the
							// previous one.
							lastOpenObj = viewObject;
							lastOpenView = origView;
							lastOpenPos = position;
						} else {
							// Clearing the open position happens only when this row is the tracked
							// one.
							if (lastOpenPos == position) {
								viewObject.onBeforeCollapse(origView);
								lastOpenPos = AdapterView.INVALID_POSITION;
							}
						}
						
						viewObject.performClick();
						// A final copy of type is needed so the anonymous listener can read it.
						final int expandType = type;
						animateView(expandableview, type, new SimpleAnimationListener() {

							@Override
							public void onAnimationEnd(
									Animation animation) {
								if(expandType == EXPAND)
								{
									viewObject.onAfterExpand();
								}
								else
								{
									viewObject.onAfterCollapse();
								}
							}
						});
					}
				});
			}
		}

		return retval;
	}

	private void animateView(View view, int type, Animation.AnimationListener listener) {
		ExpandCollapseAnimation animation = new ExpandCollapseAnimation(view,
				type);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
	}

	/**
	 * This class is responsible for the expand / collapse animation of the row
	 */
	class ExpandCollapseAnimation extends Animation {
		private View mView;
		private int mEndHeight;
		private int mType;
		private LinearLayout.LayoutParams mLayoutParams;

		public ExpandCollapseAnimation(View view, int type) {
			mView = view;
			// For an expand, this height comes from the measure call made in the click handler
			// just before the animation is created.
			mEndHeight = mView.getMeasuredHeight();
			// The cast requires the expanded view's parent to be a LinearLayout; other layout
			// params throw ClassCastException.
			mLayoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
			mType = type;
			if (mType == EXPAND) {
				// A negative bottom margin equal to the height makes the view take no space before
				// it grows.
				mLayoutParams.bottomMargin = -mEndHeight;
			} else {
				mLayoutParams.bottomMargin = 0;
			}

			view.setVisibility(View.VISIBLE);

			
			setDuration(300);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			if (interpolatedTime < 1.0f) {
				if (mType == EXPAND) {
					// Example: with a height of 200 at interpolatedTime 0.25, an expand sets the
					// margin to -200 + 50 = -150, and a collapse sets it to -50.
					mLayoutParams.bottomMargin = -mEndHeight + (int) (mEndHeight * interpolatedTime);
				} else {
					mLayoutParams.bottomMargin = -(int) (mEndHeight * interpolatedTime);
				}
				mView.requestLayout();
			} else {
				if (mType == EXPAND) {
					mLayoutParams.bottomMargin = 0;
					mView.requestLayout(); 
				} else {
					// At the end, a collapse leaves the margin at minus the height and hides the
					// view.
					mLayoutParams.bottomMargin = -mEndHeight;
					mView.setVisibility(View.GONE);
				}
			}
		}
	}
}
