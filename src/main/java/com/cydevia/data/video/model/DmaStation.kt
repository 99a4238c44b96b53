/*
 * Plain value holder for station location fields, with value equality.
 */
package com.cydevia.data.video.model

data class DmaStation(
        val dma: String?,
        val postalCode: String?,
        val callSignId: String?,
        val region: String?,
        val countryCode: String?
)
