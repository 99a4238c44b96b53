/*
 * Groups three views under the fixed positions first, second and third.
 */
package com.cydevia.common.knockout.ui

import android.view.View

class Trio(
    val first: View,
    val second: View,
    val third: View,
)
