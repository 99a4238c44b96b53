/*
 * Shows the presenter's tracks in a TrackSelectionView inside an overlay card and reports the
 * user's choice. onViewCreated sets the layout, finds and configures the view, wires the selection
 * listener and ends with refreshTracks, which posts to the main looper so the view is filled from
 * the presenter's availableTracks and selectedTrack. dismiss notifies the presenter and then
 * removes the card through the overlay manager.
 */
package tv.belsario.repackaged

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import tv.belsario.R
import tv.belsario.ui.presentations.views.TrackSelectionView
import tv.belsario.utils.Logger

class TrackSelectionCardFragment: BaseCardFragment2<TrackSelectionContract.Presenter>(), TrackSelectionContract.View2 {

    companion object {
        private const val TAG = "TrackSelCardOverlayFrag"

        /**
         * Takes the fragment as a parameter so the posted runnable can run from the companion;
         * nothing is updated when the presenter is null, when trackSelectionView is not yet
         * assigned, or when no track is selected.
         */
        @JvmStatic
        private fun updateSelectedTrack(fragment: TrackSelectionCardFragment) {
            val presenter = fragment.presenter
            if (presenter != null) {
                Logger.i(TAG, "Card Controller not null")
                if (fragment::trackSelectionView.isInitialized) {
                    val selectedTrack = presenter.selectedTrack
                    if (selectedTrack != null) {
                        fragment.trackSelectionView.setTracks(presenter.availableTracks, selectedTrack.id)
                    } else {
                        Logger.w(TAG, "Selected track is null")
                    }
                }
            } else {
                Logger.i(TAG, "Card Controller is null")
            }
        }
    }

    private fun configureView() {
        // Falls back to 2 as the title when there is no presenter; the top padding is zeroed only
        // if the view's parent is a FrameLayout.
        trackSelectionView.setTitle(presenter?.stateId ?: 2)
        // Remove top padding
        val parentLayout = trackSelectionView.parent as? FrameLayout
        parentLayout?.setPadding(parentLayout.paddingLeft,0,parentLayout.paddingRight,parentLayout.paddingBottom)
    }

    override fun refreshTracks() {
        Handler(Looper.getMainLooper()).post { updateSelectedTrack(this) }
    }

    override fun dismiss() {
        Logger.v(TAG, "invoked dismiss")
        presenter?.onDismiss()
        ServiceLocator.getOverlayManager().dismissOverlay(this, false)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws, which is why updateSelectedTrack
     * checks isInitialized first.
     */
    private lateinit var trackSelectionView : TrackSelectionView;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i(TAG, "onViewCreated")
        setContentLayout(R.layout.vzb_fragment_track_selection_overlay)
        trackSelectionView = view.findViewById(R.id.vzb_track_selection_view)
        configureView();
        // Choosing the already selected track reports USER_SELECTED_THE_SAME_TRACK without calling
        // setActiveTrack; any other choice updates the presenter before the event is reported.
        trackSelectionView.setOnTrackSelectedListener { videoTrackInfo ->
            // Check if it's the same track
            val eventType = if (presenter?.selectedTrack?.id == videoTrackInfo.id) {
                "USER_SELECTED_THE_SAME_TRACK"
            } else {
                presenter?.setActiveTrack(videoTrackInfo)
                "USER_SELECTED_TRACK"
            }
            reportEvent(eventType)
        }
        refreshTracks()
    }

    override fun getCardName(): String {
        return "TRACK_SELECTION_OVERLAY_CARD"
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanUp()
    }
}
