package com.zalravio.android.avia.player.player.core.parser;

import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.thumbnail.ThumbnailEntry;

import java.util.List;

/**
 * Interface for a parser of the video manifest.
 */
public interface AviaManifestParser {

    /**
     * Checks whether the parsed video is a live video.
     *
     * @return <code>true</code> if the video is live, <code>false</code> otherwise
     */
    boolean isLiveManifest();

    /**
     * Checks whether the parsed video is muxed.
     * <p>
     * Muxed videos contain both audio as well as video stream in the same file.
     *
     * @return <code>true</code> if the video is muxed, <code>false</code> otherwise
     */
    boolean isMuxed();

    /**
     * Returns the list of available thumbnails.
     *
     * @return the thumbnail list
     */
    List<ThumbnailEntry> getThumbnailList();

    /**
     * Loads the thumbnail spritesheet data from parsed manifest.
     */
    void loadThumbnails();

    /**
     * Extracts the top bit rate value from the parsed manifest.
     *
     * @return the top bit rate
     */
    long getTopBitrate();

    /**
     * Extracts the duration of a segment parsed manifest.
     *
     * @return the duration of a segment
     */
    int getSegmentDuration();

    /**
     * Gets the start position for clipping the video based on metadata inside manifest.
     *
     * @param asset the asset for which clipping metadata is to be extracted
     * @return    the start position for clipping the video
     * @throws Exception when something internal goes wrong
     */
    Long getClippingStartPosition(AviaMediaAsset asset) throws Exception;

    /**
     * Gets the manifest load time.
     *
     * @return the load time duration in milliseconds
     */
    long getManifestLoadTime();

}
