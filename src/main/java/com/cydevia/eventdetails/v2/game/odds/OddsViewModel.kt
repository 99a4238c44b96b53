/*
 * Declares a view model with no state or behavior of its own.
 */
package com.cydevia.eventdetails.v2.game.odds

import androidx.lifecycle.ViewModel

class OddsViewModel : ViewModel()
