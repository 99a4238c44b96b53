/*
 * Callback a video cell calls on click, passing the view's context and the chosen item.
 */
package com.cydevia.common.video.ui;

import android.content.Context;

import com.cydevia.common.video.VideoOnDemandInterface;

public interface IVodSelected {
    void vodItemSelected(Context currentContext,
                         VideoOnDemandInterface vodItem);
}
