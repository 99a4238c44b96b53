// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.internal.exceptions

import landaZo.common.api.exceptions.SpotException

/** The host app asked for a screen before setting a spot id. */
class OWMissingSpotIdException : SpotException("Spot id is missing: set OWManager.spotId first")
