/*
 * Value holder pairing required message text with an optional action, compared by value.
 */
package com.cydevia.common.appconfig.builders.opm

data class OpmGlobalMessage(val message: String, val action: String?)
