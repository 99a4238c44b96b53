/*
 * Holds the sticky-header state for SportsTableLayoutManager: which adapter positions are sticky
 * headers, which row header view and adjacent row data view are docked, and which positions have
 * sticky views in collision. cacheStickyHeaderPositions must run before position queries, because
 * it resets everything and rebuilds the sticky set by asking the LayoutInfoProvider about each
 * adapter position. The manager docks views with dockHeader and releases them with undockHeaders
 * or setDockedHeadersInCollision. During a scroll it asks isStickyCollidingLeaving to decide a
 * header's fate. Collision positions live in an insertion-ordered set that is trimmed to four
 * entries.
 */
package com.cydevia.tablelayout;

import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;

class StickyHeaderHelper {
    private static final String TAG = "StickyHeaderHelper";
    /**
     * Docked row data view. Whenever dockHeader sets either record, the other one is kept only if
     * its position is adjacent.
     */
    private StickyMeta stickyRowDataView;
    private StickyMeta stickyRowHeaderView;
    private SportsTableLayoutManager layoutManager;
    /**
     * Set to true once any sticky position is found. It lets getNonStackedStickyPositionBefore
     * avoid keyAt(0) on an empty array.
     */
    private boolean hasStickyHeaders;
    /**
     * Insertion order matters, because setPositionInCollision purges from the oldest end once four
     * positions are held.
     */
    private LinkedHashSet<Integer> positionsInCollision = new LinkedHashSet<>();

