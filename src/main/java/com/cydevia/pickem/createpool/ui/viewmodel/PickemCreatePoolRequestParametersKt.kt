/*
 * Shared default values used by PickemCreatePoolRequestParameters when building and resetting its
 * fields.
 */
@file:JvmName("PickemCreatePoolRequestParametersKt")

package com.cydevia.pickem.createpool.ui.viewmodel

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.common.GameMode

internal val defaultGameMode = GameMode.PICKEM
internal val defaultGameType = GameType.NFL
internal const val defaultPoolName = ""
const val defaultEntryFee = 0
internal const val defaultMulligans = 0
