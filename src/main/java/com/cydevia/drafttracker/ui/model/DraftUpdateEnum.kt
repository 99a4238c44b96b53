/*
 * Kinds of draft event a DraftViewUpdate can carry.
 */
package com.cydevia.drafttracker.ui.model

enum class DraftUpdateEnum {
    PickIsIn, Selection, OnTheClock, Trade
}
