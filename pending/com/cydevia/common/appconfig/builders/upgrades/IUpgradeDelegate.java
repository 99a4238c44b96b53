package com.cydevia.common.appconfig.builders.upgrades;


/**
 * Minimum app version thresholds; either may be null when unset.
 */
public interface IUpgradeDelegate {
    Integer getMinimumRequiredVersion();

    Integer getMinimumFlexibleVersion();
}
