package com.cydevia.pickem.poolsettings.view.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Denotes pickem pool settings related UI elements
 */
interface IPickemPoolSettingsViewItem : IDiffCompare
