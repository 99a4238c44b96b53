package com.cydevia.uvpvideowrapper;

import java.util.HashSet;
import java.util.Set;

/**
 * Helper class to track videoIds played during session in order to determine video play count
 */
public class VideoSessionTracker {
    /**
     * Lazily created on first getInstance(). Set to null by resetSession.
     */
    private static VideoSessionTracker instance;
    private Set<String> videoIdsPlayed;

    private VideoSessionTracker() {
        videoIdsPlayed = new HashSet<>();
    }

    public static VideoSessionTracker getInstance() {
        if (instance == null)
            instance = new VideoSessionTracker();
        return instance;
    }

    /**
     * The next getInstance() starts with an empty set. Callers still holding the old instance keep
     * the old set.
     */
    public static void resetSession() {
        instance = null;
    }

    public boolean hasPlayed(String videoId) {
        return videoIdsPlayed.contains(videoId);
    }

    /**
     * Duplicate ids are ignored by the set.
     */
    public void setPlayed(String videoId) {
        videoIdsPlayed.add(videoId);
    }
}
