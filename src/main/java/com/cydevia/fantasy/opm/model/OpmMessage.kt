/*
 * Holds an optional message text and optional link, both nullable.
 */
package com.cydevia.fantasy.opm.model

data class OpmMessage(val message: String?, val link: String?)
