/*
 * Converts between the SDK's JSON value tree and its typed settings. Two parsers read an
 * environment-rules object and a flattened in-app configuration object into EnvironmentRules and
 * Config. Several serializers turn environment, pattern list, ad context, error and issue report
 * values back into JsonObject trees. Parsing runs field by field in a fixed order: each field is
 * checked with hasField against the DecodeContext backtrace, then read, matched against the
 * JsonValue subclass it needs, and converted, and a mismatch throws an error built by
 * Error.ParserDecoding.atLocation at the offending node. The backtrace in ctx is shared mutable
 * state, so the field checks and the removeLastOrNull calls here must stay in the order shown.
 */
package com.lorvemex.android.sdk

import com.lorvemex.android.sdk.ConfigSchema.Config
import com.lorvemex.android.sdk.ConfigSchema.EnvironmentRule
import com.lorvemex.android.sdk.ConfigSchema.EnvironmentRules
import com.lorvemex.android.sdk.Decoder.DecodeContext
import com.lorvemex.android.sdk.JsonValue.JsonArray
import com.lorvemex.android.sdk.JsonValue.JsonBoolean
import com.lorvemex.android.sdk.JsonValue.JsonNull
import com.lorvemex.android.sdk.JsonValue.JsonNumber
import com.lorvemex.android.sdk.JsonValue.JsonObject
import com.lorvemex.android.sdk.JsonValue.JsonString
import com.lorvemex.android.sdk.ReportAdInternal.IssueReport
import java.net.MalformedURLException
import java.net.URL

/**
 * Reads an optional top-level "sdkVersionString" and an optional "android" object of ten device
 * fields into EnvironmentRules. Each field has three outcomes: an absent key gives Kotlin null, a
 * JSON null gives the None case, and a value of the right kind gives Some; any other kind throws.
 * For example, {"sdkVersionString": null} yields None for the version and a null android rule.
 */
