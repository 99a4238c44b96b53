/*
 * Marker type for favorite-teams list items, adding nothing to IDiffCompare.
 */
package com.cydevia.leaguesections.home.following.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IFavoriteTeamsListItem : IDiffCompare
