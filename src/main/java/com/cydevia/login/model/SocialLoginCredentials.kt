/*
 * Holds a user's social sign-in profile, moves it between Android components as a Parcelable, and
 * renders it as a form-encoded POST body. Fields are set one by one after construction with a
 * login type. postData reads them fresh on each access and emits only the ones that are set. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.cydevia.login.model

import android.os.Parcel
import android.os.Parcelable
import java.net.URLEncoder

class SocialLoginCredentials(val socialLoginType: Int): Parcelable {

    var firstName: String? = null
    var lastName: String? = null
    var userSocialId: String? = null
    var email: String? = null
    var accessToken: String? = null
    /**
     * UNKNOWN_EXPIRATION (-1) marks an expiry that was never set, so postData leaves out
     * expiresIn.
     */
    var tokenExpireTime: Long = UNKNOWN_EXPIRATION
    var userImageUrl: String? = null
    var userUrl: String? = null

    /**
     * Returns the [SocialLoginCredentials] object in a formatted string to be used in a http post request.
     */

    var postData: String = ""
        get() {
            // The string is rebuilt from the current fields on every read, so the initial empty
            // value is never returned.
            val postFieldsList = ArrayList<String>()

            accessToken?.let {
                // Each text value is URL-encoded as UTF-8 so that characters such as & or = inside
                // a value cannot split fields. The numeric expiresIn is appended as is.
                postFieldsList.add("accessToken=${URLEncoder.encode(it, "UTF-8")}")
            }
            if(tokenExpireTime != UNKNOWN_EXPIRATION) {
                postFieldsList.add("expiresIn=$tokenExpireTime")
            }

            email?.let {
                postFieldsList.add("emailAddress=${URLEncoder.encode(it, "UTF-8")}")
            }

            firstName?.let {
                postFieldsList.add("firstName=${URLEncoder.encode(it, "UTF-8")}")
            }

            lastName?.let {
                postFieldsList.add("lastName=${URLEncoder.encode(it, "UTF-8")}")
            }

            userSocialId?.let {
                postFieldsList.add("socialUserId=${URLEncoder.encode(it, "UTF-8")}")
            }

            userImageUrl?.let {
                postFieldsList.add("socialImageUrl=${URLEncoder.encode(it, "UTF-8")}")
            }

            userUrl?.let {
                postFieldsList.add("socialUrl=${URLEncoder.encode(it, "UTF-8")}")
            }

            // socialProvider is left out only for TYPE_UNKNOWN.
            if (socialLoginType != TYPE_UNKNOWN) {
                postFieldsList.add("socialProvider=${getProviderFromSocialType(socialLoginType)}")
            }

            // For example, accessToken "a b", tokenExpireTime 3600 and TYPE_GOOGLE give
            // "accessToken=a+b&expiresIn=3600&socialProvider=google". With every field null and
            // TYPE_UNKNOWN, the result is an empty string.
            return postFieldsList.joinToString(separator = POST_FIELD_SEPARATOR, transform = { it })
        }

    /**
     * Returns the social provider associated with a social login type.
     */

    private fun getProviderFromSocialType(socialType: Int): String? {
        // Only TYPE_GOOGLE and TYPE_FACEBOOK map to provider names. Any other value gives null.
        return when (socialType) {
            TYPE_GOOGLE -> SOCIAL_PROVIDER_GOOGLE
            TYPE_FACEBOOK -> SOCIAL_PROVIDER_FACEBOOK
            else -> null
        }
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery finds the required
     * static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SocialLoginCredentials> {
        const val UNKNOWN_EXPIRATION = -1L
        const val TYPE_UNKNOWN = -1
        const val TYPE_FACEBOOK = 0
        const val TYPE_GOOGLE = 1
        const val SOCIAL_PROVIDER_FACEBOOK = "facebook"
        const val SOCIAL_PROVIDER_GOOGLE = "google"
        const val POST_FIELD_SEPARATOR = "&"
        override fun createFromParcel(parcel: Parcel): SocialLoginCredentials {
            return SocialLoginCredentials(parcel)
        }

        override fun newArray(size: Int): Array<SocialLoginCredentials?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The login type is read first, then each field in the exact order writeToParcel writes it.
     * Changing either order alone would load values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        firstName = parcel.readString()
        lastName = parcel.readString()
        userSocialId = parcel.readString()
        email = parcel.readString()
        accessToken = parcel.readString()
        tokenExpireTime = parcel.readLong()
        userImageUrl = parcel.readString()
        userUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(socialLoginType)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userSocialId)
        parcel.writeString(email)
        parcel.writeString(accessToken)
        parcel.writeLong(tokenExpireTime)
        parcel.writeString(userImageUrl)
        parcel.writeString(userUrl)
    }

    /**
     * Returns 0 because the object holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
