/*
 * Holds one player's rank and position on a depth chart; getPosition prefers pitchPos and treats
 * null or empty as unset.
 */
package com.handmark.data.depthchart;

import android.text.TextUtils;

public class DepthChart {
    public String rank;
    public String positionDesc;
    private String position;

    private String pitchPos;

    /**
     * Returns pitchPos when it is set, otherwise position.
     */
    public String getPosition() {
        if (! TextUtils.isEmpty(pitchPos) ) {
            return pitchPos;
        } else {
            return position;
        }
    }
}
