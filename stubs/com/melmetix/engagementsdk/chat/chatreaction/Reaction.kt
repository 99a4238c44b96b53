// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk.chat.chatreaction

import com.google.gson.annotations.SerializedName

/** One reaction (emoji) of a pack: its image file. */
data class Reaction(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("file") val file: String,
    @SerializedName("mimetype") val mimetype: String? = null,
)

/** A reaction pack and its reactions. */
data class ReactionPack(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("file") val file: String? = null,
    @SerializedName("emojis") val emojis: List<Reaction>? = null,
)
