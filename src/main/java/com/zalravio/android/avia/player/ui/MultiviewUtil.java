/*
 * String constants for multiview: a display label, a default index string, and key names that all
 * start with MULTIVIEW.
 */
package com.zalravio.android.avia.player.ui;

public class MultiviewUtil {
    public static final String MULTIVIEW_LABEL = "Multi";
    public static final String MULTIVIEW_INDEX = "0";
    public static final String INDEX_KEY = "MULTIVIEWINDEX";
    public static final String PLAYING_INDEX_KEY = "MULTIVIEWPLAYINGINDEX";
    public static final String TILE_KEY = "MULTIVIEWTILE";

    public static final String TILE_REFERENCE_KEY = "MULTIVIEWTILESREFERENCE";

    public static final String TILE_SELECT_KEY = "MULTIVIEWSELECT";

    public static final String CAPTION_SELECT_KEY = "MULTIVIEWCAPTION";
}
