/*
 * Adapts the companion's encode into a function value that Base64Codec.encodeWith accepts.
 */
package com.lorvemex.android.sdk

internal class ReportAdEncoder(
    private val receiver: Wrapper.ReportAdInternal.ReportAdInternalCompanion
) : (Wrapper.ReportAdInternal) -> JSON.Record {
    override fun invoke(reportAd: Wrapper.ReportAdInternal): JSON.Record {
        return receiver.encode(reportAd)
    }
}
