/*
 * Holds an optional list of projection strings for standings configuration.
 */
package com.cydevia.common.appconfig.server.model.configurations

class Standings constructor(
    projections: List<String>?) {

    val projections: List<String>? = projections
}
