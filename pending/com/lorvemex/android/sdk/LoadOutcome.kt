/*
 * Pairs a load request with the text result or the error it produced.
 */
package com.lorvemex.android.sdk

internal class LoadOutcome(internal val request: LoadRequest, internal val result: Result<TextHolder, Error>)
