/*
 * Pairs a list of wrapped videos with an OmnitureData value.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.utils.OmnitureData

class NewsVideoListDataList(val omnitureData: OmnitureData,
                            val items: List<NewsVideoWrapperModel>)
