package com.cydevia.cbssn.secureurl

/** Known syncback error codes to help decide how to handle errors. */
private const val SYNCBAK_ERROR_CODE_TOKEN_EXPIRED = 462
/**
 * syncBackErrorCode carries ERROR_CODE from the body only when the body has no url.
 */
private const val SYNCBAK_ERROR_CODE_PROVIDER_NOT_AVAILABLE_LOCATION = 465
private const val SYNCBAK_ERROR_CODE_STATION_NOT_AVAILABLE = 467
private const val SYNCBAK_ERROR_CODE_STREAM_URL_NOT_AVAILABLE = 468
