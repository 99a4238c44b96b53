/*
 * Models ID3 event settings as an optional end transition with flag, owner and tags.
 */
package com.cydevia.common.appconfig.builders.video

data class ID3Events(
        val endTransition: EndTransition?
) {

    data class EndTransition(
            val enabled: Boolean?,
            val owner: String?,
            val tags: List<String>?
    )
}
