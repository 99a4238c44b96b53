/*
 * Holds a points value as nullable text, with no parsing done.
 */
package com.cydevia.common.primpy.model.playerstats.assets.golf

data class Points(val points: String?)
