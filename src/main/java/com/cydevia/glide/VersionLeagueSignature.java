package com.cydevia.glide;

import com.bumptech.glide.load.Key;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.Constants;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide signature built from a league id and that league's clear-logo version from the app config.
 * When the configured version changes, the disk cache key changes and previously cached images are no longer used.
 */
public class VersionLeagueSignature implements Key {
    /**
     * Type tag for league logos; the signature itself never reads it.
     */
    public static final String LEAGUE_LOGO = "league";

    final private double currentVersion;
    private String leagueId;

    public VersionLeagueSignature(int leagueId) {
        // The int id becomes its league description, so both constructors share one path.
        this(Constants.leagueDescFromId(leagueId));
    }

    public VersionLeagueSignature(String leagueId) {
        // Keys are compared in lower case
        this.leagueId = leagueId.toLowerCase();
        // All soccer leagues share one "soccer" key, so one config version covers every soccer
        // clear logo.
        if (Constants.isSoccerLeague(this.leagueId)) {
            // don't create buckets for each soccer league on clear logos.
            this.leagueId = "soccer";
        }
        // Fixed at construction, so equals compares the version seen when this signature was made.
        currentVersion = AppConfigManager.INSTANCE.getClearLogos(this.leagueId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VersionLeagueSignature) {
            VersionLeagueSignature other = (VersionLeagueSignature) obj;
            return currentVersion == other.currentVersion && leagueId.equalsIgnoreCase(other.leagueId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the version; objects equal under equals always share it, so hashing stays
        // consistent.
        return Double.valueOf(currentVersion).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ByteBuffer.allocate(32).putDouble(currentVersion).array());
    }
}
