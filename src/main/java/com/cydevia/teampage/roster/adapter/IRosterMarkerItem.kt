/*
 * Marker type shared by every row model of the roster list.
 */
package com.cydevia.teampage.roster.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IRosterMarkerItem : IDiffCompare
