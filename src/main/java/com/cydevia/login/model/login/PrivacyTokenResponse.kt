/*
 * Wraps a nullable body, so callers must check for null before reading the token.
 */
package com.cydevia.login.model.login

class PrivacyTokenResponse(val body: PrivacyTokenBody?)
