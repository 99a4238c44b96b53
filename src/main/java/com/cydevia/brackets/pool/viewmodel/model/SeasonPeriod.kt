/*
 * Plain holder for one season period's id, label, order and status flags.
 */
package com.cydevia.brackets.pool.viewmodel.model

class SeasonPeriod(val id: String, val description: String, val isCurrent: Boolean, val order: Int, val isPickable: Boolean, val isInComingSoon: Boolean) {

}
