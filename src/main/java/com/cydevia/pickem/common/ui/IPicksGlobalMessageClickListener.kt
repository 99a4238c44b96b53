/*
 * Callback contract that passes on the URL of a tapped global message.
 */
package com.cydevia.pickem.common.ui

interface IPicksGlobalMessageClickListener {
    fun onGlobalMessageClicked(url: String)
}
