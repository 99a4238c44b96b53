package com.cydevia.quickaction;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

/**
 * A popup anchored to a view: it owns the window, closes when touched outside, and keeps the
 * last shown window in gWindow so that any screen can close it.
 */
public class CustomPopupWindow {
    protected static SoftReference<android.widget.PopupWindow> gWindow;

    protected final View anchor;
    protected final PopupWindow window;
    private View contentView;
    private PopupWindow.OnDismissListener dismissListener;

    public CustomPopupWindow(View anchor) {
        this.anchor = anchor;
        this.window = new PopupWindow(anchor.getContext());
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setContentView(View view) {
        contentView = view;
        window.setContentView(view);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Readies the window before it is placed: content, a transparent background so that outside
     * touches reach it, wrap-content size, focus.
     */
    protected void preShow() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView must be called before show");
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(contentView);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
