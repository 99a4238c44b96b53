/*
 * Shows the guided app install card: it picks a remote-control image for the current device, fills
 * the instruction view from configuration, and wires the confirm button. The device comes from the
 * card listener. Its device type's mConfigName is the key for both the image URL and the
 * instructions JSON, both read from ConfigManager2. The image is either a bundled drawable or a
 * remote load, and both paths hide the loading spinner when done. Tapping confirm tells the
 * listener, then dismisses the card.
 */
package tv.belsario.repackaged

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import java.net.URL

import org.json.JSONObject

import tv.belsario.R
import tv.belsario.metrics.MetricsEvent
import tv.belsario.ui.presentations.views.ActionControlsView
import tv.belsario.ui.presentations.views.GuidedInstructionsView
import tv.belsario.ui.presentations.views.BelsarioImageView
import tv.belsario.ui.presentations.views.BelsarioLoadingSpinner
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError

class GuidedInstallCardFragment : BaseCardFragment2<GuidedInstallCardContract.GuidedInstallCardListener?>(), GuidedInstallCardContract.GuidedInstallCardView {

    override val cardType: String
        get() = "GUIDED_APP_INSTALL_OVERLAY_CARD"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so each new fragment instance records it before any view exists.
        MetricsTracker.track(MetricsEvent.GUIDED_APP_INSTALL_CARD_SHOWN, 0L, 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setCardLayout(R.layout.vzb_fragment_guided_app_install)

        val listener = this.getCardListener()
        // Null when there is no listener or the listener has no device; the config key then
        // becomes the empty string.
        val deviceInstance = listener?.deviceInstance

        // Views
        val loadingContainer = view.findViewById<BelsarioLoadingSpinner>(R.id.vzb_guided_app_install_spinner)

        // Remote
        val remoteImage = view.findViewById<BelsarioImageView>(R.id.vzb_guided_app_install_remote_image_view)
        val remoteImageUrl = this.getIconNameFromConfig(deviceInstance)
        // File name of the remote image, without folders and extension
        val remoteFileName = if (remoteImageUrl.isNotEmpty()) {
            // Example: a URL whose path is /img/tcl-roku-remote.png gives tcl-roku-remote. A
            // non-empty string that java.net.URL cannot parse throws MalformedURLException here.
            URL(remoteImageUrl).path.substringAfterLast("/").substringBeforeLast(".")
        } else {
            ""
        }
        // This is a suffix match, so any file name ending in roku-remote, such as tcl-roku-remote,
        // uses the bundled drawable and skips the network load. An empty name falls through to the
        // remote load with an empty URL.
        val bundledIcon = (remoteFileName.endsWith("roku-remote"))
        if (bundledIcon) {
            showLocalImage(loadingContainer, remoteImage, R.drawable.vzb_roku_remote)
        } else {
            // The spinner is hidden when the load finishes; a failure also writes a verbose log.
            this.loadRemoteImage(loadingContainer, remoteImage, remoteImageUrl)
        }

        // Set contents for instruction screen
        val instructionsView = view.findViewById<GuidedInstructionsView>(R.id.vzb_guided_app_install_guided_instructions_view)
        this.bindInstructions(deviceInstance, instructionsView)

        // Action controls
        val actionControlsView = view.findViewById<ActionControlsView>(R.id.vzb_guided_app_install_action_controls_view)
        actionControlsView.setLayoutOption(0)
        actionControlsView.confirmActionButton.text = ConfigManager2.getInstance().getGuidedInstallConfirmActionLabel()
        // The listener receives the tapped view, and onOkButtonClicked ignores it.
        actionControlsView.confirmActionButton.setOnClickListener { this.onOkButtonClicked(it) }
    }

    private fun getIconNameFromConfig(deviceInstance: DeviceInstance?): String {
        val configManager = ConfigManager2.getInstance()
        val iconFile = deviceInstance?.deviceType?.mConfigName ?: ""
        return configManager.getGuidedInstallRemoteImageUrl(iconFile)
    }

    private fun bindInstructions(deviceInstance: DeviceInstance?, instructionsView: GuidedInstructionsView) {
        val configManager = ConfigManager2.getInstance()
        val iconFile = deviceInstance?.deviceType?.mConfigName ?: ""
        val instructionsJson: JSONObject = configManager.getCardGuidedInstallInstructions(iconFile)
        instructionsView.bindInstructions(deviceInstance, instructionsJson)
    }

    /**
     * fileName receives the full image URL from getIconNameFromConfig, not the trimmed name.
     */
    private fun loadRemoteImage(loadingContainer: BelsarioLoadingSpinner, remoteImage: BelsarioImageView, fileName: String) {
        remoteImage.loadImage(fileName, ImageLoadCallback(remoteImage, loadingContainer))
    }

    /**
     * A nested class, not inner, so it keeps only the two views and holds no reference to the
     * fragment.
     */
    private class ImageLoadCallback(
        val remoteImage: BelsarioImageView, val loadingContainer: BelsarioLoadingSpinner
    ) : ICommandCallback<Bitmap> {
            override fun onSuccess(bitmap: Bitmap) {
                remoteImage.setImageBitmap(bitmap)
                loadingContainer.visibility = View.GONE
            }

            /**
             * A null error is logged as unknown. The spinner is hidden on this path as well, so it
             * does not stay visible after a failed load.
             */
            override fun onFailure(e: BelsarioError?) {
                Logger.v(
                    TAG,
                    "Error loading the image, error = ${e ?: "unknown"}"
                )
                loadingContainer.visibility = View.GONE
            }
        }

    private fun showLocalImage(
        loadingContainer: BelsarioLoadingSpinner,
        remoteImage: BelsarioImageView, resId: Int
    ) {
        val bitmap = ImageLoader.loadBitmap(this.context, resId)
        // If the drawable cannot be decoded, the image view keeps its prior content, but the
        // spinner is still hidden.
        if (bitmap != null) {
            remoteImage.setImageBitmap(bitmap)
        }
        loadingContainer.visibility = View.GONE
    }


    private fun onOkButtonClicked(button: View) {
        val listener: GuidedInstallCardContract.GuidedInstallCardListener? = this.getCardListener()
        // The listener is told before dismissCard runs, and a missing listener does not stop the
        // dismissal.
        listener?.onOkButtonTapped()

        this.dismissCard("USER_TAPPED_ON_OK")
    }

    companion object {
        private const val TAG = "GuidedInstallCardFragment"
    }
}
