/*
 * Common row type for PickemPoolSettingsAdapter, adding nothing beyond IDiffCompare's two
 * comparisons.
 */
package com.cydevia.pickem.poolsettings.edit.settings.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPoolSettingsItem : IDiffCompare
