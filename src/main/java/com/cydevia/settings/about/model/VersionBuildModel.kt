package com.cydevia.settings.about.model

/**
 * Model class to hold the version name and build string to display in the About page.
 */
data class VersionBuildModel(val version: String, val buildNumber: String)
