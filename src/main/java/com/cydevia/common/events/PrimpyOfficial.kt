/*
 * Carries an official's name and position; Gson reads the name from full_name.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

class PrimpyOfficial(@SerializedName("full_name") val fullName: String?,
                     val position: String?)
