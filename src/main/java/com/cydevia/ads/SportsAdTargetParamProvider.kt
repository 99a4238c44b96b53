/*
 * Supplies key-value targeting parameters as a read-only map.
 */
package com.cydevia.ads

interface SportsAdTargetParamProvider {

    val targetParams : Map<String, String>

}
