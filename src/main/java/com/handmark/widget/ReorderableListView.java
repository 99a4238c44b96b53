package com.handmark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;

/**
 * A list whose rows the user can move: a long press picks a row up, and where the finger is let
 * go the row is dropped; the DropListener then moves it in its data (from and to are positions).
 */
public class ReorderableListView extends TvListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener mDropListener;
    private int mDragFrom = INVALID_POSITION;

    public ReorderableListView(Context context) {
        this(context, null);
    }

    public ReorderableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                if (mDropListener == null) {
                    return false;
                }
                mDragFrom = position;
                view.setPressed(true);
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragFrom != INVALID_POSITION) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int from = mDragFrom;
                mDragFrom = INVALID_POSITION;
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from && mDropListener != null) {
                    mDropListener.drop(from, to);
                    invalidateViews();
                }
                return true;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
