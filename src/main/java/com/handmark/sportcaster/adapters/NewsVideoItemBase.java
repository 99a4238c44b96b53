/*
 * Shared per-item state for video rows: the item, playback flags, silentPlay, and the headline
 * cache that subclasses fill when binding.
 */
package com.handmark.sportcaster.adapters;

import com.handmark.data.NewsItem;
import com.handmark.utils.OmnitureData;

public abstract class NewsVideoItemBase implements OmnitureData.OmnitureDataProvider {
    public NewsItem newsItem;
    public boolean isVideoPlaying;
    public boolean isVideoPrepared;
    public boolean silentPlay = false;

    CharSequence title;

    public void setSilentPlay(boolean silentPlay) {
        this.silentPlay = silentPlay;
    }
}
