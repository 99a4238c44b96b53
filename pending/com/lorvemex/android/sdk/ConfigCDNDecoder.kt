/*
 * Decodes a parsed JSON record into a ConfigCDN from three top-level keys: a required "common"
 * config, an optional "additionalConfigsDistributions" array of arrays of weighted rules, and an
 * optional "additionalConfigs" object of named entries. Control runs strictly top to bottom. Any
 * missing required field or JSON node of the wrong kind throws Error.ParserDecoding with the
 * shared backtrace, so no partial ConfigCDN is ever returned. Nested configs and environment
 * filters go to decodeConfig_Throws and decodeEnvironmentInfo_Throws with the same backtrace, so
 * their path entries stack on top of the keys entered here.
 */
package com.lorvemex.android.sdk

// Each field lookup enters the field's key into the backtrace path; the key is removed again once the field is handled.
fun ConfigCDN.Companion.decode_Throws(record: JSON.Record, backtrace: Parser.Backtrace): ConfigCDN {
    // Optional keys are tested with FieldPresence.check before being read. Required keys are
    // fetched with FieldLookup.get, and a null result is reported as a missing field.
    val fields = record.fields
    val common = (FieldLookup.get("common", ConfigCDN.Config::class.java, backtrace.path, fields, "common")
        ?: throw Error.ParserDecoding(record, backtrace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
    // The lookup only yields some JSON node, so it must be confirmed as a record before its
    // settings are decoded. Otherwise the node's actual class is reported against the single
    // expected type.
    if (common !is JSON.Record) {
        throw Error.ParserDecoding(
            common, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                arrayOf<Class<*>>(JSON.Record::class.java), common.javaClass
            )
        )
    }
    val defaultConfig = decodeConfig_Throws(common, backtrace)
    // Pops "common" only after decodeConfig_Throws returns, so errors inside the nested config see
    // "common" on the path, and the path is back at top level before the next key.
    backtrace.path.removeLastOrNull()

    // Stays null when the key is absent. An empty JSON array yields an empty list instead, so the
    // two cases remain distinguishable.
    val rules: List<List<ConfigCDN.WeightedRule>>?
    if (FieldPresence.check("additionalConfigsDistributions", List::class.java, backtrace.path, fields, "additionalConfigsDistributions")) {
        // Presence was already confirmed, so a null here means the map disagrees with the check,
        // and it is reported as a missing field.
        val distributions = fields["additionalConfigsDistributions"]
            ?: throw Error.ParserDecoding(record, backtrace, Error.ParserDecodingFieldMissingAtLocation)
        if (distributions !is JSON.JsonArray) {
            throw Error.ParserDecoding(
                distributions, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                    arrayOf<Class<*>>(JSON.JsonArray::class.java), distributions.javaClass
                )
            )
        }
        // Keeps the input's nesting: for example [[r1, r2], [r3]] becomes two distributions
        // holding two rules and one rule. A throw from any element aborts the whole mapping and
        // the function.
        rules = distributions.elements.toList().map { distribution ->
            if (distribution !is JSON.JsonArray) {
                throw Error.ParserDecoding(
                    distribution, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                        arrayOf<Class<*>>(JSON.JsonArray::class.java), distribution.javaClass
                    )
                )
            }
            distribution.elements.toList().map { element ->
                if (element !is JSON.Record) {
                    throw Error.ParserDecoding(
                        element, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                            arrayOf<Class<*>>(JSON.Record::class.java), element.javaClass
                        )
                    )
                }
                // Each rule reads "name", "weight" and "filter" in that order, each entered and
                // popped in turn.
                val ruleFields = element.fields
                val condition: Constraint?
                if (FieldPresence.check("name", Constraint::class.java, backtrace.path, ruleFields, "name")) {
                    val name = ruleFields["name"]
                        ?: throw Error.ParserDecoding(element, backtrace, Error.ParserDecodingFieldMissingAtLocation)
                    // There are three outcomes. If the key is absent, the condition is null. An
                    // explicit JSON null gives AnyConstraint, and a string such as "x" gives
                    // ExactConstraint("x"). Numbers, records and arrays are rejected.
                    condition = when (name) {
                        is JSON.JsonNull -> Constraint.AnyConstraint
                        is JSON.JsonString -> Constraint.ExactConstraint(name.value)
                        else -> throw Error.ParserDecoding(
                            name, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                                arrayOf<Class<*>>(
                                    JSON.JsonNull::class.java,
                                    JSON.JsonString::class.java,
                                ), name.javaClass
                            )
                        )
                    }
                } else {
                    condition = null
                }
                // Pops "name" whether or not it was present, matching the check above.
                backtrace.path.removeLastOrNull()

                // Weight is required, so a missing key throws instead of defaulting.
                val weightValue = (FieldLookup.get("weight", Double::class.javaObjectType, backtrace.path, ruleFields, "weight")
                    ?: throw Error.ParserDecoding(element, backtrace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
                if (weightValue !is JSON.JsonNumber) {
                    throw Error.ParserDecoding(
                        weightValue, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                            arrayOf<Class<*>>(JSON.JsonNumber::class.java), weightValue.javaClass
                        )
                    )
                }
                // The value is taken as given with no range check here, so zero or negative
                // weights pass through.
                val weight = weightValue.value
                backtrace.path.removeLastOrNull()

                // Null when the rule has no "filter". A filter record with neither include nor
                // exclude still yields RuleFilter(null, null).
                val filter: ConfigCDN.RuleFilter?
                if (FieldPresence.check("filter", ConfigCDN.RuleFilter::class.java, backtrace.path, ruleFields, "filter")) {
                    val filterValue = ruleFields["filter"]
                        ?: throw Error.ParserDecoding(element, backtrace, Error.ParserDecodingFieldMissingAtLocation)
                    if (filterValue !is JSON.Record) {
                        throw Error.ParserDecoding(
                            filterValue, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                                arrayOf<Class<*>>(JSON.Record::class.java), filterValue.javaClass
                            )
                        )
                    }
                    val filterFields = filterValue.fields
                    val include: ConfigCDN.EnvironmentInfo?
                    if (FieldPresence.check("include", ConfigCDN.EnvironmentInfo::class.java, backtrace.path, filterFields, "include")) {
                        val includeValue = filterFields["include"]
                            ?: throw Error.ParserDecoding(filterValue, backtrace, Error.ParserDecodingFieldMissingAtLocation)
                        if (includeValue !is JSON.Record) {
                            throw Error.ParserDecoding(
                                includeValue, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                                    arrayOf<Class<*>>(JSON.Record::class.java), includeValue.javaClass
                                )
                            )
                        }
                        include = decodeEnvironmentInfo_Throws(includeValue, backtrace)
                    } else {
                        include = null
                    }
                    // Pops "include" before "exclude" is checked, so the two keys never sit on the
                    // path together.
                    backtrace.path.removeLastOrNull()
                    val exclude: ConfigCDN.EnvironmentInfo?
                    if (FieldPresence.check("exclude", ConfigCDN.EnvironmentInfo::class.java, backtrace.path, filterFields, "exclude")) {
                        val excludeValue = filterFields["exclude"]
                            ?: throw Error.ParserDecoding(filterValue, backtrace, Error.ParserDecodingFieldMissingAtLocation)
                        if (excludeValue !is JSON.Record) {
                            throw Error.ParserDecoding(
                                excludeValue, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                                    arrayOf<Class<*>>(JSON.Record::class.java), excludeValue.javaClass
                                )
                            )
                        }
                        exclude = decodeEnvironmentInfo_Throws(excludeValue, backtrace)
                    } else {
                        exclude = null
                    }
                    backtrace.path.removeLastOrNull()
                    filter = ConfigCDN.RuleFilter(include, exclude)
                } else {
                    filter = null
                }
                // Pops "filter" after its inner include and exclude keys have already been
                // removed.
                backtrace.path.removeLastOrNull()

                ConfigCDN.WeightedRule(condition, weight, filter)
            }
        }
    } else {
        rules = null
    }
    // Pops "additionalConfigsDistributions", which stayed on the path while every rule was
    // decoded, so errors inside a rule show it ahead of the rule's own key.
    backtrace.path.removeLastOrNull()

    val additionalConfigs: Map<String, ConfigCDN.ConfigEntry>?
    if (FieldPresence.check("additionalConfigs", Map::class.java, backtrace.path, fields, "additionalConfigs")) {
        val configsValue = fields["additionalConfigs"]
            ?: throw Error.ParserDecoding(record, backtrace, Error.ParserDecodingFieldMissingAtLocation)
        if (configsValue !is JSON.Record) {
            throw Error.ParserDecoding(
                configsValue, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                    arrayOf<Class<*>>(JSON.Record::class.java), configsValue.javaClass
                )
            )
        }
        // mapValues keeps each entry's key unchanged and the source map's iteration order; only
        // the values are decoded.
        additionalConfigs = configsValue.fields.mapValues { (_, value) ->
            if (value !is JSON.Record) {
                throw Error.ParserDecoding(
                    value, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                        arrayOf<Class<*>>(JSON.Record::class.java), value.javaClass
                    )
                )
            }
            val entryFields = value.fields
            val propertyId: PropertyId?
            if (FieldPresence.check("propertyId.alternative", PropertyId::class.java, backtrace.path, entryFields, "propertyId.alternative")) {
                val propertyIdValue = entryFields["propertyId.alternative"]
                    ?: throw Error.ParserDecoding(value, backtrace, Error.ParserDecodingFieldMissingAtLocation)
                if (propertyIdValue !is JSON.JsonString) {
                    throw Error.ParserDecoding(
                        propertyIdValue, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                            arrayOf<Class<*>>(JSON.JsonString::class.java), propertyIdValue.javaClass
                        )
                    )
                }
                // Parsing the string can fail. The factory's error is wrapped in ParserDecoding
                // against the string node, so the backtrace still points at this key.
                propertyId = when (val result = PropertyId.PropertyIdFactory.fromString(propertyIdValue.value)) {
                    is Result.Success -> result.value
                    is Result.Failure -> throw Error.ParserDecoding(propertyIdValue, backtrace, result.error)
                }
            } else {
                propertyId = null
            }
            backtrace.path.removeLastOrNull()

            // Each entry requires a "settings" record, decoded by the same routine as "common".
            val settings = (FieldLookup.get("settings", ConfigCDN.Config::class.java, backtrace.path, entryFields, "settings")
                ?: throw Error.ParserDecoding(value, backtrace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
            if (settings !is JSON.Record) {
                throw Error.ParserDecoding(
                    settings, backtrace, Error.ParserDecodingJSONTypeUnexpected(
                        arrayOf<Class<*>>(JSON.Record::class.java), settings.javaClass
                    )
                )
            }
            val config = decodeConfig_Throws(settings, backtrace)
            backtrace.path.removeLastOrNull()

            // propertyId is null when its key is absent, while config is always present once this
            // line is reached.
            ConfigCDN.ConfigEntry(propertyId, config)
        }
    } else {
        additionalConfigs = null
    }
    // Pops "additionalConfigs" last, leaving the path as the caller passed it when decoding
    // succeeds. On any throw, the pops after the failing field are skipped, so the path still
    // holds the keys entered up to that point.
    backtrace.path.removeLastOrNull()

    return ConfigCDN(defaultConfig, rules, additionalConfigs)
}
