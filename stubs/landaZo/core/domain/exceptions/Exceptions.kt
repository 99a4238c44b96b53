// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.exceptions

import java.io.IOException

/** The server answered with an error while the network was up. */
class GenericErrorException : IOException("Something went wrong, please try again")

/** The device is offline or the server can't be reached. */
class NoInternetConnectionIOException : IOException("No internet connection")

/** The server has turned the SDK off for this publisher. */
class SdkDisabledException : IOException("The SDK is disabled")

/** The user request returned no user. */
class EmptyUserException : Exception("Empty user")

/** A guest tried to post where the publisher requires login, and the host app has no login flow. */
class GuestUserCannotPostCommentException : Exception("Guest user cannot post comments")

/** A comment whose content type this SDK can't show. */
class CommentTypeNotSupprotedException(type: String?) : Exception("Comment type not supported: $type")
