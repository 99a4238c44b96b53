/*
 * Holds a star rating summary: counts per key, a total and an average. Any field may be null.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

internal data class StarRatingSummaryRemote(
    @SerializedName("summary") val summary: Map<String, Int>?,
    @SerializedName("total") val total: Int?,
    @SerializedName("average") val average: Double?
)
