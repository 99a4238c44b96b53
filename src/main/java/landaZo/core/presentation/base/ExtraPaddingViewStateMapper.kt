/*
 * Maps a live indicator type to whether extra padding is needed: true for any non-null type except
 * None.
 */
package landaZo.core.presentation.base

import landaZo.core.view.typingview.OWLiveIndicatorType

private object ExtraPaddingViewStateMapper : Function1<OWLiveIndicatorType?, Boolean> {
    override fun invoke(isLiveIndicatorType: OWLiveIndicatorType?): Boolean =
        isLiveIndicatorType != null && isLiveIndicatorType !is OWLiveIndicatorType.None
}
