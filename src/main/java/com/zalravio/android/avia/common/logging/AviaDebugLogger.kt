package com.zalravio.android.avia.common.logging

import android.util.Log

open class AviaDebugLogger : AviaLogger() {

    /**
     * Logging frames skipped when searching the stack for the caller to tag by.
     */
    private val ignoreClassNames = listOf(
            AviaLog::class.java.name,
            AviaLog.Loggers::class.java.name,
            AviaLogger::class.java.name,
            AviaDebugLogger::class.java.name
    )

    override fun getTag(): String? {
        // Uses the first frame outside the logging classes; first() throws if every frame is one
        // of them.
        return super.getTag() ?: Throwable().stackTrace
                .first { !ignoreClassNames.contains(it.className) }
                .run { createStackElementTag(this) }
    }

    open fun createStackElementTag(element: StackTraceElement): String {
        // Simple class name, e.g. com.a.Foo$Bar gives Foo$Bar.
        val tag = element.className.substringAfterLast('.')

        return tag
    }

    override fun log(priority: Int, tag: String?, message: String, tr: Throwable?) {
        // prepare message
        val threadName: String = Thread.currentThread().name
        val theadId: String = Thread.currentThread().id.toString()

        // build message prefix
        val threadMessage = "[$threadName:$theadId] "

        // print log message with max length
        if (message.length > MAX_LOG_LENGTH) {
            // Each chunk is numbered, e.g. 9000 characters print as 1/3, 2/3 and 3/3.
            val chunks = message.chunked(MAX_LOG_LENGTH)
            for ((index, chunk: String) in chunks.withIndex()) {
                Log.println(priority, tag, "[${threadName}:${theadId}] (${index + 1}/${chunks.size}) $chunk")
            }
        } else {
            Log.println(priority, tag, threadMessage + message)
        }
    }

    companion object {
        // Android docs: The maximum limit on the length of tags before API 24 is 23 characters, for API 24 and higher, there is no limit.
        const val MAX_TAG_LENGTH = 23

        // Android docs: In general the maximum message length that you can put into a log statement is around 4K bytes
        private const val MAX_LOG_LENGTH = 4000
    }
}
