package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysario.sclib.R;

/**
 * The header or footer of a PullToRefreshBase: the provider's layout (its label is the view
 * pull_to_refresh_text) or a plain label, showing the pull, release or refreshing text.
 */
public class LoadingLayout extends FrameLayout {
    private final TextView mLabel;
    private CharSequence mPullLabel = "Pull to refresh...";
    private CharSequence mReleaseLabel = "Release to refresh...";
    private CharSequence mRefreshingLabel = "Refreshing...";

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, IProvideLayout provider) {
        super(context);
        TextView label = null;
        if (provider != null) {
            // The header layouts are <merge> roots: they inflate straight into this layout.
            View content = LayoutInflater.from(context).inflate(provider.getLayoutId(mode), this, true);
            label = (TextView) content.findViewById(R.id.pull_to_refresh_text);
            provider.onFinalizeLayout(mode, content);
        }
        if (label == null) {
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            label.setPadding(0, pad, 0, pad);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mLabel = label;
        reset();
    }

    /**
     * How far the user must pull for a refresh: the height of this layout, at least 64dp.
     */
    int getTriggerDistance() {
        int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        return Math.max(getHeight(), min);
    }

    public void setPullLabel(CharSequence label) {
        mPullLabel = label;
    }

    public void setReleaseLabel(CharSequence label) {
        mReleaseLabel = label;
    }

    public void setRefreshingLabel(CharSequence label) {
        mRefreshingLabel = label;
    }

    /**
     * Hides what the layout shows (its views stay in place).
     */
    public void setAllViewsGone() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void showAllViews() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    void pullToRefresh() {
        mLabel.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mLabel.setText(mReleaseLabel);
    }

    void refreshing() {
        mLabel.setText(mRefreshingLabel);
    }

    void reset() {
        mLabel.setText(mPullLabel);
    }
}
