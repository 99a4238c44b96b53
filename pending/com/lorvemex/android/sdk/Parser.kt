/*
 * Converts between values, JSON text, UTF-8 bytes and Base64, returning Result instead of
 * throwing. encode runs a caller-supplied transform to a JSON record, serializes it, then turns
 * the text into UTF-8 bytes. decode runs the reverse path: bytes to text, text to parsed JSON,
 * then a caller-supplied transform from a record. Each helper catches Throwable and reports it as
 * a Parser-specific Error.
 */
package com.lorvemex.android.sdk

import android.util.Base64
import java.util.regex.Pattern

class Parser {

	/**
	 * Pairs the JSON being decoded with a mutable path, which field decoders shrink with
	 * removeLastOrNull as they finish each field.
	 */
	class Backtrace(@JvmField val json: JSON) {
		@JvmField val path: ArrayList<Any?> = ArrayList()
	}

	class TypedKey(
		@JvmField val key: String?,
		@JvmField val type: Class<*>?
	)

	interface Converter<TypeFrom, TypeTo>

	companion object {

		fun encode(value: Any?, transform: (Any?) -> JSON.Record): Result<ByteArray, Error> {
			val string = when (val encoded = transform(value).toJSONString()) {
				is Result.Success -> encoded.value
				is Result.Failure -> return Result.Failure(Error.ParserEncodingJSONData(encoded.error))
			}
			return when (val data = utf8Encode(string)) {
				is Result.Success -> Result.Success(data.value)
				is Result.Failure -> Result.Failure(Error.ParserEncodingJSONData(data.error))
			}
		}

		fun decode(data: ByteArray, transform: (JSON.Record, Backtrace) -> Any?, type: Decodable?): Result<Any?, Error> {
			val string = when (val decoded = utf8Decode(data)) {
				is Result.Success -> decoded.value
				is Result.Failure -> return Result.Failure(Error.ParserDecodingJSONData(decoded.error))
			}
			val json = when (val parsed = JSON.parse(string)) {
				is Result.Success -> parsed.value
				is Result.Failure -> return Result.Failure(Error.ParserDecodingJSONData(parsed.error))
			}
			// Used only for the root type error below; transform receives a fresh Backtrace over
			// the record, so its path starts empty.
			val backtrace = Backtrace(json)
			val applied: Result<Any?, Error> = try {
				val record = json as? JSON.Record
					?: throw Error.ParserDecoding(
						json, backtrace,
						Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Record::class.java), json.javaClass)
					)
				Result.Success(transform(record, Backtrace(record)))
			} catch (e: Error) {
				Result.Failure(e)
			}
			return when (applied) {
				is Result.Success -> Result.Success(applied.value)
				is Result.Failure -> Result.Failure(Error.ParserDecodingJSONData(applied.error))
			}
		}

		fun utf8Encode(string: String?): Result<ByteArray, Error> =
			try {
				// A null string makes the !! throw, and the catch turns that into a failure
				// carrying the null.
				Result.Success(string!!.toByteArray(Charsets.UTF_8))
			} catch (e: Throwable) {
				Result.Failure(Error.ParserStringToUTF8DataFailed(string, e.message ?: ""))
			}

		fun base64Encode(data: ByteArray): Result<ByteArray, Error> =
			try {
				Result.Success(Base64.encode(data, Base64.NO_WRAP))
			} catch (e: Throwable) {
				Result.Failure(Error.ParserDataToBase64DataFailed(e.message ?: ""))
			}

		fun utf8Decode(data: ByteArray): Result<String, Error> =
			try {
				Result.Success(String(data, Charsets.UTF_8))
			} catch (e: Throwable) {
				// The error carries the bytes as Base64 so they can be shown as text; if that
				// conversion also fails, an empty string is used.
				val string = when (val encoded = base64EncodeToString(data)) {
					is Result.Success -> encoded.value
					is Result.Failure -> ""
				}
				Result.Failure(Error.ParserDataToUTF8StringFailed(string, e.message ?: ""))
			}

		fun base64Decode(string: String): Result<ByteArray, Error> =
			try {
				// Invalid Base64 fails here; the error keeps the input string but not the
				// exception message.
				Result.Success(Base64.decode(string, Base64.NO_WRAP))
			} catch (e: Throwable) {
				Result.Failure(Error.ParserBase64StringToDataFailed(string))
			}

		fun base64EncodeToString(data: ByteArray?): Result<String, Error> =
			try {
				Result.Success(Base64.encodeToString(data, Base64.NO_WRAP))
			} catch (e: Throwable) {
				Result.Failure(Error.ParserDataToBase64StringFailed(e.message ?: ""))
			}

		fun regex(pattern: String): Result<Pattern, Error> =
			try {
				Result.Success(Pattern.compile(pattern))
			} catch (e: Throwable) {
				Result.Failure(Error.ParserRegexCreationFailedException(pattern, e.message ?: ""))
			}
	}
}
