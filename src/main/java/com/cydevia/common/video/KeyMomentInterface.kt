/*
 * Extends the on-demand video contract with a subtitle that each key moment must supply.
 */
package com.cydevia.common.video

interface KeyMomentInterface : VideoOnDemandInterface {

    fun getSubtitle(): String
}
