/*
 * Holds an id and a jwt, and either one may be null after parsing.
 */
package com.cydevia.login.model.login

data class Privacy(val id: String?, val jwt: String?)
