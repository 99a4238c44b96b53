/*
 * Load failures: no expert id was set, or the request failed.
 */
package com.cydevia.expertprofile.viewmodel

enum class ExpertProfileError {
    ID_IS_NULL,
    REQUEST_FAILED;
}
