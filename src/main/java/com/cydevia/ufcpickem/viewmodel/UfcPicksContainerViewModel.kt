package com.cydevia.ufcpickem.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UfcPicksContainerViewModel(
    val initialRoute: String?,
    val routeParams: Map<String, String>?
) : ViewModel() {

    /**
     * Falls back to DEFAULT_ROUTE when no route was passed, so react native always receives a
     * route name.
     */
    val initialRouteForReactNative: String
        get() = initialRoute ?: DEFAULT_ROUTE

    var hasLaunchedReactNative = false

    companion object {
        /**
         * Optional route name to send over to react native.
         */
        const val ARG_INITIAL_ROUTE = "initialRoute"

        /**
         * Optional map of <key,value> strings pairs to send to react native
         */
        const val ARG_ROUTE_PARAMS = "routeParams"

        /**
         * Optional fight id.
         */
        const val ARG_FIGHT_ID = "fightId"

        private const val DEFAULT_ROUTE = "main"
    }

    class UfcPicksContainerViewModelFactory(
        private val initialRoute: String?,
        private val routeParams: Map<String, String>?
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked; this always builds a UfcPicksContainerViewModel and casts it
         * to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UfcPicksContainerViewModel(
                initialRoute,
                routeParams
            ) as T
        }

    }
}
