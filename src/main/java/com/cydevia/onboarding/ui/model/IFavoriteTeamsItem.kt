package com.cydevia.onboarding.ui.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Common type for the items shown in the onboarding add teams lists, so they can be
 * compared through [IDiffCompare] when the list of items is updated.
 */
interface IFavoriteTeamsItem : IDiffCompare {
}
