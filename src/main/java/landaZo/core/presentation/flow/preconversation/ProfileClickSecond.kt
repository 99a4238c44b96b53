/*
 * Wraps a profile-click callback; invoke just calls it.
 */
package landaZo.core.presentation.flow.preconversation

internal class ProfileClickSecond(
    private val onProfileClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.onProfileClick()
    }
}
