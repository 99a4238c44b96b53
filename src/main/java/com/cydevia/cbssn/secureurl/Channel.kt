/*
 * Gson model for the channel object; JSON "name" maps to stationName.
 */
package com.cydevia.cbssn.secureurl

import com.google.gson.annotations.SerializedName

class Channel(@field:SerializedName("name") val stationName: String?)
