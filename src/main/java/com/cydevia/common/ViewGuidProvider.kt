package com.cydevia.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cydevia.debug.Diagnostics
import java.util.UUID
import kotlin.jvm.JvmStatic

/**
 * Helper for view guid handling
 * When assigned to a lifecycle owner, prior values available until they clear
 */
object ViewGuidProvider {
    private const val TAG = "ViewGuidProvider"
    /**
     * Only one section is current at a time; every start, continue or overlay replaces it.
     */
    private var viewGuidInstance: ViewGuidInstance? = null
    @JvmStatic
    fun getInstance(): ViewGuidProvider {
        return this
    }

    fun get(): String? {
        return viewGuidInstance?.vguid
    }

    /**
     * startSection / endSection is appropriate for sole source section.
     * For cases where sequential views share the same start section, try continueSection / startOverlaySection.
     */
    fun startSection(endSessionOwner: LifecycleOwner?) {
        val viewGuid = generateViewGuid()
        Diagnostics.v(TAG) { "vguid start - $viewGuid with lifecycleOwner $endSessionOwner" }
        setViewGuidInstance(ViewGuidInstance(endSessionOwner, viewGuid))
    }

    fun endSection() {
        viewGuidInstance?.detach()
        viewGuidInstance = null
    }

    /**
     * continueSection continues a section with a given vguid, attached to the given owner.
     */
    fun continueSection(endSessionOwner: LifecycleOwner, previousVguid: String?) {
        setViewGuidInstance(ViewGuidInstance(endSessionOwner, previousVguid))
        Diagnostics.v(TAG) { "continue with vguid $previousVguid" }
    }

    /**
     * startOverlaySection takes over the current section with a new vguid that is not cleared on pause.
     */
    fun startOverlaySection(overlayOwner: LifecycleOwner, hostOwner: LifecycleOwner, hostViewGuid: String?): ViewGuidOverlayHandle {
        // Captured before the current section is detached so the host can be resumed later.
        val overlayHandle = ViewGuidOverlayHandle(hostOwner, hostViewGuid)

        // Detach the current section; the overlay gets its own vguid.
        viewGuidInstance?.detach()

        val overlayVGuid = generateViewGuid()
        Diagnostics.v(TAG) { "vguid overlay start - $overlayVGuid (host vguid ${overlayHandle.hostViewGuid})" }

        // clearOnPause = false: the overlay vguid survives ON_PAUSE and lasts until
        // endOverlaySection or another section replaces it.
        viewGuidInstance = ViewGuidInstance(overlayOwner, overlayVGuid, clearOnPause = false)
        return overlayHandle
    }

    fun endOverlaySection(handle: ViewGuidOverlayHandle) {
        Diagnostics.v(TAG) { "vguid overlay end - ${get()}, continue ${handle.hostOwner.javaClass.simpleName} (host vguid ${handle.hostViewGuid})" }
        viewGuidInstance?.detach()
        // The host resumes with its saved vguid, or a newly generated one if none was saved.
        continueSection(handle.hostOwner, handle.hostViewGuid ?: generateViewGuid())
    }

    private fun setViewGuidInstance(instance: ViewGuidInstance) {
        // Removes the old observer so the previous owner's ON_PAUSE no longer affects anything.
        viewGuidInstance?.detach()
        viewGuidInstance = instance
    }

    private fun generateViewGuid() = UUID.randomUUID().toString()

    /**
     * With a null owner no observer is added, so the vguid is cleared only by replacement or
     * endSection.
     */
    private class ViewGuidInstance(owner: LifecycleOwner?, vguid: String?, private val clearOnPause: Boolean = true) : LifecycleEventObserver {
        private var owner: LifecycleOwner? = null
        var vguid: String? = null

        init {
            this.owner = owner
            this.vguid = vguid
            val lifecycle = owner?.lifecycle
            if (lifecycle != null) {
                lifecycle.addObserver(this)
            } else {
                Diagnostics.w(TAG) { "owner was null!" }
            }
        }

        fun detach() {
            val lifecycle = owner?.lifecycle
            lifecycle?.removeObserver(this)
            owner = null
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> clearVguidOnPause()
                else -> {}
            }
        }

        private fun clearVguidOnPause() {
            if (!clearOnPause) {
                return
            }
            Diagnostics.v(TAG) { "vguid end $vguid for ${owner?.javaClass?.simpleName}" }
            // The instance stays current with a null vguid, so get() returns null until the next
            // section starts.
            vguid = null
            detach()
        }

    }

    data class ViewGuidOverlayHandle(
        val hostOwner: LifecycleOwner,
        val hostViewGuid: String?
    )
}
