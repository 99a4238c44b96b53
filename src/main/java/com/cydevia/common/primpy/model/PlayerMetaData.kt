/*
 * Player metadata holding only the throwing hand, as a nullable string.
 */
package com.cydevia.common.primpy.model

class PlayerMetaData(
    val throwingHand: String?
)
