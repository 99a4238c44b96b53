package com.cydevia.common.highlights;

import com.cydevia.common.video.VideoOnDemandInterface;

/**
 * launchImmediatePlayback is a boxed Boolean, so it may be null.
 */
public interface OnHighlightClickedListener {
    /**
     * @param highlight Whatever the thing was that was clicked.
     */
    void onHighlightClicked(final VideoOnDemandInterface highlight, final Boolean launchImmediatePlayback);
}
