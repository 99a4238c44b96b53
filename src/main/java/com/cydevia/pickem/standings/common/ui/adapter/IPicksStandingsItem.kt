/*
 * Marks standings list items, which compare for diffing through IDiffCompare.
 */
package com.cydevia.pickem.standings.common.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksStandingsItem : IDiffCompare
