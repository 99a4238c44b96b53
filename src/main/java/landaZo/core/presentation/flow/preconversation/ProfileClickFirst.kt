/*
 * Wraps a profile-click callback as a no-argument function that calls it.
 */
package landaZo.core.presentation.flow.preconversation

internal class ProfileClickFirst(
    private val onProfileClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.onProfileClick()
    }
}
