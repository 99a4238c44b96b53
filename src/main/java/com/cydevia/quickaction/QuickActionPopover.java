/*
 * A popup window anchored to a view that lists ActionItem rows, or one custom view, and places
 * itself near the anchor. Callers add items and set alignment, animation style or fixed
 * dimensions, then call show. show inflates the rows, measures and clamps the content to the
 * screen, picks x and y from the anchor's screen rectangle, chooses an animation and opens the
 * window. The last shown window is kept in a static soft reference so dismissPopover can close it
 * from anywhere.
 */
package com.cydevia.quickaction;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class QuickActionPopover extends CustomPopupWindow {
	protected final View root;
	protected final Context context;
	protected final LayoutInflater inflater;
	protected ViewGroup mTrack;
	protected ScrollView scroller;

	protected int animStyle;
	protected boolean alignTop = false;
	protected boolean alignBottom = false;
	protected View singleActionView = null;

	/**
	 * Values above zero replace the measured width or height in show; zero keeps the measured
	 * size.
	 */
	protected int requiredWidth = 0;
	protected int requiredHeight = 0;
	
	public static final int ANIM_GROW_FROM_LEFT = 1;
	public static final int ANIM_GROW_FROM_RIGHT = 2;
	public static final int ANIM_GROW_FROM_CENTER = 3;
	public static final int ANIM_REFLECT = 4;
	public static final int ANIM_AUTO = 5;
	public static final int ANIM_FADE_IN = 6;
	public static final int ANIM_GROW_FROM_TOP_RIGHT = 7;
	public static final int ANIM_GROW_FROM_TOP = 8;

	/**
	 * -1 marks "not placed yet" while show runs its alignment steps.
	 */
	int yPos = -1;
	int rootWidth;
	int rootHeight;
	Rect anchorRect;
	int xPos;

	protected ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();

	public QuickActionPopover(View anchor) {
		this(anchor, R.layout.quickaction_popup_day);
	}

	/**
	 * Rows are added to the layout's tracks view, and the scroller's height is adjusted when the
	 * content is too tall.
	 */
	public QuickActionPopover(View anchor, int layout) {
		super(anchor);
		context = anchor.getContext();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (ViewGroup) inflater.inflate(layout, null);

		setContentView(root);

		mTrack = (ViewGroup) root.findViewById(R.id.tracks);
		scroller = (ScrollView) root.findViewById(R.id.scroller);

		animStyle = ANIM_AUTO;
	}

	/**
	 * Closes the most recently shown popover if its window is still referenced; before any show
	 * this does nothing.
	 */
	public static void dismissPopover() {
		if (gWindow != null) {
			PopupWindow pw = gWindow.get();
			if (pw != null) {
				pw.dismiss();
			}
		}
	}

	public void addActionItem(ActionItem action) {
		actionList.add(action);
	}

	public int getActionItemCount() {
		return (actionList.size());
	}

	/**
	 * Caps the content height at the screen height minus Utils.getDIP(96) after a configuration
	 * change, remeasuring first when the stored height is within that limit, and writes the result
	 * into the scroller's layout params.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if (root == null) {
			return;
        }
		int maxHeight = com.cydevia.data.Configuration.getScreenHeight()
				- Utils.getDIP(96);
		if (rootHeight > maxHeight) {
			rootHeight = maxHeight;

			View scrollView = root.findViewById(R.id.scroller);
			if (scrollView != null) {
				LayoutParams params = scrollView.getLayoutParams();
				params.height = rootHeight;
			}
		} else {
			root.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rootHeight = root.getMeasuredHeight();
			if (rootHeight > maxHeight) {
				rootHeight = maxHeight;
			}

			View scrollView = root.findViewById(R.id.scroller);
			if (scrollView != null) {
				LayoutParams params = scrollView.getLayoutParams();
				params.height = rootHeight;
			}
		}
	}

	/**
	 * Items and options must be set before this call, because rows are inflated and measured here.
	 */
	public void show() {
		preShow();
		yPos = -1;

		int screenWidth = com.cydevia.data.Configuration.getScreenWidth();
		int screenHeight = com.cydevia.data.Configuration.getScreenHeight();

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		createActionList();

		root.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		root.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		rootHeight = root.getMeasuredHeight();
		rootWidth = root.getMeasuredWidth();

		// Example: with a screen height of 1920 and Utils.getDIP(96) returning 288, the limit is
		// 1632; a taller list is capped there and the scroller gets that height so it scrolls.
		int maxHeight = screenHeight - Utils.getDIP(96);
		if (rootHeight > maxHeight) {
			rootHeight = maxHeight;

			View scrollView = root.findViewById(R.id.scroller);
			if (scrollView != null) {
				LayoutParams params = scrollView.getLayoutParams();
				params.height = rootHeight;
			}
		}

		if (rootWidth > screenWidth) {
			rootWidth = screenWidth;
		}

		if (rootHeight > screenHeight) {
			rootHeight = screenHeight;
		}

		if (requiredWidth > 0) {
			rootWidth = requiredWidth;
		}

		if (requiredHeight > 0) {
			rootHeight = requiredHeight;
		}

		// If the popup would pass the right screen edge it is right-aligned with the anchor: an
		// anchor spanning 900..1000 on a 1080 screen with width 300 gives x 700. Otherwise the
		// animation style picks the edge, and other styles centre on anchors wider than the popup:
		// anchor 100..500 with width 200 gives x 200.
		if ((anchorRect.left + rootWidth) > screenWidth) {
			xPos = (anchorRect.right - rootWidth);
		} else {
			if (anchor.getWidth() > rootWidth) {
				if (animStyle == ANIM_GROW_FROM_LEFT) {
					xPos = anchorRect.left;
				} else if (animStyle == ANIM_GROW_FROM_RIGHT
						|| animStyle == ANIM_FADE_IN) {
					xPos = anchorRect.right - rootWidth;
				} else {
					xPos = anchorRect.centerX() - (rootWidth / 2);
				}
			} else {
				if (animStyle == ANIM_GROW_FROM_RIGHT
						|| animStyle == ANIM_FADE_IN) {
					xPos = anchorRect.right - rootWidth;
				} else {
					xPos = anchorRect.left;
				}
			}
		}

		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;

		// The popup goes above the anchor when there is more room above than below; a tie places
		// it below.
		boolean onTop = (dyTop > dyBottom) ? true : false;

		// alignTop sets y directly, so the fallback placement further down is skipped.
		if (alignTop) {
			yPos = anchorRect.top;
			onTop = true;
		} else if (alignBottom) {
			// The popup's bottom lines up with the anchor's bottom. If that would go above the
			// screen top, yPos stays -1 and the default placement below is used.
			dyTop = anchorRect.bottom - rootHeight;
			if (dyTop > 0) {
				yPos = dyTop;
			}
			onTop = true;
		}

		// Fallback placement: above the anchor, or pinned at y 15 when the popup is taller than
		// dyTop; below, it overlaps the anchor by 15 pixels. Example: anchor top 400 with height
		// 500 gives y 15, and height 300 gives y 100. With alignBottom, dyTop here holds the
		// anchor bottom minus the height.
		if (yPos == -1) {
			if (onTop) {
				if (rootHeight > dyTop) {
					yPos = 15;
				} else {
					yPos = anchorRect.top - rootHeight;
				}
			} else {
				yPos = anchorRect.bottom - 15;
			}
		}

		if (requiredHeight > 0) {
			if (scroller != null) {
				LayoutParams params = scroller.getLayoutParams();
				params.height = requiredHeight;
			}
		}
		// When the scroller would reach below the screen, it is shortened to end Utils.getDIP(24)
		// above the bottom edge.
		if ((yPos + scroller.getLayoutParams().height) > screenHeight) {
			int scrollViewHeight = screenHeight - yPos - Utils.getDIP(24);
			LayoutParams params = scroller.getLayoutParams();
			params.height = scrollViewHeight;
		}

		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

		// Finds the anchor's top-most View ancestor and subtracts its screen position, turning x
		// and y into coordinates relative to that root, which differ when the root is not at the
		// screen origin.
		View nonScrollingRootView = null;
		View parent = (View) anchor.getParent();
		while (parent != null) {
			if (parent.getParent() instanceof View) {
				parent = (View) parent.getParent();
			} else {
				nonScrollingRootView = parent;
				break;
			}
		}

		if (nonScrollingRootView != null) {
			nonScrollingRootView.getLocationOnScreen(location);
			xPos = xPos - location[0];
			yPos = yPos - location[1];
		}

		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
		// Kept so dismissPopover can close this window later; the soft reference does not stop it
		// from being collected.
		gWindow = new SoftReference<PopupWindow>(window);
	}

	/**
	 * Maps animStyle to a window animation and uses the pop-up variants when the popup sits above
	 * the anchor; fade, top-right and top always use pop-down ones. ANIM_AUTO picks by the
	 * anchor's centre: on a 1080 screen, x 270 gives left, 271 gives centre and 810 gives right.
	 */
	private void setAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {
		switch (animStyle) {
		case ANIM_GROW_FROM_LEFT:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
							: R.style.Animations_PopDownMenu_Left);
			break;

		case ANIM_GROW_FROM_RIGHT:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
							: R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_CENTER:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
							: R.style.Animations_PopDownMenu_Center);
			break;

		case ANIM_REFLECT:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect
							: R.style.Animations_PopDownMenu_Reflect);
			break;

		case ANIM_FADE_IN:
			window
					.setAnimationStyle(R.style.Animations_PopDownMenu_Fade);
			break;

		case ANIM_GROW_FROM_TOP_RIGHT:
			window
					.setAnimationStyle(R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_TOP:
			window
					.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
			break;
			
		case ANIM_AUTO:
			if (requestedX <= (screenWidth / 4)) {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
								: R.style.Animations_PopDownMenu_Left);
			} else if (requestedX > (screenWidth / 4)
					&& requestedX < (3 * (screenWidth / 4))) {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
								: R.style.Animations_PopDownMenu_Center);
			} else {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
								: R.style.Animations_PopDownMenu_Right);
			}
			break;
		}
	}

	/**
	 * A single custom view replaces the item list entirely. Otherwise each item's row is added in
	 * order, with requiredWidth forcing each row's width when set, and items that return a null
	 * view are skipped.
	 */
	private void createActionList() {

		if (singleActionView != null) {
			mTrack.addView(singleActionView);

			mTrack.requestLayout();
			
			return;
		}

		for (ActionItem action : actionList) {
			View view = action.getView(this, mTrack);

			if (view != null) {
				if (requiredWidth > 0) {
					LayoutParams params = new LayoutParams(requiredWidth, LayoutParams.WRAP_CONTENT);
					mTrack.addView(view, params);
				} else {
					mTrack.addView(view);
				}
			}
		}
	}

	/**
	 * Dividers are ordinary items, so they count toward getActionItemCount.
	 */
	public void addDivider() {
		DividerItem item = new DividerItem();
		actionList.add(item);
	}

	public void setAlignBottom() {
		alignBottom = true;
	}

	public void setAlignTop() {
		alignTop = true;
	}

	public void setAnimStyle(int style) {
		animStyle = style;
	}

	public void setRequiredDimensions(int width, int height) {
		requiredWidth = width;
		requiredHeight = height;
	}

	public void setSingleActionView(View view) {
		singleActionView = view;
	}

}
