// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.OSMPPlayer;

public final class VOOSMPType {
    private VOOSMPType() {
    }

    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0), VO_OSMP_ERR_UNINITIALIZE(0x80000001), VO_OSMP_ERR_LICENSE_FAIL(0x80000011);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_SW(0x1), VO_OSMP_DEC_AUDIO_SW(0x2), VO_OSMP_DEC_VIDEO_IOMX(0x4),
        VO_OSMP_DEC_AUDIO_IOMX(0x8), VO_OSMP_DEC_VIDEO_MEDIACODEC(0x10), VO_OSMP_DEC_AUDIO_MEDIACODEC(0x20);

        private final int value;

        VO_OSMP_DECODER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_AD_ENGINE_TYPE { VO_OSMP_AD_ENGINE_GIMA }

    public enum VO_OSMP_AD_OPEN_FLAG { VO_ADSMANAGER_OPENFLAG_PID, VO_ADSMANAGER_OPENFLAG_URI_LIVE, VO_ADSMANAGER_OPENFLAG_URI_RAW }

    public enum VO_OSMP_AD_STREAM_TYPE { VO_ADS_STREAM_TYPE_LIVE, VO_ADS_STREAM_TYPE_VOD }

    public enum VO_OSMP_ASPECT_RATIO { VO_OSMP_RATIO_169 }

    public enum VO_OSMP_LAYOUT_TYPE { VO_OSMP_LAYOUT_PHONE, VO_OSMP_LAYOUT_TABLET }

    public enum VO_OSMP_PLAYER_ENGINE { VO_OSMP_VOME2_PLAYER }

    public enum VO_OSMP_RENDER_TYPE { VO_OSMP_RENDER_TYPE_NATIVE_SURFACE }

    public enum VO_OSMP_SRC_FLAG { VO_OSMP_FLAG_SRC_OPEN_SYNC }

    public enum VO_OSMP_SRC_FORMAT { VO_OSMP_SRC_AUTO_DETECT }

    public enum VO_OSMP_STATUS { VO_OSMP_STATUS_INITIALIZING, VO_OSMP_STATUS_LOADING, VO_OSMP_STATUS_PLAYING, VO_OSMP_STATUS_PAUSED, VO_OSMP_STATUS_STOPPED }
}
