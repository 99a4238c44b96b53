/*
 * Common row type for the fight preview list, compared through IDiffCompare.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IMMAFightPreviewRecapItem: IDiffCompare
