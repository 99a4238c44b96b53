/*
 * Parses WebVTT thumbnail spritesheet files into ThumbnailEntry objects, each holding a start
 * time, a duration, an x/y/width/height crop and an image URI. loadThumbnails picks the large or
 * small thumbnail URI from the resource configuration and passes it to parse(String).
 * parse(String) checks the player settings, clears the handler's thumbnails and posts a task. That
 * task fetches the text through the subclass's getContent and then runs parse(String, String).
 * Both parse methods and getThumbnailEntryList share a single entry list, which each parse clears
 * and refills.
 */
package com.zalravio.android.avia.player.player.core.thumbnail;

import android.os.Handler;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.exception.AviaResourceProviderException;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses decide only how the VTT text is fetched; parsing, timestamp conversion and URI
 * resolution are shared here.
 */
abstract class AbstractAviaVttParser {

    /**
     * When this is null, parse(String) and loadThumbnails return at once, and parse(String,
     * String) still parses but skips error reporting.
     */
    protected final AbstractAviaPlayer player;

    /**
     * Only a trimmed line exactly equal to this starts parsing, so a header such as "WEBVTT -
     * title" is not recognised; every line before the marker is ignored.
     */
    public static final String VTT_IDENTIFIER = "WEBVTT";
    private final Pattern cueHeaderRegex;
    private final Pattern cueContentRegEx;
    private final Pattern cueTimeStampRegEx;

    /**
     * The same instance is returned by both parse methods and getThumbnailEntryList, so callers
     * holding it see it cleared and refilled by later parses.
     */
    private final List<ThumbnailEntry> thumbnailEntryList = new ArrayList<>();

    public AbstractAviaVttParser(AbstractAviaPlayer player) {
        this.player = player;
        this.cueHeaderRegex = Pattern.compile(VTT_CUE_HEADER_REGEX);
        this.cueContentRegEx = Pattern.compile(VTT_CUE_CONTENT_REGEX);
        this.cueTimeStampRegEx = Pattern.compile(VTT_CUE_TIMESTAMP_REGEX);
    }

    /**
     * Called on the player's background handler. Returning null or an empty string ends the task
     * without signalling a thumbnail start or touching the list.
     */
    abstract String getContent(AviaBaseResourceConfiguration resourceConfiguration, String vttFileUri);

    public void parse(@NonNull String vttFileUri) {

        if (this.player == null || !this.player.getConfig().isEnableThumbnails()) return;

        AviaThumbnailHandler thumbnailHandler = this.player._getThumbnailHandler();
        if (thumbnailHandler == null || AviaUtil.usesCustomThumbnails(this.player._getResourceProvider())) {
            return;
        }

        AviaBaseResourceConfiguration resourceConfiguration = this.player._getResourceProvider().getResourceConfiguration();
        if (resourceConfiguration == null) return;

        // The handler's thumbnails are cleared before the load is queued, so earlier thumbnails
        // are gone even if the load later fails.
        thumbnailHandler.setThumbnails(null);
        Runnable r = () -> {
            try {
                // The count is incremented inside the task and decremented in finally, so it stays
                // balanced when getContent or parsing throws.
                this.player._incrementThreadCount();
                String vttContent = getContent(resourceConfiguration, vttFileUri);

                if (vttContent != null && !vttContent.isEmpty()) {

                    // Signal thumbnail load start
                    this.player.postThumbnailStart(vttFileUri);

                    String baseUri = null;
                    // The base is everything before the last '/', e.g. "a/b/thumbs.vtt" gives
                    // "a/b". A URI without '/' leaves baseUri null, and nothing is parsed.
                    int index = vttFileUri.lastIndexOf(PATH_SEPARATOR);
                    if (index > -1) baseUri = vttFileUri.substring(0, index);
                    if (baseUri != null) {
                        thumbnailEntryList.clear();
                        parse(baseUri, vttContent);
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a NumberFormatException from a non-numeric xywh field, is
                // wrapped and reported through _sendException instead of escaping the handler
                // thread.
                this.player._sendException(false, new AviaError.ThumbnailLoadError("VTT Thumbnail Processing", new AviaResourceProviderException(e)));
            } finally {
                this.player._decrementThreadCount();
            }
        };

        // The task runs on the handler the player returns for false.
        Handler handler = this.player._getHandler(false);
        handler.post(r);
    }

    public List<ThumbnailEntry> getThumbnailEntryList() {
        return thumbnailEntryList;
    }

    /**
     * Works as a small state machine: it skips lines until the WEBVTT marker, waits for a "start
     * --> end" header, then takes the next line matching "uri#xywh=x,y,w,h" as that cue's image.
     * The list is rebuilt on every call.
     */
    public List<ThumbnailEntry> parse(@NonNull String vttBaseUri, @NonNull String vttContent) {

        thumbnailEntryList.clear();
        // Because each line is trimmed afterwards, a trailing CR from CRLF files is removed as
        // well.
        String[] lines = vttContent.split(LF);

        String cueStartTimeStampTxt = null;
        String cueEndTimeStampTxt = null;
        boolean isSpriteSheetFile = false;
        boolean isCueFound = false;

        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty()) continue;

            if (!isSpriteSheetFile && line.equals(VTT_IDENTIFIER)) {
                isSpriteSheetFile = true;
                continue;
            }

            if (!isSpriteSheetFile) continue;

            Matcher cueMatcher = cueHeaderRegex.matcher(line);
            if (!isCueFound && cueMatcher.matches() && cueMatcher.groupCount() >= 2) {
                cueStartTimeStampTxt = cueMatcher.group(1);
                cueEndTimeStampTxt = cueMatcher.group(2); // Ignore all values after the 2nd
                isCueFound = true;
                continue;
            }

            // While a cue is pending, lines that don't match the image pattern are skipped. That
            // includes a second header line, so the first header's times are kept.
            if (!isCueFound) continue;

            Matcher thumbnailMatcher = cueContentRegEx.matcher(line);
            if (thumbnailMatcher.matches() && thumbnailMatcher.groupCount() >= 5 && cueStartTimeStampTxt != null && cueEndTimeStampTxt != null) {

                // A timestamp that fails to convert yields -1 and drops the whole cue, but the
                // header is still consumed below.
                long startPosition = getTimeValue(cueTimeStampRegEx, cueStartTimeStampTxt.trim());
                long endPosition = getTimeValue(cueTimeStampRegEx, cueEndTimeStampTxt.trim());
                if (startPosition > -1 && endPosition > -1) {

                    String thumbnailUri = thumbnailMatcher.group(1);

                    if (!URLUtil.isNetworkUrl(line)) {
                        thumbnailUri = vttBaseUri + PATH_SEPARATOR + thumbnailUri;
                    }

                    // A resolved URI that is not http or https is dropped silently.
                    if (thumbnailUri != null && URLUtil.isNetworkUrl(thumbnailUri)) {

                        String xTxt = thumbnailMatcher.group(2);
                        String yTxt = thumbnailMatcher.group(3);
                        String wTxt = thumbnailMatcher.group(4);
                        String hTxt = thumbnailMatcher.group(5);

                        // Only group 5 can be null because the pattern makes it optional. For
                        // example, "s.jpg#xywh=0,0,160," leaves the height empty and reports an
                        // error when a player is present.
                        if (xTxt != null && yTxt != null && wTxt != null && hTxt != null) {
                            // Duration is end minus start, e.g. 00:00:05.000 to 00:00:10.000 gives
                            // start 5000 and duration 5000. A non-numeric field throws
                            // NumberFormatException out of this method.
                            ThumbnailEntry thumbnailEntry = new ThumbnailEntry(startPosition, (endPosition - startPosition),
                                    Integer.parseInt(xTxt.trim()),
                                    Integer.parseInt(yTxt.trim()),
                                    Integer.parseInt(wTxt.trim()),
                                    Integer.parseInt(hTxt.trim()), thumbnailUri);
                            thumbnailEntryList.add(thumbnailEntry);
                        } else if (player != null) {
                            player._sendException(false, new AviaError.ThumbnailLoadError("Invalid VTT Thumbnail entry: " + line, null));
                        }
                    }
                }
                // This resets after every matching image line, even when the entry was dropped, so
                // each image needs its own header.
                isCueFound = false;
            }
        }

        return thumbnailEntryList;
    }

