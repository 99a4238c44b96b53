package com.cydevia.pickem.poolsettings.user.adapter

import com.cydevia.common.callbacks.IDiffCompare

// This IPickemPoolUserSettingsItem can be used to just inform adapter it is actually a Model
interface IPickemPoolUserSettingsItem: IDiffCompare
