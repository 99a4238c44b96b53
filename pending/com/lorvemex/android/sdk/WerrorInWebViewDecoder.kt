/*
 * Reads seven fields in a fixed order and builds a WerrorInWebView from them. Each string field
 * must be a JSON string and each debug id a JSON number. property_id must be a string that
 * PropertyId.fromString accepts, and message may be any JSON value. The first missing, mistyped or
 * unparseable field throws a ParserDecoding error wrapped around either the whole record or the
 * offending node, so the fields after it are never checked. After each field decodes, the last
 * backtrace entry is removed.
 */
package com.lorvemex.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

// Decodes a JSON record into a web view error report, failing on missing or mistyped fields.
@Suppress("CLASS_NAME_INCORRECT", "FunctionName")
class WerrorInWebViewDecoder(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        EnvironmentSerializer::class.java,
        "decode_Throws",
        "decode_Throws(Lcom/lorvemex/android/sdk/WerrorInWebView\u0024Companion;" +
                "Lcom/lorvemex/android/sdk/JSON\u0024Record;Lcom/lorvemex/android/sdk/Parser\u0024Backtrace;)Lcom/lorvemex/android/sdk/WerrorInWebView;",
        1
    ), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These are unchecked casts: wrong argument types fail with a ClassCastException, not a
        // decoding error.
        val record = p1 as JsonObject2
        val context = p2 as Parser.DecodeContext
        // A missing field wraps the whole record. A type mismatch below wraps the field's own
        // node, together with the expected and actual classes.
        val label = FieldDecoder.lookup("label", String::class.java, context.backtrace, record.entries, "label") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val label1 = label.run {
            if (this is JsonString) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonString::class.java), this::class.java))
        }.value
        // Each trim is reached only on success, so a throw leaves the backtrace untouched for the
        // error it carries.
        context.backtrace.removeLastOrNull()
        val src = FieldDecoder.lookup("src", String::class.java, context.backtrace, record.entries, "src") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val src1 = src.run {
            if (this is JsonString) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonString::class.java), this::class.java))
        }.value
        context.backtrace.removeLastOrNull()
        // message is kept as the raw JSON value with no type check, so objects, arrays, numbers
        // and strings all pass.
        val message = FieldDecoder.lookup("message", JsonValue2::class.java, context.backtrace, record.entries, "message") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        context.backtrace.removeLastOrNull()
        val propertyId = FieldDecoder.lookup("property_id", PropertyId::class.java, context.backtrace, record.entries, "property_id") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val propertyId1 = propertyId.run {
            if (this is JsonString) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonString::class.java), this::class.java))
        }.let {
            // A failed parse keeps fromString's own error but ties it to the JSON string node, so
            // the failure points at property_id and not at the whole record.
            when (val result = PropertyId.fromString(it.value)) {
                is Result.Success -> result.value
                is Result.Failure -> throw Error.ParserDecoding.wrap(it, context, result.error)
            }
        }
        context.backtrace.removeLastOrNull()
        val uh = FieldDecoder.lookup("uh", String::class.java, context.backtrace, record.entries, "uh") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val uh1 = uh.run {
            if (this is JsonString) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonString::class.java), this::class.java))
        }.value
        context.backtrace.removeLastOrNull()
        val debugIdInapp = FieldDecoder.lookup("debug_id_inapp", UInt::class.java, context.backtrace, record.entries, "debug_id_inapp") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val debugIdInapp1 = debugIdInapp.run {
            if (this is JsonNumber) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonNumber::class.java), this::class.java))
        }.value.toUInt()
        context.backtrace.removeLastOrNull()
        // An absent debug_id_inwebview still fails the whole decode here, even though every field
        // before it has already decoded.
        val debugIdInwebview = FieldDecoder.lookup("debug_id_inwebview", UInt::class.java, context.backtrace, record.entries, "debug_id_inwebview") ?: throw Error.ParserDecoding.wrap(record, context, Error.ParserDecodingFieldMissingAtLocation)
        val debugIdInwebview1 = debugIdInwebview.run {
            if (this is JsonNumber) this else throw Error.ParserDecoding.wrap(this, context, Error.ParserDecodingJSONTypeUnexpected.of(arrayOf(JsonNumber::class.java), this::class.java))
        }.value.toUInt()
        context.backtrace.removeLastOrNull()
        // Both debug ids are narrowed from UInt with toInt, so values above Int.MAX_VALUE turn
        // negative; for example, 4294967295 becomes -1.
        return WerrorInWebView(
            label = label1,
            src = src1,
            message = message,
            propertyId = propertyId1,
            uh = uh1,
            debugIdInApp = debugIdInapp1.toInt(),
            debugIdInWebview = debugIdInwebview1.toInt()
        )
    }
}
