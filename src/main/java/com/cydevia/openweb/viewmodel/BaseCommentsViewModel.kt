package com.cydevia.openweb.viewmodel

import androidx.lifecycle.ViewModel

/**
 * This is a Base class that extends ViewModel
 */
class BaseCommentsViewModel : ViewModel() {

    /**
     * Stays null until a caller assigns it; nothing in this class sets it.
     */
    var leagueInt: Int? = null
}
