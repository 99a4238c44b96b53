/*
 * Wraps the ordered key-moment UI models that the list adapter submits for display.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.adapter

import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentUiModel

class KeyMomentsDataList(val moments: List<KeyMomentUiModel>)
