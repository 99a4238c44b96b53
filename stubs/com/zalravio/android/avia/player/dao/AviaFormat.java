/*
 * An immutable track format in which each shorter constructor passes defaults down the chain to
 * the full one: role flags 0, a null label and codec, -1 for bitrate, width, height and channel
 * count, not selected, selection flags 0 and not embedded. Role and selection queries test single
 * bits of the stored flags against media3's constants. The Dolby and Atmos checks match a media3
 * MIME type or a lower-cased codec prefix, and the HDR10 check defers to AviaUtil only for a codec
 * that is not Dolby Vision. equals and hashCode both use all thirteen fields.
 */
package com.zalravio.android.avia.player.dao;

import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;

import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.util.Objects;

/**
 * Stands in for the com.zalravio video SDK's description of a video, audio or caption track
 * format. Unknown numbers are -1. Two formats are equal when all their fields are.
 */
public class AviaFormat {
    private final String id;
    private final String mimeType;
    private final String language;
    private final int roleFlags;
    private final String label;
    private final long bitrate;
    private final String codec;
    private final int width;
    private final int height;
    private final int channelCount;
    private final boolean selected;
    private final int selectionFlags;
    private final boolean embedded;

    public AviaFormat(String id, String mimeType, String language) {
        this(id, mimeType, language, 0);
    }

    public AviaFormat(String id, String mimeType, String language, int roleFlags) {
        this(id, mimeType, language, roleFlags, null, -1L);
    }

    public AviaFormat(String id, String mimeType, String language, int roleFlags, String label) {
        this(id, mimeType, language, roleFlags, label, -1L);
    }

    public AviaFormat(String id, String mimeType, String language, int roleFlags, String label, long bitrate) {
        this(id, mimeType, language, roleFlags, label, bitrate, null, -1, -1, -1, false, 0);
    }

    public AviaFormat(String id, String mimeType, String language, int roleFlags, String label, long bitrate,
                      String codec, int width, int height, int channelCount, boolean selected, int selectionFlags) {
        this(id, mimeType, language, roleFlags, label, bitrate, codec, width, height, channelCount, selected, selectionFlags, false);
    }

    public AviaFormat(String id, String mimeType, String language, int roleFlags, String label, long bitrate,
                      String codec, int width, int height, int channelCount, boolean selected, int selectionFlags,
                      boolean embedded) {
        this.id = id;
        this.mimeType = mimeType;
        this.language = language;
        this.roleFlags = roleFlags;
        this.label = label;
        this.bitrate = bitrate;
        this.codec = codec;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.selected = selected;
        this.selectionFlags = selectionFlags;
        this.embedded = embedded;
    }

    public String getId() { return id; }

    public String getMimeType() { return mimeType; }

    public String getLanguage() { return language; }

    public int getRoleFlags() { return roleFlags; }

    public String getLabel() { return label; }

    public long getBitrate() { return bitrate; }

