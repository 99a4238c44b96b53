/*
 * Holds a static Canary hook whose body does nothing.
 */
package com.cydevia.sportcaster

class CanaryInit {
    companion object {
        @JvmStatic
        fun initCanary() {
        }
    }
}
