/*
 * Turns a parsed report record into a ReportFromWebView by reading six fields in a fixed order:
 * blockingType, blockingId, isBlocked, impressionData (from which only provider is read),
 * debug_id_inapp and debug_id_inwebview. Each field goes through the same steps: look it up, throw
 * ParserDecoding if it is absent, check its JSON kind, convert it, then remove the last entry of
 * the shared backtrace path. The first field that fails stops decoding, and the Error is thrown to
 * the caller.
 */
package com.lorvemex.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to decode_Throws on ReportFromWebView.Companion; decodes the report record field by field.
class ReportDecoderFunction(companion: Any?) : FunctionReferenceImpl(
	/* arity = */ 2,
	/* receiver = */ companion,
	/* owner = */ ConfigDecodingKt::class.java,
	/* name = */ "decode_Throws",
	/* signature = */ "decode_Throws(Lcom/lorvemex/android/sdk/DetectionObserving\$Internal\$ReportFromWebView\$Companion;Lcom/lorvemex/android/sdk/JSON\$Record;Lcom/lorvemex/android/sdk/Parser\$Backtrace;)Lcom/lorvemex/android/sdk/DetectionObserving\$Internal\$ReportFromWebView;",
	/* flags = */ 1
), Function2<Any?, Any?, Any?>
{
	/**
	 * Arguments arrive untyped through Function2; wrong argument types, or a receiver that is not
	 * the ReportFromWebView companion, fail with ClassCastException rather than a Parser error.
	 */
	override fun invoke(
		json: Any?,
		backtrace: Any?
	): Any? {
		val record = json as JSON.Record
		val trace = backtrace as Parser.Backtrace
		receiver as DetectionObserving.Internal.ReportFromWebView.Companion
		val fields = record.fields

		// A missing field raises an error against the enclosing record, while a wrong kind raises
		// one against the found value, naming the expected class and the actual one.
		val blockingTypeValue = (lookupField("blockingType", Int::class.javaObjectType, trace.path, fields, "blockingType")
			?: throw Error.ParserDecoding(record, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (blockingTypeValue !is JSON.Number) {
			throw Error.ParserDecoding(
				blockingTypeValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Number::class.java), blockingTypeValue.javaClass)
			)
		}
		val blockingType = blockingTypeValue.value.toInt()
		// Runs only after the value is checked and converted, so any error thrown above sees
		// trace.path before this removal.
		trace.path.removeLastOrNull()

		val blockingIdValue = (lookupField("blockingId", String::class.java, trace.path, fields, "blockingId")
			?: throw Error.ParserDecoding(record, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (blockingIdValue !is JSON.Text) {
			throw Error.ParserDecoding(
				blockingIdValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Text::class.java), blockingIdValue.javaClass)
			)
		}
		val blockingId = blockingIdValue.value
		trace.path.removeLastOrNull()

		val isBlockedValue = (lookupField("isBlocked", Boolean::class.javaObjectType, trace.path, fields, "isBlocked")
			?: throw Error.ParserDecoding(record, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (isBlockedValue !is JSON.Bool) {
			throw Error.ParserDecoding(
				isBlockedValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Bool::class.java), isBlockedValue.javaClass)
			)
		}
		val isBlocked = isBlockedValue.value
		trace.path.removeLastOrNull()

		val impressionDataValue = (lookupField("impressionData", DetectionObserving.Internal.ImpressionData::class.java, trace.path, fields, "impressionData")
			?: throw Error.ParserDecoding(record, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (impressionDataValue !is JSON.Record) {
			throw Error.ParserDecoding(
				impressionDataValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Record::class.java), impressionDataValue.javaClass)
			)
		}
		val impressionFields = impressionDataValue.fields
		// This nested field is looked up in the impressionData object's fields, so a missing
		// provider reports that object rather than the top-level record.
		val providerValue = (lookupField("provider", String::class.java, trace.path, impressionFields, "provider")
			?: throw Error.ParserDecoding(impressionDataValue, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (providerValue !is JSON.Text) {
			throw Error.ParserDecoding(
				providerValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Text::class.java), providerValue.javaClass)
			)
		}
		val provider = providerValue.value
		trace.path.removeLastOrNull()
		val impressionData = DetectionObserving.Internal.ImpressionData(provider)
		// This second removal, after the one for provider, closes the impressionData field itself.
		trace.path.removeLastOrNull()

		val debugIdInAppValue = (lookupField("debug_id_inapp", UInt::class.java, trace.path, fields, "debug_id_inapp")
			?: throw Error.ParserDecoding(record, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (debugIdInAppValue !is JSON.Number) {
			throw Error.ParserDecoding(
				debugIdInAppValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Number::class.java), debugIdInAppValue.javaClass)
			)
		}
		val debugIdInApp = debugIdInAppValue.value.toUInt()
		trace.path.removeLastOrNull()

		val debugIdInWebViewValue = (lookupField("debug_id_inwebview", UInt::class.java, trace.path, fields, "debug_id_inwebview")
			?: throw Error.ParserDecoding(record, trace, Error.ParserDecodingFieldMissingAtLocation)) as JSON
		if (debugIdInWebViewValue !is JSON.Number) {
			throw Error.ParserDecoding(
				debugIdInWebViewValue, trace,
				Error.ParserDecodingJSONTypeUnexpected(arrayOf<Class<*>>(JSON.Number::class.java), debugIdInWebViewValue.javaClass)
			)
		}
		// Validated and converted, but not stored in the report.
		debugIdInWebViewValue.value.toUInt()
		trace.path.removeLastOrNull()

		// For example,
		// {"blockingType":2,"blockingId":"a1","isBlocked":true,"impressionData":{"provider":"p"},"debug_id_inapp":7,"debug_id_inwebview":9}
		// yields ReportFromWebView(2, "a1", true, ImpressionData("p"), 7u); the 9 is checked but
		// dropped.
		return DetectionObserving.Internal.ReportFromWebView(blockingType, blockingId, isBlocked, impressionData, debugIdInApp)
	}
}
