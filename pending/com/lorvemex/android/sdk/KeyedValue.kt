/*
 * Pairs a string key with a JSON object value.
 */
package com.lorvemex.android.sdk

internal class KeyedValue(val key: String, val param: JsonValue.JsonObject)
