/*
 * Logs ad and content playback events as JSON debug lines, tagged with the ID3 payload of the pod
 * that is playing. Private ID3 frames from the configured owner are parsed as JSON, and a
 * POD_START payload is held as upcoming until the next pod start, regular or squeezeback, promotes
 * it to current. A pod end clears the current payload. The current ad is tracked so that tracking
 * pings can name it. Each line is wrapped as
 * {"message":"CLID3ObservableEvent","clid3":{"event":name,"data":{...}}}. A DoneEvent resets all
 * state, and errors are logged as warnings instead of propagating.
 */
package com.zalravio.android.avia.player.resource.clid3;

import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.dao.AviaID3;
import com.zalravio.android.avia.common.dao.AviaID3Type;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.dao.ad.AviaAdPodType;
import com.zalravio.android.avia.player.dao.ad.AviaAdTracking;
import com.zalravio.android.avia.player.event.AdEndEvent;
import com.zalravio.android.avia.player.event.AdPodEndEvent;
import com.zalravio.android.avia.player.event.AdPodStartEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodStartEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackStartEvent;
import com.zalravio.android.avia.player.event.AdStartEvent;
import com.zalravio.android.avia.player.event.AdTrackingEvent;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.ContentEndEvent;
import com.zalravio.android.avia.player.event.ContentStartEvent;
import com.zalravio.android.avia.player.event.DoneEvent;
import com.zalravio.android.avia.player.event.Id3DataEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CLID3EventLogger implements EventListener<AviaEvent<?>> {

    /**
     * Compared case-insensitively with the owner of each private ID3 frame; frames from any other
     * owner are ignored.
     */
    private final String id3Owner;
    /**
     * upcoming holds the latest POD_START payload not yet matched to a pod, so a second POD_START
     * before the pod starts overwrites the first. current is attached to every logged event while
     * its pod plays.
     */
    private JSONObject
            upcomingPodStartId3Payload,
            currentPodStartId3Payload;
    /**
     * Set at ad and squeezeback starts and cleared at their ends, at pod starts and on DoneEvent.
     * It is read only to describe the ad in tracking events.
     */
    private AviaAd currentAd;

    public CLID3EventLogger(String id3Owner) {
        this.id3Owner = id3Owner;
        currentPodStartId3Payload = null;
    }

    @Override
    public void onEvent(AviaEvent<?> event) {
        try {
            if (event instanceof Id3DataEvent) {
                AviaID3 id3 = ((Id3DataEvent) event).getData();
                // Only PRIV frames from the matching owner are logged; every other ID3 frame
                // returns here without output.
                if (id3 != null && id3.getType() == AviaID3Type.PRIV && id3.getOwner() != null && id3.getOwner().equalsIgnoreCase(id3Owner)) {
                    // The value is cast to byte[] and decoded with the platform default charset. A
                    // non-byte value or text that is not a JSON object throws, and the outer catch
                    // logs a warning, so no id3_received line is written.
                    String idString = new String((byte[]) id3.getValue());
                    JSONObject id3Json = new JSONObject(idString);
                    // Every matching frame is logged, including ones that are not POD_START. They
                    // carry the current payload of the pod already playing, not the new one.
                    logObservableEvent("id3_received", new JSONObject().put("new_id3_payload", id3Json));

                    // The has check keeps getString from throwing on a payload without an event
                    // key, and the match ignores case.
                    if (id3Json.has("event") && id3Json.getString("event").equalsIgnoreCase("POD_START")) {
                        // Stored only as upcoming; it becomes current at the next pod start event.
                        upcomingPodStartId3Payload = id3Json;
                        return;
                    }

                    return;
                }

                return;
            }

            if (event instanceof AdPodStartEvent) {
                final AdPodStartEvent adPodStartEvent = (AdPodStartEvent) event;
                // reset playback progress id3 info
                currentPodStartId3Payload = null;

                // if we haven't yet found the id3 for this upcoming podstart
                // in onEvent, then just set current to null
                if (upcomingPodStartId3Payload != null) {
                    // For example, a POD_START frame that arrives before AdPodStartEvent is moved
                    // to current here and cleared from upcoming, so a later pod cannot reuse it.
                    // With no frame seen, current stays null.
                    currentPodStartId3Payload = upcomingPodStartId3Payload;
                    upcomingPodStartId3Payload = null;
                }

                // Cleared so that tracking pings fired between the pod start and its first ad
                // start do not describe the previous ad.
                currentAd = null;
                logAdPodStart(adPodStartEvent);
                return;
            }

            if (event instanceof AdPodEndEvent) {
                // Logged before the payload is cleared, so the end line still carries the pod's
                // payload.
                logAdPodEnd((AdPodEndEvent) event);
                // reset playback progress id3 info
                currentPodStartId3Payload = null;
                return;
            }

            if (event instanceof AdStartEvent) {
                AdStartEvent adStartEvent = (AdStartEvent) event;

                logAdStart(adStartEvent);
                currentAd = adStartEvent.getData();
                return;
            }

            if (event instanceof AdEndEvent) {
                logAdEnd((AdEndEvent) event);
                currentAd = null;
                return;
            }

            // Squeezeback pods hand over the upcoming payload in the same way as regular pods.
            if (event instanceof AdSqueezeBackPodStartEvent) {
                final AdSqueezeBackPodStartEvent squeezeBackPodStartEvent = (AdSqueezeBackPodStartEvent) event;

                // reset playback progress id3 info
                currentPodStartId3Payload = null;

                // if we haven't yet found the id3 for this upcoming squeeze back podstart
                // in onEvent, then just set current to null
                if (upcomingPodStartId3Payload != null) {
                    currentPodStartId3Payload = upcomingPodStartId3Payload;
                    upcomingPodStartId3Payload = null;
                }

                currentAd = null;
                logSqueezeBackPodStart(squeezeBackPodStartEvent);
                return;
            }

            if (event instanceof AdSqueezeBackPodEndEvent) {
                logSqueezeBackPodEnd((AdSqueezeBackPodEndEvent) event);
                // reset playback progress id3 info
                currentPodStartId3Payload = null;
                return;
            }

            if (event instanceof AdSqueezeBackStartEvent) {
                AdSqueezeBackStartEvent adSqueezeBackStartEvent = (AdSqueezeBackStartEvent) event;

                currentAd = adSqueezeBackStartEvent.getData();
                logSqueezeBackStart(adSqueezeBackStartEvent);
                return;
            }

            if (event instanceof AdSqueezeBackEndEvent) {
                logSqueezeBackEnd((AdSqueezeBackEndEvent) event);
                currentAd = null;
                return;
            }

            if (event instanceof ContentStartEvent) {
                logContentStart();
                return;
            }

            if (event instanceof ContentEndEvent) {
                logContentEnd();
                return;
            }

            if (event instanceof AdTrackingEvent) {
                AviaAdTracking data = ((AdTrackingEvent) event).getData();
                // Tracking data of null is skipped. Otherwise the pings are logged with the
                // current ad, which becomes an empty object when no ad is playing.
                if (data != null) {
                    logTrackingEvent(data.getPingType(), data.getPings());
                }
                return;
            }

            // Resets all state without logging, so later playback starts with no ad and no stored
            // payloads.
            if (event instanceof DoneEvent) {
                currentAd = null;
                currentPodStartId3Payload = null;
                upcomingPodStartId3Payload = null;
            }
        } catch (Exception e) {
            // A single catch-all keeps any parsing or casting error from escaping onEvent.
            AviaLog.w("Error in CLID3EventLogger", e);
        }
    }

    private void logTrackingEvent(String pingType, List<String> pings) {
        try {
            JSONObject data = new JSONObject()
                    .put("ping_type", pingType)
                    .put("pings", (Object) pings)
                    .put("ad_info", createAdInfoJson(currentAd));
            logObservableEvent("ad_tracking", data);
        } catch (JSONException e) {
            AviaLog.w("Error logging tracking event", e);
        }
    }

    private void logAdPodStart(AdPodStartEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_pod_info", createAdPodInfoJson(e.getData()));
            logObservableEvent("ad_pod_start", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Ad Pod Start event", ex);
        }

    }

    private void logAdPodEnd(AdPodEndEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_pod_info", createAdPodInfoJson(e.getData()));
            logObservableEvent("ad_pod_end", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Ad Pod End event", ex);
        }
    }

    private void logAdStart(AdStartEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_info", createAdInfoJson(e.getData()));
            logObservableEvent("ad_start", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Ad Start event", ex);
        }
    }

    private void logAdEnd(AdEndEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_info", createAdInfoJson(e.getData()));
            logObservableEvent("ad_end", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Ad End event", ex);
        }
    }

    private void logSqueezeBackPodStart(AdSqueezeBackPodStartEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_pod_info", createAdPodInfoJson(e.getData()));
            logObservableEvent("ad_squeeze_back_pod_start", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Squeeze Back Pod Start event", ex);
        }
    }

    private void logSqueezeBackPodEnd(AdSqueezeBackPodEndEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_pod_info", createAdPodInfoJson(e.getData()));
            logObservableEvent("ad_squeeze_back_pod_end", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Squeeze Back Pod End event", ex);
        }
    }

    private void logSqueezeBackStart(AdSqueezeBackStartEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_info", createAdInfoJson(e.getData()));
            logObservableEvent("ad_squeeze_back_start", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Squeeze Back Start event", ex);
        }
    }

    private void logSqueezeBackEnd(AdSqueezeBackEndEvent e) {
        try {
            JSONObject data = new JSONObject().put("ad_info", createAdInfoJson(e.getData()));
            logObservableEvent("ad_squeeze_back_end", data);
        } catch (Exception ex) {
            AviaLog.w("Error logging Squeeze Back End event", ex);
        }
    }

    private void logContentStart() {
        logObservableEvent("content_start", null);
    }

    private void logContentEnd() {
        logObservableEvent("content_end", null);
    }

    /**
     * Builds the envelope, then adds the current pod payload into data. A null data is replaced
     * with an empty object so the payload always has a container.
     */
    private void logObservableEvent(String eventName, JSONObject data) {
        try {
            final JSONObject root = new JSONObject();
            root.put("message", "CLID3ObservableEvent");
            final JSONObject clid3 = new JSONObject();
            clid3.put("event", eventName);
            if (data == null) data = new JSONObject();
            try {
                // put with a null value removes the key, so lines logged outside a pod carry no
                // current_id3_payload entry at all.
                data.put("current_id3_payload", currentPodStartId3Payload);
            } catch (JSONException jsonException) {
                AviaLog.w("Failed to serialize current_id3_payload", jsonException);
                // On failure the marker string goes on the clid3 object beside data, not inside
                // data.
                clid3.put("current_id3_payload", "serialization_failed");
            }
            clid3.put("data", data);
            root.put("clid3", clid3);
            AviaLog.d(root.toString());
        } catch (JSONException e) {
            // The warning includes the event name and the data as built so far.
            AviaLog.w("Error logging observable event: " + eventName + ", data: " + data, e);
        }
    }

    /**
     * A null pod gives an empty object. A JSON error partway through leaves the fields added
     * before it, because the partly built object is still returned.
     */
    private JSONObject createAdPodInfoJson(AviaAdPod adPod) {
        final JSONObject data = new JSONObject();
        if (adPod == null) return data;
        try {
            data.put("ad_pod_index", adPod.getIndex());
            data.put("start_time", adPod.getStartTime());
            data.put("duration", adPod.getDuration());
            // POST maps to "post-roll" and every other pod type maps to "mid-roll".
            data.put("type", adPod.getType() == AviaAdPodType.POST ? "post-roll" : "mid-roll");
            data.put("ad_count", adPod.getAdCount());
        } catch (JSONException e) {
            AviaLog.w("Error creating Ad Pod Info JSON", e);
        }
        return data;
    }

    /**
     * A null ad gives an empty object, which is what tracking events log when no ad is current.
     */
    private JSONObject createAdInfoJson(AviaAd ad) {
        final JSONObject data = new JSONObject();
        if (ad == null) return data;
        try {
            data.put("ad_index", ad.getIndex());
            data.put("ad_count", ad.getCount());
            data.put("ad_id", ad.getAdId());
            data.put("creative_id", ad.getCreativeId());
            data.put("creative_ad_id", ad.getCreativeAdId());
            data.put("title", ad.getTitle());
            data.put("description", ad.getDescription());
            data.put("duration", ad.getDuration());
            // JSONObject.NULL keeps the key present with a JSON null when the ad has no pod; a
            // plain null would drop the key.
            data.put("ad_pod_index", ad.getAdPod() != null ? ad.getAdPod().getIndex() : JSONObject.NULL);
        } catch (JSONException e) {
            AviaLog.w("Error creating Ad Info JSON", e);
        }
        return data;
    }

    /**
     * The thirteen names match the thirteen event types handled in onEvent, one for each branch.
     */
    @Override
    public List<String> topics() {
        return ImmutableList.of(
                "AdPodStartEvent",
                "AdPodEndEvent",
                "AdStartEvent",
                "AdEndEvent",
                "AdTrackingEvent",
                "AdSqueezeBackPodStartEvent",
                "AdSqueezeBackPodEndEvent",
                "AdSqueezeBackStartEvent",
                "AdSqueezeBackEndEvent",
                "ContentStartEvent",
                "ContentEndEvent",
                "DoneEvent",
                "Id3DataEvent"
        );
    }
}
