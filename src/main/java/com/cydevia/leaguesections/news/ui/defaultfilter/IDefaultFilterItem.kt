/*
 * Marker type for default-filter rows that adds nothing beyond IDiffCompare's comparison contract.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter

import com.cydevia.common.callbacks.IDiffCompare

interface IDefaultFilterItem: IDiffCompare {

}
