/*
 * Common row type for picks lists, compared during diffing through IDiffCompare.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksItem : IDiffCompare
