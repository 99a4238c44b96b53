/*
 * Shows one welcome page as a looping animation, with a backup image when the animation is slow to
 * arrive. onViewCreated reads the page from the arguments and observes a composition live data
 * fetched by the page's key. It also schedules a check after 2000 ms that shows the backup image
 * if no composition has been set by then. onPause hides and pauses the animation, and onResume
 * brings it back. The binding exists only between onCreateView and onDestroyView, so every
 * callback reaches it through a null-safe call.
 */
package com.cydevia.ftue.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.welcome.ui.model.FtueWelcomePage
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.SafeLet
import com.cydevia.view.animation.AnimationUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueWelcomeLottieFragmentBinding

class WelcomeLottieFragment : Fragment() {
    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    var binding: FtueWelcomeLottieFragmentBinding? = null

    companion object {
        // In case so much time has passed that the system did not load the lottie animation. In which case go to backup image.
        private const val MAX_TIME_TO_WAIT_FOR_LOTTIE_LOADING = 2000L
        private const val LOTTIE_RES_ARG = "lottie"

        fun newInstance(ftueWelcomePage: FtueWelcomePage): WelcomeLottieFragment {
            return WelcomeLottieFragment().apply {
                // The page goes into the arguments as a Parcelable, so it survives fragment
                // recreation. onViewCreated reads it back with a safe cast, so a missing or
                // wrong-typed entry gives null.
                arguments = bundleOf(LOTTIE_RES_ARG to ftueWelcomePage)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FtueWelcomeLottieFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SafeLet.safeLet(binding, arguments?.get(LOTTIE_RES_ARG) as? FtueWelcomePage) { viewBinding, ftueWelcomePage ->
            with(viewBinding){
                welcomeLottieAnimationBackup.visibility = View.GONE
                welcomeLottieAnimationBackup.setImageResource(ftueWelcomePage.backupResId)
                // If the helper returns null for this key, no observer is attached and the
                // composition stays null. The delayed check then shows the backup image. The
                // observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
                FtueHelper.getIntroAnimationCompositionLiveData(ftueWelcomePage.lottieResCompositionLiveDataKey)?.observe(viewLifecycleOwner) { composition ->
                    welcomeLottieAnimation.visibility = View.VISIBLE
                    welcomeLottieAnimationBackup.visibility = View.GONE
                    welcomeLottieAnimation.setComposition(composition)
                    welcomeLottieAnimation.playAnimation()
                }
                // In case so much time has passed that the system did not load the lottie animation. In which case go to backup image.
                FragmentExtensions.safePostDelayed(this@WelcomeLottieFragment, MAX_TIME_TO_WAIT_FOR_LOTTIE_LOADING) {
                    // Example: a composition that arrives at 2500 ms. The backup is shown at 2000
                    // ms, and the observer hides it again when the composition arrives.
                    if (welcomeLottieAnimation.composition == null) {
                        welcomeLottieAnimationBackup.visibility = View.VISIBLE
                    } else {
                        welcomeLottieAnimationBackup.visibility = View.GONE
                    }
                }
                welcomeLottieAnimation.setFallbackResource(ftueWelcomePage.backupResId)
                // Loops until onPause pauses it.
                welcomeLottieAnimation.repeatCount = LottieDrawable.INFINITE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.apply {
            // INVISIBLE rather than GONE, so the view keeps its layout while hidden
            welcomeLottieAnimation.visibility = View.INVISIBLE
            welcomeLottieAnimation.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // isVisible is true only for VISIBLE. A view left INVISIBLE by onPause skips this
            // branch and takes the composition branch instead.
            if (welcomeLottieAnimation.isVisible) {
                // It can be INVISIBLE from onPause
                welcomeLottieAnimation.visibility = View.VISIBLE
            } else if (welcomeLottieAnimation.composition != null) {
                // Restart from the first frame and fade the animation back in
                welcomeLottieAnimation.setFrame(0)
                val fadeInAnimation =  AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
                    // The fade waits 500 ms and then runs for 500 ms, so the animation is fully
                    // shown about 1 s after resume.
                    startOffset = 500
                    duration = 500
                }
                welcomeLottieAnimation.playAnimation()
                // Without a composition, neither branch runs and the view stays INVISIBLE after
                // onPause.
                welcomeLottieAnimation.visibility = View.VISIBLE
                welcomeLottieAnimation.startAnimation(fadeInAnimation)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null
    }
}