    StickyHeaderHelper(SportsTableLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // contains list of adapter positions
    private SparseBooleanArray stickyHeaderPositions = new SparseBooleanArray();

    /**
     * Starts from reset, so docked records and collisions are dropped too. Each position from 0 up
     * to the adapter count is asked once.
     */
    void cacheStickyHeaderPositions(SportsTableLayoutManager.LayoutInfoProvider layoutInfoProvider) {
        reset();

        final int adapterItemCount = layoutManager.getItemCount();
        for (int position = 0; position < adapterItemCount; position++) {
            if (layoutInfoProvider.isStickyHeader(position)) {
                stickyHeaderPositions.put(position, true);
                hasStickyHeaders = true;
            }
        }
    }

    boolean containsStickyHeaders() {
        return hasStickyHeaders;
    }

    /**
     * Returns false for any position not recorded by the last cacheStickyHeaderPositions.
     */
    boolean isStickyHeaderPosition(int adapterPosition) {
        return stickyHeaderPositions.get(adapterPosition, false);
    }

    int getDockedHeaderCount() {
        int numDocks = 0;
        if (stickyRowDataView != null && stickyRowDataView.docked) {
            numDocks++;
        }
        if (stickyRowHeaderView != null && stickyRowHeaderView.docked) {
            numDocks++;
        }
        return numDocks;
    }

    void reset() {
        stickyHeaderPositions.clear();
        positionsInCollision.clear();
        hasStickyHeaders = false;
        stickyRowDataView = null;
        stickyRowHeaderView = null;
    }

    boolean hasDockedHeader() {
        return ((stickyRowHeaderView != null) && stickyRowHeaderView.docked ||
                (stickyRowDataView != null) && stickyRowDataView.docked);
    }

    /**
     * Reads the row header view even after it has been undocked, because undocking keeps its
     * record. Returns 0 only when there is no record or view.
     */
    int getStickyHeaderBottom() {
        if (stickyRowHeaderView != null && stickyRowHeaderView.stickyView != null) {
            return stickyRowHeaderView.stickyView.getBottom();
        }
        return 0;
    }

    /**
     * Replaces the record for the same kind of view, and keeps the other record only if its
     * position differs by exactly one. Example: a header at 10 and data at 11 are docked. Docking
     * a data view at 21 differs from 10 by 11, so the header record is dropped.
     */
    void dockHeader(int adapterPosition, View view, boolean rowHeader) {
        if (SportsTableLayoutManager.DEBUG) {
            Log.i(TAG, "dockHeader " + adapterPosition);
        }
        StickyMeta dockMeta = new StickyMeta();
        dockMeta.docked = true;
        dockMeta.viewPosition = adapterPosition;
        dockMeta.stickyView = view;
        if (rowHeader) {
            stickyRowHeaderView = dockMeta;
            // bullet proof that column header dataView always adjacent to row header
            if (stickyRowDataView != null && Math.abs(stickyRowDataView.viewPosition - adapterPosition) != 1) {
                stickyRowDataView = null;
            }
        } else {
            stickyRowDataView = dockMeta;
            if (stickyRowHeaderView != null && Math.abs(stickyRowHeaderView.viewPosition - adapterPosition) != 1) {
                stickyRowHeaderView = null;
            }
        }
    }


    /**
     * Collision bookkeeping comes first, while the records still hold their positions. Then each
     * view is undocked and shifted by yOffset. The shift applies to any recorded view, docked or
     * not, and the records stay in place with docked set to false.
     */
    void undockHeaders(int yOffset, SportsTableLayoutManager.LayoutInfoProvider layoutInfoProvider, boolean isColliding) {
        if (SportsTableLayoutManager.DEBUG) {
            int rowHdrPos = stickyRowHeaderView != null ? stickyRowHeaderView.viewPosition : -1;
            int dataRowPos = stickyRowDataView != null ? stickyRowDataView.viewPosition : -1;
            Log.i(TAG, "undock headers! {" + rowHdrPos + "," + dataRowPos + "} colliding=" + isColliding);
        }
        if (stickyRowHeaderView != null) {
            if (isColliding) {
                setPositionInCollision(stickyRowHeaderView.viewPosition);
            } else {
                clearCollision(stickyRowHeaderView.viewPosition);
            }
        }
        if (stickyRowDataView != null) {
            if (isColliding) {
                setPositionInCollision(stickyRowDataView.viewPosition);
            } else {
                clearCollision(stickyRowDataView.viewPosition);
            }
        }
        undockHeader(stickyRowHeaderView, layoutInfoProvider);
        if (stickyRowHeaderView != null && stickyRowHeaderView.stickyView != null) {
            stickyRowHeaderView.stickyView.offsetTopAndBottom(yOffset);
        }
        undockHeader(stickyRowDataView, layoutInfoProvider);
        if (stickyRowDataView != null && stickyRowDataView.stickyView != null) {
            stickyRowDataView.stickyView.offsetTopAndBottom(yOffset);
        }
    }

    private void undockHeader(StickyHeaderHelper.StickyMeta stickyMeta, SportsTableLayoutManager.LayoutInfoProvider layoutInfoProvider) {
        if (stickyMeta != null && stickyMeta.docked && stickyMeta.stickyView != null) {
            stickyMeta.docked = false;
            // Resets the elevation to the value the layout manager computes for this position.
            stickyMeta.stickyView.setElevation(layoutManager.getElevationForPosition(stickyMeta.viewPosition, layoutInfoProvider));
        }
    }

    /**
     * Walks the ascending sticky positions below adapterPosition and keeps the last one not
     * stacked horizontally. The first key is taken as the start without that check. Example:
     * sticky positions 0, 5, 6 and 12, with 6 stacked, and adapterPosition 10 give 5, because 6 is
     * skipped and 12 stops the loop. If the chosen position is itself stacked, which only the
     * first key can be, the position before it is returned. A result of -1 means no sticky
     * position lies below adapterPosition.
     */
    int getNonStackedStickyPositionBefore(SportsTableLayoutManager.LayoutInfoProvider layoutInfoProvider, int adapterPosition) {
        if (containsStickyHeaders()) {
            int stickyHeaderPos = stickyHeaderPositions.keyAt(0);
            for (int index = 1; index < stickyHeaderPositions.size(); index++) {
                int stickyPos = stickyHeaderPositions.keyAt(index);
                if (stickyPos >= adapterPosition) {
                    break;
                }
                if (!layoutInfoProvider.isStackedHorizontally(stickyPos)) {
                    stickyHeaderPos = stickyPos;
                }
            }
            if (stickyHeaderPos < adapterPosition) {
                return layoutInfoProvider.isStackedHorizontally(stickyHeaderPos) ? stickyHeaderPos - 1 : stickyHeaderPos;
            }
        }
        return -1;
    }

    boolean isDockedHeader(int adapterPosition) {
        if (stickyRowHeaderView != null && stickyRowHeaderView.stickyView != null && stickyRowHeaderView.viewPosition == adapterPosition && stickyRowHeaderView.docked) {
            return true;
        }
        return stickyRowDataView != null && stickyRowDataView.stickyView != null && stickyRowDataView.viewPosition == adapterPosition && stickyRowDataView.docked;
    }

    boolean isStickyColliding(int adapterPosition) {
        return positionsInCollision.contains(adapterPosition);
    }

    /**
     * Duplicates are ignored. At four entries the oldest is removed, and so is the second oldest
     * when its position differs by one. Example: [3, 4, 9, 10] plus 15 gives [9, 10, 15], while
     * [3, 9, 10, 11] plus 15 gives [9, 10, 11, 15].
     */
    void setPositionInCollision(int adapterPosition) {
        if (positionsInCollision.contains(adapterPosition)) {
            return;
        }
        if (positionsInCollision.size() == 4) {
            if (SportsTableLayoutManager.DEBUG) {
                Log.w(TAG, "setPositionInCollision " + adapterPosition + " requires purging start " + positionsInCollision);
            }
            Iterator<Integer> positionIterator = positionsInCollision.iterator();
            int pos1 = positionIterator.next();
            int pos2 = positionIterator.next();
            clearCollision(pos1);
            boolean cleared2nd = false;
            if (Math.abs(pos1 - pos2) == 1) {
                clearCollision(pos2);
                cleared2nd = true;
            }
            if (SportsTableLayoutManager.DEBUG) {
                Log.w(TAG, "setPositionInCollision " + adapterPosition + " required purged {" + pos1 + (cleared2nd ? "," + pos2 : "") + "}");
            }
        }
        positionsInCollision.add(adapterPosition);
        if (SportsTableLayoutManager.DEBUG) {
            Log.i(TAG, "setPositionInCollision "  + adapterPosition + " now " + positionsInCollision);
        }
    }

    boolean hasCollidingHeader() {
        return !positionsInCollision.isEmpty();
    }

    void clearCollision(int adapterPosition) {
        positionsInCollision.remove(adapterPosition);
        if (SportsTableLayoutManager.DEBUG) {
            Log.i(TAG, "clearCollision "  + adapterPosition + " now " + positionsInCollision);
        }
    }

    /** Check if we are going to divide sections to the docked and non-docked positions and if the scroll direction will lead to leaving/staying visible **/
    boolean isStickyCollidingLeaving(int adapterPosition, SportsTableLayoutManager.LayoutInfoProvider layoutInfoProvider, boolean scrollingDown) {
        if (positionsInCollision.size() == 0) {
            return false;
        }
        // Only setPositionInCollision adds entries, and its purge keeps the set at four or fewer.
        // Debug builds throw here, and release builds report the header as not leaving.
        if (positionsInCollision.size() > 4) {
            if (SportsTableLayoutManager.DEBUG) {
                throw new IllegalStateException("Unhandled number of sticky headers colliding " + positionsInCollision + " position is " + adapterPosition);
            }
            return false;
        }
        // above counts colliding positions greater than adapterPosition, meaning lower in the
        // list. minStickyPos is the smallest colliding position.
        int above = 0;
        int minStickyPos = -1;
        for (Integer pos : positionsInCollision) {
            if (adapterPosition < pos) {
                above++;
            }
            if (minStickyPos == -1) {
                minStickyPos = pos.intValue();
            } else {
                minStickyPos = Math.min(minStickyPos, pos.intValue());
            }
        }
        if (above == 0) {
            // scrolling down, we're scrolling stickies below us, it is leaving when it is topmost of the stickies in contention
            return !scrollingDown;
        }
        // Example with four: the set {9, 10, 15, 16} and position 10 give above = 2, so the header
        // is leaving when scrolling down and staying when scrolling up.
        if (positionsInCollision.size() == 4) {
            // if closer to two headers, both of which will need to move out, it is leaving
            return scrollingDown == (above >= 2);
        } else if (positionsInCollision.size() == 3) {
            // With three, the topmost position, or a horizontally stacked one just after it,
            // leaves on scrolling down. Any other position leaves on scrolling up.
            if ((minStickyPos == adapterPosition) || (layoutInfoProvider.isStackedHorizontally(adapterPosition) && (minStickyPos + 1 == adapterPosition))) {
                // topmost of 3 stickies in contention means row selectors stacked + docked is leaving
                if (SportsTableLayoutManager.DEBUG) {
                    Log.w(TAG, adapterPosition + (!scrollingDown?" not leaving ":" leaving ") + " with " + positionsInCollision);
                }
                return scrollingDown;
            } else {
                if (SportsTableLayoutManager.DEBUG) {
                    Log.w(TAG, adapterPosition + (scrollingDown?" not leaving ":" leaving ") + " with " + positionsInCollision);
                }
                return !scrollingDown;
            }
        } else if (positionsInCollision.size() < 2) {
            // a single header colliding: result only depends on whether scrolling down or not when coming in
            return ((scrollingDown) == (above > 0));
        }
        // Only two colliding positions reach this line, and that case is always reported as not
        // leaving. A single position never gets here, since above is already positive and it
        // leaves on scrolling down.
        if (SportsTableLayoutManager.DEBUG) {
            Log.w(TAG, adapterPosition + " not leaving with " +  positionsInCollision);
        }
        return false;
    }


    /**
     * Unlike undockHeader, this only clears the docked flags and leaves elevation and offset
     * untouched. The data position enters the collision set before the header position, which
     * fixes their purge order.
     */
    void setDockedHeadersInCollision() {
        // signal when scrolling back up that nothing should be automatically docked ok
        if (stickyRowDataView != null) {
            setPositionInCollision(stickyRowDataView.viewPosition);
            stickyRowDataView.docked = false;
        }
        if (stickyRowHeaderView != null) {
            setPositionInCollision(stickyRowHeaderView.viewPosition);
            stickyRowHeaderView.docked = false;
        }
    }


    /**
     * Called for a recycled position. Besides dropping the collision, it forgets any docked record
     * for that position.
     */
    void clearCollisionOnRecycle(int adapterPosition) {
        clearCollision(adapterPosition);
        if (SportsTableLayoutManager.DEBUG) {
            Log.i(TAG, "clearCollision(recycled) "  + adapterPosition + " now " + positionsInCollision);
        }
        if (stickyRowDataView != null && stickyRowDataView.viewPosition == adapterPosition) {
            stickyRowDataView = null;
        }
        if (stickyRowHeaderView != null && stickyRowHeaderView.viewPosition == adapterPosition) {
            stickyRowHeaderView = null;
        }
    }

    /**
     * Unlike reset, this keeps the cached sticky positions and hasStickyHeaders.
     */
    void clearCollisionsAfterScrollToTop() {
        positionsInCollision.clear();
        stickyRowDataView = stickyRowHeaderView = null;
    }

    @Override
    public String toString() {
        // The debug form lists docked positions and then the collision set. Example: header 10 and
        // data 11 docked with no collisions print {10,11[]}.
        StringBuilder dockSb = new StringBuilder();
        dockSb.append('{');
        if (stickyRowHeaderView != null && stickyRowHeaderView.docked) {
            dockSb.append(stickyRowHeaderView.viewPosition);
        }
        if (stickyRowDataView != null && stickyRowDataView.docked) {
            if (dockSb.length() > 1) {
                dockSb.append(',');
            }
            dockSb.append(stickyRowDataView.viewPosition);
        }
        dockSb.append(positionsInCollision.toString());
        dockSb.append('}');
        return dockSb.toString();
    }
    /**
     * docked is separate from whether the record exists. Undocking clears the flag but keeps the
     * record until a reset, a recycle or an adjacency check drops it.
     */
    private class StickyMeta {
        private View stickyView;
        private boolean docked;
        private int viewPosition;
    }
}
