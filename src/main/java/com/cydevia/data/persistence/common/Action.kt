/*
 * Base unit of work whose performAction does nothing unless overridden.
 */
package com.cydevia.data.persistence.common

abstract class Action {
    open fun performAction() {

    }
}
