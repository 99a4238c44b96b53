/*
 * Read-only contract for one HQ video segment, implemented by HQSegment; only duration and isLive
 * are non-null.
 */
package com.cydevia.common.video.model

import java.util.Date

interface IHqVideoSegment {

    val segmentId: String?
    val guid: String?
    val slug: String?
    val title: String?
    val streamUrl: String?
    val durationInMilliseconds: Long
    val segmentDate: Date?
    val thumbnailUrl: String?
    val pubDate: Long?

    val isLive: Boolean
}
