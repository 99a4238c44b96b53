/*
 * Seek bar that, once given a player, paints mid-roll ad pod markers over its track for on-demand
 * content and hides its thumb for live content. onDraw lets the base class draw the track and
 * thumb first. It then reads the player's resource configuration and player info, picks a colour
 * for each mid-roll pod, and stamps a narrow copy of the marker drawable at the pod's proportional
 * position. Markers need setPlayer, setStyleId and setAdMarkerColor; until a player is set, the
 * bar draws like a plain seek bar.
 */
package com.zalravio.android.avia.player.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.ad.AviaAdControl;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.dao.ad.AviaAdPodType;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;
import com.zalravio.android.avia.player.resource.ima.IMAResourceConfiguration;

import java.util.List;

public class AviaSeekBar extends AppCompatSeekBar {

    /**
     * Marker width in pixels; each pod marker spans this many pixels to the right of its computed
     * start offset.
     */
    private final int POD_MARKER_WIDTH = 5;
    private AviaPlayer player;
    /**
     * Colours go through a SRC colour filter, so each marker is filled with the chosen colour;
     * both stay 0 until setAdMarkerColor is called.
     */
    private int adMarkerWatchedColor;
    private int adMarkerUnWatchedColor;
    /**
     * Drawable resource id used for every pod marker; it is resolved again on each draw.
     */
    private int styleId;

    public AviaSeekBar(Context context) {
        super(context);
    }

    public AviaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onDraw skips all marker and thumb handling while this is null, and the two style setters
     * below read this player's context, so it has to be set before them.
     */
    public void setPlayer(AviaPlayer player) {
        this.player = player;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setAdMarkerColor(int adMarkerWatchedColor, int adMarkerUnWatchedColor) {
        this.adMarkerWatchedColor = adMarkerWatchedColor;
        this.adMarkerUnWatchedColor = adMarkerUnWatchedColor;
    }

    /**
     * Resolves the drawable through the player's context, so calling this before setPlayer throws
     * a NullPointerException.
     */
    public void setProgressStyleId(int styleId) {
        super.setProgressDrawable(ContextCompat.getDrawable(player.getContext(), styleId));
    }

    public void setThumbStyleId(int styleId) {
        setThumb(ContextCompat.getDrawable(player.getContext(), styleId));
    }

    /**
     * Base drawing runs first so markers land on top of the track and thumb; nothing extra happens
     * unless a player, its resource provider and its configuration are all present.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (player != null) {
            AviaPlayerInfo playerInfo = player.getPlayerInfo();
            AviaResourceProvider resourceProvider = player._getResourceProvider();
            if (resourceProvider != null) {
                AviaBaseResourceConfiguration configuration = resourceProvider.getResourceConfiguration();
                if (configuration != null) {
                    switch (configuration.getContentType()) {
                        case LIVE:
                            // Removing the thumb leaves only the track; this repeats on every draw
                            // of live content and nothing here restores a thumb.
                            setThumb(null);
                            break;
                        case VOD:
                            // Mid-roll pods are marked as watched when already seen or when the ad control declines to play them
                            AviaAdControl adControl = null;
                            List<AviaAdPod> adPods = playerInfo.getAdPods();
                            if (adPods != null && !adPods.isEmpty()) {
                                long duration = playerInfo.getContentDuration();
                                // Markers are skipped until a positive duration is known, since
                                // the offset calculation divides by it.
                                if (duration > 0) {
                                    Drawable drawable = ContextCompat.getDrawable(player.getContext(), styleId);
                                    if (drawable != null) {
                                        // Track width inside the horizontal padding; pod positions
                                        // are scaled into this span and then shifted by the left
                                        // padding.
                                        int width = getWidth() - getPaddingLeft() - getPaddingRight();
                                        // The progress drawable's bounds supply the track's
                                        // vertical extent, which markers reuse so they match the
                                        // track height.
                                        Rect rect = getProgressDrawable().getBounds();
                                        // Only IMA and DAI configurations expose an ad control;
                                        // for any other type adControl stays null and a pod's own
                                        // watched flag alone decides its colour.
                                        if (configuration instanceof IMAResourceConfiguration) {
                                            adControl = ((IMAResourceConfiguration) configuration).getAdControl();
                                        } else if (configuration instanceof DAIResourceConfiguration) {
                                            adControl = ((DAIResourceConfiguration) configuration).getAdControl();
                                        }

                                        for (AviaAdPod adPod : adPods) {
                                            if (adPod.getType() == AviaAdPodType.MID) {
                                                boolean watched = adPod.getWatched();
                                                // playAd is queried on every draw for each unwatched
                                                // mid-roll pod, so its answer can change a marker's
                                                // colour between frames.
                                                if (!watched && adControl != null) {
                                                    watched = !adControl.playAd(adPod);
                                                }
                                                int markerColor = watched ? adMarkerWatchedColor : adMarkerUnWatchedColor;
                                                // Example: start 30000, width 800, duration 120000
                                                // and left padding 16 give 30000*800/120000 + 16 =
                                                // 216, so the marker covers x 216 to 221; start time
                                                // and duration must share a unit.
                                                int startingOffset = (int) ((adPod.getStartTime() * width) / duration) + getPaddingLeft();
                                                // One drawable instance is recoloured and re-bounded
                                                // for each pod, so filter and bounds must be set
                                                // before every draw call.
                                                drawable.setColorFilter(markerColor, PorterDuff.Mode.SRC);
                                                // The top padding is added to the track's bounds so
                                                // the marker sits at the same height as the drawn
                                                // track.
                                                drawable.setBounds(startingOffset, rect.top + getPaddingTop(),
                                                        startingOffset + POD_MARKER_WIDTH, rect.bottom + getPaddingTop());
                                                drawable.draw(canvas);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
