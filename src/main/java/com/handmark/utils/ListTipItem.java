package com.handmark.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;

/**
 * Helper class that will generate a view with a simple centered tip
 */
public class ListTipItem {
    int paddingTop = -1;
    int paddingBottom = -1;
    int gravity;
    CharSequence tiptext;
    View view;

    /**
     * Constructor
     * @param text the text to be displayed
     * @param gravity position
     * @param top top padding
     * @param bottom bottom padding
     */
    public ListTipItem(CharSequence text, int gravity, int top, int bottom) {

        this.tiptext = text;
        this.gravity = gravity;
        paddingTop = top;
        paddingBottom = bottom;
    }

    /**
     * Constructor with default padding
     * @param text
     * @param gravity
     */
    public ListTipItem(CharSequence text, int gravity) {
        this.tiptext = text;
        this.gravity = gravity;
        
        this.paddingTop = Utils.getDIP(16);
        this.paddingBottom = Utils.getDIP(16);
    }

    /**
     * Get the view
     * @param v reusable view
     * @param vp view parent
     * @return the view
     */
    public View getView(View v, ViewGroup vp) {
        Context context = vp.getContext();
        
        if (view == null) {
            RelativeLayout rLayout = new RelativeLayout(context);
            
            TextView tv = new TextView(context);
            ThemeHelper.setTertiaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), paddingTop, Utils.getDIP(16), paddingBottom);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            tv.setText(tiptext);
            tv.setGravity(gravity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rLayout.addView(tv, params);

            View stroke = new View(context);
            ThemeHelper.setTopStrokeBackgroundColor(stroke);
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rLayout.addView(stroke, params);

            if (paddingBottom > 0) {
                stroke = new View(context);
                ThemeHelper.setBottomStrokeBackgroundColor(stroke);
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rLayout.addView(stroke, params);
            }
            view = rLayout;
        }
        
        return view;
    }
}
