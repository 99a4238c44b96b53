package com.cydevia.brackets.settings.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Common type for settings option items
 */
interface IBracketsPoolUserSettingsItem : IDiffCompare