    public String getCodec() { return codec; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getChannelCount() { return channelCount; }

    public boolean getSelected() { return selected; }

    public int getSelectionFlags() { return selectionFlags; }

    public boolean isRoleMain() { return hasRole(C.ROLE_FLAG_MAIN); }
    public boolean isRoleAlternate() { return hasRole(C.ROLE_FLAG_ALTERNATE); }
    public boolean isRoleSupplementary() { return hasRole(C.ROLE_FLAG_SUPPLEMENTARY); }
    public boolean isRoleCommentary() { return hasRole(C.ROLE_FLAG_COMMENTARY); }
    public boolean isRoleDub() { return hasRole(C.ROLE_FLAG_DUB); }
    public boolean isRoleEmergency() { return hasRole(C.ROLE_FLAG_EMERGENCY); }
    public boolean isRoleCaption() { return hasRole(C.ROLE_FLAG_CAPTION); }
    public boolean isRoleSubtitle() { return hasRole(C.ROLE_FLAG_SUBTITLE); }
    public boolean isRoleSign() { return hasRole(C.ROLE_FLAG_SIGN); }
    public boolean isRoleDescribesVideo() { return hasRole(C.ROLE_FLAG_DESCRIBES_VIDEO); }
    public boolean isRoleDescribesMusicAndSound() { return hasRole(C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND); }
    public boolean isRoleEnhancedDialogIntelligibility() { return hasRole(C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY); }
    public boolean isRoleTranscribesDialog() { return hasRole(C.ROLE_FLAG_TRANSCRIBES_DIALOG); }
    public boolean isRoleEasyToRead() { return hasRole(C.ROLE_FLAG_EASY_TO_READ); }
    public boolean isRoleTrickPlay() { return hasRole(C.ROLE_FLAG_TRICK_PLAY); }

    public boolean isSelectionDefault() { return (selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0; }
    public boolean isSelectionForced() { return (selectionFlags & C.SELECTION_FLAG_FORCED) != 0; }
    public boolean isSelectionAutoSelect() { return (selectionFlags & C.SELECTION_FLAG_AUTOSELECT) != 0; }

    private boolean hasRole(int flag) { return (roleFlags & flag) != 0; }

    /** Dolby Digital (AC-3). */
    public boolean isDolbyDigital() {
        return MimeTypes.AUDIO_AC3.equals(mimeType) || (codec != null && codec.toLowerCase().startsWith("ac-3"));
    }

    /** Dolby Digital Plus (E-AC-3) without Atmos. */
    public boolean isDolbyDigitalPlus() {
        return MimeTypes.AUDIO_E_AC3.equals(mimeType) || (codec != null && codec.toLowerCase().startsWith("ec-3"));
    }

    /** Dolby Atmos (E-AC-3 JOC or AC-4). */
    public boolean isAtmos() {
        return MimeTypes.AUDIO_E_AC3_JOC.equals(mimeType) || MimeTypes.AUDIO_AC4.equals(mimeType)
                || (codec != null && codec.toLowerCase().startsWith("ac-4"));
    }

    /** Captions carried inside the video stream rather than as a track of their own. */
    public boolean isEmbedded() { return embedded; }

    public boolean isDolbyVision() {
        return "video/dolby-vision".equals(mimeType)
                || (codec != null && (codec.startsWith("dvh1") || codec.startsWith("dvhe") || codec.startsWith("dav1")));
    }

    /** HDR10: a codec string of an HDR profile that is not Dolby Vision. */
    public boolean isHdr10() {
        return codec != null && !isDolbyVision() && AviaUtil.codecStringSuggestsHDR(codec);
    }

    /** Dolby Digital (Plus) and AC-4 audio. */
    public boolean isPremiumAudio() {
        String c = codec == null ? "" : codec.toLowerCase();
        return "audio/eac3".equals(mimeType) || "audio/eac3-joc".equals(mimeType) || "audio/ac3".equals(mimeType)
                || "audio/ac4".equals(mimeType) || c.startsWith("ec-3") || c.startsWith("ac-3") || c.startsWith("ac-4");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AviaFormat)) return false;
        AviaFormat that = (AviaFormat) o;
        return roleFlags == that.roleFlags && bitrate == that.bitrate && width == that.width && height == that.height
                && channelCount == that.channelCount && selected == that.selected && selectionFlags == that.selectionFlags
                && embedded == that.embedded && Objects.equals(id, that.id) && Objects.equals(mimeType, that.mimeType)
                && Objects.equals(language, that.language) && Objects.equals(label, that.label) && Objects.equals(codec, that.codec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, mimeType, language, roleFlags, label, bitrate, codec, width, height, channelCount, selected, selectionFlags, embedded);
    }

    @Override
    public String toString() {
        return "AviaFormat(id=" + id + ", mimeType=" + mimeType + ", language=" + language + ", label=" + label
                + ", bitrate=" + bitrate + ", codec=" + codec + ", " + width + "x" + height + ", channels=" + channelCount
                + ", selected=" + selected + ")";
    }
}
