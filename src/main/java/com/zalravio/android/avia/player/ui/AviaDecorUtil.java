/*
 * Static helpers that turn a player's video, audio and caption formats into display labels and
 * menu entries for a track-selection UI. buildTrackLabel makes the text for one format, using
 * camelCase and getLanguageName for language codes, and isSelectableVideoFormat filters video
 * formats against the player config and device capabilities. Each create*Selection method replaces
 * its track type's entry in the caller's menuOptions map, appends labels to the caller's
 * menuLabels list, and returns the label matching the player's current selection. Each has a
 * looser fallback match for when labels differ. A label already in menuLabels, whichever call
 * added it, is not added again.
 */
package com.zalravio.android.avia.player.ui;

import com.zalravio.android.avia.player.common.MimeTypes;
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.TrackIndex;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AviaDecorUtil {

    /**
     * Appended after the bitrate divided by 1000, so a bitrate of 2500000 is shown as "2500k".
     */
    public static final String VIDEO_TRACK_UNIT = "k";

    /**
     * Upper-cases the first character and every character that follows
     * a non-alphanumeric character.
     */
    public static String camelCase(final String value) {

        final StringBuilder sb = new StringBuilder();

        // Despite its name, the flag means "upper-case the next character"; it starts true so the
        // first character is capitalised.
        boolean insertSpace = true;

        for (int i = 0; i < value.length(); i++) {

            final String nextChar = String.valueOf(value.charAt(i));
            if (insertSpace) {

                // Locale.US keeps the case mapping independent of the device locale, which for
                // some languages maps letters such as i differently.
                sb.append(nextChar.toUpperCase(Locale.US));
                insertSpace = false;
            } else {

                sb.append(nextChar);
            }

            // Tested after appending, so the separator itself is kept as-is and only the character
            // after it is raised, e.g. "english (united states)" becomes "English (United
            // States)"; other letters are never lowered.
            if (!Character.isAlphabetic(value.charAt(i)) && !Character.isDigit(value.charAt(i))) {

                insertSpace = true;
            }
        }

        // An empty input returns an empty string; a null input throws from value.length().
        return sb.toString();
    }

    /**
     * Get display language name using lang code, falling back to the player's
     * default language when none is given.
     */
    public static String getLanguageName(AviaPlayer player, String defaultLanguage) {

        // A null code falls back to the player's default language, and when that is null too the
        // method returns "Unknown".
        if (defaultLanguage == null) {

            defaultLanguage = player.getDefaultLanguage();
        }

        if (defaultLanguage != null) {

            // AviaUtil splits the code into its language and country parts; the country part, when
            // present, makes a region-specific locale.
            final String country = AviaUtil.getIsoCountryOnly(defaultLanguage);
            final String language = AviaUtil.getIsoLanguageOnly(defaultLanguage);

            if (country != null) {

                // getDisplayName renders in the device's default locale, so Locale("en", "US")
                // gives "English (United States)" on an English device and a translated name
                // elsewhere.
                return camelCase(new Locale(language, country).getDisplayName());
            } else {

                return camelCase(new Locale(language).getDisplayName());
            }
        }

        return "Unknown";
    }

    /**
     * Build track label for track
     */
    public static String buildTrackLabel(AviaPlayer player, final AviaTrackSelection.TrackSelectionTypeEnum trackSelectionType, final AviaFormat aviaFormat) {

        String label = "";
        // A track type without a case here returns the empty string, unlike the null returned for
        // a video format without a bitrate.
        switch (trackSelectionType) {

            case VIDEO:
                // A bitrate of -1 means no usable bitrate, and the video label is then null;
                // callers skip null labels.
                if (aviaFormat.getBitrate() > -1) {

                    String colorRange = aviaFormat.getMimeType();
                    if (colorRange != null) {

                        // Only these three mime types are renamed; any other non-null mime type is
                        // shown unchanged inside the parentheses.
                        if (colorRange.equalsIgnoreCase("video/dolby-vision")) {

                            colorRange = "Dolby Vision";
                        } else if (colorRange.equalsIgnoreCase("video/hevc")) {

                            colorRange = "HDR10";
                        } else if (colorRange.equalsIgnoreCase("video/avc")) {

                            colorRange = "SDR";
                        }
                    }

                    String resolution = null;
                    // Width and height must both be known, otherwise the resolution is left out.
                    if ((aviaFormat.getHeight() > -1) && (aviaFormat.getWidth() > -1)) {

                        resolution = aviaFormat.getWidth() + "x" + aviaFormat.getHeight();
                    }

                    if ((colorRange != null) || (resolution != null)) {

                        label += " (";

                        // The colour range always carries a trailing space, so without a
                        // resolution the text ends as "800k (SDR )".
                        label += colorRange != null ? (colorRange + " ") : "";
                        label += resolution != null ? resolution : "";
                        label += ")";
                    }

                    // Integer division truncates, so 1499999 gives "1499k"; with video/hevc at
                    // 1920x1080 and 5000000 the full label is "5000k (HDR10 1920x1080)".
                    label = aviaFormat.getBitrate() / 1000 + VIDEO_TRACK_UNIT + label;
                } else {
                    label = null;
                }
                break;
            case CAPTION:
                String caption = aviaFormat.getLabel();
                if (caption == null) {
                    // An explicit format label wins; otherwise the language name is used, and a
                    // null or empty language gives "Unknown" without falling back to the player
                    // default.
                    if ((aviaFormat.getLanguage() != null) && !aviaFormat.getLanguage().isEmpty()) {

                        caption = getLanguageName(player, aviaFormat.getLanguage());
                    } else {

                        caption = "Unknown";
                    }
                }
                label = caption;
                break;
            case AUDIO:
                String label1 = aviaFormat.getLabel();
                if (label1 == null) {

                    // A null language here makes getLanguageName use the player's default
                    // language, so an audio label is never null.
                    label1 = getLanguageName(player, aviaFormat.getLanguage());
                }

                // Only the first matching role in this order adds a suffix; a format that is both
                // commentary and dub gets only " Commentary".
                if (aviaFormat.isRoleCommentary() || aviaFormat.isRoleDescribesVideo() || aviaFormat.isRoleDescribesMusicAndSound()) {

                    label1 += " Commentary";
                } else if (aviaFormat.isRoleAlternate()) {

                    label1 += " Alternate";
                } else if (aviaFormat.isRoleDub()) {

                    label1 += " Dub";
                } else if (aviaFormat.isRoleCaption()) {

                    label1 += " Caption";
                } else if (aviaFormat.isRoleEasyToRead()) {

                    label1 += " Easy";
                } else if (aviaFormat.isRoleEmergency()) {

                    label1 += " Emergency";
                } else if (aviaFormat.isRoleEnhancedDialogIntelligibility()) {

                    label1 += " Enhanced";
                } else if (aviaFormat.isRoleSign()) {

                    label1 += " Sign";
                } else if (aviaFormat.isRoleSubtitle()) {

                    label1 += " Subtitle";
                } else if (aviaFormat.isRoleSupplementary()) {

                    label1 += " Supplementary";
                } else if (aviaFormat.isRoleTranscribesDialog()) {

                    label1 += " Transcribe";
                } else if (aviaFormat.isRoleTrickPlay()) {

                    label1 += " TrickPlay";
                } else if (aviaFormat.isRoleMain()) {

                    // The main role adds nothing, so a main track shows just its language or
                    // label.
                    label1 += "";
                }

                // Codec suffixes follow the role suffix and only the first match is used, e.g.
                // "German Commentary-DD+"; a format flagged as both Dolby Digital and Dolby
                // Digital Plus gets "-DD".
                if (aviaFormat.isDolbyDigital()) {

                    label1 += "-DD";
                } else if (aviaFormat.isDolbyDigitalPlus()) {

                    label1 += "-DD+";
                } else if (aviaFormat.isAtmos()) {

                    label1 += "-Atmos";
                }

                label = label1;
                break;
            default:
        }

        return label;
    }

    /**
     * checks if track format is selectable / playable
     */
    public static boolean isSelectableVideoFormat(final AviaPlayer player, final AviaFormat aviaFormat) {

        // Non-video formats are never filtered here and always count as selectable.
        if (!MimeTypes.INSTANCE.isVideo(aviaFormat.getMimeType())) {

            return true;
        }

        final AbstractAviaPlayer.Config config = player.getConfig();

        // The SD cap rejects heights of 720 and above, so 576 passes and 720 does not.
        if (config.getMaxVideoSizeSd()) {

            if (aviaFormat.getHeight() >= 720) {

                return false;
            }
        }

        // check for user specified maxVideoSize
        final int maxVideoHeightSize = config.getMaxVideoSize();
        // -1 means no user limit; a height equal to the limit is still allowed.
        if (maxVideoHeightSize != -1) {

            if (aviaFormat.getHeight() > maxVideoHeightSize) {

                return false;
            }
        }

        final String[] preferredVideoCodecsMimeTypes = config.getPreferredVideoMimeTypes();
        // With HEVC disabled and a non-empty preferred list, the list acts as a whitelist and its
        // result is final, skipping the device checks below. Without a non-empty list the flag
        // changes nothing here.
        if (config.isDisableHEVC() && (preferredVideoCodecsMimeTypes != null) && (preferredVideoCodecsMimeTypes.length > 0)) {

            for (String nextAllowedCodecMimeType : preferredVideoCodecsMimeTypes) {

                // Case-sensitive exact match on the mime type, unlike the equalsIgnoreCase checks
                // below.
                if (nextAllowedCodecMimeType.equals(aviaFormat.getMimeType())) {

                    return true;
                }
            }

            return false;
        }

        //check device capabilities
        final AviaDeviceCapabilities deviceCapabilities = AviaDeviceCapabilities.getInstance(player.getContext());

        // Heights above 1080 need UHD support, so 2160p is dropped on non-UHD devices while 1080p
        // stays.
        if (!deviceCapabilities.supportsUhd() && (aviaFormat.getHeight() > 1080)) {

            return false;
        }

        if (!deviceCapabilities.supportsHevc() && "video/hevc".equalsIgnoreCase(aviaFormat.getMimeType())) {

            return false;
        }

        // HDR detection is based only on the codec string, and either HDR10 or HDR10+ support is
        // enough to keep the format.
        if (!deviceCapabilities.supportsHdr10() && !deviceCapabilities.supportsHdr10Plus()) {

            if (AviaUtil.codecStringSuggestsHDR(aviaFormat.getCodec())) {

                return false;
            }
        }

        if (!deviceCapabilities.supportsDolbyVision() && "video/dolby-vision".equalsIgnoreCase(aviaFormat.getMimeType())) {

            return false;
        }

        return true;
    }

    /**
     * Fills the video menu options and labels and returns the label matching the current selection.
     */
    public static String createVideoSelection(AviaPlayer player, final Map<AviaTrackSelection.TrackSelectionTypeEnum, Map<String, AviaFormat>> menuOptions, List<String> menuLabels) {

        String currentLabel = null;
        String selectedLabel = null;
        String label;
        // The current video format's label is the target the menu labels are compared with.
        final AviaTrackSelection trackSelection = player.getTrackSelections().get(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO);
        if ((trackSelection != null) && (trackSelection.getVideoFormat() != null)) {

            selectedLabel = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, trackSelection.getVideoFormat());
        }

        final AviaDeviceCapabilities deviceCapabilities = AviaDeviceCapabilities.getInstance(player.getContext());
        // Only formats that pass isSelectableVideoFormat are considered in both passes below.
        final Map<AviaFormat, TrackIndex> playableFormats = new HashMap<>();
        final Map<AviaFormat, TrackIndex> videoTracks = player.getPlayerInfo().getVideoTracks();
        if (videoTracks != null) {

            for (final AviaFormat aviaFormat : videoTracks.keySet()) {

                //check if track playable
                if (isSelectableVideoFormat(player, aviaFormat)) {

                    playableFormats.put(aviaFormat, videoTracks.get(aviaFormat));
                }
            }
        }

        // The VIDEO entry is replaced with a new empty map, but menuLabels is not cleared, so a
        // label left there by an earlier call is never put into the new map.
        menuOptions.put(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, new HashMap<String, AviaFormat>());
        if (!playableFormats.isEmpty()) {

            for (final AviaFormat aviaFormat : playableFormats.keySet()) {

                //get track label
                if (AviaUtil.isSupportedTrack(deviceCapabilities, playableFormats, aviaFormat)) {

                    label = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, aviaFormat);
                    // Matching ignores case; a null label from a bitrate-less format never
                    // matches.
                    if ((selectedLabel != null) && selectedLabel.equalsIgnoreCase(label)) {

                        currentLabel = label;
                    }

                    // When two formats produce the same label, for example equal bitrate after
                    // division by 1000, mime type and resolution, only the first one iterated
                    // keeps its entry; HashMap iteration order is unspecified.
                    if ((label != null) && !menuLabels.contains(label)) {

                        //build map of options
                        menuLabels.add(label);
                        final Map<String, AviaFormat> options = menuOptions.get(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO);
                        if (options != null) {

                            options.put(label, aviaFormat);
                        }
                    }
                }
            }
        }

        // This pass compares the selected format's bitrate with each format's bitrate and adds
        // any labels still missing.
        if ((currentLabel == null) && (selectedLabel != null)) {

            //no label matched the current selection, try matching by bitrate
            for (final AviaFormat aviaFormat : playableFormats.keySet()) {

                if (AviaUtil.isSupportedTrack(deviceCapabilities, playableFormats, aviaFormat)) {

                    label = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, aviaFormat);
                    // trackSelection and its video format are non-null here because selectedLabel
                    // is only set when both exist. Exact bitrate equality links, for example, a
                    // selected 3000000 bps format at 1280x720 to a playable 3000000 bps format at
                    // 1920x1080 whose label differs.
                    if (trackSelection.getVideoFormat().getBitrate() == aviaFormat.getBitrate()) {

                        // If several formats share the bitrate, the last one iterated wins.
                        currentLabel = label;
                    }

                    if ((label != null) && !menuLabels.contains(label)) {

                        //build map of options
                        menuLabels.add(label);
                        final Map<String, AviaFormat> options = menuOptions.get(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO);
                        if (options != null) {

                            options.put(label, aviaFormat);
                        }
                    }
                }
            }
        }

        return currentLabel;
    }

    /**
     * Fills the audio menu options and labels and returns the label matching the current selection.
     */
    public static String createAudioSelection(AviaPlayer player, final Map<AviaTrackSelection.TrackSelectionTypeEnum, Map<String, AviaFormat>> menuOptions, List<String> menuLabels) {
        String currentLabel = null;

        String selectedLabel = null;
        String label;
        // The selected audio format's full label, including role and codec suffixes, is the
        // first-pass target.
        final AviaTrackSelection trackSelection = player.getTrackSelections().get(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO);
        if ((trackSelection != null) && (trackSelection.getAudioFormat() != null)) {

            selectedLabel = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, trackSelection.getAudioFormat());
        }

        //build up the ui
        final Map<AviaFormat, TrackIndex> audio = player.getPlayerInfo().getAudioTracks();
        // A null audio track map leaves an empty AUDIO option map and returns null.
        menuOptions.put(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, new HashMap<String, AviaFormat>());
        if (audio != null) {

            for (final AviaFormat aviaFormat : audio.keySet()) {

                //get label to use
                label = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, aviaFormat);
                // Audio labels are never null, so no null check is needed before comparing.
                if ((selectedLabel != null) && selectedLabel.equalsIgnoreCase(label)) {

                    currentLabel = label;
                }

                // A duplicate label keeps the first format iterated and drops the rest.
                if (!menuLabels.contains(label)) {

                    //build map of options
                    menuLabels.add(label);
                    final Map<String, AviaFormat> options = menuOptions.get(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO);
                    if (options != null) {

                        options.put(label, aviaFormat);
                    }
                }
            }
        }

        // The fallback succeeds only when the selected label is a bare language name, such as
        // "French" built from a main track with no format label and no Dolby flag, while the
        // listed French track has its own label.
        if ((currentLabel == null) && (selectedLabel != null) && (audio != null)) {

            //no label matched the current selection, try matching by language name
            for (final AviaFormat aviaFormat : audio.keySet()) {

                label = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, aviaFormat);
                // Formats without a language are skipped because getLanguageName would otherwise
                // fall back to the player default and could match any track; the last match wins.
                if ((aviaFormat.getLanguage() != null) && selectedLabel.equalsIgnoreCase(getLanguageName(player, aviaFormat.getLanguage()))) {

                    currentLabel = label;
                }

                if (!menuLabels.contains(label)) {

                    menuLabels.add(label);
                    final Map<String, AviaFormat> options = menuOptions.get(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO);
                    if (options != null) {

                        options.put(label, aviaFormat);
                    }
                }
            }
        }

        return currentLabel;
    }

    /**
     * Fills the caption menu options and labels and returns the label matching the current selection,
     * or the default / auto-select caption label when nothing matched.
     */
    public static String createCaptionSelection(AviaPlayer player, final Map<AviaTrackSelection.TrackSelectionTypeEnum, Map<String, AviaFormat>> menuOptions, List<String> menuLabels) {
        String currentLanguage = null;
        String currentCaptionLabel = null;
        String currentMimeType = null;
        String currentSelection = null;
        String defaultSelection = null;
        String label;

        final AviaTrackSelection trackSelection = player.getTrackSelections().get(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
        if ((trackSelection != null) && (trackSelection.getCaptionFormat() != null)) {

            // Label, language and mime type of the current caption are kept separately, because
            // the matching below can use each one.
            currentCaptionLabel = trackSelection.getCaptionFormat().getLabel();
            currentLanguage = trackSelection.getCaptionFormat().getLanguage();
            currentMimeType = trackSelection.getCaptionFormat().getMimeType();
        }

        final Map<AviaFormat, TrackIndex> caption = player.getPlayerInfo().getCaptionTracks();
        // Collects every caption language, forced tracks included, to tell whether the stored
        // language exists anywhere in the list.
        final List<String> languages = new ArrayList<>();
        if (caption != null) {

            for (final AviaFormat aviaFormat : caption.keySet()) {

                if (aviaFormat.getLanguage() != null) {

                    //get untouched list
                    languages.add(aviaFormat.getLanguage());
                }
            }
        }

        menuOptions.put(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, new HashMap<String, AviaFormat>());
        if (caption != null) {

            for (final AviaFormat aviaFormat : caption.keySet()) {

                // Forced tracks never appear in the menu and can be neither the current nor the
                // default selection.
                if (aviaFormat.isSelectionForced()) {

                    //skip forced subtitles
                    continue;
                }

                label = buildTrackLabel(player, AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, aviaFormat);
                if (currentLanguage != null) {

                    // A language match also needs the stored label to be null or exactly equal,
                    // case-sensitively, so several same-language tracks resolve to the one with
                    // the stored label.
                    if (currentLanguage.equalsIgnoreCase(aviaFormat.getLanguage())) {

                        //if stored language matches subtitle in list
                        if ((currentCaptionLabel == null) || currentCaptionLabel.equals(aviaFormat.getLabel())) {

                            currentSelection = label;
                        }

                    } else if (!languages.contains(currentLanguage)) {

                        //check if language contains iso country code
                        final String isoCountry = AviaUtil.getIsoCountryOnly(currentLanguage);
                        // Used only when the stored code has a country part that no track carries
                        // exactly. The language parts are then compared instead.
                        if (isoCountry != null) {

                            //attempt to find index match
                            final String language = getLanguageName(player, AviaUtil.getIsoLanguageOnly(currentLanguage));
                            // getLanguageName already camel-cases its result, so this second pass
                            // leaves a name such as "English" unchanged.
                            final String languageLabel = camelCase(language);

                            //match iso language values
                            final String storedLanguage = AviaUtil.getIsoLanguageOnly(currentLanguage);
                            if ((aviaFormat.getLanguage() != null) && storedLanguage.equalsIgnoreCase(AviaUtil.getIsoLanguageOnly(aviaFormat.getLanguage()))) {

                                // Selects the language name, not this track's label, so it matches
                                // a menu entry only when that track's label was built from the
                                // same language-only code.
                                currentSelection = languageLabel;
                            }
                        }
                    }
                } else if ((currentMimeType != null) && currentMimeType.equalsIgnoreCase(aviaFormat.getMimeType())) {

                    // The mime type is compared only when no language was stored; the last
                    // matching track wins.
                    currentSelection = label;
                }

                // Duplicate labels keep the first track iterated.
                if (!menuLabels.contains(label)) {

                    menuLabels.add(label);
                    final Map<String, AviaFormat> options = menuOptions.get(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
                    if (options != null) {

                        options.put(label, aviaFormat);
                    }
                }

                // Tracks flagged default or auto-select set this even when their label was a
                // duplicate; the last one iterated wins.
                if (aviaFormat.isSelectionDefault() || aviaFormat.isSelectionAutoSelect()) {

                    defaultSelection = label;
                }
            }
        }

        // The default is returned only when a current caption format exists and has a language or
        // mime type; with no caption selected the result is null.
        if (currentSelection == null) {

            if (player.getTrackSelections() != null) {

                final AviaTrackSelection trackSelection2 = player.getTrackSelections().get(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
                if ((trackSelection2 != null) && (trackSelection2.getCaptionFormat() != null)) {

                    if ((trackSelection2.getCaptionFormat().getLanguage() != null) || (trackSelection2.getCaptionFormat().getMimeType() != null)) {

                        // This can itself be null when no track is flagged default or auto-select.
                        return defaultSelection;
                    }
                }
            }
        }

        // Either a matched label, or null when no caption format is selected or nothing matched.
        return currentSelection;
    }
}
