package com.cydevia.utils;

import android.content.Context;
import android.view.View;

import com.cydevia.data.Configuration;

/**
 * Utility methods specifically for tablet support.  Most of these methods are static convenience methods for code that would shared
 * between activities/adapters.
 */
public final class TabletUtils
{
	/**
	 * Sets the appropriate screen margins for tablets (or no margins for phones). Call after you've determined
	 * whether you're on a tablet or not and whether/what layout resource you've attached to the Activity.
	 * This should also be set on Activities that are designed for tablets and may be displayed in a dialog box.
	 */
	public static void setTabletMargins(final View v) {
		if (v != null) {
			// Phones, and any layout that is neither large nor xlarge, start from 0.
			int margins = 0;
			if (Configuration.isLargeLayout()) {
				margins = Utils.getDIP(36.0);
			}
			else if (Configuration.isXLargeLayout()) {
				margins = Utils.getDIP(45.0);
			}
			Context ctx = v.getContext();
			// In landscape, the base margin is replaced by half the width-minus-height surplus
			// less the base. For example, with width 1280, height 800 and getDIP(36.0) = 72: (480
			// − 144) / 2 = 168. Non-xlarge layouts then subtract getDIP(20.0), say 40, giving 128.
			if (ctx != null && (Configuration.isLargeLayout() || Configuration.isXLargeLayout()) && Configuration.isLandscape(ctx)) {
				int extra = Configuration.getScreenWidth() - Configuration.getScreenHeight();
				margins = (extra - 2*margins)/2;
				if (!Configuration.isXLargeLayout()) {
					margins -= Utils.getDIP(20.0);
				}
			}
			// Only left and right change; the existing top and bottom padding is kept.
			v.setPadding(margins, v.getPaddingTop(), margins, v.getPaddingBottom());
		}
	}

}
