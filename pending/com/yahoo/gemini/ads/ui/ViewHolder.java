/*
 * Resolves the asset views inside an inflated ad layout, using the ids held in a ViewBuilder, and
 * applies the title typeface.
 */
package com.yahoo.gemini.ads.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.YLog;

/**
 * Holds the inflated views to bind assets to.
 */
public class ViewHolder {
    ImageView iconImageView;
    ImageView sponsorImageView;
    TextView sponsorTextView;
    TextView titleTextView;


    /**
     * findViewById returns null for an id it cannot find, and casting null succeeds, so any field
     * can end up null. If titleTypeface is set, though, the title id must resolve, or setTypeface
     * throws. A ClassCastException, raised when an id matches a view of the wrong type, is logged
     * and gives null, so callers must check the result.
     */
    static ViewHolder fromViewBuilder(final View view, final ViewBuilder viewBuilder) {
        final ViewHolder recommendsViewHolder = new ViewHolder();
        try {
            recommendsViewHolder.iconImageView = (ImageView) view.findViewById(viewBuilder.iconImageId);
            recommendsViewHolder.titleTextView = (TextView) view.findViewById(viewBuilder.titleId);
            if(viewBuilder.titleTypeface != null) {
                recommendsViewHolder.titleTextView.setTypeface(viewBuilder.titleTypeface);
            }
            recommendsViewHolder.sponsorImageView = (ImageView) view.findViewById(viewBuilder.sponsorImageId);
            recommendsViewHolder.sponsorTextView = (TextView) view.findViewById(viewBuilder.sponsorTextId);
        } catch (ClassCastException exception) {
            YLog.e("yrecommends", "Could not cast View from id in ViewBinder to expected View type", Constants.LogSensitivity.WHOLE_WORLD);
            return null;
        }
        return recommendsViewHolder;
    }
}
