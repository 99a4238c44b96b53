/*
 * Tags a URI as a manifest or as a video, audio or caption resource.
 */
package com.zalravio.android.avia.player.player.core

enum class UriType {
    URI_TYPE_MANIFEST, URI_TYPE_VIDEO, URI_TYPE_AUDIO, URI_TYPE_CAPTION
}
