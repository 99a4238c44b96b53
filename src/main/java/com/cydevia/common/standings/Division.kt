/*
 * Holds a division's id and name, both nullable.
 */
package com.cydevia.common.standings

class Division(val divisionId: Int?,
               val name: String?)
