/*
 * Marker type for favorite-player alert rows, adding nothing to IDiffCompare.
 */
package com.cydevia.settings.alerts.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IAlertsFavoritePlayerItem : IDiffCompare
