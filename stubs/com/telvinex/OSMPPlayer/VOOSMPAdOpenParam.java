// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.OSMPPlayer;

public class VOOSMPAdOpenParam {
    private int decoderType;
    private String smilUrl;
    private String vmapTemplateUrl;

    public void setType(VOOSMPType.VO_OSMP_LAYOUT_TYPE type) {
    }

    public void setAdEngineType(VOOSMPType.VO_OSMP_AD_ENGINE_TYPE type) {
    }

    public void setFlag(VOOSMPType.VO_OSMP_AD_OPEN_FLAG flag) {
    }

    public void setDebug(boolean debug) {
    }

    public void setAdStreamType(VOOSMPType.VO_OSMP_AD_STREAM_TYPE type) {
    }

    public void setAdvertisingID(String id) {
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setDecoderType(int decoderType) {
        this.decoderType = decoderType;
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public void setSmilURL(String url) {
        smilUrl = url;
    }

    public String getSmilURL() {
        return smilUrl;
    }

    public void setVmapTemplateURL(String url) {
        vmapTemplateUrl = url;
    }

    public String getVmapTemplateURL() {
        return vmapTemplateUrl;
    }
}
