/*
 * Defines the SDK's failures as one sealed Throwable hierarchy, in which each subtype fixes a
 * numeric code and builds a readable description that also becomes the Throwable message. Failures
 * without context are singleton objects. Failures with context are classes whose constructor
 * arguments are formatted into the description once, at construction, using positional specifiers
 * such as %1$s and %2$.2f. Because the hierarchy is sealed, a when over LorvemexError can be
 * checked for exhaustiveness, and code gives callers an integer to report instead of matching on
 * text. Some subtypes keep their inputs as val properties; others take plain parameters that
 * survive only inside the formatted text.
 */
package com.lorvemex.android.sdk

import java.net.URL
import java.net.URLConnection
import kotlin.reflect.KClass

/**
 * Each subtype supplies both code and description, and description is passed as the Throwable
 * message, so message returns exactly this string. The base type extends Throwable directly rather
 * than Exception, so a handler that catches only Exception will not catch these; catch Throwable
 * or LorvemexError instead.
 */
sealed class LorvemexError(
    val code: Int,
    val description: String
) : Throwable(message = description) {

    /**
     * Each object subtype is a single shared instance, so == and is checks behave the same for it.
     * Because Throwable records its stack trace when it is constructed, an object's trace is
     * captured once, at first use, and that same trace is reused by every later throw.
     */
    object LorvemexAlreadyInitialized : LorvemexError(
        code = 1,
        description = "Lorvemex SDK: SDK is already initialized"
    )
    object LorvemexIsAlreadyBeingInitialized : LorvemexError(
        code = 2,
        description = "Lorvemex SDK: SDK is already being initialized"
    )
    object LorvemexNotInitialized : LorvemexError(
        code = 3,
        description = "Lorvemex SDK: SDK is not initialized"
    )
    object LorvemexDisabled : LorvemexError(
        code = 4,
        description = "Lorvemex SDK: SDK is disabled"
    )
    object IntegrationDisabled : LorvemexError(
        code = 5,
        description = "Integration: integration is disabled"
    )
    object ScanningDisabled : LorvemexError(
        code = 6,
        description = "Scanning: scanning is disabled"
    )
    /**
     * Null rates are replaced with -1.0 before formatting, so an unknown value reads as "<-1.00>",
     * while the properties keep the original null. %.2f rounds to two places: virtual 0.8765 and
     * device null give "virtual <0.88>, device <-1.00>". The decimal separator follows the default
     * locale, because String.format is called without an explicit one.
     */
    class ScanningDisabledDueToMemoryThreshold(
        val virtualMemoryUsedRate: Double?,
        val deviceMemoryUsedRate: Double?
    ) : LorvemexError(
        code = 7,
        description = "Scanning: scanning is disabled due to reaching memory usage threshold; virtual <%1\$.2f>, device <%2\$.2f>".format(
            virtualMemoryUsedRate ?: -1.0,
            deviceMemoryUsedRate ?: -1.0
        )
    )
    /**
     * This is a plain singleton; it carries no context, unlike the memory-threshold variant above.
     */
    object ScanningNotAvailable : LorvemexError(
        code = 8,
        description = "Scanning: scanning is not available at the moment"
    )
    object ScanningTargetExcluded : LorvemexError(
        code = 9,
        description = "Scanning: scanning target is excluded from scanning"
    )

    /**
     * The text is embedded verbatim; for example, "timeout" yields "initialization wait
     * interrupted with error <timeout>". Only the text of the failure is kept, not the failure
     * object itself.
     */
    class InitializationInterrupted(
        val exceptionDescription: String
    ) : LorvemexError(
        code = 10,
        description = "Lorvemex SDK: initialization wait interrupted with error <%1\$s>".format(
            exceptionDescription
        )
    )

    object RuntimeAlreadyInitialized : LorvemexError(
        code = 11,
        description = "Runtime: runtime already initialized"
    )

    /**
     * buildSpecDescription is kept as a property and also placed in the message. The same
     * single-slot pattern is repeated for blacklisted hardware below.
     */
    class HardwareNotSupported(
        val buildSpecDescription: String
    ) : LorvemexError(
        code = 12,
        description = "Runtime: hardware not supported <%1\$s>".format(
            buildSpecDescription
        )
    )

    /**
     * Arguments fill the slots in order: the build spec goes into %1 and the integration specs
     * into %2. Both strings are also kept as properties for handlers that need them without
     * parsing the message.
     */
    class HardwareSupportTooManyMatches(
        val buildSpecDescription: String,
        val availableIntegrationSpecsDescription: String
    ) : LorvemexError(
        code = 13,
        description = "Runtime: more than 1 integration option available for build spec <%1\$s>; integration specs <%2\$s>".format(
            buildSpecDescription,
            availableIntegrationSpecsDescription
        )
    )

    class HardwareBlacklisted(
        val buildSpecDescription: String
    ) : LorvemexError(
        code = 14,
        description = "Runtime: hardware blacklisted <%1\$s>".format(
            buildSpecDescription
        )
    )

    object RuntimeIntegrationFailed : LorvemexError(
        code = 15,
        description = "Runtime: integration failed error"
    )

    /**
     * errorDescription is stored as given and copied into the message, so a handler can read
     * either one.
     */
    class IntegrationLoadFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 16,
        description = "Runtime: integration load failed with error <%1\$s>".format(
            errorDescription
        )
    )

    /**
     * The entire input string is placed in the message, so the message grows with the size of the
     * config text being processed.
     */
    class ConfigInWebViewClosingBracketNotFound(
        val string: String
    ) : LorvemexError(
        code = 17,
        description = "InWebView Config: last closing bracket not found in <%1\$s>".format(
            string
        )
    )

    class ConfigInWebViewGeneratingFailed(
        val string: String
    ) : LorvemexError(
        code = 18,
        description = "InWebView Config: error generating <%1\$s>".format(
            string
        )
    )

    /**
     * taskName and methodName are plain constructor parameters, not properties. After construction
     * they can be recovered only from the message text. The same holds for the other HookError
     * classes below.
     */
    class HookError0(
        taskName: String,
        methodName: String
    ) : LorvemexError(
        code = 19,
        description = "Hook <%1\$s>: error 0 parameter <%2\$s>".format(
            taskName,
            methodName
        )
    )

    class HookError1(
        taskName: String,
        methodName: String
    ) : LorvemexError(
        code = 20,
        description = "Hook <%1\$s>: error 1 parameter <%2\$s>".format(
            taskName,
            methodName
        )
    )

    /**
     * This class takes only a task name, and its message fills a single slot.
     */
    class HookError4(
        taskName: String
    ) : LorvemexError(
        code = 23,
        description = "Hook <%1\$s>: error 4".format(
            taskName
        )
    )

    class HookError5 : LorvemexError(
        code = 0,
        description = ""
    ) {
        init {
            // Construction always fails.
            throw NullPointerException()
        }
    }

    /**
     * This class follows the same single-parameter shape as HookError4, differing only in its code
     * and label.
     */
    class HookError6(
        taskName: String
    ) : LorvemexError(
        code = 25,
        description = "Hook <%1\$s>: error 6".format(
            taskName
        )
    )

    class HookError7(
        taskName: String
    ) : LorvemexError(
        code = 26,
        description = "Hook <%1\$s>: error 7".format(
            taskName
        )
    )

    class HookError8(
        taskName: String
    ) : LorvemexError(
        code = 27,
        description = "Hook <%1\$s>: error 8".format(
            taskName
        )
    )

    /**
     * This is the generic decoding failure. The more specific Parser* classes below add the
     * offending input or the required type.
     */
    class ParserDecodingError(
        val errorDescription: String
    ) : LorvemexError(
        code = 28,
        description = "Decoding: error <%1\$s>".format(
            errorDescription
        )
    )

    class ParserEncodingError(
        val errorDescription: String
    ) : LorvemexError(
        code = 29,
        description = "Encoding: error <%1\$s>".format(
            errorDescription
        )
    )

    /**
     * requiredType is rendered with KClass.toString(), so the message shows that rendering rather
     * than a bare simple name. The KClass itself is kept as a property, which allows comparisons
     * that do not depend on the text.
     */
    class ParserDecodeSingleValueInvalidInputType(
        val decodeErrorDescription: String,
        val requiredType: KClass<*>
    ) : LorvemexError(
        code = 30,
        description = "Decoding: error with single value <%1\$s>; required type <%2\$s>".format(
            decodeErrorDescription,
            requiredType.toString()
        )
    )

    /**
     * Both the full input string and the error text are stored and printed, so a long base64 input
     * produces an equally long message.
     */
    class ParserDecodingBase64StringToDataFailed(
        val base64EncodedString: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 31,
        description = "Decoding: converting base64 string <%1\$s> to data failed with error <%2\$s>".format(
            base64EncodedString,
            errorDescription
        )
    )

    /**
     * The first argument is inserted after "converting data" in the message. Whatever string is
     * passed there is printed as-is.
     */
    class ParserDecodingDataToUTF8Failed(
        val base64EncodedString: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 32,
        description = "Decoding: converting data <%1\$s> to utf8 string failed with error <%2\$s>".format(
            base64EncodedString,
            errorDescription
        )
    )

    /**
     * The pattern is printed verbatim between angle brackets, so regex metacharacters appear in
     * the message unchanged.
     */
    class ParserRegexCreationFailed(
        val pattern: String,
        val regexErrorDescription: String
    ) : LorvemexError(
        code = 33,
        description = "Decoding: creating regex from pattern <%1\$s> failed with error <%2\$s>".format(
            pattern,
            regexErrorDescription
        )
    )

    /**
     * The string and the error appear in that order: %1 is the input and %2 is the error.
     */
    class ParserPercentEscapingPathFailed(
        val string: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 34,
        description = "Percent Escaping Path: failed for string <%1\$s> with error <%2\$s>".format(
            string,
            errorDescription
        )
    )

    /**
     * This mirrors the decoding variant above for the encoding direction, with the same
     * KClass.toString() rendering of requiredType.
     */
    class ParserEncodeSingleValueInvalidInputType(
        val encodeErrorDescription: String,
        val requiredType: KClass<*>
    ) : LorvemexError(
        code = 35,
        description = "Encoding: error with single value <%1\$s>; required type <%2\$s>".format(
            encodeErrorDescription,
            requiredType.toString()
        )
    )

    class ParserEncodingBase64DataToStringFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 36,
        description = "Encoding: converting base64 data to string failed with error <%1\$s>".format(
            errorDescription
        )
    )

    class ParserEncodingBase64DataToDataFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 37,
        description = "Encoding: converting base64 data to data failed with error <%1\$s>".format(
            errorDescription
        )
    )

    /**
     * The input string is embedded whole, exactly as in the decoding counterparts.
     */
    class ParserEncodingUTF8ToDataFailed(
        val string: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 38,
        description = "Encoding: converting utf8 string <%1\$s> to data failed with error <%2\$s>".format(
            string,
            errorDescription
        )
    )

    class ParserConvertGenericValueToJsonElement protected constructor() : LorvemexError(
        code = 0,
        description = ""
    ) {
        var value: Any? = null
            private set
        var valueType: KClass<*>? = null
            private set
        var underlyingErrorDescription: String? = null
            private set
    }

    /**
     * Each of the next decoding failures wraps only an error text, under its own label and code.
     */
    class TimeIntervalDecodingFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 40,
        description = "Time Interval: decoding failed with error <%1\$s>".format(
            errorDescription
        )
    )

    class URLDecodingFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 41,
        description = "URL: decoding failed with error <%1\$s>".format(
            errorDescription
        )
    )

    class PropertyIdDecodingFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 42,
        description = "Property ID: propertyId decoding failed with error <%1\$s>".format(
            errorDescription
        )
    )

    /**
     * This differs from PropertyIdInvalidFormat in also carrying the underlying error text next to
     * the rejected value.
     */
    class PropertyIdCreationFromStringFailed(
        val propertyIdValue: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 43,
        description = "Property ID: propertyId creation from string <%1\$s> failed with error <%2\$s>".format(
            propertyIdValue,
            errorDescription
        )
    )

    class PropertyIdInvalidFormat(
        val propertyIdValue: String
    ) : LorvemexError(
        code = 44,
        description = "Property ID: invalid format <%1\$s>".format(
            propertyIdValue
        )
    )

    /**
     * This takes the same two arguments as the creation failure, but its message describes a check
     * rather than a creation.
     */
    class PropertyIdCheckFailed(
        val propertyIdValue: String,
        val regexErrorDescription: String
    ) : LorvemexError(
        code = 45,
        description = "Property ID: propertyId check for string <%1\$s> failed with error <%2\$s>".format(
            propertyIdValue,
            regexErrorDescription
        )
    )

    /**
     * Calling toString() on a String returns that same string, so the payload is printed
     * unchanged. The complete payload becomes part of the message.
     */
    class WerrorSubmissionFailed(
        val payload: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 46,
        description = "Werror: submission of werror with payload <%1\$s> failed with error <%2\$s>".format(
            payload.toString(),
            errorDescription
        )
    )

    class OneOffScanResultSubmissionFailed(
        val payload: String,
        val errorDescription: String
    ) : LorvemexError(
        code = 47,
        description = "OneOff Scan Result: submission of one off scan result with payload <%1\$s> failed with error <%2\$s>".format(
            payload.toString(),
            errorDescription
        )
    )

    /**
     * A null in either argument prints as "Unknown". For example, didCrash true and priorityAtExit
     * null give "did crash <true>, priority at exit <Unknown>". The properties keep the nulls, so
     * a handler can tell unknown apart from a real value.
     */
    class OneOffScanResultWebViewRenderProcessGone(
        val didCrash: Boolean?,
        val priorityAtExit: Int?
    ) : LorvemexError(
        code = 48,
        description = "OneOff Scan Result: WebView Render Process used for Native Scanning is gone; did crash <%1\$s>, priority at exit <%2\$s>".format(
            didCrash?.toString() ?: "Unknown",
            priorityAtExit?.toString() ?: "Unknown"
        )
    )

    /**
     * url.toString() prints the full URL, including any query string, into the message.
     */
    class ConfigCDNRetrievalError(
        val url: URL,
        val exceptionDescription: String
    ) : LorvemexError(
        code = 49,
        description = "Config CDN Retrieval: retrieval from <%1\$s> failed with error <%2\$s>".format(
            url.toString(),
            exceptionDescription
        )
    )

    /**
     * This message matches the alternative 2 class below except for the trailing label, so the
     * codes 50 and 51 are what tell the two apart.
     */
    class ConfigCDNResolutionMissingAdditionalConfig1(
        val additionalConfigName: String
    ) : LorvemexError(
        code = 50,
        description = "Config CDN Resolution: missing additional config name <%1\$s>, alternative 1".format(
            additionalConfigName
        )
    )

    class ConfigCDNResolutionMissingAdditionalConfig2(
        val additionalConfigName: String
    ) : LorvemexError(
        code = 51,
        description = "Config CDN Resolution: missing additional config name <%1\$s>, alternative 2".format(
            additionalConfigName
        )
    )

    /**
     * This has the same shape as the CDN retrieval failure, with a scanning-script label and its
     * own code.
     */
    class ScanningScriptError(
        val url: URL,
        val exceptionDescription: String
    ) : LorvemexError(
        code = 52,
        description = "Scanning Script: retrieval from <%1\$s> failed with error <%2\$s>".format(
            url.toString(),
            exceptionDescription
        )
    )

    /**
     * This is the general download failure. The following Download* classes each cover one
     * specific stage: no data, a bad status, no connection, or no stream.
     */
    class DownloadFailed(
        val url: URL,
        val exceptionDescription: String
    ) : LorvemexError(
        code = 53,
        description = "Download: retrieval from <%1\$s> failed with error <%2\$s>".format(
            url.toString(),
            exceptionDescription
        )
    )

    class DownloadNoData(
        val url: URL
    ) : LorvemexError(
        code = 54,
        description = "Download: <%1\$s> returned no data".format(
            url.toString()
        )
    )

    /**
     * Only the URL, the code and the message are formatted; %2$d requires an Int. For example, 404
     * and "Not Found" give "responded with failure code <404> and message <Not Found>".
     * headerFields is kept only as a property and never appears in the text.
     */
    class DownloadHTTPResponseNotOK(
        val url: URL,
        val responseCode: Int,
        val responseMessage: String,
        val headerFields: Map<String, List<String>>
    ) : LorvemexError(
        code = 55,
        description = "Download: <%1\$s> responded with failure code <%2\$d> and message <%3\$s>".format(
            url.toString(),
            responseCode,
            responseMessage
        )
    )

    class DownloadConnectionIsNull(
        val url: URL
    ) : LorvemexError(
        code = 57,
        description = "Download: retrieved from <%1\$s> content <null>".format(
            url.toString()
        )
    )

    class DownloadInputStreamIsNull(
        val url: URL
    ) : LorvemexError(
        code = 58,
        description = "Download: <%1\$s> input stream missing".format(
            url.toString()
        )
    )

    /**
     * This is the general upload failure. The Upload* classes below distinguish connection, stream
     * and connection-type problems.
     */
    class UploadFailed(
        val url: URL,
        val exceptionDescription: String
    ) : LorvemexError(
        code = 59,
        description = "Upload: <%1\$s> failed with error: <%2\$s>".format(
            url.toString(),
            exceptionDescription
        )
    )

    class UploadConnectionIsNull(
        val url: URL
    ) : LorvemexError(
        code = 62,
        description = "Upload: <%1\$s> could not connect".format(
            url.toString()
        )
    )

    class UploadOutputStreamIsNull(
        val url: URL
    ) : LorvemexError(
        code = 63,
        description = "Upload: <%1\$s> output stream missing".format(
            url.toString()
        )
    )

    class UploadInputStreamIsNull(
        val url: URL
    ) : LorvemexError(
        code = 64,
        description = "Upload: <%1\$s> input stream missing".format(
            url.toString()
        )
    )

    /**
     * canonicalName is null for local and anonymous classes, and %s prints a null argument as
     * "null". The Class object is kept as the type property.
     */
    class UploadConnectionUnexpectedType(
        val url: URL,
        val type: Class<out URLConnection>
    ) : LorvemexError(
        code = 65,
        description = "Upload: <%1\$s> connection has unexpected class <%2\$s>".format(
            url.toString(),
            type.canonicalName
        )
    )

    /**
     * The message prints both the original URL and the modified URI string, so the two can be
     * compared side by side.
     */
    class CacheBreakerCompositionError(
        val url: URL,
        val modifiedURIString: String
    ) : LorvemexError(
        code = 66,
        description = "Cache Breaker: composition error for <%1\$s> from <%2\$s>".format(
            url.toString(),
            modifiedURIString
        )
    )

    /**
     * Only the URL is carried here, since decomposition has no composed string to report.
     */
    class CacheBreakerDecompositionError(
        val url: URL
    ) : LorvemexError(
        code = 67,
        description = "Cache Breaker: decomposition error for <%1\$s>".format(
            url.toString()
        )
    )

    class ScanningScriptVersionDecodingFailed(
        val errorDescription: String
    ) : LorvemexError(
        code = 68,
        description = "Scanning Script Version: decoding failed with error <%1\$s>".format(
            errorDescription
        )
    )

    class EnvironmentMatchingURLRegexDecodingFailed(
        val string: String
    ) : LorvemexError(
        code = 69,
        description = "Environment Matching URL Regex: decoding failed with error <%1\$s>".format(
            string
        )
    )

    /**
     * value is a plain parameter, so after construction it survives only in the message.
     */
    class SubmitNativeAdGC(
        value: String
    ) : LorvemexError(
        code = 70,
        description = "Native Ad: GC error <%1\$s>".format(
            value
        )
    )

    /**
     * A class with no canonical name contributes an empty slot, "<>", through the elvis fallback.
     * Only source is kept as a property; valueClass appears only in the text.
     */
    class SubmitNativeAdUC(
        val source: Class<*>,
        valueClass: Class<*>
    ) : LorvemexError(
        code = 71,
        description = "Native Ad: UC error <%1\$s> <%2\$s>".format(
            source.canonicalName ?: "",
            valueClass.canonicalName ?: ""
        )
    )

    /**
     * value.toString() and value's runtime class are evaluated while the message is built, so an
     * exception thrown by that toString escapes from this constructor. The slots hold, in order:
     * the source class, the expected type, the value's text and the value's runtime class name.
     */
    class SubmitNativeAdOT(
        source: Class<*>,
        val value: Any,
        expectedValueType: String
    ) : LorvemexError(
        code = 72,
        description = "Native Ad: OT error <%1\$s> <%2\$s> <%3\$s> <%4\$s>".format(
            source.canonicalName ?: "",
            expectedValueType,
            value.toString(),
            value::class.java.canonicalName ?: ""
        )
    )

    /**
     * Unlike its neighbours, this class takes its source as a String, so there is no canonicalName
     * lookup.
     */
    class SubmitNativeAdLM(
        source: String
    ) : LorvemexError(
        code = 80,
        description = "Native Ad: LM error <%1\$s>".format(
            source
        )
    )

    /**
     * The MM, MS and MC variants share the source class and method name slots; MC adds a third
     * slot for free-form details.
     */
    class SubmitNativeAdMM(
        source: Class<*>,
        methodName: String
    ) : LorvemexError(
        code = 81,
        description = "Native Ad: MM error <%1\$s> <%2\$s>".format(
            source.canonicalName ?: "",
            methodName
        )
    )

    class SubmitNativeAdMS(
        source: Class<*>,
        methodName: String
    ) : LorvemexError(
        code = 82,
        description = "Native Ad: MS error <%1\$s> <%2\$s>".format(
            source.canonicalName ?: "",
            methodName
        )
    )

    class SubmitNativeAdMC(
        source: Class<*>,
        methodName: String,
        details: String
    ) : LorvemexError(
        code = 83,
        description = "Native Ad: MC error <%1\$s> <%2\$s> <%3\$s>".format(
            source.canonicalName ?: "",
            methodName,
            details
        )
    )

    /**
     * getterUrlModel is printed twice in the message: first its toString() text, then its runtime
     * class name. The model itself is kept as a property.
     */
    class SubmitNativeAdILM(
        source: Class<*>,
        val getterUrlModel: Any,
        methodName: String
    ) : LorvemexError(
        code = 84,
        description = "Native Ad: ILM error <%1\$s> <%2\$s> <%3\$s> <%4\$s>".format(
            source.canonicalName ?: "",
            getterUrlModel.toString(),
            getterUrlModel::class.java.canonicalName ?: "",
            methodName
        )
    )

    /**
     * The fourth slot is always the same fixed literal rather than an argument. The model's text
     * and class fill slots two and three, as in the ILM variant.
     */
    class SubmitNativeAdIMS(
        source: Class<*>,
        val getterUrlModel: Any
    ) : LorvemexError(
        code = 85,
        description = "Native Ad: IMS error <%1\$s> <%2\$s> <%3\$s> <%4\$s>".format(
            source.canonicalName ?: "",
            getterUrlModel.toString(),
            getterUrlModel::class.java.canonicalName ?: "",
            "GURIM"
        )
    )

    /**
     * This extends the IMS layout with a fifth slot holding the details text after the fixed
     * literal.
     */
    class SubmitNativeAdIMC(
        source: Class<*>,
        val getterUrlModel: Any,
        details: String
    ) : LorvemexError(
        code = 86,
        description = "Native Ad: IMC error <%1\$s> <%2\$s> <%3\$s> <%4\$s> <%5\$s>".format(
            source.canonicalName ?: "",
            getterUrlModel.toString(),
            getterUrlModel::class.java.canonicalName ?: "",
            "GURIM",
            details
        )
    )

    /**
     * Six slots are filled in order: the source class, the model's text, the model's class, the
     * fixed literal, the url's text and the url's runtime class. url is typed Any, so any object
     * is accepted and rendered through its toString().
     */
    class SubmitNativeAdIOT(
        source: Class<*>,
        val getterUrlModel: Any,
        val url: Any
    ) : LorvemexError(
        code = 87,
        description = "Native Ad: OT error <%1\$s> <%2\$s> <%3\$s> <%4\$s> <%5\$s> <%6\$s>".format(
            source.canonicalName ?: "",
            getterUrlModel.toString(),
            getterUrlModel::class.java.canonicalName ?: "",
            "GURIM",
            url.toString(),
            url::class.java.canonicalName ?: ""
        )
    )

    class SubmitNativeAdData(
        val errorDescription: String
    ) : LorvemexError(
        code = 88,
        description = "Native Ad Data: error <%1\$s>".format(
            errorDescription
        )
    )

    /**
     * This is a singleton with no parameters, unlike the text-carrying SubmitNativeAdData above.
     */
    object SubmitNativeAdDataApplicationContextNotAvailable : LorvemexError(
        code = 89,
        description = "Native Ad Data: Application Context not available"
    )

    /**
     * A wrapped throwable whose message is null contributes "<>" to the text. The original is kept
     * in the error property but is not passed to Throwable as its cause, so cause remains null and
     * stack-trace printing shows no chained failure; handlers should read error to get at it.
     */
    class UnexpectedError(
        val error: Throwable
    ) : LorvemexError(
        code = 92,
        description = "Lorvemex: unexpected error <%1\$s>".format(
            error.message ?: ""
        )
    )
}
