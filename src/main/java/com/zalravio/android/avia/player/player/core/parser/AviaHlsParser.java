/*
 * Parses HLS playlists for the Media3 HLS pipeline and serves as the player's manifest parser:
 * each playlist is parsed by Media3's HlsPlaylistParser, and the result is then inspected and
 * reported to the player. For a multivariant playlist, the inner parser records the master URI and
 * discovers image-stream (thumbnail) playlists. It filters variants and renditions against device
 * capabilities and config, tracks the top bitrate and the reported URIs, and returns a copy
 * limited to the kept stream keys. For a media playlist, it records target duration, live state,
 * encryption support and program date time, reconciles the configured content type, and pushes
 * live-edge, live-to-VOD and DVR thumbnail updates. Thumbnail playlists are parsed on a player
 * handler into the shared thumbnailEntryList, whose writers synchronize on that list. The getters
 * report state left by the most recent parse, so they hold their -1 or initial values until a
 * playlist has gone through createPlaylistParser.
 */
package com.zalravio.android.avia.player.player.core.parser;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.media3.common.C;
import androidx.media3.common.StreamKey;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.common.MimeTypes;
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities;
import com.zalravio.android.avia.player.dao.AviaManifestTime;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.player.core.UriType;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaThumbnailHandler;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaVttParser;
import com.zalravio.android.avia.player.player.core.thumbnail.ThumbnailEntry;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AviaHlsParser implements HlsPlaylistParserFactory, AviaManifestParser
{
    /**
     * Must match the whole trimmed line, so "#EXTINF:10.0," yields group 1 "10.0", while an EXTINF
     * line with a title after the comma does not match and is not treated as an entry.
     */
    private static final String ENTRY_REGEX = "^#EXTINF:(\\S+),$";
    
    /**
     * Matched against a whole trimmed line. It captures the RESOLUTION value (digits and 'x' only,
     * followed by a comma) and the quoted URI, so RESOLUTION=320x180,...,URI="thumbs.m3u8" gives
     * "320x180" and "thumbs.m3u8"; a line where RESOLUTION is the last attribute does not match.
     */
    private static final String IMAGE_STREAM_REGEX = "^#EXT-X-IMAGE-STREAM-INF:.*RESOLUTION\\=([0-9x]+),.*URI\\=\\\"(\\S+)\\\".*?";
    /**
     * Used with matches(), so the tag must begin with METHOD and contain no whitespace; group 1
     * then runs to the end of the tag, e.g. "AES-128,URI=..." for a typical key line, which is why
     * methods are later compared by prefix.
     */
    private static final String KEY_REGEX = "^#EXT-X-KEY:METHOD=(\\S+)?";
    /**
     * Tag whose RESOLUTION, LAYOUT and DURATION attributes describe sprite sheets in an image
     * playlist.
     */
    private static final String TILE_TAG = "#EXT-X-TILES";
    /**
     * "320x180" gives groups "320" and "180"; the height group is optional, so "320x" matches with
     * group 2 null, which callers check before building a key.
     */
    private static final String RESOLUTION_REGEX = "^([0-9]+)x([0-9]+)?";
    /**
     * Includes the colon, so stripping it leaves just the date-time value.
     */
    private static final String TIMESTAMP_TAG = "#EXT-X-PROGRAM-DATE-TIME:";

    private static final String RESOLUTION_ATTRIBUTE = "RESOLUTION";
    private static final String LAYOUT_ATTRIBUTE = "LAYOUT";
    private static final String DURATION_ATTRIBUTE = "DURATION";
    /**
     * Read buffer size of 64 KiB used when draining a playlist stream into memory.
     */
    private static final int BUFFER_READ_BLOCK_SIZE = 65536;
    /**
     * Marks imageManifests keys whose resolution came from a tile's own RESOLUTION attribute; the
     * suffix lets a tiled entry replace a plain one of the same size before all suffixes are
     * stripped again.
     */
    private static final String TILED_KEY_SUFFIX = "_Tiled";

    /**
     * Starts true and is set to false once any multivariant playlist has been parsed.
     */
    private boolean muxed;
    /**
     * Target duration of the last media playlist in milliseconds, or -1 before one is parsed.
     */
    private int segmentDuration;
    /**
     * Highest bitrate seen among accepted variants, video renditions and (outside the
     * premium-audio branch) audio renditions; it is only raised, never reset, so it spans every
     * parse.
     */
    private long topBitrate;
    /**
     * True when the last parsed media playlist had no EXT-X-ENDLIST tag.
     */
    private boolean liveManifest;
    /**
     * Maps "WxH" to the image playlist URI exactly as written in the master playlist, so values
     * may be relative and are resolved when loaded.
     */
    private final Map<String, String> imageManifests = new HashMap<>();
    private final AviaPlayer player;

    /**
     * Rebuilt by _loadThumbnails on the player handler and copied by parse(); both do so while
     * holding this list's lock.
     */
    private final List<ThumbnailEntry> thumbnailEntryList;
    /**
     * Image playlist text fetched during master parsing, keyed by absolute URL, so the first
     * thumbnail load can skip a second fetch.
     */
    private final Map<String, String> thumbnailManifestCache;
    /**
     * Once true, the VTT path in loadThumbnails(config, ...) stops loading.
     */
    private boolean thumbnailsLoaded;
    /**
     * Created lazily on the first VTT load; when non-null, public loadThumbnails and
     * getThumbnailList use it instead of the image-stream path.
     */
    private AviaVttParser aviaVttParser;
    /**
     * URI of the last multivariant playlist, used as the base for relative image playlist URLs.
     */
    private String masterManifestUri;
    /**
     * Time of the last VTT load from AviaTime.now(), -1 before any, used to throttle reloads.
     */
    private long lastThumbnailLoadTime;
    /**
     * Time of the last image-stream load start, -1 before any, used by the delay check in
     * _loadThumbnails.
     */
    private long lastMediaLoadTime;
    /**
     * Content type derived from the previous media playlist; a LIVE value followed by a playlist
     * with an end tag triggers postLiveToVod.
     */
    private ContentType previousManifestType;
    /**
     * Wall-clock milliseconds of the last media playlist parse, -1 before any.
     */
    private long manifestLoadTime;

    /**
     * Compared as prefixes of the upper-cased METHOD capture, so "NONE" also counts as supported,
     * while "SAMPLE-AES" without "-CTR" matches none of them.
     */
    private static final String[] SUPPORTED_ENCRYPTION_METHODS = {"AES-128","SAMPLE-AES-CTR","NONE"};

    /**
     * Sets the -1 sentinels that mean "not yet known" or "never loaded" for durations and load
     * times.
     */
    public AviaHlsParser(AviaPlayer player)
    {
        segmentDuration = -1;
        muxed = true;
        thumbnailEntryList = new ArrayList<>();
        thumbnailManifestCache = new HashMap<>();
        lastMediaLoadTime = -1;
        this.player = player;
        lastThumbnailLoadTime = -1;
        manifestLoadTime = -1;
    }

    /**
     * Delegates with null context, so the inner parser wraps a plain HlsPlaylistParser;
     * getMediaPlaylist uses this form.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser()
    {
        return createPlaylistParser(null, null);
    }

    /**
     * Each call builds a new inner parser, but all of them read and write this factory's shared
     * fields and report to the same player.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist)
    {
        return new AviaHlsParserInternal(multivariantPlaylist, previousMediaPlaylist);
    }

    /**
     * Milliseconds, from the last media playlist's target duration.
     */
    @Override
    public int getSegmentDuration()
    {
        return segmentDuration;
    }

    /**
     * False after any multivariant playlist has been parsed.
     */
    @Override
    public boolean isMuxed()
    {
        return muxed;
    }
    /**
     * See topBitrate: a running maximum across all parses.
     */
    @Override
    public long getTopBitrate()
    {
        return topBitrate;
    }

    /**
     * Reflects only the most recent media playlist's end-tag state.
     */
    @Override
    public boolean isLiveManifest()
    {
        return liveManifest;
    }

    /**
     * VTT thumbnail path. It does nothing when custom thumbnails are in use; it otherwise needs a
     * thumbnail URI, thumbnails enabled in config, support from AviaUtil and no finished load. A
     * reload happens on the first call or once at least duration milliseconds have passed since
     * the last one, so with a 6 s target duration a parse 4000 ms after the previous load skips.
     */
    private void loadThumbnails(AviaBaseResourceConfiguration resourceConfiguration, boolean isVod, long duration)
    {
        if (AviaUtil.usesCustomThumbnails(player._getResourceProvider())) return;
        if(resourceConfiguration.getThumbnailUri() != null &&
                !thumbnailsLoaded &&
                player.getConfig().isEnableThumbnails() &&
                AviaUtil.supportsThumbnails(resourceConfiguration))
        {
            if(aviaVttParser == null) aviaVttParser = new AviaVttParser(player);
            if(lastThumbnailLoadTime == -1 || (AviaTime.now() - lastThumbnailLoadTime) >= duration)
            {
                aviaVttParser.loadThumbnails();
                // Live configurations keep reloading until a playlist with an end tag arrives; any
                // other configuration is marked done after one load.
                thumbnailsLoaded = !resourceConfiguration.isLive() || isVod;
                lastThumbnailLoadTime = AviaTime.now();
            }
        }
    }

    /**
     * Returns epoch milliseconds for an EXT-X-PROGRAM-DATE-TIME tag or -1 for any other tag. The
     * value must contain 'T', end in 'Z' and include milliseconds; the zone used is
     * player.LIVE_MANIFEST_TIMEZONE, and a value without a fractional second fails to parse, is
     * logged and yields -1.
     */
    private long getProgramDateTime(String line)
    {
        if(line.startsWith(TIMESTAMP_TAG))
        {
            line = line.substring(TIMESTAMP_TAG.length());
            if(line.contains("T") && line.endsWith("Z"))
            {
                try
                {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    sdf.setTimeZone(player.LIVE_MANIFEST_TIMEZONE);
                    Date date =   sdf.parse(line);
                    if(date != null)
                    {
                        return date.getTime();
                    }
                }
                catch (Exception e)
                {
                    AviaLog.e(e);
                }
            }
        }
        return -1;
    }

    @Override
    public long getManifestLoadTime()
    {
        return manifestLoadTime;
    }

    /**
     * Picks the image playlist with the largest (or smallest) pixel area among "WxH" keys; ties
     * keep the first seen in HashMap order because comparisons are strict. With keys 160x90 and
     * 320x180 and biggest true, 57600 beats 14400 and 320x180 wins. An empty map leaves the key
     * "-1x-1", so null is returned.
     */
    private String getImageManifestUri(boolean biggest)
    {
        long width = -1;
        long height = -1;
        for(String resolutionString : imageManifests.keySet())
        {
            // Assumes every key is plain "WxH"; parse() strips the tiled suffix before any load
            // can run.
            long thisStreamWidth   = Long.parseLong(resolutionString.substring(0, resolutionString.indexOf("x")));
            long thisStreamHeight  = Long.parseLong(resolutionString.substring(resolutionString.indexOf("x") + 1));
            if(width == -1 || (biggest && (thisStreamWidth * thisStreamHeight) > (width * height)) || (!biggest && (thisStreamWidth * thisStreamHeight) < (width * height)))
            {
                width = thisStreamWidth;
                height = thisStreamHeight;
            }
        }
        String resolution = width + "x" + height;
        return imageManifests.get(resolution);
    }

    /**
     * Image-stream thumbnail load. A delay of -1 skips throttling; otherwise a call within delay
     * milliseconds of the last start returns at once. The start time is recorded before posting,
     * so further calls inside the window are also dropped while the posted task is still pending.
     */
    public void _loadThumbnails(long delay)
    {
        if (AviaUtil.usesCustomThumbnails(player._getResourceProvider())) return;
        long currentTime = AviaTime.now();
        if(delay != -1)
        {
            if ((currentTime - lastMediaLoadTime) < delay) { return; }
        }
        lastMediaLoadTime = currentTime;
        player._getHandler(true).post(() ->
        {
            try
            {
                AviaLog.d("Loading Thumbnails");
                // Size preference comes from config; null means no image streams are known and
                // nothing is rebuilt.
                String imageUrl = getImageManifestUri(player.getConfig().isSelectLargeThumbnail());
                if(imageUrl != null)
                {
                    AviaBaseResourceConfiguration resourceConfiguration = player._getResourceProvider().getResourceConfiguration();
                    if(resourceConfiguration != null)
                    {
                        // Relative image playlist URLs are resolved against the master playlist's
                        // directory, or against the configured thumbnail URI if one is set.
                        if(!URLUtil.isNetworkUrl(imageUrl))
                        {
                            imageUrl = getBaseUriString(masterManifestUri, resourceConfiguration) + "/" + imageUrl;
                        }
                        // Reuses text fetched during master parsing when present and non-empty;
                        // otherwise fetches with the same 15000 limit used elsewhere in this
                        // class.
                        String imageManifestContent = thumbnailManifestCache.get(imageUrl);
                        if(imageManifestContent == null || imageManifestContent.isEmpty())
                        {
                            imageManifestContent = AviaUtil.loadContentFromUri(player, imageUrl, resourceConfiguration.getContentHeaders(), 15000L);
                        }

                        // For live content both caches are cleared after the text has been taken,
                        // so the next run fetches a fresh image playlist instead of the snapshot
                        // from master parsing.
                        if(resourceConfiguration.isLive())
                        {
                            player._getThumbnailHandler().cleanCache();
                            thumbnailManifestCache.clear();
                        }
                        String[] lines = imageManifestContent.split("\n");

                        // Parser state across lines: hasEntry/duration hold a pending EXTINF, x/y
                        // stay -1 for whole-image entries, and w/h plus the layout fields come
                        // from the latest EXT-X-TILES tag.
                        boolean hasEntry = false;
                        String duration = null;
                        long totalDuration = 0;
                        int x = -1;
                        int y = -1;
                        int w = -1;
                        int h = -1;

                        int layoutCols = -1;
                        int layoutRows = -1;
                        int tileDuration = -1;
                        boolean isTiled = false;

                        // The list is cleared and refilled under its lock so the DVR branch of
                        // parse() cannot copy a half-built list.
                        synchronized (thumbnailEntryList)
                        {
                        thumbnailEntryList.clear();
                        Pattern regex = Pattern.compile(ENTRY_REGEX);
                        // Works as a small state machine: EXTINF arms an entry, EXT-X-TILES
                        // updates tile geometry, and the first other line after an EXTINF is taken
                        // as that entry's image URI.
                        for(String line : lines)
                        {
                            line = line.trim();
                            Matcher matcher = regex.matcher(line);
                            if(matcher.matches())
                            {
                                duration = matcher.group(1);
                                hasEntry = true;
                            }
                            else if(line.startsWith(TILE_TAG))
                            {
                                isTiled = true;
                                String resolution = null;
                                String layout = null;
                                String tileDurationString = null;
                                // Skips the tag and its colon, then splits attributes on commas
                                // and matches them by prefix, so
                                // "#EXT-X-TILES:RESOLUTION=160x90,LAYOUT=5x5,DURATION=2.0" gives
                                // "160x90", "5x5" and "2.0" in any order.
                                String[] lineSplit = line.substring(TILE_TAG.length() + 1).split(",");
                                int index;
                                for(String s : lineSplit)
                                {

                                    if(s.startsWith(RESOLUTION_ATTRIBUTE))
                                    {
                                        index = s.indexOf("=");
                                        if(index > -1) resolution = s.substring(index + 1);
                                    }
                                    else if(s.startsWith(LAYOUT_ATTRIBUTE))
                                    {
                                        index = s.indexOf("=");
                                        if(index > -1) layout = s.substring(index + 1);
                                    }
                                    else if(s.startsWith(DURATION_ATTRIBUTE))
                                    {
                                        index = s.indexOf("=");
                                        if(index > -1) tileDurationString = s.substring(index + 1);
                                    }
                                }
                                // Only a tag carrying all three attributes updates the geometry;
                                // otherwise w and h fall back to -1, while the layout and tile
                                // duration keep earlier values.
                                if(resolution != null && layout != null && tileDurationString != null)
                                {
                                    index = resolution.indexOf("x");
                                    if(index > -1)
                                    {
                                        w = Integer.parseInt(resolution.substring(0, index));
                                        h = Integer.parseInt(resolution.substring(index + 1));
                                    }
                                    else
                                    {
                                        w = -1;
                                        h = -1;
                                    }
                                    index = layout.indexOf("x");
                                    if(index > -1)
                                    {
                                        layoutCols = Integer.parseInt(layout.substring(0, index));
                                        layoutRows = Integer.parseInt(layout.substring(index + 1));
                                    }
                                    // Seconds to milliseconds, e.g. "2.0" becomes 2000.
                                    tileDuration = (int)(Double.parseDouble(tileDurationString) * 1000);

                                }
                                else
                                {
                                    w = -1;
                                    h = -1;
                                }
                            }
                            else if(hasEntry)
                            {
                                // Image URIs are resolved against the image playlist's own
                                // directory unless a thumbnail URI is configured, in which case
                                // getBaseUriString uses that instead.
                                if(duration != null)
                                {
                                    if(!URLUtil.isNetworkUrl(line))
                                    {
                                        line = getBaseUriString(imageUrl, resourceConfiguration) + "/" + line;
                                    }
                                    // Entry duration in milliseconds, e.g. "10.0" becomes 10000.
                                    long d = (long) (Double.parseDouble(duration) * 1000);
                                    // Once any EXT-X-TILES tag has been seen, isTiled stays set
                                    // for the rest of the playlist, and every later entry is cut
                                    // into tiles.
                                    if(!isTiled)
                                    {
                                        // Untiled entries cover the whole image with x and y at -1
                                        // and start at the running total.
                                        ThumbnailEntry thumbnailEntry = getThumbnailEntry(totalDuration, d, line, x, y, w, h);
                                        thumbnailEntryList.add(thumbnailEntry);
                                    }
                                    else
                                    {
                                        // Tile duration implied by the sheet: d 50000 with a 5x5
                                        // layout gives 2000. If the tag disagrees, for example 400
                                        // implied against DURATION=2.0, the mismatch is logged and
                                        // the tag's 2000 is used.
                                        int actualTileDuration = (int)(d / (layoutCols * layoutRows));
                                        if(actualTileDuration != tileDuration)
                                        {
                                            AviaLog.e("Mismatch in Tile Durations: " + actualTileDuration + ", " + tileDuration);
                                            actualTileDuration = tileDuration;
                                        }
                                        // Rounds up so a partial last tile counts: 10500 ms with
                                        // 2000 ms tiles gives 6 entries, later capped at the
                                        // layout's tile count.
                                        int numEntries = (int) Math.ceil((double)d / (double)actualTileDuration);
                                        extractTilesFromSprite(numEntries, layoutCols, layoutRows, totalDuration, actualTileDuration, line, w, h);
                                    }
                                    // Advances the running start time so the next entry or sprite
                                    // begins where this one ended.
                                    totalDuration += d;
                                }
                                // Cleared after the URI line so a second line cannot attach to the
                                // same EXTINF.
                                hasEntry = false;
                            }
                        }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any fetch or parse failure ends this run after logging; entries already added
                // stay in the list.
                AviaLog.e(e);
            }
            // Runs whether or not loading succeeded, purging the handler's live cache for DVR
            // content.
            AviaBaseResourceConfiguration resourceConfiguration = player._getResourceProvider().getResourceConfiguration();
            if(resourceConfiguration != null && resourceConfiguration.getContentType() == ContentType.DVR)
            {
                AviaThumbnailHandler thumbnailHandler = player._getThumbnailHandler();
                if(thumbnailHandler != null) thumbnailHandler.purgeLiveCache();
            }
        });
    }

    /**
     * Lays tiles out row-major: tile i is at column i % cols and row i / cols, scaled by the tile
     * size. With cols 5, w 160, h 90 and i 7, that is column 2, row 1, so x 320, y 90, starting at
     * totalDuration + 7 * tileDurationMs. The count is capped at cols * rows; callers hold the
     * list lock.
     */
    private void extractTilesFromSprite(int numEntries, int cols, int rows, long totalDuration, long tileDurationMs, String url, int w, int h)
    {
        int tilesAdded = Math.min(numEntries, cols * rows);
        int x, y;
        for(int i = 0; i < tilesAdded; i++)
        {
            y = i / cols;
            x = i % cols;
            y = y * h;
            x = x * w;
            long startTimeMs = totalDuration + (long)i * tileDurationMs;
            ThumbnailEntry entry = getThumbnailEntry(startTimeMs, tileDurationMs, url, x, y, w, h);
            thumbnailEntryList.add(entry);
        }
    }

    private static ThumbnailEntry getThumbnailEntry(long startTimeMs, long durationMs, String url, int x, int y, int w, int h)
    {
        return new ThumbnailEntry(startTimeMs, durationMs, x, y, w, h, url);
    }

    /**
     * Returns the directory part of a URL by cutting at the last '/': "a/b/master.m3u8" becomes
     * "a/b". When a thumbnail URI is configured, its small thumbnail URI is used instead and gets
     * a trailing '/' first, so the cut keeps that whole path. The value used must contain a '/'.
     */
    private static String getBaseUriString(String defaultUrl, AviaBaseResourceConfiguration config)
    {
        if(config.getThumbnailUri() != null)
        {
            config.getThumbnailUri().getSmallThumbnailUri();
            defaultUrl = config.getThumbnailUri().getSmallThumbnailUri();
            if(!defaultUrl.endsWith("/")) defaultUrl += "/";
        }
        defaultUrl = defaultUrl.substring(0, defaultUrl.lastIndexOf("/"));
        return defaultUrl;
    }

    /**
     * Fetches and parses a playlist with a no-context inner parser, so every side effect of
     * parse() (URI reports, load statistics, thumbnail discovery) happens here too. From a
     * multivariant playlist it recurses into the first kept variant, else the first video, else
     * the first audio rendition, until a media playlist is reached. Empty content or no candidate
     * throws.
     */
    private HlsMediaPlaylist getMediaPlaylist(Uri playlistUri, Map<String, String> headers) throws Exception
    {
        String masterManifest = AviaUtil.loadContentFromUri(player, playlistUri.toString(), headers, 15000);
        if(!masterManifest.isEmpty())
        {
            InputStream inputStream = new ByteArrayInputStream(masterManifest.getBytes());
            HlsPlaylist playlist = createPlaylistParser().parse(playlistUri, inputStream);
            if(playlist instanceof HlsMultivariantPlaylist)
            {
                HlsMultivariantPlaylist rootPlaylist = (HlsMultivariantPlaylist) playlist;
                Uri mediaUri = null;
                if(!rootPlaylist.variants.isEmpty())
                {
                    mediaUri = rootPlaylist.variants.get(0).url;
                }
                else if(!rootPlaylist.videos.isEmpty())
                {
                    mediaUri = rootPlaylist.videos.get(0).url;
                }
                else if(!rootPlaylist.audios.isEmpty())
                {
                    mediaUri = rootPlaylist.audios.get(0).url;
                }
                if(mediaUri != null) return getMediaPlaylist(mediaUri, headers);
            }
            else if(playlist instanceof HlsMediaPlaylist) return ((HlsMediaPlaylist) playlist);
        }
        throw new Exception("Media Playlist Error");
    }

    /**
     * Start position is five target durations before the end, in Media3's microseconds and clamped
     * at zero: a 60 s playlist with 6 s targets gives 60,000,000 - 30,000,000 = 30,000,000 µs.
     */
    @Override
    public Long getClippingStartPosition(AviaMediaAsset mediaAsset) throws Exception
    {
        Uri uri = Uri.parse(mediaAsset.getUri());
        HlsMediaPlaylist hlsMediaPlaylist = getMediaPlaylist(uri, mediaAsset.getContentHeaders());
        long startTime = hlsMediaPlaylist.durationUs - (5L * hlsMediaPlaylist.targetDurationUs);
        return startTime < 0 ? 0 : startTime;
    }

    /**
     * Prefers the VTT parser once one exists; otherwise loads image-stream thumbnails at once,
     * bypassing the delay throttle.
     */
    @Override
    public void loadThumbnails()
    {
        if(aviaVttParser != null)
        {
            aviaVttParser.loadThumbnails();
        }
        else if(player.getConfig().isEnableThumbnails() && !imageManifests.isEmpty())
        {
            _loadThumbnails(-1);
        }
    }

    /**
     * On the VTT path, the list is filled once from the VTT parser while it is still empty. The
     * field itself is returned, so callers see later rebuilds.
     */
    @Override
    public List<ThumbnailEntry> getThumbnailList()
    {
        if(thumbnailEntryList.isEmpty() && aviaVttParser != null) thumbnailEntryList.addAll(aviaVttParser.getThumbnailEntryList());
        return thumbnailEntryList;
    }

    /**
     * Non-static so each instance can read and update the outer parser's state and player during
     * parse().
     */
    class AviaHlsParserInternal implements ParsingLoadable.Parser<HlsPlaylist>
    {
        private final HlsPlaylistParser hlsPlaylistParser;
        public AviaHlsParserInternal(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist)
        {
            // The multivariant and previous media playlists are passed on to Media3's parser,
            // which uses them when parsing media playlists.
            if (multivariantPlaylist == null)
            {
                hlsPlaylistParser = new HlsPlaylistParser();
            }
            else
            {
                hlsPlaylistParser = new HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
            }
        }

        /**
         * Drains the stream to EOF in 64 KiB blocks into one array, letting the same bytes be
         * parsed by Media3 and scanned as text; the input stream is left open.
         */
        private byte[] getStreamContent(InputStream inputStream) throws IOException
        {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[BUFFER_READ_BLOCK_SIZE];
            int actual;
            while((actual = inputStream.read(bytes, 0, bytes.length)) != -1)
            {
                byteArrayOutputStream.write(bytes, 0, actual);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        }

        @Override
        public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException
        {
            // Fails the load with an IOException before any parsing when no resource configuration
            // is present.
            AviaBaseResourceConfiguration resourceConfiguration = player._getResourceProvider().getResourceConfiguration();
            if (resourceConfiguration == null)
            {
                throw new IOException("ResourceConfiguration is null");
            }
            AviaPlayerInfo playerInfo = player.getPlayerInfo();
            byte[] data = null;
            // With a CacheDataSource.Factory source, the stream goes straight to Media3 and raw
            // bytes are not captured, so the time-token capture and image-stream discovery below
            // are skipped.
            boolean isCached = resourceConfiguration.getDataSource() instanceof CacheDataSource.Factory;
            InputStream stream = inputStream;
            if(!isCached)
            {
                data = getStreamContent(inputStream);
                stream = new ByteArrayInputStream(data);
            }
            final HlsPlaylist manifest = hlsPlaylistParser.parse(uri, stream);
            if(manifest instanceof HlsMultivariantPlaylist)
            {
                HlsMultivariantPlaylist multivariantPlaylist = (HlsMultivariantPlaylist) manifest;

                // Set before the image-stream scan so relative image playlist URLs resolve against
                // this playlist.
                masterManifestUri = uri.toString();
                // Offline stream keys narrow the playlist first, so the indices used for the
                // stream keys below refer to this reduced copy.
                if(resourceConfiguration.getOfflineStreamKeys() != null)
                {
                    multivariantPlaylist = multivariantPlaylist.copy(resourceConfiguration.getOfflineStreamKeys());
                }
                if(!isCached)
                {
                    // Time-tokenized content hands the raw master text to the player.
                    if(resourceConfiguration.isTimeTokenized())
                    {
                        player._setTopLevelManifest(uri.toString(), new String(data));
                    }
                    // Decoded with the platform default charset and split on '\n'; lines are
                    // trimmed before matching, so '\r' endings still match.
                    String[] lines = new String(data).split("\n");
                    Pattern regex = Pattern.compile(IMAGE_STREAM_REGEX);
                    Pattern imageResolutionpattern = Pattern.compile(RESOLUTION_REGEX);

                    for(String line: lines)
                    {
                        Matcher matcher = regex.matcher(line.trim());
                        if(matcher.matches())
                        {
                            String resolution = matcher.group(1);
                            String url = matcher.group(2);
                            // Skips matches missing a capture group before the resolution is
                            // checked against RESOLUTION_REGEX.
                            if(resolution == null || url == null) continue;

                            Matcher matcher1 = imageResolutionpattern.matcher(resolution.trim());
                            if(!matcher1.matches()) continue;
                            String wString = matcher1.group(1);
                            String hString = matcher1.group(2);
                            if(wString != null && hString != null)
                            {
                                String manifestUrl = url.trim();
                                String manifestResolution = wString + "x" + hString;
                                boolean isTile = false;
                                try
                                {
                                    // The fetch below needs an absolute URL; the map keeps the URL
                                    // as written.
                                    String imageManifestPlaylistUrl = manifestUrl;
                                    if(!URLUtil.isNetworkUrl(url))
                                    {
                                        imageManifestPlaylistUrl = getBaseUriString(masterManifestUri, resourceConfiguration) + "/" + imageManifestPlaylistUrl;
                                    }

                                    String imageManifestDate = AviaUtil.loadContentFromUri(player, imageManifestPlaylistUrl, resourceConfiguration.getContentHeaders(), 15000);
                                    // Cached under the absolute URL, the same key _loadThumbnails
                                    // builds, so the first load can reuse this text.
                                    thumbnailManifestCache.put(imageManifestPlaylistUrl, imageManifestDate);
                                    // For a tiled image playlist, the key uses the first
                                    // EXT-X-TILES RESOLUTION (the size of one tile) rather than
                                    // the stream's RESOLUTION. A stream at 800x450 with 160x90
                                    // tiles is keyed "160x90_Tiled".
                                    if(imageManifestDate.contains(TILE_TAG))
                                    {
                                        String firstImageTileResolution = null;
                                        // Reassigning lines does not disturb the enclosing
                                        // for-each, which keeps iterating the array it started
                                        // with.
                                        lines = imageManifestDate.split("\n");
                                        //find first thumb in sprite and use its resolution
                                        for (String line1 : lines)
                                        {
                                            if (line1.startsWith(TILE_TAG))
                                            {
                                                String[] lineSplit = line1.substring(TILE_TAG.length() + 1).split(",");
                                                for (String s : lineSplit)
                                                {
                                                    if (s.startsWith(RESOLUTION_ATTRIBUTE))
                                                    {
                                                        int index = s.indexOf("=");
                                                        if (index > -1)
                                                        {
                                                            firstImageTileResolution = s.substring(index + 1);
                                                            isTile = true;
                                                            break;
                                                        }
                                                    }

                                                }
                                            }
                                            // Stops at the first tile tag that gave a resolution.
                                            if(firstImageTileResolution != null) break;
                                        }
                                        if (firstImageTileResolution != null)
                                        {
                                            Matcher matcher2 = imageResolutionpattern.matcher(firstImageTileResolution.trim());
                                            if (matcher2.matches())
                                            {
                                                wString = matcher2.group(1);
                                                hString = matcher2.group(2);
                                                if (wString != null && hString != null)
                                                {
                                                    manifestResolution = wString + "x" + hString;
                                                }
                                            }
                                        }

                                    }
                                }
                                catch (Exception e)
                                {
                                    // A failed fetch or scan is logged and the stream is still
                                    // registered under its declared resolution as untiled.
                                    AviaLog.e(e);
                                }
                                if(isTile) manifestResolution += TILED_KEY_SUFFIX;
                                // A later stream with the same key overwrites an earlier one.
                                imageManifests.put(manifestResolution, url.trim());
                            }
                        }
                    }
                    // When both "WxH" and "WxH_Tiled" exist, the plain key is dropped so the tiled
                    // playlist wins; keys are collected first because the map cannot be changed
                    // while its key set is iterated.
                    List<String> tiledKeysToRemove = new ArrayList<>();
                    for(String resolution: imageManifests.keySet())
                    {
                        if(!resolution.endsWith(TILED_KEY_SUFFIX)) continue;
                        String manifestResolution = resolution.substring(0, resolution.indexOf(TILED_KEY_SUFFIX));
                        if(imageManifests.containsKey(manifestResolution))
                        {
                            tiledKeysToRemove.add(manifestResolution);
                        }
                    }
                    for(String resolution: tiledKeysToRemove)
                    {
                        imageManifests.remove(resolution);
                    }
                    // Strips the suffix so every key is plain "WxH" as getImageManifestUri
                    // expects: "160x90_Tiled" becomes "160x90".
                    Map<String, String> imageManifestsNew = new HashMap<>();
                    for(String resolution: imageManifests.keySet())
                    {
                        String url = imageManifests.get(resolution);
                        String manifestResolution = resolution;
                        if(resolution.endsWith(TILED_KEY_SUFFIX)) manifestResolution = resolution.substring(0, resolution.indexOf(TILED_KEY_SUFFIX));
                        imageManifestsNew.put(manifestResolution, url);
                    }
                    imageManifests.clear();
                    imageManifests.putAll(imageManifestsNew);
                    // Starts the first thumbnail load without throttling once image streams are
                    // known.
                    if(player.getConfig().isEnableThumbnails() && !imageManifests.isEmpty())
                    {
                        _loadThumbnails(-1);
                    }
                }

                player._addManifestUri(UriType.URI_TYPE_MANIFEST, uri.toString());
                playerInfo.getStatistics().setManifestLoadCount(playerInfo.getStatistics().getManifestLoadCount() + 1);

                // Config-supplied capabilities take precedence over the shared instance built from
                // the application context.
                AviaDeviceCapabilities deviceCapabilities = player.getConfig().getDeviceCapabilities() != null ? player.getConfig().getDeviceCapabilities() : AviaDeviceCapabilities.getInstance(player.getContext().getApplicationContext());
                // stream key group indices: 0 = variants/video, 1 = audio, 2 = subtitles/captions
                List<StreamKey> streamKeysList = new ArrayList<>();

                // Every subtitle rendition is kept under group 2 at its list index, and its URL is
                // reported when present.
                for(int i = 0; i < multivariantPlaylist.subtitles.size(); i++)
                {
                    final HlsMultivariantPlaylist.Rendition subtitle = multivariantPlaylist.subtitles.get(i);
                    final StreamKey streamKey = new StreamKey(2, i);
                    streamKeysList.add(streamKey);

                    if(subtitle.url != null)
                    {
                        player._addManifestUri(UriType.URI_TYPE_CAPTION, subtitle.url.toString());
                    }
                }

                // Closed captions are numbered from 0 in the same group 2 as subtitles.
                for(int i = 0; i < multivariantPlaylist.closedCaptions.size(); i++)
                {
                    final HlsMultivariantPlaylist.Rendition closedCaption = multivariantPlaylist.closedCaptions.get(i);
                    final StreamKey streamKey = new StreamKey(2, i);
                    streamKeysList.add(streamKey);

                    if(closedCaption.url != null)
                    {
                        player._addManifestUri(UriType.URI_TYPE_CAPTION, closedCaption.url.toString());
                    }
                }

                // Keeps a variant when its MIME type is supported. Video needs codec support;
                // Dolby Vision needs device support; HEVC needs device support and must not be
                // disabled in config, and an HDR codec string also needs HDR10 or HDR10+.
                // Audio-typed variants are checked by Dolby type or codec, and playlist-typed ones
                // are accepted as is. Any other type is dropped.
                for(int i = 0; i < multivariantPlaylist.variants.size(); i++)
                {
                    final HlsMultivariantPlaylist.Variant variant = multivariantPlaylist.variants.get(i);
                    String mimeType = AviaUtil.getMimeType(variant.format);
                    boolean valid = false;

                    if(MimeTypes.INSTANCE.isVideo(mimeType))
                    {
                        valid = AviaUtil.hasSupportedCodec(deviceCapabilities, variant.format);
                        if(valid)
                        {
                            if (mimeType.equalsIgnoreCase("video/dolby-vision")) valid = deviceCapabilities.supportsDolbyVision();
                            else if (mimeType.equalsIgnoreCase("video/hevc"))
                            {
                                valid = deviceCapabilities.supportsHevc() && !player.getConfig().isDisableHEVC();
                                if(valid && AviaUtil.codecStringSuggestsHDR(variant.format.codecs))
                                {
                                    valid = (deviceCapabilities.supportsHdr10() || deviceCapabilities.supportsHdr10Plus());
                                }
                            }
                        }
                    }
                    else if(MimeTypes.INSTANCE.isAudio(mimeType))
                    {
                        if(mimeType.equalsIgnoreCase("audio/ac3")) valid = deviceCapabilities.supportsDolbyDigital();
                        else if(mimeType.equalsIgnoreCase("audio/eac3")) valid = deviceCapabilities.supportsDolbyDigitalPlus();
                        else if(mimeType.equalsIgnoreCase("audio/eac3-joc")) valid = deviceCapabilities.supportsDolbyAtmos();
                        else valid = AviaUtil.hasSupportedCodec(deviceCapabilities, variant.format);
                    }
                    else if(mimeType.equalsIgnoreCase("application/x-mpegURL"))
                    {
                        valid = true;
                    }
                    if(valid)
                    {
                        // Frame-rate cap: applies when the configured maximum is above -1 and the
                        // variant declares a positive rate, so with a cap of 30 a 59.94 fps
                        // variant is dropped. Trick-play variants are dropped as well.
                        if(player.getConfig().getMaxFrameRate() > -1 && variant.format.frameRate > 0 && variant.format.frameRate > player.getConfig().getMaxFrameRate())
                        {
                            valid = false;
                        }
                        else if((variant.format.roleFlags & C.ROLE_FLAG_TRICK_PLAY) != 0)
                        {
                            valid = false;
                        }
                    }
                    // Kept variants raise topBitrate, keep their stream key in group 0 and report
                    // their URL as video.
                    if(valid)
                    {
                        if (variant.format.bitrate > topBitrate) topBitrate = variant.format.bitrate;
                        final StreamKey streamKey = new StreamKey(0, i);
                        streamKeysList.add(streamKey);

                        player._addManifestUri(UriType.URI_TYPE_VIDEO, variant.url.toString());
                    }
                }

                // Video renditions only affect topBitrate and the reported video URLs; their
                // stream keys are not added to the list.
                for(int i = 0; i < multivariantPlaylist.videos.size(); i++)
                {
                    final HlsMultivariantPlaylist.Rendition video = multivariantPlaylist.videos.get(i);
                    final StreamKey streamKey = new StreamKey(0, i);
                    String mimeType = AviaUtil.getMimeType(video.format);
                    if(MimeTypes.INSTANCE.isVideo(mimeType))
                    {
                        boolean valid;
                        // For video renditions, HEVC is accepted on HDR10 or HDR10+ support alone.
                        if(mimeType.equalsIgnoreCase("video/dolby-vision")) valid = deviceCapabilities.supportsDolbyVision();
                        else if(mimeType.equalsIgnoreCase("video/hevc")) valid = deviceCapabilities.supportsHdr10() || deviceCapabilities.supportsHdr10Plus();
                        else valid = AviaUtil.hasSupportedCodec(deviceCapabilities, video.format);

                        if(valid)
                        {
                            if(player.getConfig().getMaxFrameRate() > -1 && video.format.frameRate > 0 && video.format.frameRate > player.getConfig().getMaxFrameRate())
                            {
                                valid = false;
                            }
                            if(valid)
                            {
                                if (video.format.bitrate > topBitrate) topBitrate = video.format.bitrate;
                                if(video.url != null)
                                {
                                    player._addManifestUri(UriType.URI_TYPE_VIDEO, video.url.toString());
                                }
                            }
                        }
                    }
                }

                // Any multivariant playlist counts as demuxed.
                muxed = false;
                // With premium audio disabled, audio-typed renditions are kept unless their MIME
                // type is listed as premium, with no device check. Renditions of other types are
                // kept when their codec is supported or they are playlist-typed. This branch
                // neither raises topBitrate nor reports audio URLs.
                if(player.getConfig().isDisablePremiumAudio() || player.getConfig().isDisablePremiumAudioForAds())
                {
                    // Counted for every rendition so each stream key index matches the rendition's
                    // list position.
                    int i = 0;
                    for(HlsMultivariantPlaylist.Rendition audioRendition : multivariantPlaylist.audios)
                    {
                        String audioMimeType = AviaUtil.getMimeType(audioRendition.format);
                        if(MimeTypes.INSTANCE.isAudio(audioMimeType))
                        {
                            boolean isPremiumAudio = player.getConfig().getPremiumAudioTypes().contains(audioMimeType);
                            if(!isPremiumAudio)
                            {
                                streamKeysList.add(new StreamKey(1, i));
                            }
                        }
                        else if(AviaUtil.hasSupportedCodec(deviceCapabilities, audioRendition.format))
                        {
                            streamKeysList.add(new StreamKey(1, i));
                        }
                        else if(audioMimeType.equalsIgnoreCase("application/x-mpegURL"))
                        {
                            streamKeysList.add(new StreamKey(1, i));
                        }
                        i++;
                    }
                }
                else
                {
                    // Device-checked audio selection: Dolby types need matching device support and
                    // others need a supported codec. Kept renditions raise topBitrate and report
                    // their URL; playlist-typed renditions are kept with no check or report.
                    for(int i = 0; i < multivariantPlaylist.audios.size(); i++)
                    {
                        final HlsMultivariantPlaylist.Rendition audio = multivariantPlaylist.audios.get(i);
                        String mimeType = AviaUtil.getMimeType(audio.format);

                        if(MimeTypes.INSTANCE.isAudio(mimeType))
                        {
                            boolean valid;
                            if(mimeType.equalsIgnoreCase("audio/ac3")) valid = deviceCapabilities.supportsDolbyDigital();
                            else if(mimeType.equalsIgnoreCase("audio/eac3")) valid = deviceCapabilities.supportsDolbyDigitalPlus();
                            else if(mimeType.equalsIgnoreCase("audio/eac3-joc")) valid = deviceCapabilities.supportsDolbyAtmos();
                            else valid = AviaUtil.hasSupportedCodec(deviceCapabilities, audio.format);

                            if(valid)
                            {
                                if (audio.format.bitrate > topBitrate) topBitrate = audio.format.bitrate;
                                final StreamKey streamKey = new StreamKey(1, i);
                                streamKeysList.add(streamKey);
                                if(audio.url != null)
                                {
                                    player._addManifestUri(UriType.URI_TYPE_AUDIO, audio.url.toString());
                                }
                            }
                        }
                        else if(mimeType.equalsIgnoreCase("application/x-mpegURL"))
                        {
                            final StreamKey streamKey = new StreamKey(1, i);
                            streamKeysList.add(streamKey);
                        }
                    }
                }

                // Reports a manifest error when the player's video URI list exists but is empty; a
                // null list does not trigger it.
                if(player._getManifestUrls(UriType.URI_TYPE_VIDEO) != null && player._getManifestUrls(UriType.URI_TYPE_VIDEO).isEmpty())
                {
                    player._sendException(true, new AviaError.ManifestError("No Video Renditions",null));
                }

                // Media3 receives only the streams whose keys were collected above; everything
                // else is removed from the returned copy.
                multivariantPlaylist = multivariantPlaylist.copy(streamKeysList);
                // Multivariant loads clear any manifest start time; DVR media playlists set it
                // again below.
                player._setManifestStartTime(null);
                return multivariantPlaylist;
            }
            else if(manifest instanceof HlsMediaPlaylist)
            {
                HlsMediaPlaylist mediaPlaylist = (HlsMediaPlaylist) manifest;

                // Live image thumbnails refresh at most once per target duration, e.g. every 6000
                // ms for a 6,000,000 µs target.
                if(resourceConfiguration.isLive() && player.getConfig().isEnableThumbnails() && !imageManifests.isEmpty())
                {
                    _loadThumbnails(mediaPlaylist.targetDurationUs / 1000L);
                }

                playerInfo.getStatistics().setManifestLoadCount(playerInfo.getStatistics().getManifestLoadCount() + 1);
                boolean playlistHasSupportedEncryption = false;
                boolean playlistIsEncrypted = false;
                // Missing EXT-X-ENDLIST means a live playlist.
                liveManifest = !mediaPlaylist.hasEndTag;
                // Microseconds to milliseconds: 6,000,000 becomes 6000.
                segmentDuration = (int)(mediaPlaylist.targetDurationUs / 1000L);
                Pattern regex = Pattern.compile(KEY_REGEX);
                Matcher matcher;
                long manifestStartTime = -1;
                // One pass finds any key tag and the first program date time. For
                // "#EXT-X-KEY:METHOD=SAMPLE-AES-CTR,URI=..." the capture starts with
                // "SAMPLE-AES-CTR" and is supported; "SAMPLE-AES,..." matches no entry and marks
                // the playlist as unsupported.
                for(String tag: mediaPlaylist.tags)
                {
                    matcher = regex.matcher(tag);
                    if(matcher.matches())
                    {
                        playlistIsEncrypted = true;
                        String foundMethod = matcher.group(1);
                        for (String supportedMethod : SUPPORTED_ENCRYPTION_METHODS)
                        {
                            if (foundMethod != null && foundMethod.toUpperCase(Locale.US).startsWith(supportedMethod))
                            {
                                playlistHasSupportedEncryption = true;
                                break;
                            }
                        }
                    }
                    // Non-date tags return -1, so the first parseable date tag wins and later ones
                    // are ignored.
                    if(manifestStartTime == -1)
                    {
                        manifestStartTime = getProgramDateTime(tag);
                    }
                }
                // The error is reported, but the playlist is still returned to Media3 below.
                if(playlistIsEncrypted && !playlistHasSupportedEncryption)
                {
                    player._setManifestError("Unsupported Encryption Scheme");
                    player._sendException(false, new AviaError.ManifestError("Unsupported Encryption Scheme",null));
                }
                manifestLoadTime = System.currentTimeMillis();

                // An ended playlist under a non-VOD configuration always raises a
                // ResourceProviderError. If the config allows it, the player first switches to VOD
                // and announces a live-edge change only when it had been at the live edge.
                if(mediaPlaylist.hasEndTag)
                {
                    if(resourceConfiguration.getContentType() != ContentType.VOD)
                    {
                        if(player.getConfig().isSwitchContentTypeWithoutErrorBasedOnManifest())
                        {
                            boolean wasLive = player.getPlayerInfo().isLiveEdge();
                            player.getPlayerInfo().setLiveEdge(false);
                            if(wasLive)
                            {
                                player.postLiveEdgeChange(false);
                            }
                            player._setContentType(ContentType.VOD);
                        }
                        player._sendException(false, new AviaError.ResourceProviderError("Resource Configuration is 'Live', But Manifest is not",null));
                    }
                }
                else
                {
                    // A live playlist under a VOD configuration raises an error; under DVR the
                    // live-edge state is refreshed and announced when updateLiveEdgeInfo reports a
                    // change.
                    if(resourceConfiguration.getContentType() == ContentType.VOD)
                    {
                        player._sendException(false, new AviaError.ResourceProviderError("Resource Configuration is 'VoD', But Manifest is not", null));
                    }
                    else if(resourceConfiguration.getContentType() == ContentType.DVR)
                    {
                        if(player.updateLiveEdgeInfo())
                        {
                            player.postLiveEdgeChange(player.getPlayerInfo().isLiveEdge());
                        }
                    }
                }
                // Minimum buffer equals one target duration in milliseconds.
                playerInfo.setManifestMinBuffer(mediaPlaylist.targetDurationUs / 1000L);
                // VTT thumbnails are throttled by the target duration, and an ended playlist marks
                // them as fully loaded.
                loadThumbnails(resourceConfiguration, mediaPlaylist.hasEndTag, (mediaPlaylist.targetDurationUs / 1000L));
                // The first media playlist cannot trigger postLiveToVod because
                // previousManifestType starts null; content types without a case leave it
                // unchanged.
                ContentType newCt = null;
                switch (resourceConfiguration.getContentType())
                {
                    case VOD:
                    case LIVE:
                    {
                        // Fires once when a previously live playlist gains an end tag, passing
                        // this playlist's base URI.
                        if(mediaPlaylist.hasEndTag && previousManifestType != null && previousManifestType == ContentType.LIVE)
                        {
                            player.postLiveToVod(mediaPlaylist.baseUri);
                        }
                        newCt = mediaPlaylist.hasEndTag ? ContentType.VOD : ContentType.LIVE;
                        previousManifestType = newCt;
                        break;
                    }
                    case DVR:
                    {
                        if(mediaPlaylist.hasEndTag && previousManifestType != null && previousManifestType == ContentType.LIVE)
                        {
                            player.postLiveToVod(mediaPlaylist.baseUri);
                        }
                        newCt = mediaPlaylist.hasEndTag ? ContentType.VOD : ContentType.LIVE;
                        previousManifestType = newCt;
                        if(newCt == ContentType.LIVE)
                        {
                            // DVR start time comes from the program date time, falling back to the
                            // time since midnight in the live zone, labelled with that zone's
                            // short daylight-time name.
                            long startTime = manifestStartTime == -1 ? AviaUtil.getTimeSinceMidnight(player.LIVE_MANIFEST_TIMEZONE) : manifestStartTime;
                            player._setManifestStartTime(new AviaManifestTime(startTime, player.LIVE_MANIFEST_TIMEZONE.getDisplayName(true, TimeZone.SHORT)));
                            // The default DVR offset is five times the longest segment in
                            // milliseconds: a longest segment of 6,000,000 µs gives 30,000,000 /
                            // 1000 = 30000. It is only written while the configured offset is zero
                            // or below, so later parses keep it.
                            long maxDuration = -1;
                            for(HlsMediaPlaylist.Segment segment : mediaPlaylist.segments)
                            {
                                if(segment.durationUs > maxDuration)
                                    maxDuration = segment.durationUs;
                            }
                            if(player.getConfig().getDvrOffset() <= 0)
                            {
                                player.getConfig().setDvrOffset((maxDuration * 5L) / 1000L);
                            }
                        }
                        // Thumbnails are pushed only for playlists whose base URI matches a
                        // reported video or manifest URL; a copy taken under the list lock is
                        // handed to the handler.
                        List<String> validUris = new ArrayList<>();
                        List<String> videoUrls = player._getManifestUrls(UriType.URI_TYPE_VIDEO);
                        if(videoUrls != null)
                        {
                            validUris.addAll(videoUrls);
                        }
                        List<String> manifestUrls = player._getManifestUrls(UriType.URI_TYPE_MANIFEST);
                        if(manifestUrls != null)
                        {
                            validUris.addAll(manifestUrls);
                        }
                        if(validUris.contains(mediaPlaylist.baseUri))
                        {
                            AviaThumbnailHandler aviaThumbnailHandler = player._getThumbnailHandler();
                            synchronized (thumbnailEntryList)
                            {
                                if(aviaThumbnailHandler != null && !thumbnailEntryList.isEmpty())
                                {
                                    aviaThumbnailHandler.setThumbnails(new ArrayList<>(thumbnailEntryList));
                                }
                            }
                        }
                        break;
                    }
                }
                // Ended playlists get -1 for the refresh interval; live ones refresh every target
                // duration in milliseconds.
                playerInfo.setManifestRefreshInterval(mediaPlaylist.hasEndTag ? -1 : (mediaPlaylist.targetDurationUs / 1000L));
            }
            // Media playlists, and any other playlist type, are returned unchanged.
            return manifest;
        }
    }
}
