/*
 * Shows a popup beside an anchor view, listing ActionItem views (or one custom view) in a
 * scrollable track. Callers construct it, add items and set options, then call show(). show()
 * builds the item views into mTrack and measures the root. It clamps the root's size to the
 * screen, picks x and y from the anchor's screen rectangle and the alignment flags, chooses an
 * animation, and shifts the coordinates by the topmost ancestor view's screen offset. Last, it
 * displays the window and stores it in the static soft reference gWindow, which dismissPopover
 * uses to close the last popover shown.
 */
package com.handmark.quickaction;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * QuickActionPopover
 */
public class QuickActionPopover extends CustomPopupWindow {
    /**
     * Animation and alignment choices for animStyle; show() and setAnimationStyle read them, and
     * ANIM_AUTO, the constructor default, picks left, center or right from the anchor's position.
     */
    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_REFLECT = 4;
    public static final int ANIM_AUTO = 5;
    public static final int ANIM_FADE_IN = 6;
    public static final int ANIM_GROW_FROM_TOP_RIGHT = 7;
    public static final int ANIM_GROW_FROM_TOP = 8;
    
    /**
     * Content view inflated from the layout id; it must contain R.id.tracks, which receives the
     * item views.
     */
    protected final View root;
    protected final Context context;
    
    protected final LayoutInflater inflater;
    protected ViewGroup mTrack;
    protected ScrollView scroller;

    protected boolean alignTop = false;
    protected boolean alignBottom = false;

    protected View singleActionView = null;
    /**
     * Zero means the measured size is used; a positive value overrides it in show(), and a
     * positive requiredWidth also sets each item's width in createActionList.
     */
    protected int requiredWidth = 0;
    protected int requiredHeight = 0;
    int rootWidth;
    int rootHeight;
    /**
     * -1 means no vertical position has been chosen yet; show() resets it and then fills it from
     * the alignment flags or from the room around the anchor.
     */
    int yPos = -1;
    int xPos;
    protected int animStyle;
    Rect anchorRect;

    /**
     * Items are turned into views only inside show(), so changes made after show() appear on the
     * next show().
     */
    protected ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();

    /**
     * Constructor.
     * 
     * @param anchor {@link View} on where the popup should be displayed
     * @param layoutId
     */
    public QuickActionPopover(View anchor, int layoutId) {
        super(anchor);

        this.context = anchor.getContext();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, then set as the window content; the track and scroller are
        // looked up inside it once, here.
        root = (ViewGroup) inflater.inflate(layoutId, null);
        setContentView(root);
        
        mTrack = (ViewGroup) root.findViewById(R.id.tracks);
        scroller = (ScrollView) root.findViewById(R.id.scroller);

        animStyle = ANIM_AUTO;
    }

    public QuickActionPopover(View anchor) {
        this(anchor, R.layout.quickaction_popup_day);
    }

    /**
     * dismiss any open popover
     */
    public static void dismissPopover() {
        // The soft reference can be cleared by the garbage collector, so both the reference and
        // its target are checked.
        if (gWindow != null) {
            PopupWindow win = gWindow.get();
            if (win != null) {
                win.dismiss();
            }
        }
    }

    public void setRequiredDimensions(int width, int height) {
        requiredWidth = width;
        requiredHeight = height;
    }

    public void setAnimStyle(int anim) {
        animStyle = anim;
    }

    /**
     * Asks show() to put the popup's bottom edge level with the anchor's bottom edge, when that
     * leaves its top on screen.
     */
    public void setAlignBottom() {
        alignBottom = true;
    }

    /**
     * On show align top, even if there is not enough room above anchor.
     */
    public void setAlignTop() {
        alignTop = true;
    }

    /**
     * Add action item
     * 
     * @param action  {@link ActionItem}
     */
    public void addActionItem(ActionItem action) {
        actionList.add(action);
    }

    /**
     * get action item count
     * @return count
     */
    public int getActionItemCount() {
        return actionList.size();
    }

    /**
     * SingleActionView
     * 
     * @param aView View that will be used as the entire popover view
     */
    public void setSingleActionView(View aView) {
        singleActionView = aView;
    }

