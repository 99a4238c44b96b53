/*
 * Gson maps the JSON key privacy_token onto a nullable Privacy value.
 */
package com.cydevia.login.model.login

import com.google.gson.annotations.SerializedName

class PrivacyTokenBody(@SerializedName("privacy_token") val privacyToken: Privacy?)
