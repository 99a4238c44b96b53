/*
 * Tap callbacks for an expert's Twitter and Discord links.
 */
package com.cydevia.expertprofile.viewmodel

interface ExpertProfileSocialClickListener {
    fun onClickTwitter(url: String?, handle: String?)
    fun onClickDiscord(url: String?)
}
