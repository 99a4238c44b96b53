/*
 * Marker type for every soccer preview row, compared for diffing through IDiffCompare.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ISoccerPreviewItem : IDiffCompare
