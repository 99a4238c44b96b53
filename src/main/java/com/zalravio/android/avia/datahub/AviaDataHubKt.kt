@file:JvmName("AviaDataHubKt")
@file:JvmMultifileClass

package com.zalravio.android.avia.datahub

/**
 * Default instance of [DataHubFacade] for convenient access throughout the application.
 *
 * Usage:
 * ```kotlin
 * val dataHub = defaultAviaDataHubFacade
 * dataHub.update(event)
 * ```
 */
val defaultAviaDataHubFacade: DataHubFacade = AviaDataHub()
