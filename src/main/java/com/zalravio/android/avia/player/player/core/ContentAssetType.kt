/*
 * Classifies a content asset as HLS, DASH or any other format.
 */
package com.zalravio.android.avia.player.player.core

enum class ContentAssetType {
    CONTENT_ASSET_TYPE_OTHER,
    CONTENT_ASSET_TYPE_HLS,
    CONTENT_ASSET_TYPE_DASH,
}
