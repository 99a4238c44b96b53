package com.cydevia.expertprofile.viewmodel

/**
 * Internal, so this log tag is visible throughout the module.
 */
internal const val TAG = "ExpertProfileViewModel"
