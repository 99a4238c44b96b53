/*
 * Defines one constant, the default player name for tracking.
 */
package com.cydevia.uvpvideowrapper;

public class VideoPlayerConstants {
    public final static String DEFAULT_VIDEO_PLAYER_NAME_FOR_TRACKING = "UVP Android Player";
}
