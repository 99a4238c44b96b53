/*
 * Either idle or loaded with a report from ScanningScriptRunner.
 */
package com.lorvemex.android.sdk

@PublishedApi
internal sealed class Query2 {
    internal object Idle : Query2()

    internal class Loaded(val report: ScanningScriptRunner.ReportAdInternal) : Query2()
}
