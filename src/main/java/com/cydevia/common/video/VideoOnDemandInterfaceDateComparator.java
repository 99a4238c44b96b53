/*
 * Orders videos by ascending date, placing entries that lack a video or a date after dated ones.
 */
package com.cydevia.common.video;

import java.util.Comparator;

public class VideoOnDemandInterfaceDateComparator implements Comparator<VideoOnDemandInterface> {
    @Override
    public int compare(VideoOnDemandInterface leftVod, VideoOnDemandInterface rightVideo) {
        // When either side lacks a date, the dated side comes first, and two undated sides compare
        // equal.
        if (leftVod == null || leftVod.getVideoDate() == null || rightVideo == null || rightVideo.getVideoDate() == null) {
            if (leftVod != null && leftVod.getVideoDate() != null)
                return -1;
            if (rightVideo != null && rightVideo.getVideoDate() != null)
                return 1;
            return 0;
        }

        return leftVod.getVideoDate().compareTo(rightVideo.getVideoDate());
    }
}
