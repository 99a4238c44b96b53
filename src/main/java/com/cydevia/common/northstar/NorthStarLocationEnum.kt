package com.cydevia.common.northstar

/**
 * The possible North Star display locations
 */
enum class NorthStarLocationEnum {
    /**
     * Possible placement in the scores or news view
     */
    SCORES_OR_NEWS,

    /**
     * Placement in the tentpole sections
     */
    TENTPOLE
}
