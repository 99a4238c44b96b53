package com.cydevia.common.appconfig

import com.google.gson.reflect.TypeToken

/**
 * Convenience [TypeToken] subclass for the recommended query params map:
 * `Map<String, String>`
 */
internal class RecommendedQueryParamsTypeToken : TypeToken<Map<String, String>>()
