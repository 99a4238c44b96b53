/*
 * Marks favorite-expert setting items as comparable for list diffing.
 */
package com.cydevia.settings.experts.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IFavoriteExpertSettingItem : IDiffCompare
