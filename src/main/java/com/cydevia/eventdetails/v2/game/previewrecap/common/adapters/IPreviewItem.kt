/*
 * Marker type for items shown in a preview list and compared for diffing.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IPreviewItem: IDiffCompare {
}
