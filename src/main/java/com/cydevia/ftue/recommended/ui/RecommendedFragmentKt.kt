/*
 * Declares one private string constant visible only within this file.
 */
package com.cydevia.ftue.recommended.ui

private const val EXTRA_SOURCE_FTUE_TEAM = "selected team zip code"
