/*
 * Tests, by exact case-sensitive match, whether a category is one of the four connector
 * categories, which receive withholds from app tracking sends.
 */
@file:JvmName("DataHubHandlerKt")

package com.zalravio.android.avia.tracking.datahub

internal fun String.isAviaConnectorCategory(): Boolean =
    this == DataHubHandler.AVIA_CONNECTOR_CATEGORY_CONTENT ||
        this == DataHubHandler.AVIA_CONNECTOR_CATEGORY_AD ||
        this == DataHubHandler.AVIA_CONNECTOR_CATEGORY_OTHER ||
        this == DataHubHandler.AVIA_CONNECTOR_CATEGORY_PREVIOUS
