/*
 * Callback reporting a tiebreaker card's new value, which may be null.
 */
package com.cydevia.pickem.makepicks.ui

interface IOnTiebreakerCardUpdatedListener
{
    fun onTiebreakerUpdated(tiebreakerValue: Int?)
}
