/*
 * Entry point through which the profile view passes user actions.
 */
package landaZo.core.presentation.flow.profile

interface ProfileVMInputsContract {
    fun onUIEvent(uiEvent: ProfileUIEvent)
}
