/*
 * Reads three fields in a fixed order: isPassed as a JSON boolean, then the two debug ids as JSON
 * numbers, trimming the backtrace after each one. The first missing or wrongly typed field throws
 * a wrapped ParserDecoding error, so the fields after it are never checked. The value returned is
 * an ObserverConfig built from isPassed and the in-app debug id.
 */
package com.lorvemex.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

// Decodes a JSON record into a one-off scan result, failing on missing or mistyped fields.
@Suppress("CLASS_NAME_INCORRECT", "FunctionName")
class OneOffScanResultDecoder(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        EnvironmentSerializer::class.java,
        "decode_Throws",
        "decode_Throws(Lcom/lorvemex/android/sdk/OneOffScanResultInternal\u0024Companion;" +
                "Lcom/lorvemex/android/sdk/JSON\u0024Record;Lcom/lorvemex/android/sdk/Parser\u0024Backtrace;)Lcom/lorvemex/android/sdk/OneOffScanResultInternal;",
        1
    ), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both arguments are cast unchecked, so a caller that passes other types gets a
        // ClassCastException rather than a decoding error.
        val record = p1 as JsonObject2
        val context = p2 as Parser.DecodeContext
        val isPassed = FieldDecoder.lookup("isPassed", Boolean::class.javaObjectType, context.backtrace, record.entries, "isPassed") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val isPassed1 = isPassed.run {
            if (this is JsonBoolean) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonBoolean::class.java), this::class.java))
        }.value
        // This trim runs only after the field has decoded. A throw above skips it, so the
        // backtrace is left as it was when the error was wrapped.
        context.backtrace.removeLastOrNull()
        val debugIdInapp = FieldDecoder.lookup("debug_id_inapp", UInt::class.java, context.backtrace, record.entries, "debug_id_inapp") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val debugIdInapp1 = debugIdInapp.run {
            if (this is JsonNumber) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonNumber::class.java), this::class.java))
        }.value.toUInt()
        context.backtrace.removeLastOrNull()
        val debugIdInwebview = FieldDecoder.lookup("debug_id_inwebview", UInt::class.java, context.backtrace, record.entries, "debug_id_inwebview") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        // The value is validated but not kept in the result.
        debugIdInwebview.run {
            if (this is JsonNumber) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonNumber::class.java), this::class.java))
        }.value.toUInt()
        context.backtrace.removeLastOrNull()
        // The UInt is narrowed with toInt, so an id above Int.MAX_VALUE wraps to a negative
        // number; for example, 3000000000 becomes -1294967296.
        return ObserverConfig(
            isPassed = isPassed1,
            debugIdInApp = debugIdInapp1.toInt()
        )
    }
}
