/*
 * ViewModel that only carries one mutable flag, isChangingConfiguration, for callers to set and
 * read.
 */
package com.cydevia.eventdetails.v2.game.viewmodels

import androidx.lifecycle.ViewModel

class GameTweetsViewModel : ViewModel() {
    var isChangingConfiguration: Boolean = false
}
