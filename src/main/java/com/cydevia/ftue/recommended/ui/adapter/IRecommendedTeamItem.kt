package com.cydevia.ftue.recommended.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Marker interface to indicate a model works as a recommended team
 */
interface IRecommendedTeamItem : IDiffCompare
