/*
 * Splits pull detection between two methods. onInterceptTouchEvent records where a touch went down
 * and claims the gesture once it moves past the touch slop toward an end that both the mode and
 * the subclass allow. onTouchEvent then switches the header or footer label by distance, and on
 * release either starts a refresh or resets. mRefreshing blocks new pulls until onRefreshComplete,
 * which also hides both layouts. The children are stacked header, refreshable view, footer.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view that the user pulls past its start (or end) to ask for a refresh: a header and a footer
 * (LoadingLayout) around the refreshable view. Pulled far enough and let go, the view calls its
 * OnRefreshListener (or OnRefreshListener2, told which end was pulled) and shows the refreshing
 * label until onRefreshComplete. Subclasses make the refreshable view and say when it is at its
 * start or end; getHeaderLayoutProvider lets them give the header and footer a layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED turns pull handling off entirely; BOTH allows pulls at either end.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private OnTouchListener mTouchListener;
    private boolean mRefreshing;
    /**
     * The y of the last ACTION_DOWN. It is the origin for both the slop test and the trigger
     * distance.
     */
    private float mDownY;
    /**
     * Null while no pull is in progress. onInterceptTouchEvent sets it, and onTouchEvent only
     * handles the gesture while it is set.
     */
    private Mode mPulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // These calls run inside the superclass constructor, so a subclass's createRefreshableView
        // and getHeaderLayoutProvider see its own fields not yet initialized.
        mHeader = new LoadingLayout(context, Mode.PULL_FROM_START, getHeaderLayoutProvider(Mode.PULL_FROM_START));
        mRefreshableView = createRefreshableView(context, attrs);
        mFooter = new LoadingLayout(context, Mode.PULL_FROM_END, getHeaderLayoutProvider(Mode.PULL_FROM_END));
        // super.addView bypasses the override below, which would otherwise push the header into
        // the refreshable view.
        super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the refreshable view whatever space the header and
        // footer leave.
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(mFooter, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * The layout of the header (PULL_FROM_START) or footer; null gives a plain label.
     */
    protected IProvideLayout getHeaderLayoutProvider(Mode direction) {
        return null;
    }

    /**
     * Children given in a layout go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view holds no children");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayout getHeaderLayout() {
        return mHeader;
    }

    public final LoadingLayout getFooterLayout() {
        return mFooter;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // The two listener kinds exclude each other; setting one clears the other.
        mListener = listener;
        mListener2 = null;
    }

    /**
     * Both ends refresh; the listener is told which one was pulled.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
        // Forces BOTH; a later setMode call can narrow it again.
        mMode = Mode.BOTH;
    }

    /**
     * Sees every touch before the pull handling does.
     */
    public final void setTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Also used internally to undo a short or cancelled pull, and to end a refresh that has no
     * listener.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mPulling = null;
        mHeader.reset();
        mFooter.reset();
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTouchListener != null) {
            // Its return value is ignored, so the listener can observe touches but cannot consume
            // them.
            mTouchListener.onTouch(this, ev);
        }
        // While refreshing, nothing is intercepted and children get every touch.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // y grows downward, so a positive dy means the finger moved down. With a slop of 8
                // px, a down at 100 and a move to 110 gives dy = 10, which starts a pull from the
                // start if the view is at its top.
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
                    mPulling = Mode.PULL_FROM_START;
                    return true;
                }
                if (-dy > mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
                    mPulling = Mode.PULL_FROM_END;
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the gesture with the child until a pull is recognised.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No claimed pull, or a refresh already running, so plain LinearLayout handling applies.
        if (mPulling == null || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        LoadingLayout layout = mPulling == Mode.PULL_FROM_START ? mHeader : mFooter;
        float distance = Math.abs(ev.getY() - mDownY);
        // The layout is GONE before the first move, so its height is 0 and the 64dp minimum
        // applies. At density 2 that is 128 px, so a finger 140 px from the down point counts as
        // far enough.
        boolean farEnough = distance > layout.getTriggerDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Showing the wrap_content layout takes its height away from the weighted
                // refreshable view.
                layout.setVisibility(VISIBLE);
                if (farEnough) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (farEnough) {
                    // mPulling stays set, but mRefreshing now sends later events to the
                    // superclass.
                    startRefresh(mPulling);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed while a pull is in progress.
                return true;
        }
    }

    private void startRefresh(Mode end) {
        mRefreshing = true;
        (end == Mode.PULL_FROM_START ? mHeader : mFooter).refreshing();
        // mListener is checked first, though the setters keep at most one of the two set.
        if (mListener != null) {
            mListener.onRefresh(this);
        } else if (mListener2 != null) {
            if (end == Mode.PULL_FROM_START) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        } else {
            // With no listener the refresh would never end, so it is completed at once.
            onRefreshComplete();
        }
    }
}
