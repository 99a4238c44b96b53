/*
 * Plays a URI resource through the inherited URI provider and reports ad state from a
 * CLID3Processor when the configuration names both a timed event owner and an ad template. start
 * stores the player and configuration, registers the processor as a player event listener, queues
 * a resume at the configured start position, and then runs the inherited start. stop unregisters
 * the processor before the inherited stop. Each ad query delegates to the processor and answers
 * false, -1 or null when no processor was created.
 */
package com.zalravio.android.avia.player.resource.clid3;

import android.content.Context;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.AviaUriResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class AviaCLID3ResourceProvider extends AviaUriResourceProvider {
    private CLID3ResourceConfiguration resConfig;
    private AbstractAviaPlayer player;
    private CLID3Processor clid3;

    @Override
    public String getName() {
        return "CLID3";
    }

    @Override
    public void start(AbstractAviaPlayer player, Context context, AviaBaseResourceConfiguration resConfig) {
        this.player = player;

        // The cast throws ClassCastException for any other configuration type; the factory returns
        // this provider only for a CLID3ResourceConfiguration.
        resConfig = this.resConfig = (CLID3ResourceConfiguration) resConfig;
        if (null != this.resConfig.getTimedEventOwner() && null != this.resConfig.getAdTemplate()) {
            clid3 = new CLID3Processor(player, this.resConfig);
            player.addEventListener(clid3);
        }
        AviaLog.d("AviaCLID3: RCO instance= " + resConfig);

        // Any start position of 0 or more is resumed, including 0; -1 or lower skips the resume.
        if (this.resConfig.getStartPosition() > -1) {
            player.postResume(resConfig.getStartPosition());
        }

        super.start(player, context, resConfig);
    }

    @Override
    public void stop() {
        if (null != clid3) {
            // The processor was added as a listener in start, so it is removed here to stop it
            // from receiving events after playback stops.
            player.removeEventListener(clid3);
        }

        super.stop();
    }

    @Override
    public void progress() {
        super.progress();
    }

    @Override
    public boolean isInAdPod() {
        if (null == clid3) {
            return false;
        }

        // A squeezeback pod does not count as being in a pod here, even though getAdPod still
        // returns it.
        return (!clid3.isSqueezeback() && null != clid3.getAdPod());
    }

    @Override
    public boolean isInAd() {
        if (null == clid3) {
            return false;
        }

        return (clid3.getAd() != null);
    }

    @Override
    public long getAdPosition() {
        // -1 stands for no current ad; getAdDuration uses the same value.
        if (null == clid3 || !isInAd()) {
            return -1;
        }

        return clid3.getLiveAdPosition();
    }

    @Override
    public long getAdDuration() {
        if (null == clid3 || !isInAd()) {
            return -1;
        }

        return clid3.getAdDuration();
    }

    private boolean isSqueezeback() {
        return (null != clid3 && clid3.isSqueezeback());
    }

    @Override
    public AviaAdPod getAdPod() {
        return (null == clid3) ? null : clid3.getAdPod();
    }

    @Override
    public AviaAd getAd() {
        return (null == clid3) ? null : clid3.getAd();
    }

    @Override
    public List<AviaAdPod> getAdPods() {
        return new ArrayList<>();
    }

    @Override
    public boolean isSSAI() {
        return true;
    }
}
