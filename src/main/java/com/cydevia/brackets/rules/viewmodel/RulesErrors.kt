/*
 * Lists rules validation errors; the only one is a pool name that is too short.
 */
package com.cydevia.brackets.rules.viewmodel

enum class RulesErrors {
    POOL_NAME_TOO_SHORT
}
