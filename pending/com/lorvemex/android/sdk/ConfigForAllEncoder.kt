package com.lorvemex.android.sdk

/**
 * Implements the one-argument function type, so an instance is called directly as encoder(fields).
 */
internal class ConfigForAllEncoder(
    private val receiver: Wrapper.ConfigForAll.ConfigForAllFields.ConfigForAllFieldsCompanion
) : (Wrapper.ConfigForAll.ConfigForAllFields) -> JSON.Record {
    override fun invoke(fields: Wrapper.ConfigForAll.ConfigForAllFields): JSON.Record {
        // buildMap keeps insertion order, so the map lists keys in the order of the put calls;
        // every key here is distinct, so none overwrites another.
        val map = buildMap<String, JSON> {
            put("propertyId", JSON.JsonString(fields.propertyId.value))
            // URL.toString gives the full URL text, so the record holds a string rather than a URL
            // object.
            put("metricsServer", JSON.JsonString(fields.metricsServerUrl.toString()))
            // The nested record groups the three scanning tables crm, prc and src as sub-records,
            // where string fields stay strings and Int fields become doubles. The src lists _2 and
            // _3 are mapped element by element into arrays, so a list of 1 and 2 becomes [1.0,
            // 2.0] and an empty list becomes an empty array.
            put("crm_prc_src",
                JSON.Record(
                    mapOf<String, JSON>(
                        "crm" to JSON.Record(
                            mapOf<String, JSON>(
                                "use" to JSON.JsonString(fields.scanningCodes.crm.use),
                                "_in" to JSON.JsonString(fields.scanningCodes.crm.inValue),
                                "out" to JSON.JsonString(fields.scanningCodes.crm.out),
                                "leave" to JSON.JsonString(fields.scanningCodes.crm.leave),
                                "place" to JSON.JsonString(fields.scanningCodes.crm.place),
                                "code" to JSON.JsonNumber(fields.scanningCodes.crm.code.toDouble()),
                                "text" to JSON.JsonNumber(fields.scanningCodes.crm.text.toDouble())
                            )
                        ),
                        "prc" to JSON.Record(
                            mapOf<String, JSON>(
                                "con" to JSON.JsonString(fields.scanningCodes.prc.con),
                                "left" to JSON.JsonString(fields.scanningCodes.prc.left),
                                "right" to JSON.JsonString(fields.scanningCodes.prc.right),
                                "nl" to JSON.JsonString(fields.scanningCodes.prc.nl),
                                "cr" to JSON.JsonString(fields.scanningCodes.prc.cr),
                                "space" to JSON.JsonString(fields.scanningCodes.prc.space),
                                "tab" to JSON.JsonString(fields.scanningCodes.prc.tab),
                                "word" to JSON.JsonString(fields.scanningCodes.prc.word)
                            )
                        ),
                        "src" to JSON.Record(
                            mapOf<String, JSON>(
                                "_0" to JSON.JsonString(fields.scanningCodes.src.first),
                                "_1" to JSON.JsonString(fields.scanningCodes.src.second),
                                "_2" to JSON.JsonArray2(fields.scanningCodes.src.firstList.map<Int, JSON> { JSON.JsonNumber(it.toDouble()) }.toTypedArray()),
                                "_3" to JSON.JsonArray2(fields.scanningCodes.src.secondList.map<Int, JSON> { JSON.JsonNumber(it.toDouble()) }.toTypedArray()),
                                "_4" to JSON.JsonNumber(fields.scanningCodes.src.third.toDouble()),
                                "_5" to JSON.JsonNumber(fields.scanningCodes.src.fourth.toDouble()),
                                "_6" to JSON.JsonNumber(fields.scanningCodes.src.fifth.toDouble()),
                                "_7" to JSON.JsonNumber(fields.scanningCodes.src.sixth.toDouble()),
                                "main" to JSON.JsonNumber(fields.scanningCodes.src.main.toDouble()),
                                "alt" to JSON.JsonString(fields.scanningCodes.src.alt)
                            )
                        )
                    )
                ))
            // Optional settings are only written when present.
            fields.adReporterEnabled?.let { put("adReporter_enabled", it) }
            fields.adReporterEndpoint?.let { put("adReporter_endpoint", it) }
            fields.adProviders?.let { put("adProviders", it) }
            put("debug_id_inapp", JSON.JsonNumber(fields.debugIdInApp.toDouble()))
            fields.debugEnabled?.let { put("debug_enabled", it) }
            fields.debugForceBlockOnLoad?.let { put("debug_forceBlock_onLoad", it) }
            fields.enabled?.let { put("enabled", it) }
            fields.errorsTagsToReport?.let { put("errors_tagsToReport", it) }
            fields.exclusionScanningRules?.let { put("exclusion_scanning_rules", it) }
            fields.malwarePassbackVariables?.let { put("malware_passback_variables", it) }
            fields.malwareScanningRules?.let { put("malware_scanning_rules", it) }
            fields.mraidAutoCloseInterstitials?.let { put("mraid_autoCloseInterstitials", it) }
            fields.expandablesRate?.let { put("expandables_rate", it) }
            fields.samplingCreativeRate?.let { put("sampling_creative_rate", it) }
            fields.scanningEnabled?.let { put("scanning_enabled", it) }
        }
        // A null optional setting leaves its key absent rather than holding a JSON null.
        return JSON.Record(map)
    }
}
