/*
 * Row model for the finances list; adds an error check to diff comparison.
 */
package com.cydevia.pickem.poolsettings.edit.finances.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPickemPoolFinancesItem : IDiffCompare {
    fun containsErrors(): Boolean
}
