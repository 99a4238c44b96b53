@file:JvmName("SecureUrlResponseKt")

package com.cydevia.cbssn.secureurl

// Adobe token is expired
const val ERROR_CODE_TOKEN_EXPIRED = 462
// Content provider is not enabled for location restricted content
const val ERROR_CODE_PROVIDER_NOT_AVAILABLE_LOCATION = 465
// Requested station is not available
const val ERROR_CODE_STATION_NOT_AVAILABLE = 467
// Video stream url not available
const val ERROR_CODE_STREAM_URL_NOT_AVAILABLE = 468
