/*
 * Marker type for rows in the expert bio list; it adds nothing to IDiffCompare.
 */
package com.cydevia.expertprofile.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IExpertProfileBioItem : IDiffCompare