    /**
     * Converts "hh:mm:ss[.mmm]" to milliseconds. For example, "01:02:03.450" gives (3600 + 120 +
     * 3) * 1000 + 450 = 3723450. The short "mm:ss.mmm" form does not match and returns -1.
     */
    private long getTimeValue(Pattern cueTimeStampRegEx, String cueTimeStampTxt) {
        Matcher m = cueTimeStampRegEx.matcher(cueTimeStampTxt);
        if (m.matches() && m.groupCount() >= 3) {
            String hrTxt = m.group(1);
            String minTxt = m.group(2);
            String secTxt = m.group(3);
            if (hrTxt != null && minTxt != null && secTxt != null) {
                int hrs = Integer.parseInt(hrTxt);
                int min = Integer.parseInt(minTxt);
                int sec = Integer.parseInt(secTxt);
                int msec = 0;
                // Milliseconds count only when the dot is present, so "00:00:05123" gives 5000.
                if (m.groupCount() >= 5 && TIME_FORMAT_MSEC_DELIMITER.equals(m.group(4))) {
                    String msecTxt = m.group(5);
                    if (msecTxt != null) msec = Integer.parseInt(msecTxt);
                }
                // The 60L factors make the arithmetic long before the multiplication by 1000.
                return ((hrs * 60L * 60L) + (min * 60L) + sec) * 1000 + msec;
            }
        }
        return -1;
    }

    /**
     * The large URI is used only when the config flag is set and that URI is non-null; otherwise
     * the small URI is used.
     */
    public void loadThumbnails() {

        if (this.player == null) return;

        AviaResourceProvider resourceProvider = this.player._getResourceProvider();
        if (resourceProvider == null || AviaUtil.usesCustomThumbnails(resourceProvider)) return;

        AviaBaseResourceConfiguration resourceConfiguration = resourceProvider.getResourceConfiguration();
        if (resourceConfiguration == null || resourceConfiguration.getThumbnailUri() == null) return;

        String thumbnailUri = null;
        if (this.player.getConfig().isSelectLargeThumbnail()) {
            thumbnailUri = resourceConfiguration.getThumbnailUri().getLargeThumbnailUri();
        }
        if (thumbnailUri == null) {
            thumbnailUri = resourceConfiguration.getThumbnailUri().getSmallThumbnailUri();
        }
        parse(thumbnailUri);
    }

    private final static String LF = "\n";
    private final static String VTT_CUE_HEADER_REGEX = "^(\\S+)\\s+-->\\s+(\\S+)(.*)?$";
    /**
     * Group 1 is the non-space text before "#xywh=", followed by four comma-separated fields, the
     * last of which may be empty.
     */
    private final static String VTT_CUE_CONTENT_REGEX = "^(\\S+)\\#xywh\\=(.+)\\,(.+)\\,(.+)\\,(.+)?$";
    private final static String VTT_CUE_TIMESTAMP_REGEX = "^([0-9][0-9])\\:([0-9][0-9])\\:([0-9][0-9])(\\.)?([0-9][0-9][0-9])?$";

    private final static String PATH_SEPARATOR = "/";
    private final static String TIME_FORMAT_MSEC_DELIMITER = ".";
}
