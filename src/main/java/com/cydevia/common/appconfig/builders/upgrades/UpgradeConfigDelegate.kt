/*
 * Copies both upgrade minimum versions from an optional AppConfig once, at construction; a null
 * config or missing section yields null.
 */
package com.cydevia.common.appconfig.builders.upgrades

import com.cydevia.common.appconfig.server.model.AppConfig

class UpgradeConfigDelegate(appConfig: AppConfig? = null) : IUpgradeDelegate {

    override val minimumRequiredVersion: Int? = appConfig?.configurations?.upgrades?.minimumRequiredVersion

    override val minimumFlexibleVersion: Int? = appConfig?.configurations?.upgrades?.minimumFlexibleVersion


}
