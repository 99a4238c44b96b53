/*
 * A TextView that sets its typeface from a font family and style given as styled attributes, with
 * the default family and the reg style used when these are absent. The style chooses among four
 * fonts from Configuration only when the family equals the default name. Any other family or style
 * keeps the typeface the TextView already has.
 */
package com.handmark.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cysario.sclib.R;

public class MyTextView extends TextView {

    String fontFamily = "ProximaNova";
    String fontStyle = "reg";

    public MyTextView(Context context) {
        super(context);
        // With no attributes the defaults apply, which selects the regular font.
        initFont(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context, attrs);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
    	super(context, attrs, defStyleAttr, defStyleRes);
    	initFont(context, attrs);
    }

    private void initFont(Context context, AttributeSet attrs) {
        TypedArray arr = null;

        // Get attrs if given
        if (attrs != null)
            arr = context.obtainStyledAttributes(attrs, R.styleable.Typeface);

        // index 1 holds the font style, index 0 the font family
        if (arr != null) {

            if (arr.hasValue(1)) {
                fontStyle = arr.getString(1);
            }

            if (arr.hasValue(0)) {
                fontFamily = arr.getString(0);
            }

            // A TypedArray must be recycled after use so the framework can reuse it.
            arr.recycle();
        }

        // Names are matched exactly, so a style outside bold, sbold, reg and light leaves the
        // typeface unchanged.
        if (fontFamily != null && fontFamily.equals("ProximaNova")) {
            if ("bold".equals(fontStyle)) {
                setTypeface(Configuration.getProximaNovaBoldFont());
            } else if ("sbold".equals(fontStyle)) {
                setTypeface(Configuration.getProximaNovaSboldFont());
            } else if ("reg".equals(fontStyle)) {
                setTypeface(Configuration.getProximaNovaRegFont());
            } else if ("light".equals(fontStyle)) {
                setTypeface(Configuration.getProximaNovaLightFont());
            }
        }
    }
}
