/*
 * Marks picks cards as comparable for list diffing through IDiffCompare.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksCard : IDiffCompare
