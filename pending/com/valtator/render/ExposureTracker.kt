/*
 * Measures what percentage of a view is actually visible on screen and reports each change to the
 * listener. Construction registers an attach listener, and attaching adds the layout, pre-draw and
 * window-focus listeners. On each global layout, the tracker walks up the parent chain and
 * collects views that may be drawn over the target. On pre-draw, at most once per 200 ms, it turns
 * the visible rectangle minus those views into a 0–100 value. Scratch rects are shared: isOnScreen
 * fills visibleRect, and overlaps fills testRect and testPoint.
 */
package com.valtator.render

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.valtator.internal.Components
import com.valtator.internal.Logger
import java.lang.ref.WeakReference

internal class ExposureTracker(view: View, val listener: ExposureListener) :
    View.OnAttachStateChangeListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnPreDrawListener,
    ViewTreeObserver.OnWindowFocusChangeListener {
    /**
     * The setter notifies only when the value changes, tracking is started and the value is not
     * negative, so the -1 set by forceUpdate is never reported but makes the next measured value
     * count as a change.
     */
    var exposure = 0
        set(value) {
            if (field != value) {
                field = value
                if (started && value >= 0) listener.onMeasured(
                    value, visibleRect, obstructions
                )
            }
        }

    /**
     * Time in ms of the last measurement or off-screen result; onPreDraw skips measuring until 200
     * ms have passed, and setting it to 0 lifts that wait.
     */
    var lastReportTime = 0L
    val overlappingViews = mutableListOf<Obstruction>()
    /**
     * Subset of overlappingViews that counted against the last measurement; it is handed to the
     * listener with each report.
     */
    val obstructions = mutableListOf<Obstruction>()
    val viewRef = WeakReference(view)
    val visibleRect = Rect()
    /**
     * testRect and testPoint are overwritten by every overlaps call, so they are copied into each
     * Obstruction before the next check.
     */
    val testRect = Rect()
    val testRect2 = Rect()
    val testPoint = Point()

    /**
     * Started status of [ExposureTracker]. While not started, exposure is neither measured nor
     * reported to the [listener].
     */
    @JvmField
    var started = true

    /**
     * If the view is already attached, no attach callback will come, so listeners are added here,
     * and a layout pass runs now when no further layout is pending.
     */
    init {
        view.addOnAttachStateChangeListener(this)
        if (ViewCompat.isAttachedToWindow(view)) {
            onViewAttachedToWindow(view)
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                onGlobalLayout()
            }
        }
    }

    fun forceUpdate() = apply { exposure = -1 }

    /**
     * Clears the throttle and the last value so the pre-draw pass measures immediately and reports
     * even an unchanged result.
     */
    fun calculateExposure() {
        lastReportTime = 0
        forceUpdate()
        onGlobalLayout()
        onPreDraw()
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
        v.viewTreeObserver.addOnPreDrawListener(this)
        v.viewTreeObserver.addOnWindowFocusChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        v.viewTreeObserver.removeOnPreDrawListener(this)
        v.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        // Clear any remaining references
        overlappingViews.clear()
        obstructions.clear()
        visibleRect.setEmpty()
        if (started) {
            exposure = 0
        }
    }

    /**
     * Fails when the window lacks focus or no part of the view is visible; it then reports 0 and
     * stamps lastReportTime, which delays the next pre-draw measurement by 200 ms.
     */
    internal fun View.isOnScreen() = (hasWindowFocus() && getGlobalVisibleRect(visibleRect)).also {
        if (!it) {
            exposure = 0
            lastReportTime = System.currentTimeMillis()
        }
    }

    /**
     * On success testRect is left as the part of this view that overlaps the target's visible
     * rect, not the view's whole rect.
     */
    internal val View.overlaps: Boolean
        get() = getGlobalVisibleRect(testRect, testPoint) && testRect.intersect(visibleRect)

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!started) {
            return
        }
        if (hasFocus) calculateExposure() else exposure = 0
    }

    override fun onGlobalLayout() {
        overlappingViews.clear()
        obstructions.clear()
        viewRef.get()?.let { target ->
            if (started && target.isLaidOut && target.isOnScreen()) {
                var child = target
                var parent = target.parent

                while (parent is ViewGroup) {
                    val index = parent.indexOfChild(child)
                    // If the child is not found in its parent, the walk stops and keeps the views
                    // collected so far.
                    if (index <= -1) {
                        return@let
                    }

                    // views after the current child in this group are drawn on top of it
                    for (i in index + 1 until parent.childCount) {
                        val view = parent.getChildAt(i)
                        if (view.overlaps) {
                            this.overlappingViews.add(Obstruction(view, Rect(testRect), Point(testPoint)))
                        }
                    }

                    if (Components.isApi21()) {
                        // Check views before the current child for z-index that could overlap our target view
                        for (i in 0 until index) {
                            val view = parent.getChildAt(i)
                            if (view.z > child.z && view.overlaps) {
                                this.overlappingViews.add(Obstruction(view, Rect(testRect), Point(testPoint)))
                            }
                        }
                    }

                    child = parent
                    // Climbs one level; the loop ends at the first parent that is not a ViewGroup,
                    // that is, at the top of the view hierarchy.
                    parent = child.parent
                }

                Logger.log(2, "${overlappingViews.size} Overlapping Views")
            }
        }
    }

    override fun onPreDraw(): Boolean {
        viewRef.get()?.let { target ->
            if (started && target.isLaidOut && System.currentTimeMillis() - lastReportTime > 200 && target.isOnScreen()) {
                obstructions.clear()
                // Find out if the target view or any of its parent views are invisible / alpha 0
                var parent: Any? = target
                while (parent is View) { // stops at the root of the hierarchy
                    if (parent.effectiveAlpha <= 0f) {
                        if (exposure != 0) {
                            exposure = 0
                        }
                        return true
                    }
                    parent = parent.parent
                }

                val viewArea = target.width * target.height
                // Example: a 200×100 view with a 200×50 visible rect gives 10000 * 100 / 20000 =
                // 50.
                var exposure = visibleRect.width() * visibleRect.height() * 100 / viewArea
                for (obstruction in overlappingViews.reversed()) {
                    if (obstruction.view.effectiveAlpha <= 0f) continue // Not actually obscuring the view
                    obstructions += obstruction
                    // exposedArea is scaled by 100, so dividing by viewArea yields percentage
                    // points: a 100×50 opaque overlap on that view subtracts 500000 / 20000 = 25,
                    // leaving 25.
                    exposure -= obstruction.exposedArea / viewArea
                    if (exposure <= 0) break
                }
                // Overlaps can be counted more than once, so the sum may drop below 0 and is
                // clamped.
                this.exposure = exposure.coerceIn(0..100)
                lastReportTime = System.currentTimeMillis()
            }
        }
        return true
    }

    /**
     * Using an [Obstruction]'s global [Rect], calculate the area it covers, multiplied by 100. A [ViewGroup] without
     * a background or foreground only covers the parts occupied by its visible children.
     */
    val Obstruction.exposedArea: Int
        get() {
            val viewArea = rect.width() * rect.height()
            // Views other than a ViewGroup with no background and no foreground are treated as
            // covering their whole rect.
            val vg = (view as? ViewGroup)?.takeIf {
                it.background == null && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && it.foreground != null)
            } ?: return viewArea * 100

            var exposure = 0
            val testArea = rect.width() * rect.height()

            testRect.set(rect)
            // Shifting by the negated offset moves the rect into the group's own coordinates,
            // where its children's hit rects are expressed.
            testRect.offset(-offset.x, -offset.y)

            for (i in 0 until vg.childCount) {
                val child = vg.getChildAt(i)
                if (child.effectiveAlpha > 0) {
                    child.getHitRect(testRect2)
                    if (testRect2.intersect(testRect)) {
                        // Each visible child adds the percentage of the rect it covers; for a
                        // 100×100 rect, a 50×100 child overlap adds 50.
                        exposure += (testRect2.width() * testRect2.height()) * 100 / testArea
                        if (exposure >= 100) break
                    }
                }
            }

            // Multiplying by the summed percentage keeps the result on the same ×100 scale as the
            // opaque case.
            return viewArea * exposure
        }

    /**
     * The alpha a [View] is drawn with: 0 when it is not visible, otherwise the lower of its alpha and, on API 29+,
     * its transition alpha.
     */
    val View.effectiveAlpha: Float
        get() = if (visibility != View.VISIBLE) 0f else {
            minOf(alpha, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) transitionAlpha else 1f)
        }
}
