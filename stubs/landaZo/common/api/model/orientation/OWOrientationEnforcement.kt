// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.orientation

/** Which screen orientations the SDK's screens allow. */
sealed class OWOrientationEnforcement {
    object EnableAll : OWOrientationEnforcement()
    object PortraitOnly : OWOrientationEnforcement()
}
