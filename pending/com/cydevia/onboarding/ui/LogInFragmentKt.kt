/*
 * Holds LogInFragment's simple class name as an internal logging tag.
 */
@file:JvmName("LogInFragmentKt")

package com.cydevia.onboarding.ui

internal val TAG = LogInFragment::class.java.simpleName
