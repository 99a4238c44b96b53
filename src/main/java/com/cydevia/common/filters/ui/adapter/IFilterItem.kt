/*
 * Common type for everything FilterAdapter can list; its diff checks come from IDiffCompare.
 */
package com.cydevia.common.filters.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IFilterItem: IDiffCompare {

}
