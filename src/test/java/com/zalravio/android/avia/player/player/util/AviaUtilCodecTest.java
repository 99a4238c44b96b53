/*
 * Registers a single shadow AAC decoder with Robolectric's codec list. It then checks that
 * hasSupportedCodec finds it for an AAC format at 44,100 Hz, once with an average bitrate of
 * 128,000 and once with none.
 */
package com.zalravio.android.avia.player.player.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaFormat;

import androidx.media3.common.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/** An audio track whose bitrate the stream does not give still finds the device's decoder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AviaUtilCodecTest {

    @Test
    public void anAacTrackWithoutABitrateHasASupportedCodec() {
        MediaFormat aac = new MediaFormat();
        aac.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        // The decoder declares AAC as its media format and an empty array of profile levels.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(aac)
                        .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[0])
                        .build())
                .build());

        // The builder is reused. The second setAverageBitrate overwrites the first, so the later
        // format differs only in bitrate, which is Format.NO_VALUE (-1, unknown).
        Format.Builder format = new Format.Builder().setSampleMimeType(MediaFormat.MIMETYPE_AUDIO_AAC).setSampleRate(44100);
        assertTrue(AviaUtil.hasSupportedCodec(null, format.setAverageBitrate(128000).build()));
        assertTrue(AviaUtil.hasSupportedCodec(null, format.setAverageBitrate(Format.NO_VALUE).build()));
    }
}
