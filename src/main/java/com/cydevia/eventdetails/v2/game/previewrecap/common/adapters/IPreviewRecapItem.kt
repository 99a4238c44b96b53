/*
 * Combines the preview, recap, soccer preview, soccer recap and summary item roles, so one model
 * can be placed in any of those lists.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.adapters

import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

interface IPreviewRecapItem: IPreviewItem, IRecapItem, ISoccerRecapItem, ISoccerPreviewItem, ISummaryItem {
}
