/*
 * Two page modes, from which PreviewRecapViewModel picks its analytics names.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewmodel

enum class PreviewRecapState {PREVIEW, RECAP}
