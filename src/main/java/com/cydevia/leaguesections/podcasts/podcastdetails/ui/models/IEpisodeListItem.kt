package com.cydevia.leaguesections.podcasts.podcastdetails.ui.models

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Marker interface for individual list items
 */
interface IEpisodeListItem : IDiffCompare
