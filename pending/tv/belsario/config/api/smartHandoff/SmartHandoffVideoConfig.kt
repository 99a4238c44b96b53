/*
 * Reads three string fields from a wrapped JSON object, each looked up by a fixed key through
 * JSONReadHelper and returned as a Maybe.
 */
package tv.belsario.config.api.smartHandoff

import org.json.JSONObject
import tv.belsario.config.controller.JSONReadHelper

/**
 * With no argument the wrapped object is empty, so every getter reads from an object that has no
 * keys.
 */
class SmartHandoffVideoConfig(private val config: JSONObject = JSONObject()) {

    fun getDeeplink(): tv.belsario.utils.Maybe<String> {
        return JSONReadHelper.readString(config, KEY_DEEPLINK)
    }


    fun getTitle(): tv.belsario.utils.Maybe<String> {
        return JSONReadHelper.readString(config, KEY_TITLE)
    }


    fun getImageUrl(): tv.belsario.utils.Maybe<String> {
        return JSONReadHelper.readString(config, KEY_IMAGE_URL)
    }

    companion object {

        private const val KEY_DEEPLINK = "deeplink"

        private const val KEY_TITLE = "title"

        private const val KEY_IMAGE_URL = "imageUrl"
    }
}
