package com.handmark.utils;

import android.view.View;

/**
 * Loads a featured league's icon (the code's "path-and" image) into its view.
 */
public class FeaturedLeagueCallback extends LogoCallback {

    public FeaturedLeagueCallback(String url, View v) {
        super(url, v);
    }
}
