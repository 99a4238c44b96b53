/*
 * One-shot signals the profile view model exposes to its view.
 */
package landaZo.core.presentation.flow.profile

import kotlinx.coroutines.flow.SharedFlow

interface ProfileVMOutputsContract {
    val showDialog: SharedFlow<Unit>
}
