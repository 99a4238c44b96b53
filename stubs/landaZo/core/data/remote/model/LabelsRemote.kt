// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommentLabelsConfigRemote(
    @SerializedName("label_configs") val labelConfigs: List<CommentLabelConfigRemote> = emptyList(),
    @SerializedName("guideline_text") val guidelineText: String? = null,
    @SerializedName("max_selected") val maxSelected: Int? = null,
    @SerializedName("min_selected") val minSelected: Int? = null
)

data class CommentLabelConfigRemote(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("icon_name") val iconName: String? = null,
    @SerializedName("icon_type") val iconType: String? = null
)

data class CommunityGuidelinesTitleRemote(
    @SerializedName("html") val html: String? = null
)

data class AbTestVersionsRemote(
    @SerializedName("ab_test_versions") val abTestVersionsData: List<AbTestVersionDataRemote> = emptyList()
)

data class AbTestVersionDataRemote(
    @SerializedName("test_name") val testName: String,
    @SerializedName("version") val version: String
)
