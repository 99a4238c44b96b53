// Stands in for a class of the video SDK (com.zalravio; not in the sources): the DASH counterpart of the in-source
// AviaHlsParser. media3's DashManifestParser parses the MPD; this keeps what the player asks of the last manifest
// (live or not, top video bitrate, segment duration, muxing, load time) and the thumbnail tiles of its image
// adaptation sets (DASH-IF thumbnail_tile, which media3 reads into Format.tileCountHorizontal/Vertical).
package com.zalravio.android.avia.player.player.core.parser;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.dash.DashSegmentIndex;
import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.dash.manifest.Period;
import androidx.media3.exoplayer.dash.manifest.Representation;

import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.thumbnail.ThumbnailEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AviaDashParser extends DashManifestParser implements AviaManifestParser {

    /** Segments back from the live edge at which a clipped live stream starts, as for HLS. */
    private static final int CLIPPING_SEGMENTS = 5;

    private final AbstractAviaPlayer player;
    private final List<ThumbnailEntry> thumbnailEntryList = Collections.synchronizedList(new ArrayList<>());
    private volatile DashManifest manifest;
    private volatile String manifestUri;
    private volatile long manifestLoadTime = -1;

    public AviaDashParser(AbstractAviaPlayer player) {
        this.player = player;
    }

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        DashManifest parsed = super.parse(uri, inputStream);
        manifest = parsed;
        manifestUri = uri.toString();
        manifestLoadTime = AviaTime.now();
        if (player.getConfig().isEnableThumbnails()) loadThumbnails();
        return parsed;
    }

    /** The thumbnail tiles of an MPD given as text; relative segment URLs resolve against baseUrl. */
    public List<ThumbnailEntry> parse(String baseUrl, String mpd, Uri manifestUri) throws IOException {
        Uri uri = manifestUri != null ? manifestUri : Uri.parse(baseUrl + "/manifest.mpd");
        DashManifest parsed = super.parse(uri, new ByteArrayInputStream(mpd.getBytes(StandardCharsets.UTF_8)));
        return thumbnailsOf(parsed, uri.toString());
    }

    @Override
    public boolean isLiveManifest() {
        DashManifest m = manifest;
        return m != null && m.dynamic;
    }

    /** A video representation whose codecs include audio carries both in one stream. */
    @Override
    public boolean isMuxed() {
        for (Representation r : representations(C.TRACK_TYPE_VIDEO)) {
            String codecs = r.format.codecs;
            if (codecs != null && MimeTypes.getAudioMediaMimeType(codecs) != null) return true;
        }
        return false;
    }

    @Override
    public List<ThumbnailEntry> getThumbnailList() {
        return thumbnailEntryList;
    }

    @Override
    public void loadThumbnails() {
        DashManifest m = manifest;
        if (m == null) return;
        List<ThumbnailEntry> entries = thumbnailsOf(m, manifestUri);
        synchronized (thumbnailEntryList) {
            thumbnailEntryList.clear();
            thumbnailEntryList.addAll(entries);
        }
    }

    @Override
    public long getTopBitrate() {
        long top = 0;
        for (Representation r : representations(C.TRACK_TYPE_VIDEO)) top = Math.max(top, r.format.bitrate);
        return top;
    }

    /** Duration of the first video segment, in whole seconds (0 when unknown). */
    @Override
    public int getSegmentDuration() {
        DashManifest m = manifest;
        if (m == null || m.getPeriodCount() == 0) return 0;
        for (Representation r : representations(C.TRACK_TYPE_VIDEO)) {
            DashSegmentIndex index = r.getIndex();
            if (index == null) continue;
            long durationUs = index.getDurationUs(index.getFirstSegmentNum(), m.getPeriodDurationUs(0));
            if (durationUs > 0 && durationUs != C.TIME_UNSET) return (int) (durationUs / C.MICROS_PER_SECOND);
        }
        return 0;
    }

    /** Start of a clipped stream in microseconds: five segments before the end of the time-shift window, at least 0. */
    @Override
    public Long getClippingStartPosition(AviaMediaAsset asset) throws Exception {
        DashManifest m = manifest;
        if (m == null) throw new Exception("Manifest not loaded: " + asset.getUri());
        long windowUs = m.timeShiftBufferDepthMs != C.TIME_UNSET ? m.timeShiftBufferDepthMs * 1000L
                : m.getPeriodDurationUs(m.getPeriodCount() - 1);
        long startTime = windowUs - CLIPPING_SEGMENTS * (long) getSegmentDuration() * C.MICROS_PER_SECOND;
        return startTime < 0 ? 0 : startTime;
    }

    @Override
    public long getManifestLoadTime() {
        return manifestLoadTime;
    }

    private List<Representation> representations(int trackType) {
        List<Representation> result = new ArrayList<>();
        DashManifest m = manifest;
        if (m == null) return result;
        for (int p = 0; p < m.getPeriodCount(); p++) {
            for (AdaptationSet set : m.getPeriod(p).adaptationSets) {
                if (set.type == trackType) result.addAll(set.representations);
            }
        }
        return result;
    }

    /**
     * One entry per tile of each image segment of the first image representation of each period: a segment
     * shows columns x rows tiles in reading order, each for an equal share of the segment's time.
     */
    private static List<ThumbnailEntry> thumbnailsOf(DashManifest m, String manifestUri) {
        List<ThumbnailEntry> entries = new ArrayList<>();
        for (int p = 0; p < m.getPeriodCount(); p++) {
            Period period = m.getPeriod(p);
            long periodDurationUs = m.getPeriodDurationUs(p);
            for (AdaptationSet set : period.adaptationSets) {
                if (set.type != C.TRACK_TYPE_IMAGE || set.representations.isEmpty()) continue;
                Representation r = set.representations.get(0);
                DashSegmentIndex index = r.getIndex();
                if (index == null) continue;
                Format f = r.format;
                int columns = Math.max(1, f.tileCountHorizontal == Format.NO_VALUE ? 1 : f.tileCountHorizontal);
                int rows = Math.max(1, f.tileCountVertical == Format.NO_VALUE ? 1 : f.tileCountVertical);
                int tileWidth = f.width > 0 ? f.width / columns : 0;
                int tileHeight = f.height > 0 ? f.height / rows : 0;
                String base = r.baseUrls.isEmpty() ? manifestUri : r.baseUrls.get(0).url;
                long count = index.getSegmentCount(periodDurationUs);
                if (count == DashSegmentIndex.INDEX_UNBOUNDED) continue;
                long first = index.getFirstSegmentNum();
                for (long seg = first; seg < first + count; seg++) {
                    long startMs = period.startMs + index.getTimeUs(seg) / 1000L;
                    long segmentMs = index.getDurationUs(seg, periodDurationUs) / 1000L;
                    long tileMs = segmentMs / ((long) columns * rows);
                    String url = index.getSegmentUrl(seg).resolveUriString(base);
                    for (int t = 0; t < columns * rows; t++) {
                        entries.add(new ThumbnailEntry(startMs + t * tileMs, tileMs,
                                (t % columns) * tileWidth, (t / columns) * tileHeight, tileWidth, tileHeight, url));
                    }
                }
                break;
            }
        }
        return entries;
    }
}
