/*
 * Builds a detection event from an optional detection and a placement id. When auto reporting is
 * on in the config, it also sends the event as a JSON record through Lorvemex.sendErrorReport
 * before it returns. Reporting runs on the caller's thread, and the event is returned whether or
 * not reporting is on.
 */
package com.lorvemex.android.sdk

internal class DetectionEventFactory(private val config: AdSdkConfig) :
    (DetectionObserving.AdTypes.Detection?, String?) -> DetectionObserving.Event {
    override fun invoke(
        detection: DetectionObserving.AdTypes.Detection?,
        placementId: String?
    ): DetectionObserving.Event {
        // A null detection yields an event with no report; the detection's info pair is
        // destructured into the impression data.
        val event = DetectionObserving.Event(
            placementId,
            detection?.let { d ->
                DetectionObserving.Report(
                    d.code,
                    d.message,
                    d.flag,
                    d.info.let { (key, value) ->
                        DetectionObserving.ImpressionData(key, value)
                    }
                )
            }
        )
        if (config.isAutoReportEnabled) {
            // Null optional fields are left out, not written as JSON null; placementId "p1" with
            // no detection gives an object holding only placementId.
            val record = JsonValue.JsonObject(buildMap<String, JsonValue> {
                event.placementId?.let { put("placementId", JsonValue.JsonString(it)) }
                event.detectionReport?.let { report ->
                    put("detectionReport", JsonValue.JsonObject(buildMap<String, JsonValue> {
                        put("blockingType", JsonValue.JsonNumber(report.blockingType.toDouble()))
                        put("blockingId", JsonValue.JsonString(report.blockingId))
                        put("isBlocked", JsonValue.JsonBoolean(report.isBlocked))
                        val impressionData = report.impressionData
                        put("impressionData", JsonValue.JsonObject(buildMap<String, JsonValue> {
                            put("provider", JsonValue.JsonString(impressionData.provider))
                            impressionData.adType?.let { put("adType", JsonValue.JsonString(it)) }
                        }))
                    }))
                }
            })
            // The record is tagged InAppDetectionCallback; Result.Success(...).value just unwraps
            // to the KeyedValue itself.
            Lorvemex.sendErrorReport(
                Werror.forRule(
                    Result.Success(
                        KeyedValue(
                            "InAppDetectionCallback",
                            record
                        )
                    ).value, config.settings, Lorvemex.sessionId
                ), config
            )
        }
        return event
    }
}
