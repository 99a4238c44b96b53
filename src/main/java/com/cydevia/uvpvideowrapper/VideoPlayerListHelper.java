/*
 * Keeps video players keyed by id in insertion order and destroys the oldest when an add brings
 * the count to the cap, so at most three players remain after any add. removePlayer hands a player
 * back without destroying it, while destroyPlayers destroys and forgets them all.
 */
package com.cydevia.uvpvideowrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helper class to track video players
 */
public class VideoPlayerListHelper {
    /**
     * Eviction starts when the count reaches 4, not above it: adding a fourth player destroys the
     * first, which leaves three.
     */
    private static final int MAX_PLAYERS = 4;
    private Map<String, IVideoPlayer> videoPlayerMap;

    public VideoPlayerListHelper() {
        // Insertion order makes the first key the oldest player; putting an id already present
        // keeps its original position.
        videoPlayerMap = new LinkedHashMap<>();
    }

    public void addPlayer(String videoPlayerId, IVideoPlayer videoPlayer) {
        videoPlayerMap.put(videoPlayerId, videoPlayer);

        // recover memory by destroying the oldest player once MAX_PLAYERS is reached
        if (videoPlayerMap.size() >= MAX_PLAYERS) {
            Iterator<String> iterator = videoPlayerMap.keySet().iterator();

            if (iterator.hasNext()) {
                final String videoPlayerKey = iterator.next();
                // The evicted player is both removed from the map and destroyed, unlike a direct
                // removePlayer call.
                IVideoPlayer playerInfo = removePlayer(videoPlayerKey);

                if (playerInfo != null) {
                    playerInfo.destroy(true);
                }
            }
        }
    }

    public IVideoPlayer getPlayer(String videoPlayerId) {
        return videoPlayerMap.get(videoPlayerId);
    }

    public IVideoPlayer removePlayer(String videoPlayerId) {
        // Returns null for an unknown id; the caller takes over the returned player, which is not
        // destroyed here.
        return videoPlayerMap.remove(videoPlayerId);

    }

    public void destroyPlayers() {
        // Every player is destroyed before the map is cleared, so no entry is dropped without
        // being destroyed.
        for (IVideoPlayer playerInfo : videoPlayerMap.values()) {
            playerInfo.destroy(true);
        }

        // all done - clear all elements
        videoPlayerMap.clear();
    }
}
