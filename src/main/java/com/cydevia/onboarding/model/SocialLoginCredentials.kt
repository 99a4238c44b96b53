/*
 * Collects a user's social sign-in details, carries them between Android components as a
 * Parcelable, and renders them as a URL-encoded form body through postData. A caller creates an
 * instance with a login type, fills the nullable fields, then reads postData. The type is fixed at
 * construction, while every other field stays mutable. The Parcel constructor and writeToParcel
 * share one field order, so the CREATOR can rebuild an equal copy.
 */
package com.cydevia.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import java.net.URLEncoder

class SocialLoginCredentials: Parcelable{
    companion object CREATOR : Parcelable.Creator<SocialLoginCredentials> {
        override fun createFromParcel(parcel: Parcel): SocialLoginCredentials {
            return SocialLoginCredentials(parcel)
        }

        override fun newArray(size: Int): Array<SocialLoginCredentials?> {
            return arrayOfNulls(size)
        }
        /**
         * With this type, postData leaves out the socialProvider field.
         */
        const val TYPE_UNKNOWN = -1
        const val TYPE_FACEBOOK = 0
        const val TYPE_GOOGLE = 1
        const val POST_FIELD_SEPARATOR = "&"
        const val SOCIAL_PROVIDER_FACEBOOK = "facebook"
        const val SOCIAL_PROVIDER_GOOGLE = "google"
        /**
         * Marks tokenExpireTime as unknown, and postData then omits expiresIn.
         */
        const val UNKNOWN_EXPIRATION = -1L
    }
    /**
     * Set only by the constructor, so it cannot change after creation. Parcel reads restore it
     * through that same constructor.
     */
    val socialLoginType: Int
    var tokenExpireTime = UNKNOWN_EXPIRATION
    var firstName: String? = null
    var lastName: String? = null
    var userSocialId: String? = null
    var email: String? = null
    var accessToken: String? = null
    var userImageUrl: String? = null
    var userUrl: String? = null
    /**
     * The getter builds the string on every read and never uses the stored "" value. Null fields
     * are skipped, and values are URL-encoded. For example, accessToken "abc", expiry 3600
     * and TYPE_FACEBOOK give "accessToken=abc&expiresIn=3600&socialProvider=facebook".
     */
    var postData:String = ""
        get() {
            val fields = ArrayList<String>()
            accessToken?.let { accessToken ->
                fields.add("accessToken=${URLEncoder.encode(accessToken, "UTF-8")}")
            }

            // An expiry that equals -1 is treated as unknown and is not sent.
            if (tokenExpireTime != UNKNOWN_EXPIRATION) {
                fields.add("expiresIn=$tokenExpireTime")
            }
            email?.let { email ->
                fields.add("emailAddress=${URLEncoder.encode(email, "UTF-8")}")
            }
            firstName?.let { firstName ->
                fields.add("firstName=${URLEncoder.encode(firstName, "UTF-8")}")
            }
            lastName?.let { lastName ->
                fields.add("lastName=${URLEncoder.encode(lastName, "UTF-8")}")
            }
            userSocialId?.let { id ->
                fields.add("socialUserId=${URLEncoder.encode(id, "UTF-8")}")
            }

	        userImageUrl?.let { id ->
	            fields.add("socialImageUrl=${URLEncoder.encode(id, "UTF-8")}")
	        }

	        userUrl?.let { id ->
	            fields.add("socialUrl=${URLEncoder.encode(id, "UTF-8")}")
	        }
            // This is the last field added, so socialProvider, when present, always ends the
            // string.
            if (socialLoginType != TYPE_UNKNOWN) {
                fields.add("socialProvider=${getProviderFromSocialType(socialLoginType)}")
            }

            return fields.joinToString(POST_FIELD_SEPARATOR) {
                it
            }
        }

    constructor(socialLoginType: Int) {
        this.socialLoginType = socialLoginType
    }

    /**
     * Maps TYPE_FACEBOOK and TYPE_GOOGLE to their provider names. Any other value gives null.
     */
    private fun getProviderFromSocialType(socialLoginType: Int): String? {
        return when (socialLoginType) {
            TYPE_FACEBOOK -> SOCIAL_PROVIDER_FACEBOOK
            TYPE_GOOGLE -> SOCIAL_PROVIDER_GOOGLE
            else -> null
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The leading Int is the login
     * type, which goes to the primary constructor before the other fields are read. Changing
     * either order on its own would shift every later field.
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

    /**
     * The order must match the Parcel constructor, including the Long written between accessToken
     * and userImageUrl.
     */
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
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
