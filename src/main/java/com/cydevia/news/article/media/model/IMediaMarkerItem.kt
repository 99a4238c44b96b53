/*
 * Marks items the media adapter can show, with IDiffCompare diff checks.
 */
package com.cydevia.news.article.media.model

import com.cydevia.common.callbacks.IDiffCompare

interface IMediaMarkerItem: IDiffCompare
