/*
 * Common type for every row that build and buildError return; it adds nothing to IDiffCompare.
 */
package com.cydevia.expertprofile.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IExpertProfilePicksItem : IDiffCompare
