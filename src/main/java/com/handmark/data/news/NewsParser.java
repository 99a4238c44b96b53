/*
 * Turns a news JSON response into NewsItem objects added to a NewsCache. getNewCache parses
 * through the shared Gson, throws when the response is an error container, and otherwise hands
 * each story list with its container name to createNewsItem. createNewsItem drops empty stories
 * and stories outside the filter, then fills properties from the story's author, details, url and
 * video through the setStory helpers. The request type decides which properties are written:
 * TOPSTORY skips role, type, category, teamid, covertitle and feed id, but stores synopsis and the
 * constructor's content id. When a tsItem is given, every accepted story writes into that one
 * object.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.handmark.data.Configuration;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.debug.Diagnostics;

import java.io.Reader;
import java.util.ArrayList;

import org.json.JSONException;

public class NewsParser {
    /**
     * Decides which properties createNewsItem and setStoryDetails write for each story.
     */
    private final RequestType type;
    /**
     * Container names to keep; null keeps every container, while an empty array keeps none because
     * no entry can match.
     */
    private final String[] filter;
    /**
     * Written as the id property only for TOPSTORY requests, after the story details are applied.
     */
    private final String contentID;
    /**
     * When non-null, createNewsItem fills and returns this object for every accepted story instead
     * of making a new NewsItem.
     */
    private final NewsItem tsItem;


    /**
     * INBOX also stores the container name as cbs-id; TOPSTORY suppresses most listing properties
     * and adds synopsis and the fixed id; NEWS gets only the default listing properties.
     */
    public enum RequestType {
        NEWS, INBOX, TOPSTORY
    }

    public NewsParser(RequestType type, String[] filter, String contentID, NewsItem tsItem) {
        this.type = type;
        this.filter = filter;
        this.contentID = contentID;
        this.tsItem = tsItem;
    }

    /**
     * Protected hook that reads the whole response as one NewsContainment; the registered
     * deserializer picks the concrete class, which getNewCache then dispatches on.
     */
    protected NewsContainment parseJsonToNewsContainment(final Reader reader) throws JSONException {
        return NewsJsonHelpers.getGson().fromJson(reader, NewsContainment.class);
    }

    /**
     * The error check comes before the list cases, so an error response is thrown rather than read
     * as stories. A result of any other class, or null, adds nothing and returns normally.
     * Example: a NewsDataContainer with three stories whose types are set leads to three addItem
     * calls, or none if the filter lacks data.
     */
    public void getNewCache(Reader reader, NewsCache cache) throws JSONException, NewsErrorException {
        NewsContainment newsContainment = parseJsonToNewsContainment(reader);

        if (newsContainment instanceof NewsErrorContainer) {
            throw new NewsErrorException((NewsErrorContainer)newsContainment);
        } else {
            if (newsContainment instanceof NewsContainer) {
                convertContainerToCache((NewsContainer) newsContainment, cache);
            } else if (newsContainment instanceof NewsDataContainer) {
                convertDataContainerToCache((NewsDataContainer) newsContainment, cache);
            } else if (newsContainment instanceof NewsHashList) {
                convertNewsHashListToCache((NewsHashList) newsContainment, cache);
            }
        }
    }

    /**
     * Passes each story under the name data; a null list adds nothing, and a null cache still
     * builds items but discards them.
     */
    protected void convertDataContainerToCache(NewsDataContainer newsDataContainer, NewsCache cache) {
        if (newsDataContainer.data != null) {
            for (NewsStory story : newsDataContainer.data) {
                NewsItem newsItem = createNewsItem(story, "data");
                if (newsItem != null && cache != null) {
                    cache.addItem(newsItem);
                }
            }
        }
    }

    /**
     * Uses each map key as the container name, so the filter and the INBOX cbs-id see the key;
     * HashMap iteration order is not defined, so items reach the cache in no set order.
     */
    protected void convertNewsHashListToCache(NewsHashList newsHashList, NewsCache cache) {
        for (String key : newsHashList.keySet()) {
            ArrayList<NewsStory> stories = newsHashList.get(key);
            if (stories != null) {
                for (NewsStory story : stories) {
                    NewsItem newsItem = createNewsItem(story, key);
                    if (newsItem != null && cache != null) {
                        cache.addItem(newsItem);
                    }
                }
            }
        }
    }

    /**
     * Walks covers, headlines, other and videos in that order, tagging each story with its list
     * name, which later picks the role and the video handling.
     */
    protected void convertContainerToCache(NewsContainer newsContainer, NewsCache cache) {
        if (newsContainer != null) {
            for (NewsStory story : newsContainer.covers) {
                NewsItem newsItem = createNewsItem(story, "covers");
                if (newsItem != null && cache != null) {
                    cache.addItem(newsItem);
                }
            }
            for (NewsStory story : newsContainer.headlines) {
                NewsItem newsItem = createNewsItem(story, "headlines");
                if (newsItem != null && cache != null) {
                    cache.addItem(newsItem);
                }
            }
            for (NewsStory story : newsContainer.other) {
                NewsItem newsItem = createNewsItem(story, "other");
                if (newsItem != null && cache != null) {
                    cache.addItem(newsItem);
                }
            }
            for (NewsStory story : newsContainer.videos) {
                NewsItem newsItem = createNewsItem(story, "videos");
                if (newsItem != null && cache != null) {
                    cache.addItem(newsItem);
                }
            }
        }
    }

    /**
     * Returns null for an empty story or one whose container is filtered out, and the item
     * otherwise.
     */
    @Nullable
    protected NewsItem createNewsItem(NewsStory story, String containerName) {
        final NewsItem newsitem;
        // A story is dropped only when its type is empty, details exist and the title is empty;
        // one with no details is kept. Example: type empty with an empty title returns null, type
        // empty with details null does not.
        if (!TextUtils.isEmpty(story.type) || story.details == null || !TextUtils.isEmpty(story.details.title)) {
            // Reusing tsItem means every call returns the same object.
            newsitem = tsItem == null ? new NewsItem() : tsItem;
            // Computed once because both the role choice and is_featured in setStoryVideo depend
            // on the videos container.
            final boolean isVideo = "videos".equals(containerName);

            // Skip stays true unless some entry equals containerName. Example: filter covers and
            // videos with containerName other returns null before any property is set.
            if (filter != null) {
                boolean skip = true;
                for (int j = 0; j < filter.length; j++) {
                    if (filter[j].equals(containerName)) {
                        skip = false;
                    }
                }
                if (skip) {
                    return null;
                }
            }

            // For INBOX requests the container name, such as a NewsHashList key, is stored as
            // cbs-id.
            if (type == NewsParser.RequestType.INBOX) {
                newsitem.setProperty("cbs-id", containerName);
            }

            // Role comes from the container: videos gives video, covers gives minicover, any other
            // name gives arenasheavy.
            if (type != NewsParser.RequestType.TOPSTORY) {
                if (isVideo) {
                    newsitem.setProperty("role", "video");
                } else if ("covers".equals(containerName)) {
                    newsitem.setProperty("role", "minicover");
                } else {
                    newsitem.setProperty("role", "arenasheavy");
                }
            }

            if (story.author != null) {
                setStoryAuthor(story.author, newsitem);
            }

            // type is written before setStoryDetails so that a leaderboard category there can
            // replace it; both run only when details exist.
            if (story.details != null) {
                if (type != NewsParser.RequestType.TOPSTORY) {
                    newsitem.setProperty("type", story.type);
                }
                setStoryDetails(story.details, story.type, newsitem);
            }

            // A url without an http or https scheme is treated as a path and gets a fixed host
            // prepended.
            if (story.url != null) {
                String url = story.url;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://news.example" + url;
                }

                newsitem.setProperty("weblink", url);
            }

            // objectId becomes teamid except on TOPSTORY requests.
            if (type != NewsParser.RequestType.TOPSTORY) {
                if(story.objectId != null) {
                    newsitem.setProperty("teamid", story.objectId);
                }
            }

            if (story.video != null) {
                setStoryVideo(story.video, newsitem, isVideo);
            }

            // Set last so the constructor's contentID is the id for TOPSTORY, where
            // setStoryDetails writes no id.
            if (type == NewsParser.RequestType.TOPSTORY) {
                newsitem.setProperty("id", contentID);
            }
        } else {
            newsitem = null;
            Diagnostics.w("NewsParser", "createNewsItem ignoring empty story");
        }
        return newsitem;
    }

    /**
     * Copies video fields into newsitem. Html.fromHtml reduces markup in the title to plain text,
     * pcid wins over contentId for video_id, guid and duration are written even when null, and
     * is_featured only for the videos container.
     */
    @SuppressWarnings("deprecation")
    protected void setStoryVideo(NewsVideo video, NewsItem newsitem, boolean isVideo) {
        if (video.title != null) {
            newsitem.setProperty("video_title", Html.fromHtml(video.title).toString());
        }
        if (video.pcid != null) {
            newsitem.setProperty("video_id", video.pcid);
        } else if (video.contentId != null) {
            newsitem.setProperty("video_id", video.contentId);
        }
        newsitem.setProperty("guid", video.guid);
        newsitem.setProperty("video_duration", video.duration);
        if (isVideo) {
            newsitem.setProperty("is_featured", video.isFeatured);
        }
        if (video.thumbnails != null) {
            String thumbnail = null;
            // Tablet layouts try medium first, other layouts try small first.
            if (Configuration.isTabletLayout()) {
                if (video.thumbnails.medium != null) {
                    thumbnail = video.thumbnails.medium;
                }
            } else {
                if (video.thumbnails.small != null) {
                    thumbnail = video.thumbnails.small;
                }
            }

            // A missing preferred size falls back to large, then medium, then small. Example: a
            // non-tablet with only medium and large gets large.
            if (thumbnail == null) {
                if (video.thumbnails.large != null) {
                    thumbnail = video.thumbnails.large;
                } else if (video.thumbnails.medium != null) {
                    thumbnail = video.thumbnails.medium;
                } else {
                    thumbnail = video.thumbnails.small;
                }
            }

            // Any non-null large makes thumbnail non-null, so video_thumbnail_large is written
            // whenever large exists.
            if (thumbnail != null) {
                newsitem.setProperty("video_thumbnail", thumbnail);
                if (video.thumbnails.large != null) {
                    newsitem.setProperty("video_thumbnail_large", video.thumbnails.large);
                }
            }
        }
        if (video.source != null) {
            // The first source fills the 3g keys and the last fills the wifi keys; with one source
            // both use it.
            if (video.source.size() > 0) {
                newsitem.setProperty("has_sources", "true");
                newsitem.setProperty("video_url3g", video.source.get(0).url);
                newsitem.setProperty("video_urlwifi", video.source.get(video.source.size() - 1).url);
                newsitem.setProperty("video_pid3g", video.source.get(0).pid);
                newsitem.setProperty("video_pidwifi", video.source.get(video.source.size() - 1).pid);
            } else {
                // An empty list marks has_sources false, and the loop below then does nothing.
                newsitem.setProperty("has_sources", "false");
            }
            // calculate the best 4G rate
            int _4gRate = Integer.MAX_VALUE;
            // Keeps the lowest bitrate strictly between 200000 and 400000 among sources with both
            // url and bitrate, overwriting the 4g keys on each new minimum. Example: 150000,
            // 350000, 250000 ends on 250000's url and pid; with no match the 4g keys stay unset.
            for (NewsSource source : video.source) {
                if (source.url != null && source.bitrate != null) {
                    int bitrate = source.bitrate;
                    if (bitrate > 200000 && bitrate < 400000) {
                        if (bitrate < _4gRate) {
                            _4gRate = bitrate;
                            newsitem.setProperty("video_url4g", source.url);
                            newsitem.setProperty("video_pid4g", source.pid);
                        }
                    }
                }
            }
        }
    }

    /**
     * prevType is the story's own type, which decides whether game details are copied.
     */
    protected void setStoryDetails(NewsDetails details, String prevType, NewsItem newsitem) {
        if (type != NewsParser.RequestType.TOPSTORY) {
            // For gamedetails stories, game_abbr and league come from gameDetails, but a non-null
            // details.league below replaces that league.
            if ("gamedetails".equals(prevType)) {
                if (details.gameDetails != null) {
                    newsitem.setProperty("game_abbr", details.gameDetails.gameAbbr);
                    newsitem.setProperty("league", details.gameDetails.league);
                }
            }
            if (details.category != null) {
                // Case-insensitive, so Leaderboard also sets type to leaderboard, replacing the
                // story type written earlier.
                if ("leaderboard".equalsIgnoreCase(details.category)) {
                    newsitem.setProperty("type", "leaderboard");
                }
                newsitem.setProperty("category", details.category);
            }
            if (details.league != null) {
                newsitem.setProperty("league", details.league);
            }
        }
        if (details.title != null) {
            newsitem.setProperty("HeadLine", details.title);
        }

        if (type != NewsParser.RequestType.TOPSTORY) {
            if (details.contentId != null) {
                newsitem.setProperty("id", details.contentId);
            }
            if (details.coverTitle != null) {
                newsitem.setProperty("covertitle", details.coverTitle);
            }
        }

        // The literal text null counts as absent, and synopsis is stored only for TOPSTORY.
        if (details.synopsis != null && !"null".equals(details.synopsis)) {
            if (type == NewsParser.RequestType.TOPSTORY) {
                newsitem.setProperty("synopsis", details.synopsis);
            }
        }
        if (details.body != null && details.body.length() > 0) {
            newsitem.setArticleText(details.body);
        }
        // All three dates must be non-null or no timestamp is set; the first non-zero of content,
        // change, create wins, scaled by 1000. Example: content 0, change 1500, create 1200 gives
        // 1500000; all zero gives 0.
        if (details.contentDate != null && details.createDate != null && details.changeDate != null) {
            if (details.contentDate != 0) {
                newsitem.setTimestampLong(details.contentDate * 1000L);
            } else if (details.changeDate != 0) {
                newsitem.setTimestampLong(details.changeDate * 1000L);
            } else {
                newsitem.setTimestampLong(details.createDate * 1000L);
            }
        }
        if (details.images != null) {
            for (NewsImage image : details.images) {
                // The image name is the property key, so two images with the same name write the
                // same key, and its caption goes under that name plus _caption.
                if (image.src != null && !image.src.endsWith(".gif")) {
                    newsitem.setProperty(image.name, image.src);
                    if (image.caption != null) {
                        newsitem.setProperty(image.name + "_caption", image.caption);
                    }
                }
            }
        }

        // Only the first podcast entry is considered, and only when it ends with .mp3.
        if (details.podcasts != null && details.podcasts.size() > 0) {
            String podcastUrl = details.podcasts.get(0);
            if (podcastUrl != null && podcastUrl.endsWith(".mp3")) {
                newsitem.setProperty("podcasturl", podcastUrl);
            }
        }
        if (type != NewsParser.RequestType.TOPSTORY) {
            if (details.feedId != null) {
                newsitem.setProperty("feed_id", details.feedId);
            }
        }
    }

    /**
     * Author is first name, a space, then last name: both null give an empty string and only a
     * first name leaves a trailing space. Bylines reading None or null are skipped.
     */
    protected void setStoryAuthor(NewsAuthor author, NewsItem newsitem) {
        StringBuilder sb = new StringBuilder();
        if (author.firstName != null) {
            sb.append(author.firstName).append(" ");
        }
        if (author.lastName != null) {
            sb.append(author.lastName);
        }
        newsitem.setProperty("author", sb.toString());
        if (author.byline != null) {
            if (!"None".equals(author.byline) && !"null".equals(author.byline)) {
                newsitem.setProperty("byline", author.byline);
            }
        }
        if (author.id != null) {
            newsitem.setProperty("author_id", author.id.toString());
        }
    }

}
