/*
 * Holds the log tag and package code used for JWT token requests.
 */
@file:JvmName("JwtTokenReqestManagerKt")

package com.cydevia.common.video.hls.server

internal const val TAG = "JwtTokenReqestManager"
internal const val PACKAGE_NAME_FOR_JWT_TOKEN = "CBS_ALL_ACCESS_PACKAGE"
