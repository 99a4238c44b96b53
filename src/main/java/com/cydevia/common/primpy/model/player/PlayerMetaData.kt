/*
 * Extra player details, holding only an optional throwing hand string.
 */
package com.cydevia.common.primpy.model.player

class PlayerMetaData(
    val throwingHand: String?
)
