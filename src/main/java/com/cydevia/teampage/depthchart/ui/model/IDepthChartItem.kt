/*
 * A common diffable type for header and player rows in one list.
 */
package com.cydevia.teampage.depthchart.ui.model

import com.cydevia.common.callbacks.IDiffCompare

interface IDepthChartItem: IDiffCompare {
}
