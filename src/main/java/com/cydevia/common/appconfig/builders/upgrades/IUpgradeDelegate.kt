/*
 * Exposes nullable minimum app versions for required and flexible upgrades.
 */
package com.cydevia.common.appconfig.builders.upgrades

interface IUpgradeDelegate {

    val minimumRequiredVersion: Int?
    val minimumFlexibleVersion: Int?

}
