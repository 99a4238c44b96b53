// Stand-in for the stickyheaders library (com.brandongogetap.stickyheaders), whose 0.6.x AAR no
// registry here serves. A small working replacement: the layout managers keep the header of the
// section at the top drawn over the list, pushed up by the next header.
package com.brandongogetap.stickyheaders;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;

import java.util.List;

/**
 * Draws the current section's header row over the top of a vertical list and passes taps on it to
 * the header's clickable views. The header is a view holder of the list's own adapter, bound to
 * the header item.
 */
final class StickyHeaderPainter extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    private static final int SHADOW_DP = 4;

    private final StickyHeaderHandler handler;
    private RecyclerView recyclerView;
    private boolean elevated;
    private StickyHeaderListener listener;
    private View attachedView;
    private int attachedPosition = RecyclerView.NO_POSITION;

    private RecyclerView.ViewHolder header;
    private int headerType;
    private int headerPosition = RecyclerView.NO_POSITION;
    private Object boundItem;
    private boolean headerShown;
    private float headerTop;

    private View touchTarget;
    private float downX;
    private float downY;

    StickyHeaderPainter(StickyHeaderHandler handler) {
        this.handler = handler;
    }

    void setElevated(boolean elevated) {
        this.elevated = elevated;
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }

    void setListener(StickyHeaderListener listener) {
        this.listener = listener;
    }

    void attach(RecyclerView view) {
        if (recyclerView == view) {
            return;
        }
        recyclerView = view;
        view.addItemDecoration(this);
        view.addOnItemTouchListener(this);
    }

    void detach(RecyclerView view) {
        notifyDetached();
        view.removeItemDecoration(this);
        view.removeOnItemTouchListener(this);
        recyclerView = null;
        header = null;
        headerPosition = RecyclerView.NO_POSITION;
        headerShown = false;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawHeader(canvas, parent);
        if (!headerShown) {
            notifyDetached();
        }
    }

    /** Tells the listener that the stuck header left, if one was stuck. */
    private void notifyDetached() {
        if (listener != null && attachedView != null) {
            listener.headerDetached(attachedView, attachedPosition);
        }
        attachedView = null;
        attachedPosition = RecyclerView.NO_POSITION;
    }

    private void drawHeader(Canvas canvas, RecyclerView parent) {
        headerShown = false;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        List<?> data = handler.getAdapterData();
        if (adapter == null || data == null || data.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = Math.min(firstPosition, data.size() - 1);
        while (position >= 0 && !(data.get(position) instanceof StickyHeader)) {
            position--;
        }
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        View ownRow = parent.getLayoutManager() == null ? null : parent.getLayoutManager().findViewByPosition(position);
        if (ownRow != null && ownRow.getTop() >= parent.getPaddingTop()) {
            return;
        }

        // Unlike the stickyheaders library, which adds the stuck header to the list's parent as a
        // real view, this stub binds a view holder of its own and only draws it onto the canvas.
        // The header therefore takes no touches by itself: taps reach its clickable children only
        // through onInterceptTouchEvent and onTouchEvent below.
        View view = bindHeader(parent, adapter, data, position);
        float top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition < data.size() && data.get(childPosition) instanceof StickyHeader) {
                top = Math.min(top, child.getTop() - view.getHeight());
                break;
            }
        }

        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        view.draw(canvas);
        // The library raises the stuck header view with an elevation. Here the shadow is a
        // gradient band SHADOW_DP tall, painted just below the header instead.
        if (elevated) {
            int shadow = Math.round(SHADOW_DP * parent.getResources().getDisplayMetrics().density);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] {0x40000000, 0x00000000});
            gradient.setBounds(0, view.getHeight(), view.getWidth(), view.getHeight() + shadow);
            gradient.draw(canvas);
        }
        canvas.restore();
        headerTop = top;
        headerShown = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, List<?> data, int position) {
        int type = adapter.getItemViewType(position);
        if (header == null || headerType != type) {
            header = adapter.createViewHolder(parent, type);
            headerType = type;
            headerPosition = RecyclerView.NO_POSITION;
        }
        Object item = data.get(position);
        if (position != headerPosition || item != boundItem) {
            adapter.bindViewHolder(header, position);
            headerPosition = position;
            boundItem = item;
        }
        View view = header.itemView;
        if (view != attachedView || position != attachedPosition) {
            notifyDetached();
            if (listener != null) {
                listener.headerAttached(view, position);
            }
            attachedView = view;
            attachedPosition = position;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchTarget = headerShown ? clickableAt(parent, event.getX(), event.getY()) : null;
            downX = event.getX();
            downY = event.getY();
        }
        return touchTarget != null;
    }

    @Override
    public void onTouchEvent(RecyclerView parent, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && touchTarget != null) {
            int slop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                touchTarget.performClick();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private View clickableAt(RecyclerView parent, float x, float y) {
        View view = header.itemView;
        float left = x - parent.getPaddingLeft();
        float top = y - headerTop;
        if (left < 0 || top < 0 || left >= view.getWidth() || top >= view.getHeight()) {
            return null;
        }
        return findClickable(view, left, top);
    }

    private static View findClickable(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return view.isClickable() && view.isEnabled() ? view : null;
    }
}
