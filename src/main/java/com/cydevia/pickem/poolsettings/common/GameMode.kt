package com.cydevia.pickem.poolsettings.common

/**
 * List of possible game modes
 */
enum class GameMode{
    /**
     * Only two modes exist, so exhaustive when expressions over GameMode stay short.
     */
    PICKEM, SURVIVOR
}
