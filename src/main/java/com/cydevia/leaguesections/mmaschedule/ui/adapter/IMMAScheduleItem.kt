/*
 * Marker type for the MMA schedule list's rows, which are diffed through IDiffCompare.
 */
package com.cydevia.leaguesections.mmaschedule.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IMMAScheduleItem : IDiffCompare
