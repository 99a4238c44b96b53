/*
 * Forwards each live indicator type, null included, to a MediatorLiveData with postValue, so it
 * may be called off the main thread.
 */
package landaZo.core.presentation.base

import androidx.lifecycle.MediatorLiveData
import landaZo.core.view.typingview.OWLiveIndicatorType

private class OnInitializationCompletedAction(
    private val liveData: MediatorLiveData<OWLiveIndicatorType>
): Function1<OWLiveIndicatorType?, Unit> {
    override fun invoke(liveIndicatorType: OWLiveIndicatorType?) {
        liveData.postValue(liveIndicatorType)
    }
}