    /**
     * Re-clamps the popup height to the screen height minus Utils.getDIP(96.0). For example, with
     * a screen height of 1280 and a getDIP result of 192, the limit is 1088. The height is clamped
     * either from the stored rootHeight or, when that fits, from a fresh measurement. The scroller
     * is then resized to the result.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (root != null) {
            int screenHeight = com.handmark.data.Configuration.getScreenHeight();
            int maxHeight = screenHeight - Utils.getDIP(96.0);

            if (rootHeight > maxHeight) {
                rootHeight = maxHeight;
                View  v = root.findViewById(R.id.scroller);
                if (v != null) {
                    v.getLayoutParams().height = rootHeight;
                }
            } else {
                root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootHeight = root.getMeasuredHeight();

                if (rootHeight > maxHeight) {
                    rootHeight = maxHeight;
                }

                View  v = root.findViewById(R.id.scroller);
                if (v != null) {
                    v.getLayoutParams().height = rootHeight;
                }
            }
        }
    }
    
    public void show() {
        // preShow runs before any measuring; createActionList then fills the track so the measured
        // size includes every item.
        preShow();

        // Cleared so that a position from an earlier show() is not reused.
        yPos = -1;

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        // Anchor bounds in screen coordinates; every later x and y value is computed in this
        // space.
        anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());

        createActionList();

        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootHeight = root.getMeasuredHeight();
        rootWidth = root.getMeasuredWidth();

        int screenWidth = com.handmark.data.Configuration.getScreenWidth();
        int screenHeight = com.handmark.data.Configuration.getScreenHeight();
        int maxHeight = screenHeight - Utils.getDIP(96.0);

        // Content taller than the limit is cut to the limit, and the scroller is given that height
        // so the items scroll instead.
        if (rootHeight > maxHeight) {
            rootHeight = maxHeight;
            View  v = root.findViewById(R.id.scroller);
            if (v != null) {
                v.getLayoutParams().height = rootHeight;
            }
        }

        if (rootWidth > screenWidth) {
            rootWidth = screenWidth;
        }

        if (rootHeight > screenHeight) {
            rootHeight = screenHeight;
        }

        // Required sizes override the measured and clamped values, even when they exceed the
        // screen.
        if (requiredWidth > 0) {
            rootWidth = requiredWidth;
        }

        if (requiredHeight > 0) {
            rootHeight = requiredHeight;
        }

        //set horizontal position
        if (anchorRect.left + rootWidth > screenWidth) {
            // The popup would run past the right edge if it started at the anchor's left, so its
            // right edge lines up with the anchor's. Example: screen 1080, anchor 900..1000, width
            // 400 gives 900 + 400 > 1080, so xPos = 1000 - 400 = 600.
            xPos = anchorRect.right - rootWidth;
        } else {
            // The anchor is wider than the popup. Grow-from-left uses the anchor's left edge, and
            // styles other than right or fade center the popup. Example: anchor 100..500 and width
            // 200 give 300 - 100 = 200.
            if (anchor.getWidth() > rootWidth) {
                if (animStyle == ANIM_GROW_FROM_LEFT) {
                    xPos = anchorRect.left;
                } else {
                    // The right and fade styles align the popup's right edge with the anchor's right edge.
                    if (animStyle == ANIM_GROW_FROM_RIGHT || animStyle == ANIM_FADE_IN) {
                        xPos = anchorRect.right - rootWidth;
                    } else {
                        xPos = anchorRect.centerX() - rootWidth / 2;
                    }
                }
            } else {
                // The anchor is no wider than the popup, so only the right and fade styles align
                // right edges; the others start at the anchor's left edge.
                if (animStyle == ANIM_GROW_FROM_RIGHT || animStyle == ANIM_FADE_IN) {
                    xPos = anchorRect.right - rootWidth;
                } else {
                    xPos = anchorRect.left;
                }
            }
        }

        // Room above and below the anchor; the popup opens on the side with more room, and a tie
        // puts it below.
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;
        boolean onTop = true;

        //determine vertical position
        if (dyTop > dyBottom) {
            onTop = true;
        } else {
            onTop = false;
        }

        if (alignTop) {
            onTop = true;
            yPos = anchorRect.top;
        } else if (alignBottom) {
            // dyTop now holds the top the popup would need for its bottom to meet the anchor's
            // bottom. Example: anchor bottom 100, height 300 gives -200. This is not positive, so
            // yPos stays -1; the branch below then finds 300 > -200 and sets yPos to 15.
            dyTop = anchorRect.bottom - rootHeight;
            onTop = true;

            if (dyTop > 0) {
                yPos = dyTop;
            }
        }

        if (yPos == -1) {
            // Above the anchor, the popup sits with its bottom on the anchor's top, or at y = 15
            // when taller than the room above. Below the anchor, its top starts 15 pixels above
            // the anchor's bottom.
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

        if (requiredHeight > 0 && scroller != null) {
            scroller.getLayoutParams().height = requiredHeight;
        }

        // The scroller is shrunk when it would run past the screen bottom. Example: screen 1280,
        // yPos 900, height 500 overflows; with a getDIP(24) of 48 it becomes 1280 - 900 - 48 =
        // 332.
        if (yPos + scroller.getLayoutParams().height > screenHeight) {
            int height = screenHeight - yPos - Utils.getDIP(24);
            scroller.getLayoutParams().height = height;
        }

        // The anchor's center x, not xPos, decides the ANIM_AUTO direction.
        setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
        
        // Climbs to the highest ancestor that is still a View; its screen offset is taken off both
        // coordinates. Example: an ancestor at screen y 50 turns a yPos of 300 into 250.
        View saveParent = null;
        View parent = (View) anchor.getParent();
        while (parent != null) {
        	saveParent = parent;
			ViewParent v = parent.getParent();
			if ( v instanceof View ) {
				parent = (View) v;
			} else {
				break;
			}
		}
        
		if ( saveParent != null ) {
			saveParent.getLocationOnScreen(location);
			xPos -= location[0];
			yPos -= location[1];
		}

        window.showAtLocation(this.anchor, Gravity.NO_GRAVITY, xPos, yPos);
        
        // Only a soft reference is kept, so the static holder does not keep the window reachable.
        gWindow = new SoftReference<PopupWindow>(window);
    }

    /**
     * Sets the animation style.
     * 
     * @param screenWidth screen width
     * @param requestedX distance from left screen
     * @param onTop flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view
     * and vice versa
     */
    private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
        // Picks a window animation from animStyle and whether the popup opens above the anchor.
        // Top-right, top and fade-in use fixed pop-down styles whatever onTop is. An animStyle
        // value outside the listed cases leaves the window's animation unchanged.
        int popUpLeft = R.style.Animations_PopUpMenu_Left;
        int popDownLeft = R.style.Animations_PopDownMenu_Left;
        int popUpCenter = R.style.Animations_PopUpMenu_Center;
        int popDownCenter = R.style.Animations_PopDownMenu_Center;
        int popUpRight = R.style.Animations_PopUpMenu_Right;
        int popDownRight = R.style.Animations_PopDownMenu_Right;
        int popUpReflect = R.style.Animations_PopUpMenu_Reflect;
        int popDownReflect = R.style.Animations_PopDownMenu_Reflect;
        int popDownFade = R.style.Animations_PopDownMenu_Fade;
        int arrowPos = requestedX;

