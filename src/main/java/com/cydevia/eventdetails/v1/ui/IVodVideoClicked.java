/*
 * Callback invoked when a video-on-demand item is clicked.
 */
package com.cydevia.eventdetails.v1.ui;

import com.cydevia.common.video.VideoOnDemandInterface;

public interface IVodVideoClicked {
	void onVideoClicked(VideoOnDemandInterface vodInterface);
}
