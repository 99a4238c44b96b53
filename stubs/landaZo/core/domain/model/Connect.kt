// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

/**
 * A way to log in to the comment service offered by the publisher's config.
 */
sealed class LandaZoConnect(open val name: String)

/** Login through a social network's web page. */
data class SocialConnect(override val name: String) : LandaZoConnect(name)

object LandaZoConnectFactory {
    private val SOCIAL_NETWORKS = setOf("facebook", "google", "twitter", "apple", "linkedin", "yahoo", "microsoft")

    /** The login way of a network named in the config; null for one this SDK does not offer. */
    fun getConnectNetwork(name: String): LandaZoConnect? {
        val key = name.lowercase()
        return if (key in SOCIAL_NETWORKS) SocialConnect(key) else null
    }
}
