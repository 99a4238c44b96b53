/*
 * Declares a ViewModel subclass with no fields, methods or state of its own.
 */
package com.cydevia.pickem.standings

import androidx.lifecycle.ViewModel

class PicksStandingsViewModel() : ViewModel()
