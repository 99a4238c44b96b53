/*
 * States a request's LiveData moves through: started, then done.
 */
package com.cydevia.brackets.manageplayers.viewmodel

enum class RequestState {
    IN_PROGRESS,
    FINISHED,
}
