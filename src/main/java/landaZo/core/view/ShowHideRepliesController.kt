/*
 * Binds a replies footer row to one RepliesData snapshot. Construction colours the row and then
 * either shows a collapse label, shows a "view more" label or hides the row. It also wires a
 * debounced click. On click the controller either asks the caller for more replies, with a spinner
 * in place of the arrow, or asks it to hide them. Its fields are fixed at construction, so the
 * label changes only when a new controller is built.
 */
package landaZo.core.view

import android.view.View
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreLayoutShowHideRepliesBinding
import landaZo.core.utils.setCustomBackgroundColor

internal class ShowHideRepliesController(
    private val view: View,
    private val repliesData: RepliesData,
    private val isRepliesIgnoring: Boolean,
    private val brandColor: Int,
    val showMoreReplies: () -> Unit,
    val hideReplies: () -> Unit,
    private val isOneTimeLoading: Boolean = true,
    private val isDarkMode: Boolean,
    private val darkColor: Int
) {

    private var _binding: LandazoCoreLayoutShowHideRepliesBinding? = null
    /**
     * Throws IllegalStateException if read before init assigns _binding; init assigns it first, so
     * every later read is covered.
     */
    private val binding get() = checkNotNull(_binding)

    init {
        _binding = LandazoCoreLayoutShowHideRepliesBinding.bind(view)
        if (isDarkMode) {
            view.setCustomBackgroundColor(
                view.context.getColor(R.color.landazo_core_l6),
                darkColor
            )
        }
        // Resets every child to a common baseline first, so each branch below starts from the same
        // look whatever the view showed before.
        binding.setVisible(true)
        binding.landazoCoreRepliesProgress.visibility = View.GONE
        binding.landazoCoreArrow.visibility = View.GONE
        binding.landazoCoreViewMoreReplies.visibility = View.VISIBLE
        binding.landazoCoreViewMoreReplies.setTextColor(brandColor)
        // Ignored replies hide the row and skip the click listener and arrow colouring, leaving
        // the row inert.
        if (isRepliesIgnoring) {
            binding.setVisible(false)
        } else {
            // Outside one-time loading the label is always the "view more" text, even with zero
            // replies.
            when {
                isOneTimeLoading -> {
                    when {
                        // Replies already loaded and shown get a collapse label, except at depth 4
                        // or more, where the row is hidden. Example: count 3, loaded 3, not
                        // hidden, depth 2 gives collapse; depth 4 gives no row.
                        repliesData.repliesCount > 0 && repliesData.loadedRepliesCount > 0 && !repliesData.areRepliesHidden ->
                            if (repliesData.depth >= 4) {
                                binding.setVisible(false)
                            } else {
                                showCollapseText()
                            }

                        // Replies that exist but are unloaded or hidden get a "view more" label;
                        // with no replies the row is hidden.
                        repliesData.repliesCount > 0 -> showRepliesText()
                        else -> binding.setVisible(false)
                    }
                }

                else -> showRepliesText()
            }
            view.setDebouncedClickListener {
                onClick()
            }

            setBrandColor(brandColor)
        }
    }

    private fun setBrandColor(brandColor: Int) {
        binding.landazoCoreArrow.setColorFilter(brandColor)
        binding.landazoCoreRepliesProgress.changeProgressColorDynamically(brandColor)
    }

    private fun showCollapseText() {
        binding.landazoCoreViewMoreReplies.text =
            view.context.getString(R.string.landazo_core_view_more_collapse_thread)
        binding.landazoCoreArrow.visibility = View.VISIBLE
        binding.landazoCoreArrow.setImageResource(R.drawable.landazo_core_ic_arrow_hide)
    }

    private fun showRepliesText() {
        binding.landazoCoreViewMoreReplies.text = getViewMoreRepliesText(repliesData)
        binding.landazoCoreArrow.visibility = View.VISIBLE
        binding.landazoCoreArrow.setImageResource(R.drawable.landazo_core_ic_arrow_view)
    }

    /**
     * Pages in steps of at most 5. Example: count 12, shown 5 passes 5 + min(5, 7) = 10 and 12;
     * count 3, shown 0 passes just 3; count 3, shown 2 passes 2 + min(5, 1) = 3 and 3.
     */
    private fun getViewMoreRepliesText(data: RepliesData): String {
        return with(view.context) {
            when {
                data.repliesCount == 1 -> getString(R.string.landazo_core_view_more_view_reply)
                data.repliesCount <= 5 ->
                    if (data.repliesShownAmount == 0) {
                        getString(
                            R.string.landazo_core_view_more_view_replies,
                            data.repliesCount.toString(),
                        )
                    } else {
                        getString(
                            R.string.landazo_core_view_more_view_replies_of_total,
                            (data.repliesShownAmount + minOf(
                                5,
                                (data.repliesCount - data.repliesShownAmount),
                            )).toString(),
                            data.repliesCount.toString(),
                        )
                    }

                else ->
                    getString(
                        R.string.landazo_core_view_more_view_replies_of_total,
                        (data.repliesShownAmount + minOf(
                            5,
                            (data.repliesCount - data.repliesShownAmount),
                        )).toString(),
                        data.repliesCount.toString(),
                    )
            }
        }
    }

    /**
     * Decides from the RepliesData captured at construction, so repeated clicks repeat the same
     * choice until a new controller is built.
     */
    private fun onClick() {
        when {
            // Hidden or not yet loaded replies, or any mode other than one-time loading, always
            // request more. The progress spinner replaces the arrow, and only a new controller's
            // init hides it again.
            repliesData.areRepliesHidden || !isOneTimeLoading || repliesData.loadedRepliesCount == 0 -> {
                binding.landazoCoreRepliesProgress.visibility = View.VISIBLE
                binding.landazoCoreArrow.visibility = View.GONE
                showMoreReplies()
            }

            else -> hideReplies()
        }
    }
}
