package com.cydevia.tablelayout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cydevia.com.sportstablelayoutmanager.R;

/**
 * A {@link RecyclerView.LayoutManager} that lays out rows vertically, places an item and the horizontally
 * stacked item following it side by side as a table row, scrolls the data views of a table horizontally
 * together and docks sticky headers at the top while scrolling vertically.
 * Which items are stacked, which are sticky headers and which table an item belongs to is supplied by a
 * {@link LayoutInfoProvider}.
 */
public class

SportsTableLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private static final String TAG = "SportsTableLayoutManager";
    static boolean DEBUG = false;
    public static final int INVALID_TABLE_ID = -1;

    private final SparseArray<TableMeta> tableMetaCache = new SparseArray<>();
    private final SparseArray<Integer> tableIdCache = new SparseArray<>();
    private final SparseArray<Boolean> positionInTableCache = new SparseArray<>();
    private final SparseArray<Boolean> isStackedViewCache = new SparseArray<>();
    private final StickyHeaderHelper stickyHeaderHelper = new StickyHeaderHelper(this);
    private LayoutInfoProvider layoutInfoProvider; // tells which positions are stacked, sticky or part of a table
    private float lastTouchDownX = -1;
    private View lastTouchView;
    private boolean atTop = true;
    private boolean isInLayout;
    private int rowHeaderElevationPx;
    private int stickyHeaderElevationPx;
    private int stickyHeaderElevationOffset;
    private @Nullable SavedState pendingSaveState;
    private HorizontalScrollStateListener hScrollStateListener;
    private boolean forceExtraWidth;
    private int stickyHeaderDataElevationOffset;
    private RecyclerView.OnItemTouchListener itemTouchListener;

    /**
     * Anchor position and per-table horizontal offsets and extra widths, used to restore the layout
     * after a relayout or a configuration change.
     */
    private static class SavedState implements Parcelable {

        int anchorPosition;
        int anchorOffset;
        int originalWidth;
        boolean atTop;
        boolean anchorAtTop;

        SparseIntArray tableIdHorizontalOffsets;
        SparseIntArray tableIdExtraWidths;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };

        private SavedState()
        {

        }

        SavedState(Parcel in)
        {
            anchorPosition = in.readInt();
            anchorOffset = in.readInt();
            originalWidth = in.readInt();
            atTop = in.readInt() == 1;
            anchorAtTop = in.readInt() == 1;

            // Fields are read in the order writeToParcel writes them. A size of 0 leaves the array
            // null, so an empty array comes back as null.
            int restoredSize = in.readInt();
            if(restoredSize > 0)
            {
                tableIdHorizontalOffsets = new SparseIntArray();
                for(int i = 0; i < restoredSize; i++)
                {
                    int key = in.readInt();
                    int value = in.readInt();
                    tableIdHorizontalOffsets.put(key, value);
                }
            }

            restoredSize = in.readInt();
            if(restoredSize > 0)
            {
                tableIdExtraWidths = new SparseIntArray();
                for(int i = 0; i < restoredSize; i++)
                {
                    int key = in.readInt();
                    int value = in.readInt();
                    tableIdExtraWidths.put(key, value);
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(anchorPosition);
            out.writeInt(anchorOffset);
            out.writeInt(originalWidth);
            out.writeInt(atTop ? 1 : 0);
            out.writeInt(anchorAtTop ? 1 : 0);

            if(tableIdHorizontalOffsets == null)
            {
                out.writeInt(0);
            }
            else
            {
                out.writeInt(tableIdHorizontalOffsets.size());
                for(int i = 0; i < tableIdHorizontalOffsets.size(); i++)
                {
                    final int key = tableIdHorizontalOffsets.keyAt(i);
                    out.writeInt(key);
                    out.writeInt(tableIdHorizontalOffsets.get(key));
                }
            }

            if(tableIdExtraWidths == null)
            {
                out.writeInt(0);
            }
            else
            {
                out.writeInt(tableIdExtraWidths.size());
                for(int i = 0; i < tableIdExtraWidths.size(); i++)
                {
                    final int key = tableIdExtraWidths.keyAt(i);
                    out.writeInt(key);
                    out.writeInt(tableIdExtraWidths.get(key));
                }
            }
        }

        @Override
        public String toString()
        {
            return "SavedState{" +
                    "anchorPosition=" + anchorPosition +
                    ", anchorOffset=" + anchorOffset +
                    ", tableIdHorizontalOffsets=" + tableIdHorizontalOffsets +
                    ", tableIdExtraWidths=" + tableIdExtraWidths +
                    '}';
        }
    }

    /**
     * Provides layout information about the adapter items to the {@link SportsTableLayoutManager}.
     */
    public interface LayoutInfoProvider {
        /**
         * Whether or not to enable sticky header support.
         */
        boolean enableStickyHeaderSupport();

        /**
         * Items at positions that are "stacked" are laid out to the right of the item before them
         * and scroll horizontally together with the other stacked items of the same table.
         *
         * @param position the adapter position in question
         * @return true if this item should be stacked to the right.
         */
        boolean isStackedHorizontally(int position);

        /**
         * Whether or not the item at this position should be elevated and docked (top) during
         * scrolling.
         * @param adapterPosition the adapter position in question
         */
        boolean isStickyHeader(int adapterPosition);

        /**
         * Returns a unique value that pertains to a set of items that should scroll horizontally
         * together.
         * @return a tableId or INVALID_TABLE_ID
         */
        int getTableIdForItem(int position);

        /**
         * Whether the width left over in a table row is added to the row header (the first view)
         * or to the row data (the stacked view).
         * @param position the table id to check
         * @return true if the extra width is added to the row header, false if the row data
         * expands to the right edge.
         */
        boolean isTableExtraWidthAddedToRowHeader(int position);
    }

    /**
     * If StackedHorizontally views have a horizontal scroll position (are scrolled
     * to the right), those views are cached here to maintain scroll position
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static class TableMeta
    {
        /**
         * Horizontal scroll of the table's data views, equal to the left clip edge of each one.
         */
        int currentHorizontalScrollOffset;
        // width given to the row header or the row data so that a row spans the layout width
        int extraWidthSize;
        boolean extraWidthAddedToRowHeader;
        /**
         * X where the data views start, the right edge of the row header.
         */
        int rowDataViewStartX;
        /**
         * Set by scrollToTableEnd and cleared once applied.
         */
        boolean scrollToTableEnd;
    }

    public interface HorizontalScrollStateListener
    {
        void onHorizontalScrollingStateChange(boolean scrolling);
    }

    public SportsTableLayoutManager(Context context)
    {
        super();
        rowHeaderElevationPx = context.getResources().getDimensionPixelSize(R.dimen.sportsLayoutManagerRowElevation);
        stickyHeaderElevationPx = context.getResources().getDimensionPixelSize(R.dimen.sportsLayoutManagerStickyHeaderElevation);
        stickyHeaderElevationOffset = context.getResources().getDimensionPixelSize(R.dimen.sportsLayoutManagerStickyHeaderOffset);
        stickyHeaderDataElevationOffset = context.getResources().getDimensionPixelSize(R.dimen.sportsLayoutManagerStickyDataOffset);
    }

    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
    }

    public void setForceExtraWidth(boolean forceExtraWidth)
    {
        this.forceExtraWidth = forceExtraWidth;
    }

    public void setLayoutInfoProvider(LayoutInfoProvider layoutInfoProvider)
    {
        this.layoutInfoProvider = layoutInfoProvider;
        // A new provider discards all table meta and any pending state, since everything cached
        // came from the previous provider.
        resetCachedLayoutValues(true);
        pendingSaveState = null;
    }

    public void setHorizontalScrollStateListener(HorizontalScrollStateListener listener)
    {
        hScrollStateListener = listener;
    }

    /**
     * Sets the elevation on left-side items for tableData that is scrolled to the right
     */
    public void setElevationForRowHeaders(int elevationPx)
    {
        this.rowHeaderElevationPx = elevationPx;
    }

    /**
     * Sets the base elevation of docked and colliding sticky headers.
     */
    public void setElevationForStickyHeaders(int elevationPx)
    {
        this.stickyHeaderElevationPx = elevationPx;
    }

    /**
     * Sets the offsets added to the sticky header elevation, for the header itself and for an
     * unscrolled stacked data view of a header
     */
    public void setElevationForStickyHeaderOffsets(int stickyHeaderOffset, int dataViewOffset)
    {
        this.stickyHeaderElevationOffset = stickyHeaderOffset;
        this.stickyHeaderDataElevationOffset = dataViewOffset;
    }


    /**
     * Scrolls the table to its end the next time its rows are laid out
     */
    public void scrollToTableEnd(int tableId)
    {
        // The flag is consumed by the next fillRow that lays out a stacked view of this table,
        // even for a table not yet seen.
        TableMeta meta = tableMetaCache.get(tableId);
        if(meta != null)
        {
            meta.scrollToTableEnd = true;
        }
        else
        {
            meta = new TableMeta();
            meta.scrollToTableEnd = true;
            if(layoutInfoProvider != null)
            {
                meta.extraWidthAddedToRowHeader = layoutInfoProvider.isTableExtraWidthAddedToRowHeader(tableId);
            }
            tableMetaCache.put(tableId, meta);
        }
    }

    /**
     * Needs to be called for the view to be rendered with a new width (if, for example, the number of items
     * in the stacked row changes while onscreen)
     */
    public void remeasureTable(int tableId)
    {
        if(tableMetaCache.get(tableId) == null)
        {
            // not in cache yet!
        }
        else
        {
            // An extra width of 0 makes fillRow measure both views and compute it again at the
            // next layout of the table's rows. A table not yet cached is skipped.
            tableMetaCache.get(tableId).extraWidthSize = 0;
        }
    }

    /**
     * Docked and colliding sticky headers get the sticky header elevation plus an offset; row headers of
     * a horizontally scrolled table get the row header elevation.
     */
    int getElevationForPosition(final int position, final LayoutInfoProvider layoutInfoProvider)
    {
        // Sticky elevations apply only away from the top. A header's stacked data view uses the
        // data offset while its table is unscrolled, and the header offset once it is scrolled.
        if(!atTop && (stickyHeaderHelper.isDockedHeader(position) || stickyHeaderHelper.isStickyColliding(position)))
        {
            final int elevation;
            if(isViewStackedHorizontally(position, layoutInfoProvider))
            {
                // the data view of a header depends on the table's horizontal scroll
                final TableMeta tableMeta = getTableMeta(getTableId(position, layoutInfoProvider));
                if(tableMeta != null && tableMeta.currentHorizontalScrollOffset != 0)
                {
                    elevation = stickyHeaderElevationPx + stickyHeaderElevationOffset;
                }
                else
                {
                    elevation = stickyHeaderElevationPx + stickyHeaderDataElevationOffset;
                }
            }
            else
            {
                elevation = stickyHeaderElevationPx + stickyHeaderElevationOffset;
            }
            return elevation;
        }
        // check for preexisting scroll
        final TableMeta rowMeta = getTableMeta(getTableId(position, layoutInfoProvider));
        // Otherwise only the row header (non-stacked view) of a horizontally scrolled table is
        // raised above its scrolled data.
        if(rowMeta != null && rowMeta.currentHorizontalScrollOffset != 0 && !isViewStackedHorizontally(position, layoutInfoProvider))
            return rowHeaderElevationPx;
        return 0;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view)
    {
        super.onAttachedToWindow(view);
        view.addOnItemTouchListener(
                itemTouchListener = new RecyclerView.OnItemTouchListener()
                {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
                    {
                        if(DEBUG)
                        {
                            Log.i(TAG, this.toString() + ":onInterceptTouchEvent: " + e.toString());
                        }
                        // Records the child and x under each touch down, which horizontal scrolls
                        // use to pick the table and to ignore touches on row headers. Returning
                        // false never takes the gesture.
                        if(e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            lastTouchView = rv.findChildViewUnder(e.getX(), e.getY());
                            lastTouchDownX = e.getX();
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e)
                    {
                        if(DEBUG)
                        {
                            Log.i(TAG, "onTouchEvent " + e.toString());
                        }
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
                    {
                        if(DEBUG)
                        {
                            Log.i(TAG, "onRequestDisallowInterceptTouchEvent ");
                        }
                    }
                }
        );
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(view, recycler);
        if(itemTouchListener != null)
        {
            view.removeOnItemTouchListener(itemTouchListener);
            itemTouchListener = null;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        isInLayout = true;
        if(DEBUG) Log.i(TAG, "onLayoutChildren " + getHeight());

        // cache current position for when we rebuild the views
        if(getChildCount() > 0 && pendingSaveState == null)
        {
            pendingSaveState = getSavedState();
        }

        detachAndScrapAttachedViews(recycler);
        stickyHeaderHelper.reset();

        // With no items or no provider the views stay scrapped and nothing is laid out.
        if(getItemCount() == 0 || layoutInfoProvider == null)
        {
            Log.e(TAG, "Unable to layoutChildren without a LayoutInfoProvider!");
            return;
        }
        if(layoutInfoProvider.enableStickyHeaderSupport())
        {
            stickyHeaderHelper.cacheStickyHeaderPositions(layoutInfoProvider);
        }

        if(pendingSaveState != null)
        {
            atTop = pendingSaveState.atTop;
            // An anchor at or beyond the item count is pulled back to the last item with no
            // offset. fillUp then starts at the last item.
            int cachedStartAdapterPosition = pendingSaveState.anchorPosition;
            // ensure the anchor is still within the item count
            if(cachedStartAdapterPosition >= getItemCount())
            {
                pendingSaveState.anchorPosition = getItemCount() - 1;
                pendingSaveState.anchorOffset = 0;
            }

            // A bottom anchor, saved while not at the top, is rebuilt upward from the screen
            // bottom. If that reaches position 0 with a gap above it, the views are scrapped and
            // the fill for empty children below rebuilds from 0.
            if(!pendingSaveState.anchorAtTop && pendingSaveState.anchorPosition != 0)
            {
                // rebuild upwards from the saved anchor at the bottom of the screen
                fillUp(recycler, 0);
                final View firstChild = getChildAt(0);
                if (firstChild != null && getDecoratedTop(firstChild) > 0 && getPosition(firstChild) == 0) {
                    if(DEBUG) Log.w(TAG, "onLayoutChildren w/o filling viewport, rebuilding from 0 at top");
                    detachAndScrapAttachedViews(recycler);
                }
            }
            else
            {
                // fill down from the anchor (or position 0)
                fillDown(recycler, 0);
            }

            // check bottom gap in case the previous onscreen items were removed between
            // the last layout pass and this one:
            if(getChildCount() > 0 && getItemCount() > pendingSaveState.anchorPosition)
            {
                // Items may have been removed since the save, leaving space below the last row,
                // which is filled down.
                final View lastChild = getChildAt(getChildCount() - 1);
                if (lastChild != null) {
                    int bottomGap = getHeight() - getDecoratedBottom(lastChild);
                    if (bottomGap > 0) {
                        fillDown(recycler, bottomGap);
                    }
                }
            }
            // Cleared only after filling, since fillUp, fillDown and fillRow read the anchor and
            // the saved table values from it.
            pendingSaveState = null;
            // A gap left below the last item is closed by moving the rows down and filling above.
            if(getChildCount() > 0)
            {
                final View bottomChild = getChildAt(getChildCount() - 1);
                if (bottomChild != null) {
                    final int remainingGap = getHeight() - getDecoratedBottom(bottomChild);
                    if (remainingGap > 0) {
                        scrollVerticallyBy(-remainingGap, recycler, state);
                    }
                }
            }
        }
        if(getChildCount() == 0)
        {
            // fill down from top otherwise
            fillDown(recycler, 0);
        }

        // If nothing is docked yet, the header row for the first visible item is docked at the
        // top. That is the item itself when it is a header, else the last non-stacked header
        // before it, added at index 0.
        if(stickyHeaderHelper.containsStickyHeaders() && !stickyHeaderHelper.hasDockedHeader())
        {
            // dock any headers within the current first item:
            View child = getChildAt(0);
            if (child == null) {
                if(DEBUG) Log.w(TAG, "null child at 0");
            } else {
                int position = getPosition(child);
                if (!stickyHeaderHelper.isStickyHeaderPosition(position)) {
                    // find the sticky header position for this one
                    int stickyPosition = stickyHeaderHelper.getNonStackedStickyPositionBefore(layoutInfoProvider, position);
                    if (stickyPosition != RecyclerView.NO_POSITION) {
                        addDockedStickyHeaders(stickyPosition, recycler);
                        // Read again, since the added header row is now at index 0.
                        child = getChildAt(0);
                        if (child != null) {
                            // check again if the view at getChildAt(0) is actually a stickyheader
                            position = getPosition(child);
                            if (!stickyHeaderHelper.isStickyHeaderPosition(position)) {
                                position = RecyclerView.NO_POSITION;
                            }
                        } else {
                            position = RecyclerView.NO_POSITION;
                        }
                    } else {
                        position = RecyclerView.NO_POSITION;
                    }
                }
                if (position != RecyclerView.NO_POSITION) {
                    // The row header docks with anchorStacked true, and its stacked data view, if
                    // any, with false.
                    dockView(position, getChildAt(0), true, layoutInfoProvider);
                    // dock the possible stacked view:
                    if (getChildCount() > 1) {
                        View stackedChild = getChildAt(1);
                        if (stackedChild != null) {
                            int stackedPosition = position + 1;
                            if (isViewStackedHorizontally(stackedPosition, layoutInfoProvider)) {
                                dockView(stackedPosition, stackedChild, false, layoutInfoProvider);
                            }
                        }
                    }
                }
            }
        }

        if(DEBUG) Log.w(TAG, "onLayoutChildren added " + getChildCount() + " showing " + getItemRangeAdded());

        isInLayout = false;
    }

    private void dockView(int adapterPosition, View view, boolean anchorStacked, LayoutInfoProvider layoutInfoProvider) {
        if (view == null) {
            return;
        }
        stickyHeaderHelper.dockHeader(adapterPosition, view, anchorStacked);
        // move the view so that its top is at 0
        view.offsetTopAndBottom(-view.getTop());
        view.setElevation(getElevationForPosition(adapterPosition, layoutInfoProvider));
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState()
    {
        return getSavedState();
    }

    private SavedState getSavedState()
    {
        // No children means nothing to anchor, and callers then lay out from 0.
        if(getChildCount() == 0)
        {
            return null;
        }
        SavedState savedState = new SavedState();
        savedState.atTop = atTop;

        final View child = getChildAt(getChildCount()-1);
        if(child != null)
        {
            // Only away from the top is the last child the anchor, stored as the gap between its
            // bottom margin and the layout bottom. At the top the anchor stays 0, which layout
            // rebuilds by filling down from 0.
            if (!atTop) {
                savedState.anchorPosition = getPosition(child);
                savedState.anchorOffset = getHeight() - getDecoratedBottom(child) - ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin; // snap to the view at the bottom of the screen
            }

            SparseIntArray horizontalOffsets = new SparseIntArray();
            for(int posIndex = 0; posIndex < tableMetaCache.size(); posIndex++)
            {
                final int tableId = tableMetaCache.keyAt(posIndex);
                horizontalOffsets.put(tableId, tableMetaCache.get(tableId).currentHorizontalScrollOffset);
            }
            savedState.tableIdHorizontalOffsets = horizontalOffsets;

            SparseIntArray extraWidths = new SparseIntArray();
            for(int posIndex = 0; posIndex < tableMetaCache.size(); posIndex++)
            {
                final int tableId = tableMetaCache.keyAt(posIndex);
                extraWidths.put(tableId, tableMetaCache.get(tableId).extraWidthSize);
            }
            savedState.tableIdExtraWidths = extraWidths;
            // Lets a restore discard extra widths and offsets when the width has changed.
            savedState.originalWidth = getWidth();
        }
        if(DEBUG)
        {
            Log.i(TAG, savedState.toString());
        }
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        if(state instanceof SavedState)
        {
            pendingSaveState = (SavedState) state;
            requestLayout();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // scroll the stacked views of the table that was touched
        if(DEBUG) Log.v(TAG, "scrollHorizontallyBy1");

        if(getChildCount() == 0 || dx == 0 || layoutInfoProvider == null) {
            if(DEBUG) Log.v(TAG, "scrollHorizontallyBy 0!, no children or layout provider");
            return 0;
        }
        // The table to scroll comes from the view under the last touch down. Without one nothing
        // scrolls.
        if(lastTouchView == null) {
            if(DEBUG) Log.v(TAG, "scrollHorizontallyBy 0!, null view");
            return 0;
        }

        // The listener sees true and then false around each synchronous scroll step, not around a
        // whole gesture.
        if(hScrollStateListener != null)
        {
            hScrollStateListener.onHorizontalScrollingStateChange(true);
        }
        final int retVal = scrollChildrenHorizontally(dx);
        if(DEBUG)
        {
            Log.v(TAG, "scrollHorizontallyBy " + retVal + " of " + dx + " tableId scrolled: " + getTableIdBeingScrolled(layoutInfoProvider));
        }

        if(hScrollStateListener != null)
        {
            hScrollStateListener.onHorizontalScrollingStateChange(false);
        }
        return retVal;
    }

    /**
     * scroll the visible items up or down based on the passed deltaY, filling in new rows
     * and recycling the ones that went offscreen
     *
     * @param dy   the amount to scroll
     * @param recycler the recycler
     * @param state    the current state
     * @return the distance scrolled
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        if(getChildCount() == 0 || dy == 0 || layoutInfoProvider == null) {
            return 0;
        }

        int consumedSpace;

        // Rows are filled beyond the edge first. Then all children shift by the consumed amount,
        // and rows past the far edge are recycled.
        if (dy < 0) {
            if(DEBUG) Log.v(TAG, "scroll data up by " + dy + " remaining: " + state.getRemainingScrollVertical());
            consumedSpace = fillUp(recycler, dy);
            // The top is reached when fillUp couldn't consume all of dy.
            atTop = (consumedSpace != dy); // the whole distance couldn't be scrolled = reached the top
            if(consumedSpace != 0) {
                scrollChildrenVertically(layoutInfoProvider, consumedSpace);
                // No recycling during layout, where views are being rebuilt.
                if(!isInLayout)
                {
                    // no recycling while rebuilding views
                    recycleChildrenForScrollUp(recycler, layoutInfoProvider);
                }
            }
        } else {
            if(DEBUG) Log.v(TAG, "scroll data down by " + dy + " remaining: " + state.getRemainingScrollVertical());
            consumedSpace = fillDown(recycler, dy);
            if (consumedSpace != 0) {
                atTop = false;
                scrollChildrenVertically(layoutInfoProvider, consumedSpace);
                if(!isInLayout)
                {
                    recycleChildrenForScrollDown(recycler, layoutInfoProvider);
                }
            }
        }
        if(DEBUG) Log.v(TAG, "after scrolling (" + consumedSpace + ") have " + getChildCount() + " children. showing " + getItemRangeAdded());

        return consumedSpace;
    }

    @Override
    public void scrollToPosition(int position) {

        // With no children no state is built and layout starts from 0. Otherwise the position
        // becomes a top anchor with no offset, and table offsets and widths are kept.
        pendingSaveState = getSavedState();
        if (pendingSaveState != null) {
            pendingSaveState.anchorOffset = 0;
            pendingSaveState.anchorPosition = position;
            pendingSaveState.anchorAtTop = true;
            pendingSaveState.atTop = position == 0;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        if (layoutInfoProvider != null
                && stickyHeaderHelper.containsStickyHeaders()
                && position > 0) {
            // if position is below a sticky header, adjust it so the target isn't hidden by the docked header

            int header = stickyHeaderHelper.getNonStackedStickyPositionBefore(layoutInfoProvider, position);
            // The target moves one position further in the scroll direction, so the item isn't
            // left under the docked header. Going down, it never moves past the last item.
            if (header != -1) {
                PointF scrollVector = computeScrollVectorForPosition(position);
                if (scrollVector != null && scrollVector.y < 0) {
                    // going up
                    position = position - 1;
                } else {
                    // going down
                    if (position + 1 < getItemCount()) {
                        position = position + 1;
                    }
                }
            }
        }
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(final int position) {
        if (getChildCount() == 0) {
            return null;
        }

        final View child = getChildAt(0);
        if (child == null) {
            return null;
        } else {
            // Up (-1) when the target is before the first child, otherwise down.
            return new PointF(0, getPosition(child) > position ? -1 : 1);
        }
    }

    /**
     * Check whether or not an item at this +position+ is currently docked as a header.
     *
     * @param position the position to check
     * @return true if docked
     */
    public boolean isPositionDocked(int position) {
        return stickyHeaderHelper.isDockedHeader(position);
    }

    /**
     * Get the position right below where the docked header ends, or 0 if nothing is docked
     */
    public int getDockedHeaderBottom() {
        if (stickyHeaderHelper.hasDockedHeader()) {
            return stickyHeaderHelper.getStickyHeaderBottom();
        } else {
            return 0;
        }
    }

    public boolean isPositionScrolledHorizontally(final int position) {
        if(layoutInfoProvider == null) {
            return false;
        }
        final int tableId = getTableId(position, layoutInfoProvider);
        if(tableId != INVALID_TABLE_ID) {
            final TableMeta tableMeta = getTableMeta(tableId);
            return tableMeta != null && tableMeta.currentHorizontalScrollOffset != 0;
        } else {
            return false;
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        if(DEBUG) Log.i(TAG, "onItemsAdded");
        // The anchor is captured before the caches are cleared. Position-keyed caches go stale
        // when items shift, while table meta is kept so horizontal offsets survive.
        if(pendingSaveState == null)
        {
            pendingSaveState = getSavedState();
        }
        resetCachedLayoutValues(false);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        if(DEBUG) Log.i(TAG, "onItemsRemoved");
        if(pendingSaveState == null)
        {
            pendingSaveState = getSavedState();
        }
        resetCachedLayoutValues(false);
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        if(DEBUG) Log.i(TAG, "onItemsUpdated");
        // Only updates touching an attached child capture state and reset the caches.
        if(pendingSaveState == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view != null) {
                    int position = getPosition(view);
                    if (position >= positionStart && position < positionStart + itemCount) {
                        pendingSaveState = getSavedState();
                        resetCachedLayoutValues(false);
                        break;
                    }
                }
            }
        }
        super.onItemsUpdated(recyclerView, positionStart, itemCount);
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        if(DEBUG) Log.i(TAG, "onItemsMoved");
        if(pendingSaveState == null)
        {
            pendingSaveState = getSavedState();
        }
        resetCachedLayoutValues(false);
    }

    /**
     * Called by the adapter when the data set changes
     */
    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        if(DEBUG) Log.i(TAG, "onItemsChanged");
        if(pendingSaveState == null)
        {
            pendingSaveState = getSavedState();
        }
        resetCachedLayoutValues(false);
    }

    private void resetCachedLayoutValues(final boolean tableMeta) {
        if(tableMeta) {
            tableMetaCache.clear();
        }
        tableIdCache.clear();
        positionInTableCache.clear();
        isStackedViewCache.clear();
        stickyHeaderHelper.reset();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if(getChildCount() == 0 || state.getItemCount() == 0) {
            return 0;
        }
        View startChild = findTopViewForFillUp();
        View endChild = getChildAt(getChildCount()-1);
        if(startChild == null || endChild == null) {
            return 0;
        }
        // Scroll metrics are in items, not pixels: the offset is the first position and the range
        // is the item count. A first item partly above the top counts as 1, so the scrollbar
        // leaves the top.
        if (getPosition(startChild) == 0 && getDecoratedTop(startChild) < 0) {
            // the first item is partially scrolled off the top
            return 1;
        } else {
            return Math.max(0, getPosition(startChild));
        }
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        if(getChildCount() == 0 || state.getItemCount() == 0) {
            return 0;
        }
        View startChild = findFirstFullyVisibleView();
        View endChild = getChildAt(getChildCount() - 1);
        if(startChild == null || endChild == null) {
            return 0;
        }
        // The extent counts positions from the first fully visible view to the last child.
        return Math.abs(getPosition(startChild) - getPosition(endChild)) + 1;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        if(getChildCount() == 0 || state.getItemCount() == 0) {
            return 0;
        }

        View startChild = findTopViewForFillUp();
        View endChild = getChildAt(getChildCount() - 1);

        if(startChild == null || endChild == null) {
            return 0;
        }

        return state.getItemCount();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically()
    {
        return true;
    }

    private void scrollChildrenVertically(final LayoutInfoProvider layoutInfoProvider, final int scrollAmount) {
        // scroll the children
        boolean hasStickyHeaders = stickyHeaderHelper.containsStickyHeaders();
        for(int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            if(view != null) {
                final int position = getPosition(view);
                // Docked headers are never shifted, so they stay at the top.
                if (hasStickyHeaders && stickyHeaderHelper.isStickyHeaderPosition(position)) {
                    if (!stickyHeaderHelper.isDockedHeader(position)) {

                        checkForCollidingStickyHeaders(scrollAmount, position, layoutInfoProvider, view);
                        // A header whose top would pass 0 is pinned at 0 and docked instead of
                        // moving, unless it is leaving a collision.
                        if (getDecoratedTop(view) - (scrollAmount) <= 0
                                && !stickyHeaderHelper.isStickyCollidingLeaving(position, layoutInfoProvider, scrollAmount > 0)) {
                            if (!stickyHeaderHelper.isDockedHeader(position)) {
                                view.offsetTopAndBottom(-view.getTop());
                                stickyHeaderHelper.dockHeader(position, view, !isViewStackedHorizontally(position, layoutInfoProvider));
                            }
                        } else {
                            view.offsetTopAndBottom(-scrollAmount);
                        }
                        // A collision ends when the header moves down past the docked header
                        // bottom or scrolls fully above the top edge. Its stacked data view is
                        // cleared too.
                        if (stickyHeaderHelper.isStickyColliding(position)) {
                            // check if we've scrolled past the "collision area"
                            if (scrollAmount < 0 && getDecoratedTop(view) > stickyHeaderHelper.getStickyHeaderBottom()) {
                                stickyHeaderHelper.clearCollision(position);
                                int pos = position + 1;
                                if (isViewStackedHorizontally(pos, layoutInfoProvider)) {
                                    // clear data view collision also
                                    stickyHeaderHelper.clearCollision(pos);
                                }
                            } else if (scrollAmount > 0 && getDecoratedBottom(view) < 0) {
                                stickyHeaderHelper.clearCollision(position);
                                int pos = position + 1;
                                if (isViewStackedHorizontally(pos, layoutInfoProvider)) {
                                    // clear data view collision also
                                    stickyHeaderHelper.clearCollision(pos);
                                }
                            }
                        }
                    }
                } else {
                    view.offsetTopAndBottom(-scrollAmount);
                }
                // Elevation is recomputed for every child, as docking and collisions may have
                // changed in this step.
                view.setElevation(getElevationForPosition(position, layoutInfoProvider));
            }
        }
    }

    /**
     * Scroll the stacked views of the table being touched horizontally by dx, clipping them so they
     * don't draw over the row headers, and update the elevations of the affected rows.
     */
    private int scrollChildrenHorizontally(int dx) {
        if(layoutInfoProvider == null)
        {
            throw new IllegalStateException("Layout provider became null during scroll or layout");
        }
        final int tableId = getTableIdBeingScrolled(layoutInfoProvider);
        if(tableId == INVALID_TABLE_ID) {
            return 0;
        }
        TableMeta tableMeta = tableMetaCache.get(tableId);
        // Nothing scrolls unless the touch went down at or right of the data start, on the data
        // views rather than the row headers.
        if(tableMeta == null || lastTouchDownX < tableMeta.rowDataViewStartX) {
            return 0;
        }
        View lastStackedView = null;
        int retVal = 0;
        // Each stacked view of the touched table is moved on its own. A child of another table
        // breaks the pairing of a header with its stacked view.
        for(int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);
            if (childView == null) {
                if(DEBUG) Log.w(TAG, "scrollHorizontally: null child view at " + i);
                continue;
            }
            final int adapterPosition = getPosition(childView);
            final int viewTableId = getTableId(adapterPosition, layoutInfoProvider);
            if(viewTableId != tableId) {
                lastStackedView = null;
                continue;
            }
            tableMeta = getTableMeta(viewTableId);
            if(tableMeta == null) {
                if(DEBUG) Log.w(TAG, "scrollHorizontally: null tableMeta for " + getPosition(childView));
                continue;
            }

            if(isViewStackedHorizontally(adapterPosition, layoutInfoProvider)) {
                // scroll the data view of each stacked pair
                final Rect clipBounds = childView.getClipBounds();
                // Positive dx moves the data left, no further than what still overhangs the right
                // edge. Example: layout width 1000, right edge 1150 and dx 80 give -80. A right
                // edge of 1030 gives -30. A right edge at or left of 1000 gives 0.
                if(dx>0) {
                    retVal = Math.max(-dx, Math.min(0, getWidth() - childView.getRight())); // the current number of pixels blocked from view on the right side of the screen
                } else {
                    // Negative dx moves the data right, no further than back to the data start.
                    // Example: data start 300, left 250 and dx -80 give 50.
                    retVal = Math.min(-dx, Math.max(0, tableMeta.rowDataViewStartX - childView.getLeft())); // no further than back to the start of the row data
                }
                childView.offsetLeftAndRight(retVal);
                final Rect newClipBounds;
                if(clipBounds != null) {
                    newClipBounds = clipBounds;
                } else {
                    newClipBounds = new Rect(0, 0, childView.getWidth(), childView.getHeight());
                }
                // The clip's left edge grows by the distance moved left, so the part now over the
                // row header isn't drawn. Its value is the table's total offset.
                newClipBounds.left = newClipBounds.left - retVal;
                childView.setClipBounds(newClipBounds);
                tableMeta.currentHorizontalScrollOffset = newClipBounds.left;
                // set the elevation on the previous view
                if (lastStackedView != null) {
                    lastStackedView.setElevation(getElevationForPosition(adapterPosition-1, layoutInfoProvider));
                    lastStackedView = null;
                }
                childView.setElevation(getElevationForPosition(adapterPosition, layoutInfoProvider));
            } else {
                // A non-stacked view of the table waits in lastStackedView until the stacked view
                // after it is handled. Its elevation is then computed from the offset just
                // updated, using position adapterPosition - 1.
                if(lastStackedView == null) {
                    lastStackedView = childView;
                } else {
                    childView.setElevation(getElevationForPosition(adapterPosition, layoutInfoProvider));
                }
            }
        }

        // Returns the amount moved by the last stacked view handled, with the sign of dx. It is 0
        // when no stacked view of the table is attached.
        return -retVal;
    }

    /**
     * Adds the row of the sticky header at adapterPosition (and its stacked view) at the top of the children
     */
    private View addDockedStickyHeaders(int adapterPosition, RecyclerView.Recycler recycler) {
        return fillRow(adapterPosition, recycler, 0, -1);
    }

    private int getTableIdBeingScrolled(final LayoutInfoProvider layoutInfoProvider)
    {
        if(lastTouchView == null) {
            return INVALID_TABLE_ID;
        }
        final int adapterPosition = getPosition(lastTouchView);
        if(adapterPosition != RecyclerView.NO_POSITION && isViewStackedHorizontally(adapterPosition, layoutInfoProvider)) {
            return getTableId(adapterPosition, layoutInfoProvider);
        } else {
            return INVALID_TABLE_ID;
        }
    }

    /**
     * Check if a sticky header scrolling up collides with the docked or colliding headers within dy,
     * and if so undock the docked headers and mark this header as colliding
     * @param dy current scroll amount
     * @param adapterPosition position of the view being scrolled
     * @param view the view being scrolled
     */
    private void checkForCollidingStickyHeaders(int dy, int adapterPosition, LayoutInfoProvider layoutInfoProvider, View view) {
        // Only content moving up (dy > 0) can bring a header against the docked one.
        if(dy > 0 && stickyHeaderHelper.isStickyHeaderPosition(adapterPosition)) {
            if (stickyHeaderHelper.isDockedHeader(adapterPosition - 1) && isViewStackedHorizontally(adapterPosition, layoutInfoProvider)) {
                return; // the stacked view of a docked header doesn't cause a collision of its own
            }
            if(stickyHeaderHelper.hasDockedHeader() || (!stickyHeaderHelper.isStickyColliding(adapterPosition) && stickyHeaderHelper.hasCollidingHeader())) {
                // Example: docked bottom 120, this view's top 150, dy 50. The offset 30 is within
                // dy, so the docked headers are undocked by -20, the overlap after this step.
                final int dataViewOffset = getDecoratedTop(view) - stickyHeaderHelper.getStickyHeaderBottom(); // the distance from sticky header bottom to the top of the current view
                if (dataViewOffset <= dy) {
                    if(stickyHeaderHelper.hasDockedHeader()) {
                        stickyHeaderHelper.undockHeaders(dataViewOffset - dy, layoutInfoProvider, true);
                    }
                    stickyHeaderHelper.setPositionInCollision(adapterPosition);
                    view.setElevation(getElevationForPosition(adapterPosition, layoutInfoProvider));
                }
            }
        }
    }

    /**
     * Called when scrolling up, this removes the children at the end that are below the view
     */
    private void recycleChildrenForScrollUp(RecyclerView.Recycler recycler, LayoutInfoProvider layoutInfoProvider) {
        int firstOffScreenIndex = -1;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            int top = getDecoratedTop(view);
            if (top > getHeight()) {
                int adapterPosition = getPosition(view);
                if(DEBUG) Log.i(TAG, "child for adapter position " + adapterPosition + " offscreen and recycling (up)");
                // A stacked view doesn't set the index itself. The row header before it does, and
                // removing from the end down to that header takes the whole row.
                if (!isViewStackedHorizontally(adapterPosition, layoutInfoProvider)) {
                    if(stickyHeaderHelper.containsStickyHeaders() && stickyHeaderHelper.isStickyHeaderPosition(adapterPosition)) {
                        stickyHeaderHelper.clearCollisionOnRecycle(adapterPosition);
                    }
                    firstOffScreenIndex = i;
                }
            } else {
                // Children are in position order, so the first one still reaching the screen ends
                // the search.
                break;
            }
        }
        if (firstOffScreenIndex >= 0) {
            for (int i = (getChildCount() - 1); i >= firstOffScreenIndex; i--) {
                removeAndRecycleViewAt(i, recycler);
            }
            if(DEBUG) Log.i(TAG, "after recycling child count is " + getChildCount());
        }
    }

    /**
     * Called when scrolling down, this removes the children after the docked headers that are above the view
     */
    private void recycleChildrenForScrollDown(RecyclerView.Recycler recycler, LayoutInfoProvider layoutInfoProvider) {
        // Start at the first index of a non-docked header position
        int firstNonDockChildIndex = -1;
        int firstOffScreenIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            int position = getPosition(view);
            // Leading docked and colliding headers are never recycled, so the search starts after
            // them.
            if (firstNonDockChildIndex == -1) {
                if (stickyHeaderHelper.isDockedHeader(position) || stickyHeaderHelper.isStickyColliding(position)) {
                    // docked and colliding headers stay
                    continue;
                }
                firstNonDockChildIndex = i;
            }
            final int bottom = getDecoratedBottom(view);
            if (bottom < 0) {
                if(DEBUG) Log.i(TAG, "child for adapter position " + getPosition(view) + " offscreen and recycling (down)");
                // A row header followed by a stacked view is left to that view. The index then
                // ends on the row's last view and both are removed.
                if (getItemCount() > position + 1 && isViewStackedHorizontally(position+1, layoutInfoProvider)) {
                    // the row continues with its stacked view, recycle them together
                } else {
                    if(stickyHeaderHelper.containsStickyHeaders() && stickyHeaderHelper.isStickyHeaderPosition(position)) {
                        stickyHeaderHelper.clearCollisionOnRecycle(position);
                    }
                    firstOffScreenIndex = i;
                }
            } else {
                break;
            }
        }
        firstNonDockChildIndex = Math.max(0, firstNonDockChildIndex);
        if (firstOffScreenIndex >= 0) {
            for (int i = firstOffScreenIndex; i >= firstNonDockChildIndex; i--) {
                removeAndRecycleViewAt(i, recycler);
            }
            if(DEBUG) Log.i(TAG, "after recycling child count is " + getChildCount());
        }
    }

    private int fillUp(RecyclerView.Recycler recycler, int dy) {
        if(layoutInfoProvider == null)
        {
            throw new IllegalStateException("Layout provider became null during scroll or layout");
        }
        // Filling up needs either attached children or a saved anchor to build from.
        if(pendingSaveState == null && getChildCount() == 0)
        {
            throw new IllegalStateException("fillUp with no children");
        }

        int topViewAdapterPosition = -1;
        View topView = null;
        if(pendingSaveState != null)
        {
            topViewAdapterPosition = pendingSaveState.anchorPosition;
            // Start one past the anchor, since the loop steps back one position before laying out.
            // An anchor equal to the item count thus starts at the last item.
            topViewAdapterPosition = Math.min(getItemCount(), topViewAdapterPosition + 1);
        }
        else
        {
            topView = findTopViewForFillUp();
        }

        if (topView != null) {
            topViewAdapterPosition = getPosition(topView);
        }

        int totalFillAmount = 0;
        // dy is zero or negative, so rows are added until the top view reaches dy above the top
        // edge. With no view yet the loop runs at least once.
        while (topView == null || getDecoratedTop(topView) > dy) // decoration may transcend scroll view screen bounds, thus having a minus top
        {
            // Position 0 has been laid out, so scroll only as far as aligning the first view with
            // the top padding. Example: a first view top of -30 with dy -100 returns -30.
            if (topViewAdapterPosition <= 0) {
                stickyHeaderHelper.clearCollisionsAfterScrollToTop();

                if (topView != null) {
                    // scroll no further than aligning the first view with the top padding
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) topView.getLayoutParams();
                    final int dataViewOffset = getDecoratedTop(topView) - params.topMargin - getPaddingTop();
                    if (dataViewOffset < 0) {
                        return Math.max(dataViewOffset, dy);
                    } else {
                        return totalFillAmount;
                    }
                } else {
                    return totalFillAmount;
                }
            }

            // Step back to the next row above. If that item is stacked, the row starts at its
            // header one position earlier.
            int adapterPosition = topViewAdapterPosition - 1;
            if (isViewStackedHorizontally(adapterPosition, layoutInfoProvider)) {
                if (topViewAdapterPosition > 1) {
                    adapterPosition = topViewAdapterPosition - 2;
                }
            }
            topViewAdapterPosition = adapterPosition;

            int dockedHeaderBottom = 0;
            int viewTop = 0;
            int rowItemHeight;
            // The row above is the docked header itself, which covers the content. Scrolling up
            // first uncovers the content under it by amtToUndock.
            if (stickyHeaderHelper.isDockedHeader(adapterPosition)) {
                // undock the header
                final View dockedHeader = getChildAt(0); // not necessarily the one corresponding to the parent header
                if (dockedHeader == null) {
                    if(DEBUG) Log.w(TAG, "null child at 0");
                    return dy;
                }
                dockedHeaderBottom = getDecoratedBottom(dockedHeader);
                viewTop = topView == null ? 0 : getDecoratedTop(topView);
                int amtToUndock = dockedHeaderBottom - viewTop;
                // If the whole scroll fits within the covered area, it is consumed without adding
                // rows.
                if (amtToUndock > Math.abs(dy)) {
                    return dy; // should have already reached the end of scrolling up
                }
                // At position 0 nothing lies above the header, so the scroll stops once the
                // content is uncovered.
                if(adapterPosition == 0)
                {
                    // no more scrolling is possible
                    return -amtToUndock;
                }
                // undock the header
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) dockedHeader.getLayoutParams();
                stickyHeaderHelper.undockHeaders(-amtToUndock - params.bottomMargin, layoutInfoProvider, false);

                // bring back the previous sticky header above the top, colliding with the undocked one
                final int nonStackedStickyPosition = stickyHeaderHelper.getNonStackedStickyPositionBefore(layoutInfoProvider, adapterPosition);
                // The previous header row is added above the top edge and marked colliding,
                // together with its stacked view and the docked headers.
                if (nonStackedStickyPosition != RecyclerView.NO_POSITION) {
                    final View child1 = addDockedStickyHeaders(nonStackedStickyPosition, recycler);
                    // move the child just above the top of the screen
                    int childTop = getDecoratedTop(child1);
                    // The top becomes minus its height, so its bottom sits at 0.
                    child1.offsetTopAndBottom(-childTop - child1.getHeight());
                    stickyHeaderHelper.setPositionInCollision(nonStackedStickyPosition);
                    if (isViewStackedHorizontally(nonStackedStickyPosition+1, layoutInfoProvider)) {
                        stickyHeaderHelper.setPositionInCollision(nonStackedStickyPosition+1);
                    }
                    stickyHeaderHelper.setDockedHeadersInCollision();
                }
                totalFillAmount += amtToUndock;
                topView = dockedHeader;
            } else {
                // A view for this header row may still be attached. It is removed, along with its
                // stacked view, before the row is built again here.
                if(stickyHeaderHelper.isStickyHeaderPosition(adapterPosition)) {
                    // a view for this sticky header may already be attached, recycle it before laying out the row again
                    View potentialHeader = findViewByPosition(adapterPosition);
                    if (potentialHeader != null) {
                        removeAndRecycleView(potentialHeader, recycler);
                        if (stickyHeaderHelper.isStickyHeaderPosition(adapterPosition + 1) && isViewStackedHorizontally(adapterPosition + 1, layoutInfoProvider)) {
                            potentialHeader = findViewByPosition(adapterPosition+1);
                            if (potentialHeader != null) {
                                removeAndRecycleView(potentialHeader, recycler);
                            }
                        }
                    }
                }
                if (topView == null) {
                    // no children yet: start at the saved anchor offset from the bottom
                    if (pendingSaveState != null) {
                        // Without children, the row's bottom sits anchorOffset above the layout
                        // bottom. Example: height 1000 and anchorOffset 40 put it at 960.
                        viewTop = getHeight() - pendingSaveState.anchorOffset;
                    } else {
                        viewTop = getHeight();
                    }
                } else {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) topView.getLayoutParams();
                    viewTop = getDecoratedTop(topView) - params.topMargin;
                }
                // construct this view row to the top
                topView = fillRow(adapterPosition, recycler, viewTop, -1);
                final View newTopView = topView;
                // Negative, because the new row ends at viewTop and lies above it.
                rowItemHeight = getDecoratedTop(newTopView) - viewTop;
                totalFillAmount += rowItemHeight;
            }
        }
        return dy;
    }

    /**
     * Fill the viewport with rows below the last child until it reaches dy past the bottom
     *
     * @param recycler the recycler to obtain new views from
     * @param dy       the distance scrolled
     */
    private int fillDown(RecyclerView.Recycler recycler, int dy) {
        View bottomChild = null;
        if(getChildCount() > 0) {
            bottomChild = getChildAt(getChildCount() - 1);
        }

        int totalFillAmount = 0;
        // Rows are added until the last child reaches dy past the bottom edge. With no children at
        // least one row is added.
        while (bottomChild == null || getDecoratedBottom(bottomChild) < getHeight() + dy) {
            final int bottomMostAdapterPosition = bottomChild == null ? -1 : getPosition(bottomChild);
            // The last item is attached, so scroll only as far as its bottom meeting the bottom
            // padding. Example: bottom 1060, height 1000, padding 0 and dy 100 return 60. A bottom
            // already inside returns the rows filled so far.
            if (bottomMostAdapterPosition >= getItemCount() - 1) {
                // Return the offset to ensure the last item is aligned to the bottom of the recyclerView
                if (bottomChild != null) {
                    final int offset = getDecoratedBottom(bottomChild) - getHeight() + getPaddingBottom();
                    if (offset > 0) {
                        return Math.min(offset, dy);
                    } else {
                        return totalFillAmount;
                    }
                } else {
                    return totalFillAmount;
                }
            }
            int nextAdapterPosition = 0;
            if(bottomMostAdapterPosition == -1)
            {
                // A saved anchor sets the first position only when it was saved as a top anchor.
                // Otherwise filling starts at 0.
                if(pendingSaveState != null && pendingSaveState.anchorAtTop)
                {
                    nextAdapterPosition = pendingSaveState.anchorPosition;
                }
            }
            else
            {
                nextAdapterPosition = bottomMostAdapterPosition + 1;
            }

            // The first row starts at the top padding, and later rows below the last child's
            // bottom margin.
            final int viewIndex = bottomChild == null ? getPaddingTop() : getDecoratedBottom(bottomChild) + ((RecyclerView.LayoutParams) bottomChild.getLayoutParams()).bottomMargin;
            final View newBottomChild = fillRow(nextAdapterPosition, recycler, viewIndex, 1);
            final int rowItemHeight = getDecoratedBottom(newBottomChild) - (bottomChild == null ? getPaddingTop() : getDecoratedBottom(bottomChild));
            bottomChild = newBottomChild;

            totalFillAmount += rowItemHeight;
        }
        return dy;
    }

    /**
     * Lay out the row at adapterPosition (and the stacked view following it) at the end or the start of the children
     * @param adapterPosition the position of the item in the adapter
     * @param recycler for obtaining views from the adapter
     * @param viewIndex The y index where the view's top (if filling down) or bottom (filling up) aligns with
     * @param fillDown 1 -> add to the end of the list, else add to the beginning
     * @return the stacked view when filling down, otherwise the first view of the row
     */
    private View fillRow(int adapterPosition, RecyclerView.Recycler recycler, int viewIndex, int fillDown) {
        if(layoutInfoProvider == null)
        {
            throw new IllegalStateException("LayoutInfoProvider became null during scroll or layout");
        }
        int tableId = INVALID_TABLE_ID;
        TableMeta tableMeta = null;
        boolean initialized = false;
        // A table's meta is created by the first of its rows laid out. Saved extra width and
        // offset are restored only when the layout width is unchanged since the save, as the extra
        // width was derived from it. A table missing from the saved arrays reads as 0.
        if(isPositionInATable(adapterPosition, layoutInfoProvider)) {
            tableId = getTableId(adapterPosition, layoutInfoProvider);
            tableMeta = getTableMeta(tableId);
            if(tableMeta == null) {
                tableMeta = new TableMeta();
                tableMeta.extraWidthAddedToRowHeader = layoutInfoProvider.isTableExtraWidthAddedToRowHeader(tableId);
                tableMetaCache.put(tableId, tableMeta);
                if(pendingSaveState != null && pendingSaveState.originalWidth == getWidth())
                {
                    if (pendingSaveState.tableIdExtraWidths != null) {
                        tableMeta.extraWidthSize = pendingSaveState.tableIdExtraWidths.get(tableId);
                    }
                    if (pendingSaveState.tableIdHorizontalOffsets != null) {
                        tableMeta.currentHorizontalScrollOffset = pendingSaveState.tableIdHorizontalOffsets.get(tableId);
                    }
                }
                // Forces the measuring below to compute this table's extra width.
                initialized = true;
            }
        }

        View firstView = recycler.getViewForPosition(adapterPosition);
        // Child index of the row header when filling up. The stacked view goes right after it, so
        // the children stay in adapter order.
        int fillUpStackedArrayIndex = 0;
        if(fillDown == 1) {
            addView(firstView);
        } else {
            // insert before the first child with a higher position (docked headers may come first)
                fillUpStackedArrayIndex = getChildIndexForFillUp(adapterPosition);
                addView(firstView, fillUpStackedArrayIndex);
        }
        View secondView = null;
        final int secondViewAdapterPosition = adapterPosition + 1;
        // Only the item right after adapterPosition can share its row, and only when the provider
        // marks it stacked.
        if (secondViewAdapterPosition < getItemCount() && isViewStackedHorizontally(secondViewAdapterPosition, layoutInfoProvider)) {
            secondView = recycler.getViewForPosition(secondViewAdapterPosition);
            if(fillDown == 1) {
                addView(secondView);
            } else {
                    addView(secondView, fillUpStackedArrayIndex+1);
            }
            // A recycled view may still carry the clip of an earlier horizontal scroll. The
            // table's offset is applied again below.
            secondView.setClipBounds(null); // clear the clip left over from a previous horizontal scroll
        }

        // Rows outside a table or without a stacked view are measured as a single view.
        if (tableMeta == null || secondView == null) {
            measureChildWithMargins(firstView, 0, 0); // non-stacked view
        } else {
            // use the stacking properties of the layout provider to determine how the size should be influenced
            if(initialized || tableMeta.extraWidthSize == 0) {
                // Both views are first measured on their own, and their natural widths decide the
                // extra width. Example: width 1080, header 300, data 500 gives 580 to a header
                // that takes the extra width, or 780 to the data otherwise. If they need more than
                // 1080 the size stays 0.
                measureChildWithMargins(secondView, 0, 0);
                measureChildWithMargins(firstView, 0, 0);
                // size this table from the measured widths of the left and right views
                // when it is first seen or has no extra width yet
                if(getWidth() >= firstView.getMeasuredWidth() + secondView.getMeasuredWidth())
                {
                    if(tableMeta.extraWidthAddedToRowHeader) {
                        tableMeta.extraWidthSize = getWidth() - secondView.getMeasuredWidth();
                    } else {
                        tableMeta.extraWidthSize = getWidth() - firstView.getMeasuredWidth();
                    }
                }
            }
            // With a known extra width, the view receiving it is measured before the other one.
            // With 0 (not computed, or the row didn't fit) the measurements above stand.
            if(tableMeta.extraWidthSize != 0) {
                // With forceExtraWidth the receiving view's layout params width is set to the
                // extra width. That is the first view's when the header takes it, else the stacked
                // view's.
                if(forceExtraWidth) {
                    RecyclerView.LayoutParams leftViewParams;
                    if(tableMeta.extraWidthAddedToRowHeader) {
                        leftViewParams = (((RecyclerView.LayoutParams) firstView.getLayoutParams()));
                    } else {
                        leftViewParams = (((RecyclerView.LayoutParams) secondView.getLayoutParams()));
                    }
                    if(leftViewParams.width != tableMeta.extraWidthSize) {
                        leftViewParams.width = tableMeta.extraWidthSize;
                    }
                }
                // measure the view that gets the extra width with it as used width, then the other one
                final int leftViewProportion = tableMeta.extraWidthSize;
                measureChildWithMargins(tableMeta.extraWidthAddedToRowHeader ? firstView : secondView, leftViewProportion, 0);
                measureChildWithMargins(tableMeta.extraWidthAddedToRowHeader ? secondView : firstView, 0, 0);
            }
        }

        // Layout the child.
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        final int left = getPaddingLeft();

        final int top;
        final int viewBottom;
        // Filling down, viewIndex is the row's top. Filling up, it is the row's bottom and the row
        // grows upward from it. Both heights include the vertical margins.
        if (fillDown == 1) {
            top = viewIndex;
            viewBottom = viewIndex + getDecoratedMeasuredHeight(firstView) + params.bottomMargin + params.topMargin;
        } else {
            top = viewIndex - getDecoratedMeasuredHeight(firstView) - params.bottomMargin - params.topMargin;
            viewBottom = viewIndex;
        }
        final int viewRight;
        // When the header takes the extra width, its right edge is extraWidthSize itself, with no
        // left padding added.
        if(tableMeta != null && tableMeta.extraWidthAddedToRowHeader && tableMeta.extraWidthSize != 0) {
            viewRight = tableMeta.extraWidthSize;
        }
        else {
            viewRight = left + getDecoratedMeasuredWidth(firstView) + params.leftMargin + params.rightMargin;
        }
        // The header's right edge is where the data view starts. Horizontal scrolling clips at it
        // and only reacts to touches at or right of it.
        if(tableMeta != null && secondView != null)
            tableMeta.rowDataViewStartX = viewRight;
        firstView.setElevation(getElevationForPosition(adapterPosition, layoutInfoProvider));
        layoutDecoratedWithMargins(firstView, left, top, viewRight, viewBottom);

        // add another one to the right if applicable
        if(secondView != null) {
            final RecyclerView.LayoutParams paramsSecond = ((RecyclerView.LayoutParams) secondView.getLayoutParams());
            // The stacked view starts at the header's right edge plus its own left margin.
            final int right = firstView.getRight() + paramsSecond.leftMargin;
            int viewBottom2;
            int viewTop2;
            if (fillDown == 1) {
                viewTop2 = viewIndex;
                viewBottom2 = viewIndex + getDecoratedMeasuredHeight(secondView) + paramsSecond.bottomMargin + paramsSecond.topMargin;
            } else {
                // Filling up, both views share the bottom edge. Filling down, they share the top.
                viewBottom2 = viewBottom;
                viewTop2 = viewBottom - getDecoratedMeasuredHeight(secondView) - paramsSecond.bottomMargin - paramsSecond.topMargin;
            }
            final int rightView2;
            if(tableMeta != null && !tableMeta.extraWidthAddedToRowHeader && tableMeta.extraWidthSize != 0) {
                // When the data view takes the extra width, it is stretched to the layout's right
                // edge.
                rightView2 = getWidth();
            } else {
                rightView2 = right + getDecoratedMeasuredWidth(secondView) + paramsSecond.leftMargin + paramsSecond.rightMargin;
            }
            layoutDecoratedWithMargins(secondView, right, viewTop2, rightView2, viewBottom2);
            // A new row of a horizontally scrolled table is shifted and clipped by the table's
            // offset, so it lines up with the rows already on screen.
            if(tableMeta != null && (tableMeta.currentHorizontalScrollOffset != 0 || tableMeta.scrollToTableEnd)) {
                // apply the table's horizontal scroll to the new right view
                if(tableMeta.scrollToTableEnd) {
                    tableMeta.scrollToTableEnd = false;
                    // Offset that puts the data view's right edge at the layout's right edge.
                    // Example: left 300, width 1200 and layout width 1080 give 420. The flag is
                    // cleared so this happens only once.
                    tableMeta.currentHorizontalScrollOffset = secondView.getLeft() + secondView.getWidth() - getWidth();
                }
                secondView.offsetLeftAndRight(-tableMeta.currentHorizontalScrollOffset);
                final Rect clipBounds = secondView.getClipBounds();
                final Rect newClipRect;
                if(clipBounds != null) {
                    newClipRect = clipBounds;
                } else {
                    newClipRect = new Rect(0, 0, secondView.getWidth(), secondView.getHeight());
                }
                // The clip's left edge equals the offset in view coordinates. This hides the part
                // moved left of the data start.
                newClipRect.left = tableMeta.currentHorizontalScrollOffset;
                secondView.setClipBounds(newClipRect);
            }
            secondView.setElevation(getElevationForPosition(secondViewAdapterPosition, layoutInfoProvider));

            // Filling down returns the stacked view, so the next row starts after its position.
            // Filling up returns the row header, which holds the lower position and is the row's
            // top reference.
            if(fillDown == 1) {
                return secondView;
            } else {
                return firstView;
            }
        } else {
            if(fillDown == 1) {
                return firstView;
            } else {
                return firstView;
            }
        }

    }

    private int getChildIndexForFillUp(final int adapterPosition) {
        // Without docked or colliding headers the new row goes first. Otherwise it goes before the
        // first child with a higher position, past headers held at the top, or to index 0 if none
        // is higher.
        if(getChildCount() == 0 || (stickyHeaderHelper.getDockedHeaderCount() == 0 && !stickyHeaderHelper.hasCollidingHeader())) {
            return 0;
        } else {
            // docked or colliding headers may come before the insertion point
            for (int i = 0; i < getChildCount(); i++) {
                final View view = getChildAt(i);
                if(view != null) {
                    if (adapterPosition < getPosition(view)) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Finds the topmost child that isn't part of the docked sticky headers, used as the anchor when filling up.
     * @return the first non-header child, the first header after a gap in positions, or the first child
     */
    private View findTopViewForFillUp() {
        if(getChildCount() == 0)
        {
            return null;
        }
        // Leading sticky headers are skipped. Consecutive header positions form the docked row,
        // and a header more than one past the first belongs further down. The search stops after
        // six children and falls back to the first child. A null child, or only consecutive
        // headers, gives null.
        if(stickyHeaderHelper.containsStickyHeaders())
        {
            int lastStackedPosition = -1;
            for(int i = 0; i < getChildCount(); i++) {
                final View candidate = getChildAt(i);
                if(candidate == null) {
                    if(DEBUG) Log.w(TAG, "findTopViewForFillUp found null view");
                    return null;
                }
                final int candidatePos = getPosition(candidate);
                if(stickyHeaderHelper.isStickyHeaderPosition(candidatePos)) {
                    if (lastStackedPosition == -1) {
                        lastStackedPosition = candidatePos;
                    } else if (candidatePos - lastStackedPosition > 1) {
                        // found a sticky header that isn't part of the first header row
                        return candidate;
                    }
                } else {
                    return candidate;
                }
                if(i>4)
                {
                    // only headers so far, use the topmost child
                    return getChildAt(0);
                }
            }
            return null;
        }
        else
        {
            return getChildAt(0);
        }

    }
    
    private View findFirstFullyVisibleView() {
        View view = findTopViewForFillUp();
        // Walks down by adapter position until a view's top is on screen. A position with no
        // attached view gives null.
        while (view != null && getDecoratedTop(view) < 0) {
            int position = getPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                if (position < getItemCount() - 1) {
                    // try the view of the next position
                    view = findViewByPosition(position + 1);
                } else {
                    // done
                    return view;
                }
            } else {
                return view;
            }
        }
        return view;
    }

    /**
     * Returns a logger-friendly string representing the adapter range of the children
     * @return the range as "xyz to abc"
     */
    private String getItemRangeAdded() {
        if(getChildCount() == 0) {
            return "no children added";
        }
        final View first = getChildAt(0);
        final View last = getChildAt(getChildCount()-1);
        if(first == null || last == null)
        {
            return "null children!";
        }
        final int adapterPosition2 = getPosition(last);
        final int adapterPosition1 = getPosition(first);
        return adapterPosition1 + " to " + (adapterPosition2);
    }

    private boolean isPositionInATable(final int position, final LayoutInfoProvider layoutInfoProvider) {
        // Out-of-range positions answer false without asking the provider. Answers are cached per
        // position until the next reset.
        if(position < 0 || position >= getItemCount())
            return false;
        Boolean inTable = positionInTableCache.get(position);
        if(inTable == null) {
            int tableId = layoutInfoProvider.getTableIdForItem(position);
            inTable = (tableId != INVALID_TABLE_ID);
            positionInTableCache.put(position, inTable);
        }
        return inTable;
    }

    private TableMeta getTableMeta(final int tableId) {
        return tableMetaCache.get(tableId);
    }

    private int getTableId(final int position, final LayoutInfoProvider layoutInfoProvider) {
        if(position < 0 || position >= getItemCount())
            return INVALID_TABLE_ID;
        Integer tableId = tableIdCache.get(position);
        if(tableId == null) {
            tableId = layoutInfoProvider.getTableIdForItem(position);
            tableIdCache.put(position, tableId);
        }
        return tableId;
    }

    private boolean isViewStackedHorizontally(final int position, final LayoutInfoProvider layoutInfoProvider) {
        if(position < 0 || position >= getItemCount())
            return false;
        Boolean isStacked = isStackedViewCache.get(position);
        if(isStacked == null) {
            isStacked = layoutInfoProvider.isStackedHorizontally(position);
            isStackedViewCache.put(position, isStacked);
        }
        return isStacked;
    }
}
