/*
 * Adds no members to IDiffCompare.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksTabItem : IDiffCompare