        switch (animStyle) {
            case ANIM_GROW_FROM_LEFT:
                window.setAnimationStyle((onTop) ? popUpLeft : popDownLeft);

                break;

            case ANIM_GROW_FROM_RIGHT:
                window.setAnimationStyle((onTop) ? popUpRight : popDownRight);

                break;

            case ANIM_GROW_FROM_CENTER:
                window.setAnimationStyle((onTop) ? popUpCenter : popDownCenter);

                break;

            case ANIM_GROW_FROM_TOP_RIGHT:
                window.setAnimationStyle(popDownRight);

                break;

            case ANIM_GROW_FROM_TOP:
                window.setAnimationStyle(popDownCenter);

                break;

            case ANIM_FADE_IN:
                window.setAnimationStyle(popDownFade);

                break;

            case ANIM_REFLECT:
                window.setAnimationStyle((onTop) ? popUpReflect : popDownReflect);

                break;

            case ANIM_AUTO:
                // ANIM_AUTO splits the screen into quarters by the anchor's center. Example: width
                // 1080 gives a quarter of 270, so 200 is left, 540 is center, and 900 (≥ 810) is
                // right.
                if (arrowPos <= screenWidth / 4) {
                    window.setAnimationStyle((onTop) ? popUpLeft : popDownLeft);
                } else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
                    window.setAnimationStyle((onTop) ? popUpCenter : popDownCenter);
                } else {
                    window.setAnimationStyle((onTop) ? popUpRight : popDownRight);
                }

                break;
        }
    }

    private void createActionList() {
        // A single action view replaces the whole item list; otherwise each item builds its own
        // view, and items returning null are skipped.
        if (singleActionView != null) {
            mTrack.addView(singleActionView);
            mTrack.requestLayout();
        } else {
            View view;

            for (ActionItem action : actionList) {
                view = action.getView(this, mTrack);

                if (view != null) {
                    if (requiredWidth > 0) {
                        mTrack.addView(view, new ViewGroup.LayoutParams(requiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        mTrack.addView(view);
                    }
                }
            }
        }
    }
    
    /**
     * Adds a divider item to the action list.
     */
    public void addDivider() {
        // Adds a DividerItem, which shows as a divider row in the list like any other item.
        actionList.add(new DividerItem());
    }
}
