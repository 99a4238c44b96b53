/*
 * Extends TextAppearanceSpan to draw with a given typeface. Bold is emulated with fake-bold and
 * italic with a horizontal skew instead of using the typeface's own styles, and the text size is
 * overridden whenever a non-zero size is given.
 */
package com.cydevia.utils;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

/**
 * Applies a custom typeface to a span. This will return appropriately bolded text and skewed text style rather than just skewed(italic)
 **/

public class CustomTypefaceTextAppSpan extends TextAppearanceSpan {
	private final Typeface newType;
	private int customSize;
	private int customStyle;

	public CustomTypefaceTextAppSpan(Typeface type, int style, int size, ColorStateList color, ColorStateList linkColor) {
		super("", style, size, color, linkColor);
		newType = type;
		customSize = size;
		customStyle = style;
	}

	public CustomTypefaceTextAppSpan(Typeface type, int style, int size, int color, ColorStateList linkColor) {
		// Wraps the int colour in a state list with a single entry, keyed on the enabled state.
		super("", style, size, new ColorStateList(new int[][]{ { android.R.attr.state_enabled } },
			new int[] { color }), linkColor);
		newType = type;
		customSize = size;
		customStyle = style;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyCustomTypeFace(ds, newType);
		// Applies the custom typeface first and then lets the superclass apply its colour and
		// other appearance settings.
		super.updateDrawState(ds);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		// The superclass is not called here, so measuring uses only the typeface, size and style
		// set below.
		applyCustomTypeFace(paint, newType);
	}

	private void applyCustomTypeFace(Paint paint, Typeface tf) {
		if ((customStyle & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((customStyle & Typeface.ITALIC) != 0) {
			// A negative skew leans the glyphs to the right, imitating italic.
			paint.setTextSkewX(-0.25f);
		}
		// A size of 0 leaves the paint's current text size in place.
		if (customSize != 0) {
			paint.setTextSize(customSize);
		}
		paint.setTypeface(tf);
	}

}
