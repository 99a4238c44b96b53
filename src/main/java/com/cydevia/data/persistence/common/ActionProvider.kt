/*
 * Subclasses supply a list of actions, and performActions runs them in list order. A null or empty
 * list does nothing.
 */
package com.cydevia.data.persistence.common

abstract class ActionProvider {

    abstract fun getActions() : List<Action>?


    /* *
    * Performs all actions provided by concrete implementations.
    * */
    fun performActions() {
        val actions = getActions()
        if (!actions.isNullOrEmpty()) {
            for (action in actions) {
                action.performAction()
            }
        }
    }

}
