/*
 * Defines the output-data key the worker uses to report a downloaded update.
 */
@file:JvmName("InAppFlexibleUpdateWorkerKt")

package com.cydevia.inappupdate

const val IS_UPDATE_DOWNLOADED = "isUpdateDownloaded"
