/*
 * Callbacks for toggling manager mode and for switching the managed player.
 */
package com.cydevia.pickem.makepicks.ui

interface IOnManagerModeListener
{
    fun onManagerModeToggle()
    fun onManagerModeChangePlayer()
}