internal fun parseEnvironmentInfo(
    obj: JsonObject,
    ctx: DecodeContext
): EnvironmentRules {
    // Uses the plain nested map, unlike parseInAppConfig, so keys are single names and the android
    // fields are read from the inner object's own map.
    val map = obj.map
    val pSdkVersionString: StringOption? =
        if (hasField("sdkVersionString", StringOption::class.java, ctx.backtrace, map, "sdkVersionString")) {
            // hasField has already answered true, so a key that is still not found here is treated
            // as a decoding error located at obj, not as an absent field.
            val raw = map["sdkVersionString"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            // Only JsonNull and JsonString are accepted; a number such as 6 throws a type error
            // that lists both accepted classes and the class actually found.
            when (raw) {
                is JsonNull -> StringOption.None
                is JsonString -> StringOption.Some(raw.value)
                else -> throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), raw.javaClass)
                )
            }
        } else null
    // Runs whether or not the field was present, because it sits after the if/else;
    // removeLastOrNull does nothing on an empty list instead of throwing.
    ctx.backtrace.removeLastOrNull()
    // "android" must be a JSON object. If it is absent the rule is null. Unlike the string fields,
    // a JSON null here is a type error, not None.
    val parsed: EnvironmentRule? = if (hasField("android", EnvironmentRule::class.java, ctx.backtrace, map, "android")) {
        val raw = map["android"]
            ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        if (raw !is JsonObject) {
            throw Error.ParserDecoding.atLocation(
                raw,
                ctx,
                Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonObject::class.java), raw.javaClass)
            )
        }
        // Nested fields are looked up in the android object's own map, and a missing-field error
        // for them is located at raw, the android object, rather than at obj.
        val androidMap = raw.map
        // Each of the ten nested blocks below has the same shape: check, read, accept JsonNull or
        // one JSON kind, then pop the backtrace once before the next check runs.
        val pManufacturer: StringOption? =
            if (hasField("manufacturer", StringOption::class.java, ctx.backtrace, androidMap, "manufacturer")) {
                val field = androidMap["manufacturer"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        // If a nested field throws, this pop and every later one are skipped, so the backtrace
        // keeps whatever entries it held when the error was built.
        ctx.backtrace.removeLastOrNull()
        val pModel: StringOption? =
            if (hasField("model", StringOption::class.java, ctx.backtrace, androidMap, "model")) {
                val field = androidMap["model"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        val pVersionCodename: StringOption? =
            if (hasField("versionCodename", StringOption::class.java, ctx.backtrace, androidMap, "versionCodename")) {
                val field = androidMap["versionCodename"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        val pVersionIncremental: StringOption? =
            if (hasField("versionIncremental", StringOption::class.java, ctx.backtrace, androidMap, "versionIncremental")) {
                val field = androidMap["versionIncremental"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        // The only numeric nested field; hasField is asked about IntOption here rather than
        // StringOption.
        val pVersionSDKInt: IntOption? =
            if (hasField("versionSDKInt", IntOption::class.java, ctx.backtrace, androidMap, "versionSDKInt")) {
                val field = androidMap["versionSDKInt"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                // JSON numbers arrive as Double and toInt truncates toward zero, so 33.0 and 33.9
                // both give 33; values beyond the Int range clamp to Int.MAX_VALUE or
                // Int.MIN_VALUE, and NaN gives 0.
                when (field) {
                    is JsonNull -> IntOption.None
                    is JsonNumber -> IntOption.Some(field.value.toInt())
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonNumber::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        val pVersionRelease: StringOption? =
            if (hasField("versionRelease", StringOption::class.java, ctx.backtrace, androidMap, "versionRelease")) {
                val field = androidMap["versionRelease"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        // The JSON keys carry a uts prefix that the local names drop; environmentToJson writes the
        // same four keys from sysname, machine, release and version.
        val pSysname: StringOption? =
            if (hasField("utsSysname", StringOption::class.java, ctx.backtrace, androidMap, "utsSysname")) {
                val field = androidMap["utsSysname"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        val pMachine: StringOption? =
            if (hasField("utsMachine", StringOption::class.java, ctx.backtrace, androidMap, "utsMachine")) {
                val field = androidMap["utsMachine"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        val pRelease: StringOption? =
            if (hasField("utsRelease", StringOption::class.java, ctx.backtrace, androidMap, "utsRelease")) {
                val field = androidMap["utsRelease"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        val pVersion: StringOption? =
            if (hasField("utsVersion", StringOption::class.java, ctx.backtrace, androidMap, "utsVersion")) {
                val field = androidMap["utsVersion"]
                    ?: throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingFieldMissingAtLocation)
                when (field) {
                    is JsonNull -> StringOption.None
                    is JsonString -> StringOption.Some(field.value)
                    else -> throw Error.ParserDecoding.atLocation(
                        field,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonString::class.java), field.javaClass)
                    )
                }
            } else null
        ctx.backtrace.removeLastOrNull()
        // Arguments are positional, so their order must follow the EnvironmentRule constructor;
        // nine of them share the StringOption type, so swapping two would still compile and
        // silently exchange the values.
        EnvironmentRule(
            pManufacturer,
            pModel,
            pVersionCodename,
            pVersionIncremental,
            pVersionSDKInt,
            pVersionRelease,
            pSysname,
            pMachine,
            pRelease,
            pVersion,
        )
    } else null
    // Pops the entry for the "android" check. The nested field checks were each popped inside the
    // block, so only this one remains.
    ctx.backtrace.removeLastOrNull()
    // The version and the android rule are independent: either, both or neither may be null.
    return EnvironmentRules(pSdkVersionString, parsed)
}

/**
 * Reads the in-app configuration from dotted keys such as "inApp.config.timeToLive" into a Config
 * of thirty-nine nullable values, each left null when its key is absent. Typed fields are checked
 * and converted one by one, while the thirteen inWebView fields are kept as raw JsonValue. The
 * first error thrown stops the whole parse, so no partial Config is returned.
 */
internal fun parseInAppConfig(
    obj: JsonObject,
    ctx: DecodeContext
): Config {
    // Keys here are dotted paths, so lookups go through the flattened map.
    val map = obj.flattenedMap()
    // Only this first check is given ctx.backtrace directly; every later check is given the result
    // of nextFieldBacktrace(ctx, ctx), and no pop runs between checks.
    val metricsServer: URL? =
        if (hasField("global.servers.metrics", URL::class.java, ctx.backtrace, map, "global.servers.metrics")) {
            // A key that hasField accepts but the flattened map does not hold is reported at obj,
            // the object passed in, for this field and all the ones below.
            val raw = map["global.servers.metrics"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonString) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonString::class.java), raw.javaClass)
                )
            }
            // A string that URL cannot parse, such as one with no protocol part, is rethrown as
            // ParserDecodingException located at the string node with the MalformedURLException
            // attached.
            try {
                URL(raw.value)
            } catch (e: MalformedURLException) {
                throw Error.ParserDecodingException.atLocation(raw, ctx, e)
            }
        } else null
    // javaObjectType hands hasField the boxed java.lang.Boolean class to match the nullable
    // result; a JSON string such as "true" is rejected, not converted.
    val adReporterEnabled: Boolean? =
        if (hasField("inApp.adReporter.enabled", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.adReporter.enabled")) {
            val raw = map["inApp.adReporter.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val mergePolicy: MergePolicy? =
        if (hasField("inApp.config.mergePolicy", MergePolicy::class.java, nextFieldBacktrace(ctx, ctx), map, "inApp.config.mergePolicy")) {
            val raw = map["inApp.config.mergePolicy"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonString) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonString::class.java), raw.javaClass)
                )
            }
            // The JSON-kind check is done here; mapping the text to a MergePolicy, and rejecting
            // unknown text, is left to MergePolicy.fromJSON, which also receives ctx.
            MergePolicy.fromJSON(raw, ctx)
        } else null
    // Worked clamp: 60 becomes 300.0, 900 stays 900.0 and 7200 becomes 3600.0; the result is
    // always wrapped as Limit.Bounded.
    val timeToLive: Limit? =
        if (hasField("inApp.config.timeToLive", Limit::class.java, nextFieldBacktrace(ctx, ctx), map, "inApp.config.timeToLive")) {
            val raw = map["inApp.config.timeToLive"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            // An explicit JSON null and an absent key differ: the key missing gives Kotlin null,
            // JSON null gives Limit.Unbounded. A value that is neither null nor a number throws
            // the time-interval error rather than the generic type error.
            when (raw) {
                is JsonNull -> Limit.Unbounded
                // Clamped to the range 300..3600.
                is JsonNumber -> Limit.Bounded(Math.min(3600.0, Math.max(300.0, raw.value)))
                else -> throw Error.ParserDecoding.atLocation(raw, ctx, Error.ParserDecodingTimeIntervalDecodingFailed)
            }
        } else null
    // Sampling rates are stored exactly as read, with no range check, so a value such as 1.5 or -1
    // passes through unchanged.
    val initSamplingRate: Double? =
        if (hasField("inApp.init.sampling.rate", Double::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.init.sampling.rate")) {
            val raw = map["inApp.init.sampling.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonNumber) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val updateSamplingRate: Double? =
        if (hasField("inApp.update.sampling.rate", Double::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.update.sampling.rate")) {
            val raw = map["inApp.update.sampling.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonNumber) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    // Set::class.java is what reaches hasField, since the element type of a generic set is erased
    // at run time.
    val tagsToReport: Set<Error.ErrorCode>? =
        if (hasField("inApp.errors.tagsToReport", Set::class.java, nextFieldBacktrace(ctx, ctx), map, "inApp.errors.tagsToReport")) {
            val raw = map["inApp.errors.tagsToReport"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonArray) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonArray::class.java), raw.javaClass)
                )
            }
            // Elements are decoded in array order and the first non-string element aborts the
            // whole field; toSet then merges codes that compare equal, and an empty array yields
            // an empty set, not null.
            raw.values.toList().map { element ->
                if (element is JsonString) {
                    Error.ErrorCode.fromJSON(element, ctx)
                } else {
                    throw Error.ParserDecoding.atLocation(
                        element,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonString::class.java), element.javaClass)
                    )
                }
            }.toSet()
        } else null
    val submitSamplingRate: Double? =
        if (hasField("inApp.detectionObserving.sampling.submit.rate", Double::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.detectionObserving.sampling.submit.rate")) {
            val raw = map["inApp.detectionObserving.sampling.submit.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonNumber) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val callbackSamplingRate: Double? =
        if (hasField("inApp.detectionObserving.sampling.callback.rate", Double::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.detectionObserving.sampling.callback.rate")) {
            val raw = map["inApp.detectionObserving.sampling.callback.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonNumber) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val debugEnabled: Boolean? =
        if (hasField("inApp.debug.enabled", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.debug.enabled")) {
            val raw = map["inApp.debug.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val enableRate: Double? =
        if (hasField("inApp.enable.rate", Double::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.enable.rate")) {
            val raw = map["inApp.enable.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonNumber) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val httpCachingEnabled: Boolean? =
        if (hasField("inApp.httpCaching.enable", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.httpCaching.enable")) {
            val raw = map["inApp.httpCaching.enable"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    // The value must be a JSON object; its "urlRegexes" array is compiled by
    // parseEnvironmentRules, which throws on the first pattern that does not compile.
    val exclusionExclude: PatternList? =
        if (hasField("inApp.exclusion.environment.exclude", PatternList::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inApp.exclusion.environment.exclude")) {
            val raw = map["inApp.exclusion.environment.exclude"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonObject) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonObject::class.java), raw.javaClass)
                )
            }
            PatternList.parseEnvironmentRules(raw, ctx)
        } else null
    val exclusionInclude: PatternList? =
        if (hasField("inApp.exclusion.environment.include", PatternList::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inApp.exclusion.environment.include")) {
            val raw = map["inApp.exclusion.environment.include"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonObject) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonObject::class.java), raw.javaClass)
                )
            }
            PatternList.parseEnvironmentRules(raw, ctx)
        } else null
    val exclusionPolicy: ExclusionPolicy? =
        if (hasField("inApp.exclusion.environment.policy", ExclusionPolicy::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inApp.exclusion.environment.policy")) {
            val raw = map["inApp.exclusion.environment.policy"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonString) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonString::class.java), raw.javaClass)
                )
            }
            ExclusionPolicy.fromJSON(raw, ctx)
        } else null
    val integrationEnabled: Boolean? =
        if (hasField("inApp.integration.enabled", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.integration.enabled")) {
            val raw = map["inApp.integration.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val findPreferByField: Boolean? =
        if (hasField("inApp.integration.find.preferByField", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.integration.find.preferByField")) {
            val raw = map["inApp.integration.find.preferByField"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val findFallbackToAlternative: Boolean? =
        if (hasField("inApp.integration.find.fallbackToAlternative", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.integration.find.fallbackToAlternative")) {
            val raw = map["inApp.integration.find.fallbackToAlternative"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val integrationPreferByImported: Boolean? =
        if (hasField("inApp.integration.integration.preferByImported", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.integration.integration.preferByImported")) {
            val raw = map["inApp.integration.integration.preferByImported"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val integrationFallbackToAlternative: Boolean? =
        if (hasField("inApp.integration.integration.fallbackToAlternative", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.integration.integration.fallbackToAlternative")) {
            val raw = map["inApp.integration.integration.fallbackToAlternative"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val importedValuesBacktrace = nextFieldBacktrace(ctx, ctx)
    val importedValues: IntArray? =
        if (hasField("inApp.integration.integration.importedValues", IntArray::class.java, importedValuesBacktrace, map,
                "inApp.integration.integration.importedValues")) {
            val raw = map["inApp.integration.integration.importedValues"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonArray) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonArray::class.java), raw.javaClass)
                )
            }
            // Each number is truncated toward zero by toInt, so 3.7 becomes 3; order and
            // duplicates are kept, unlike tagsToReport, because the list becomes an IntArray
            // rather than a set, and [] gives an empty array.
            raw.values.toList().map { element ->
                if (element is JsonNumber) {
                    element.value.toInt()
                } else {
                    throw Error.ParserDecoding.atLocation(
                        element,
                        ctx,
                        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), element.javaClass)
                    )
                }
            }.toIntArray()
        } else null
    val environmentSamplingRate: Double? =
        if (hasField("inApp.sampling.environment.rate", Double::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map,
                "inApp.sampling.environment.rate")) {
            val raw = map["inApp.sampling.environment.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonNumber) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNumber::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    val scanningEnabled: Boolean? =
        if (hasField("inApp.scanning.enabled", Boolean::class.javaObjectType, nextFieldBacktrace(ctx, ctx), map, "inApp.scanning.enabled")) {
            val raw = map["inApp.scanning.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonBoolean) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonBoolean::class.java), raw.javaClass)
                )
            }
            raw.value
        } else null
    // DoubleOption lets a JSON null (None) be told apart from an absent key (Kotlin null); numbers
    // are stored without a range check.
    val deviceMemoryThreshold: DoubleOption? =
        if (hasField("inApp.scanning.memorythreshold.device.rate", DoubleOption::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inApp.scanning.memorythreshold.device.rate")) {
            val raw = map["inApp.scanning.memorythreshold.device.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            when (raw) {
                is JsonNull -> DoubleOption.None
                is JsonNumber -> DoubleOption.Some(raw.value)
                else -> throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonNumber::class.java), raw.javaClass)
                )
            }
        } else null
    val virtualMemoryThreshold: DoubleOption? =
        if (hasField("inApp.scanning.memorythreshold.virtual.rate", DoubleOption::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inApp.scanning.memorythreshold.virtual.rate")) {
            val raw = map["inApp.scanning.memorythreshold.virtual.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            when (raw) {
                is JsonNull -> DoubleOption.None
                is JsonNumber -> DoubleOption.Some(raw.value)
                else -> throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonNull::class.java, JsonNumber::class.java), raw.javaClass)
                )
            }
        } else null
    // Parsed the same way as "global.servers.metrics": string check first, then URL construction
    // with MalformedURLException rewrapped.
    val scanningScriptServer: URL? =
        if (hasField("inApp.servers.scanning.script", URL::class.java, nextFieldBacktrace(ctx, ctx), map, "inApp.servers.scanning.script")) {
            val raw = map["inApp.servers.scanning.script"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
            if (raw !is JsonString) {
                throw Error.ParserDecoding.atLocation(
                    raw,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonString::class.java), raw.javaClass)
                )
            }
            try {
                URL(raw.value)
            } catch (e: MalformedURLException) {
                throw Error.ParserDecodingException.atLocation(raw, ctx, e)
            }
        } else null
    // The in-WebView settings are passed on as raw JSON values.
    val webViewAdProviders: JsonValue? =
        if (hasField("inWebView.adProviders", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.adProviders")) {
            // No type check is made on these values, so whatever JsonValue the flattened map holds
            // for the key, including an object or array, is stored without conversion.
            map["inWebView.adProviders"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewAdReporterEnabled: JsonValue? =
        if (hasField("inWebView.adReporter.enabled", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.adReporter.enabled")) {
            map["inWebView.adReporter.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewAdReporterEndpoint: JsonValue? =
        if (hasField("inWebView.adReporter.endpoint", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.adReporter.endpoint")) {
            map["inWebView.adReporter.endpoint"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewDebugEnabled: JsonValue? =
        if (hasField("inWebView.debug.enabled", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.debug.enabled")) {
            map["inWebView.debug.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewEnabled: JsonValue? =
        if (hasField("inWebView.enabled", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.enabled")) {
            map["inWebView.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewErrorsTagsToReport: JsonValue? =
        if (hasField("inWebView.errors.tagsToReport", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.errors.tagsToReport")) {
            map["inWebView.errors.tagsToReport"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewExclusionScanningRules: JsonValue? =
        if (hasField("inWebView.exclusion.scanning.rules", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.exclusion.scanning.rules")) {
            map["inWebView.exclusion.scanning.rules"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewPassbackVariables: JsonValue? =
        if (hasField("inWebView.malware.passback.variables", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inWebView.malware.passback.variables")) {
            map["inWebView.malware.passback.variables"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewMalwareScanningRules: JsonValue? =
        if (hasField("inWebView.malware.scanning.rules", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.malware.scanning.rules")) {
            map["inWebView.malware.scanning.rules"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewAutoCloseInterstitials: JsonValue? =
        if (hasField("inWebView.mraid.autoCloseInterstitials", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map,
                "inWebView.mraid.autoCloseInterstitials")) {
            map["inWebView.mraid.autoCloseInterstitials"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewExpandablesRate: JsonValue? =
        if (hasField("inWebView.expandables.rate", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.expandables.rate")) {
            map["inWebView.expandables.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewCreativeSamplingRate: JsonValue? =
        if (hasField("inWebView.sampling.creative.rate", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.sampling.creative.rate")) {
            map["inWebView.sampling.creative.rate"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    val webViewScanningEnabled: JsonValue? =
        if (hasField("inWebView.scanning.enabled", JsonValue::class.java, nextFieldBacktrace(ctx, ctx), map, "inWebView.scanning.enabled")) {
            map["inWebView.scanning.enabled"]
                ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
        } else null
    // Reached only when every field decoded; a throw above leaves the backtrace exactly as the
    // failing step left it.
    ctx.backtrace.removeLastOrNull()
    // Positional arguments must match the Config constructor order exactly. Neighbours often share
    // a type, such as the five Booleans from integrationEnabled to
    // integrationFallbackToAlternative and the thirteen JsonValue fields, so a misordered pair
    // would compile and silently exchange settings.
    return Config(
        metricsServer,
        adReporterEnabled,
        mergePolicy,
        timeToLive,
        initSamplingRate,
        updateSamplingRate,
        tagsToReport,
        submitSamplingRate,
        callbackSamplingRate,
        debugEnabled,
        enableRate,
        httpCachingEnabled,
        exclusionExclude,
        exclusionInclude,
        exclusionPolicy,
        integrationEnabled,
        findPreferByField,
        findFallbackToAlternative,
        integrationPreferByImported,
        integrationFallbackToAlternative,
        importedValues,
        environmentSamplingRate,
        scanningEnabled,
        deviceMemoryThreshold,
        virtualMemoryThreshold,
        scanningScriptServer,
        webViewAdProviders,
        webViewAdReporterEnabled,
        webViewAdReporterEndpoint,
        webViewDebugEnabled,
        webViewEnabled,
        webViewErrorsTagsToReport,
        webViewExclusionScanningRules,
        webViewPassbackVariables,
        webViewMalwareScanningRules,
        webViewAutoCloseInterstitials,
        webViewExpandablesRate,
        webViewCreativeSamplingRate,
        webViewScanningEnabled,
    )
}

/**
 * Builds a PatternList from an object whose "urlRegexes" key must hold an array of regex strings.
 * Each string goes through Decoder.compileRegex, and its Result is unwrapped into a
 * PatternList.Regex or its error is thrown at that string. For example, {"urlRegexes": []} gives a
 * PatternList with no patterns, while a missing key or a non-array value throws.
 */
internal fun PatternList.Companion.parseEnvironmentRules(
    obj: JsonObject,
    ctx: DecodeContext
): PatternList {
    // A null result from fieldValue becomes a field-missing error located at obj.
    val raw = fieldValue("urlRegexes", Array<PatternList.Regex>::class.java, ctx.backtrace, obj.map, "urlRegexes")
        ?: throw Error.ParserDecoding.atLocation(obj, ctx, Error.ParserDecodingFieldMissingAtLocation)
    val value = raw as JsonValue
    if (value is JsonArray) {
        // The first non-string element or uncompilable pattern throws out of map, so a partial
        // pattern list is never returned.
        val patterns = value.values.toList().map { element ->
            if (element is JsonString) {
                when (val result = Decoder.compileRegex(element.value)) {
                    is Result.Success -> PatternList.Regex(result.value)
                    is Result.Failure -> throw Error.ParserDecoding.atLocation(element, ctx, result.error)
                }
            } else {
                throw Error.ParserDecoding.atLocation(
                    element,
                    ctx,
                    Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonString::class.java), element.javaClass)
                )
            }
        }.toTypedArray()
        // This pop runs only on the success path; both throw paths leave the backtrace unpopped.
        ctx.backtrace.removeLastOrNull()
        return PatternList(patterns)
    }
    // Reached for any non-array value, for example a single string given where a one-element array
    // is expected.
    throw Error.ParserDecoding.atLocation(
        value,
        ctx,
        Error.ParserDecodingJSONTypeUnexpected.of(arrayOf<Class<*>>(JsonArray::class.java), value.javaClass)
    )
}

/**
 * Writes an Environment in the shape parseEnvironmentInfo reads: a top-level "sdkVersionString"
 * and an "android" object with the same ten keys. Every key is written unconditionally, with a
 * string or number value of the kind that parser accepts, never a JSON null.
 */
internal fun Environment.Companion.environmentToJson(value: Environment): JsonObject =
    JsonObject(
        buildMap {
            // A fixed literal rather than a property of value, so every call writes the same text
            // here.
            put("sdkVersionString", JsonString("6.2.0"))
            put("android", run {
                val v = value.android
                JsonObject(
                    buildMap {
                        // Each String property is wrapped directly in JsonString, with no trimming
                        // or escaping done in this function.
                        put("manufacturer", JsonString(v.manufacturer))
                        put("model", JsonString(v.model))
                        put("versionCodename", JsonString(v.versionCodename))
                        put("versionIncremental", JsonString(v.versionIncremental))
                        // Widened to Double because JsonNumber holds a Double; parsing back with
                        // toInt restores the same Int, since every Int value fits in a Double
                        // exactly.
                        put("versionSDKInt", JsonNumber(v.versionSDKInt.toDouble()))
                        put("versionRelease", JsonString(v.versionRelease))
                        // The property names drop the uts prefix that the JSON keys carry.
                        put("utsSysname", JsonString(v.sysname))
                        put("utsMachine", JsonString(v.machine))
                        put("utsRelease", JsonString(v.release))
                        put("utsVersion", JsonString(v.version))
                    }
                )
            })
        }
    )

/**
 * Mirrors parseEnvironmentRules: a single "urlRegexes" array holding one string per pattern, in
 * list order, and an empty PatternList gives an empty array. Each string is it.pattern.toString(),
 * so the text written is whatever that type's toString returns.
 */
internal fun PatternList.Companion.exclusionRulesToJson(v: PatternList): JsonObject = JsonObject(
    buildMap {
        put(
            "urlRegexes", JsonArray(
                v.patterns.map {
                    JsonString(it.pattern.toString())
                }.toTypedArray<JsonValue>()
            )
        )
    }
)


/**
 * Flattens an AdContext into one JSON object, plus one nested "scanningScriptConfig" object. Key
 * names are fixed strings chosen per line and are not derived from the property names, so the
 * pairing of each key with its property exists only in these lines. Apart from the putJSONBoolean
 * calls, whose writing that helper decides, additionalCDNConfigsSelected and the optional members
 * of the nested object are the only entries that depend on null checks.
 */
internal fun AdContext.Companion.sdkConfigToJson(value: AdContext): JsonObject = JsonObject(
    buildMap {
        put("propertyId", JsonString(value.settings.value))
        // putJSONBoolean is handed this builder as its target map, so its entries belong to the
        // same object as the put calls around it.
        putJSONBoolean(value.isRenderEnabled, this, "inAppEnabled")
        putJSONBoolean(value.isInAppEnabled, this, "inAppEnableHTTPCaching")
        // Limit is written the way parseInAppConfig reads timeToLive: Bounded becomes a number and
        // Unbounded becomes JSON null. The when is an expression, so it must cover every Limit
        // case.
        put("inAppConfigTimeToLive", run {
            val v = value.cacheTtl
            when (v) {
                is Limit.Bounded -> JsonNumber(v.value.toDouble())
                is Limit.Unbounded -> JsonNull
            }
        })
        putJSONBoolean(value.isLoggingEnabled, this, "inAppInitSamplingEnabled")
        putJSONBoolean(value.isAdBlockEnabled, this, "inAppUpdateSamplingEnabled")
        putJSONBoolean(value.isWebViewEnabled, this, "inAppAdReporterEnabled")
        // Mode-like values are written by their rawValue widened to Double, so a rawValue of 2
        // becomes JsonNumber(2.0).
        put("inAppAdReporterMode", JsonNumber(value.adReporterMode.rawValue.toDouble()))
        // One string per ignored error, in the collection's iteration order; an empty collection
        // writes an empty array, never null.
        put(
            "inAppErrorsTagsToReport", JsonArray(
                value.ignoredErrors.map {
                    JsonString(it.value)
                }.toTypedArray<JsonValue>()
            )
        )
        // Modes are numbered 0 for Disabled, 1 for WithoutSlotMatching and 2 for WithSlotMatching.
        // Because the when is an expression with no else branch, the compiler requires every Mode
        // case to be covered, so any new case needs its own number here.
        put(
            "inAppDetectionObservingMode", JsonNumber(
                when (value.detectionMode) {
                    is DetectionObserving.Mode.Disabled -> 0.0
                    is DetectionObserving.Mode.WithoutSlotMatching -> 1.0
                    is DetectionObserving.Mode.WithSlotMatching -> 2.0
                }
            )
        )
        putJSONBoolean(value.isInteractionTracked, this, "inAppDetectionObservingSamplingSubmitEnabled")
        putJSONBoolean(value.isAutoReportEnabled, this, "inAppDetectionObservingSamplingCallbackEnabled")
        putJSONBoolean(value.isNetworkCheckEnabled, this, "inAppIntegrationEnabled")
        putJSONBoolean(value.isTcfEnabled, this, "inAppIntegrationFindPreferByField")
        putJSONBoolean(value.isPreloadEnabled, this, "inAppIntegrationFindFallbackToAlternative")
        putJSONBoolean(value.isVerboseEnabled, this, "inAppIntegrationIntegrationPreferByImported")
        putJSONBoolean(value.isBlockingEnabled, this, "inAppIntegrationIntegrationFallbackToAlternative")
        // Each slot id is widened to a Double; order and duplicates follow slotIds.
        put(
            "inAppIntegrationIntegrationImportedValues", JsonArray(
                value.slotIds.map {
                    JsonNumber(it.toDouble())
                }.toTypedArray<JsonValue>()
            )
        )
        // Rates are written exactly as stored, with no range check on the way out either.
        put("inAppEnvironmentSamplingRateForNonNative", JsonNumber(value.sampleRate))
        putJSONBoolean(value.isSamplingEnabled, this, "inAppScanningEnabledForNonNative")
        put("inAppEnvironmentSamplingRateForNative", JsonNumber(value.sampleThreshold))
        putJSONBoolean(value.isRandomized, this, "inAppScanningEnabledForNative")
        // None becomes an explicit JSON null, so this key is always present; DoubleOption.None is
        // matched by equality rather than by an is check.
        put("inAppScanningVirtualMemoryThreshold", run {
            val v = value.virtualMemoryThreshold
            when (v) {
                is DoubleOption.Some -> JsonNumber(v.value)
                DoubleOption.None -> JsonNull
            }
        })
        put("inAppScanningDeviceMemoryThreshold", run {
            val v = value.deviceMemoryThreshold
            when (v) {
                is DoubleOption.Some -> JsonNumber(v.value)
                DoubleOption.None -> JsonNull
            }
        })
        put("inAppSlotMatchingMode", JsonNumber(value.slotMatching.rawValue.toDouble()))
        // domainMode is written through its string value, unlike the numeric mode fields above.
        put("inAppExclusionEnvironmentPolicy", JsonString(value.domainMode.value))
        put("inAppExclusionEnvironmentInclude", PatternList.exclusionRulesToJson(value.includeFilter))
        put("inAppExclusionEnvironmentExclude", PatternList.exclusionRulesToJson(value.excludeFilter))
        // Always false; no property of value feeds this key.
        put("inAppDebugEnabled", JsonBoolean(false))
        // URLs are written with toString, so their text is whatever that call yields.
        put("endpointWerror", JsonString(value.baseUrl.toString()))
        // A null allowedHosts leaves the key out altogether, while an empty list writes an empty
        // array, so the two cases stay distinguishable in the output.
        value.allowedHosts?.let { hosts ->
            put(
                "additionalCDNConfigsSelected", JsonArray(
                    hosts.map {
                        JsonString(it)
                    }.toTypedArray<JsonValue>()
                )
            )
        }
        put("configServer", JsonString(value.cdnBaseUrl.toString()))
        put("scanningScriptServer", JsonString(value.wrapUrl.toString()))
        // In the nested object, url and count are always written; each optional member is put
        // without conversion when non-null and left out otherwise, never written as JSON null.
        put("scanningScriptConfig", run {
            val v = value.params
            JsonObject(
                buildMap {
                    put("metricsServer", JsonString(v.url.toString()))
                    // count is widened to Double to fit JsonNumber.
                    put("inAppDebugId", JsonNumber(v.count.toDouble()))
                    v.adProviders?.let { put("adProviders", it) }
                    v.debugEnabled?.let { put("debugEnabled", it) }
                    v.forceBlockOnLoad?.let { put("forceBlockOnLoad", it) }
                    v.adReporterEnabled?.let { put("adReporterEnabled", it) }
                    v.adReporterEndpoint?.let { put("adReporterEndpoint", it) }
                    v.enabled?.let { put("enabled", it) }
                    v.errorsTagsToReport?.let { put("errorsTagsToReport", it) }
                    v.exclusionScanningRules?.let { put("exclusionScanningRules", it) }
                    v.passbackVariables?.let { put("passbackVariables", it) }
                    v.malwareScanningRules?.let { put("malwareScanningRules", it) }
                    v.autocloseInterstitials?.let { put("autocloseInterstitials", it) }
                    v.expandablesRate?.let { put("expandablesRate", it) }
                    v.creativeSamplingRate?.let { put("creativeSamplingRate", it) }
                    v.scanningEnabled?.let { put("scanningEnabled", it) }
                }
            )
        })
    }
)

/**
 * Two keys: label as a string, and message as value.messageJSON, which is already a JsonValue and
 * is placed without conversion.
 */
internal fun Error.Companion.errorToJson(value: Error): JsonObject = JsonObject(
    buildMap {
        put("label", JsonString(value.label))
        put("message", value.messageJSON)
    }
)

/**
 * Builds an issue report object from two strings taken from the report, a fixed script version
 * literal, up to seven issue-type booleans, an optional details string and a final boolean. Key
 * names do not follow the property names, so the pairing of keys and properties is set only by
 * these lines.
 */
internal fun IssueReport.Companion.issueReportToJson(value: IssueReport): JsonObject = JsonObject(
    buildMap {
        put("reporterEmail", JsonString(value.adId))
        put("sdkVersionString", JsonString(value.adUrl))
        // A fixed literal, written on every call whatever the report holds.
        put("scanningScriptVersionString", JsonString("38"))
        // Each flag is written only when non-null; a null flag leaves its key out rather than
        // writing false.
        value.enabledFlag?.let { putJSONBoolean(it, this, "issueTypeInBannerVideoOrSound") }
        value.debugFlag?.let { putJSONBoolean(it, this, "issueTypeOffensiveOrAdultContent") }
        value.reportFlag?.let { putJSONBoolean(it, this, "issueTypeOverlapsPageContent") }
        value.forceFlag?.let { putJSONBoolean(it, this, "issueTypeCompetitiveAdvertiser") }
        value.scanFlag?.let { putJSONBoolean(it, this, "issueTypeScamOrMisleadingClaim") }
        value.blockFlag?.let { putJSONBoolean(it, this, "issueTypePerformanceOrBadUX") }
        value.loadFlag?.let { putJSONBoolean(it, this, "issueTypeOther") }
        // tagList is written as a single JSON string when present, not as an array.
        value.tagList?.let { put("issueAdditionalDetails", JsonString(it)) }
        // Written on every call and wrapped directly in JsonBoolean, unlike the flags above, which
        // go through putJSONBoolean.
        put("submittedByWebsiteOwner", JsonBoolean(value.isFinal))
    }
)
