/*
 * Models native ad content in two shapes and renders either one as HTML for a web view. The
 * free-form shape is an ordered map of named string or string-array fields; the structured shape
 * has five fixed fields. HtmlEncoder builds a JsonValue tree, encodes it to bytes with
 * Codecs.ByteStringConverters, decodes those bytes as UTF-8 and embeds the text in a script.
 * Failures from either stage come back wrapped in Error.NativeAdDataFormWebViewContentString, so
 * callers see one error type.
 */
package com.lorvemex.android.sdk

sealed class NativeAdData {
    /**
     * LinkedHashMap keeps fields in insertion order, and mapValues below carries that order into
     * the map given to JsonObject.
     */
    internal class Freeform(val fields: LinkedHashMap<String, FieldValue>) : NativeAdData() {
        sealed class FieldValue {
            class StringValue(val value: String) : FieldValue()
            class ArrayValue(val elements: Array<String>) : FieldValue()
        }

        companion object
    }

    internal class Structured(
        val advertiser: String,
        val header: String,
        val images: ArrayList<String>,
        val ctaText: String,
        val body: String
    ) : NativeAdData() {
        companion object
    }

    internal object HtmlEncoder {
        // Encodes the ad data as JSON and wraps it in an HTML page that assigns it to a script variable
        @JvmStatic
        fun webViewContentString(self: NativeAdData): Result<String, Error> {
            // Each field becomes a JSON string or an array of strings; ArrayValue(["a","b"])
            // becomes a JSON array of two strings.
            val encoded = when (self) {
                is Freeform ->
                    Codecs.ByteStringConverters.encodeWith(self) { f ->
                        JsonValue.JsonObject(f.fields.mapValues { p ->
                            when (val pvalue = p.value) {
                                is Freeform.FieldValue.StringValue -> JsonValue.JsonString(pvalue.value)
                                is Freeform.FieldValue.ArrayValue -> JsonValue.JsonArray(pvalue.elements.map { a ->
                                    JsonValue.JsonString(a)
                                }.toTypedArray())
                            }
                        })
                    }
                is Structured ->
                    Codecs.ByteStringConverters.encodeWith(self) { s ->
                        JsonValue.JsonObject(mapOf(
                            "advertiser" to JsonValue.JsonString(s.advertiser),
                            "header"     to JsonValue.JsonString(s.header),
                            "images"     to JsonValue.JsonArray(s.images.map { i ->
                                JsonValue.JsonString(i)
                            }.toTypedArray()),
                            "ctaText"    to JsonValue.JsonString(s.ctaText),
                            "body"       to JsonValue.JsonString(s.body)))
                    }
            }
            // On success the decoded JSON text is assigned as a literal to the script variable a;
            // if encoding fails, decoding is skipped.
            return when (encoded) {
                is Result.Success -> when (val decoded = Codecs.ByteStringConverters.utf8Decode(encoded.value)) {
                    is Result.Success ->
                        Result.Success("<html><head></head><body><script>" + "var a = " + decoded.value + "</script></body></html>")
                    is Result.Failure ->
                        Result.Failure(Error.NativeAdDataFormWebViewContentString.fromError(decoded.error))
                }
                is Result.Failure ->
                    Result.Failure(Error.NativeAdDataFormWebViewContentString.fromError(encoded.error))
            }
        }
    }
}
