package com.cydevia.leaguesections.news.ui

import com.cydevia.common.callbacks.IDiffCompare

/**
 * All objects within News RecyclerView should implement INewsListItem except for the obvious such
 * as text and header. For all and any items that are within the news list with more possible types than
 * just text or header, this would include headlineVideoViews, liveVideoViews and so on.
 *
 */
interface INewsListItem : IDiffCompare
