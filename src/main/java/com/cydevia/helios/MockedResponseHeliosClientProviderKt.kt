/*
 * Sets the JVM class name for this file and holds a private tag constant.
 */
@file:JvmName("MockedResponseHeliosClientProviderKt")

package com.cydevia.helios

private const val TAG = "MockedResponseHeliosClientProvider"
