package com.yahoo.gemini.ads.ui;

import android.graphics.Typeface;

/**
 * A class for describing the views to bind ad data to.
 * It holds the layout resource id and the ids of the views inside that layout
 * to which the ad assets are bound.
 *
 */
public final class ViewBuilder {

    //ViewBinder members
    final int layoutId;
    /**
     * An id not set on the Builder stays 0.
     */
    final int iconImageId;
    final int titleId;
    final int sponsorImageId;
    final int sponsorTextId;

    //styling members
    final Typeface titleTypeface;


    /**
     * Copies the Builder values once. Later calls on the Builder do not change this instance.
     */
    private ViewBuilder(Builder builder) {
        layoutId = builder.layoutId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        sponsorImageId = builder.sponsorImageId;
        sponsorTextId = builder.sponsorTextId;
        titleTypeface = builder.titleTypeface;
    }

    /**
     * Each setter returns this so calls can be chained. A setter called twice keeps the last
     * value.
     */
    public static final class Builder {
        //ViewBinder members
        private int iconImageId;
        private int sponsorImageId;
        private int sponsorTextId;
        private int titleId;

        //styling members
        private Typeface titleTypeface;

        /**
         * Set only in the constructor, so every ViewBuilder from this Builder inflates the same
         * layout.
         */
        private final int layoutId;

        /**
         * Constructor for the Builder. Requires the id for a layout resource file that can be
         * inflated to display a native ad.
         *
         * @param layoutId        The id of the layout resource file to be inflated.
         */
        public Builder(final int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Set the id of ImageView icon asset.
         *
         * @param iconImageId ImageView resource id.
         * @return The Builder instance.
         */
        public final Builder iconImageId(final int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        /**
         * Set the id of TextView title asset.
         *
         * @param titleId TextView resource id.
         * @return The Builder instance.
         */
        public final Builder titleId(final int titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * Set the id of ImageView sponsor asset.
         *
         * @param sponsorImageId ImageView resource id.
         * @return The Builder instance.
         */
        public final Builder sponsorImageId(final int sponsorImageId) {
            this.sponsorImageId = sponsorImageId;
            return this;
        }

        /**
         * Set the id of TextView sponsor asset.
         *
         * @param sponsorTextId TextView resource id.
         * @return The Builder instance.
         */
        public final Builder sponsorTextId(final int sponsorTextId) {
            this.sponsorTextId = sponsorTextId;
            return this;
        }


        /**
         * Set the font family used by the title TextView.
         *
         * @param typeface The title typeface.
         * @return The Builder instance.
         */
        public final Builder setTitleFontFamily(final Typeface typeface) {
            this.titleTypeface = typeface;
            return this;
        }

        /**
         * Creates the ViewBuilder from this Builder.
         *
         * @return The ViewBuilder instance.
         */
        public final ViewBuilder build() {
            // Each call returns a new ViewBuilder, so the Builder can be changed and built again.
            return new ViewBuilder(this);
        }
    }
}
