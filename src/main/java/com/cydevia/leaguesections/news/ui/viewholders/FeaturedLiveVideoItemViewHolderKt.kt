/*
 * Holds the log tag used by the featured live video holder.
 */
package com.cydevia.leaguesections.news.ui.viewholders

internal val TAG = FeaturedLiveVideoItemViewHolder::class.simpleName
