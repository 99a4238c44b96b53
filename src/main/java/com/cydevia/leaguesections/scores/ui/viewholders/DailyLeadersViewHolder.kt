/*
 * Shows a scoreboard cell that cycles through leader categories for a league, titled daily or
 * weekly. bind stores the items and fills in the first category. One AnimatorSet per text view
 * then fades that view out and back in on a loop, and when the stat label's fade-out ends the next
 * category is written in while the text is hidden. The sets start or resume on the owner's
 * ON_RESUME and pause on ON_PAUSE or on detach, and the holder observes the lifecycle only while
 * it is attached.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.dailyleaders.model.LeadersCategory
import com.cydevia.dailyleaders.model.LeadersPlayer
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.ui.LeadersSelectedListener
import com.cydevia.leaguesections.scores.ui.model.DailyLeaderItems
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cysario.sclib.R

/**
 * ViewHolder class for daily leaders. Displays daily or weekly leaders for a certain league.
 *
 * @param parent The parent ViewGroup for this ViewHolder
 * @param lifeCycleOwner The lifecycle owner for this ViewHolder
 * @param leadersSelectedListener The [LeadersSelectedListener] to pass selection events to
 */
class DailyLeadersViewHolder(
        parent: ViewGroup, lifeCycleOwner: LifecycleOwner,
        leadersSelectedListener: LeadersSelectedListener?
)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(type, parent, false)), LifecycleEventObserver {

    private val title: TextView = itemView.findViewById(R.id.daily_leaders_label)
    private val statLabel: TextView = itemView.findViewById(R.id.stat_label)
    private val playerInfo: TextView = itemView.findViewById(R.id.daily_leaders_players_info)
    /**
     * Nullable because the inflated layout may lack this view; setAnimation skips it and
     * populateFromCategory writes to it through a safe call.
     */
    private val stat: TextView? = itemView.findViewById(R.id.stat)
    /**
     * Set by bind and null until then, so clicks and the category cycle do nothing on an unbound
     * holder.
     */
    private var dailyLeaders: DailyLeaderItems? = null
    /**
     * One set per animated view, filled once in setupAnimations and reused across rebinds.
     */
    private val animations: MutableList<AnimatorSet> = ArrayList()

    init {
        // Hands the currently bound items to the listener; before the first bind a click does
        // nothing.
        itemView.setOnClickListener {
            dailyLeaders?.run {
                dailyLeaders?.run {
                    leadersSelectedListener?.onLeadersSelected(this)
                }
            }
        }
        setupAnimations()
        // Registered only while the view is attached. If the owner is already resumed, registering
        // delivers ON_RESUME at once and starts the animations.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                lifeCycleOwner.lifecycle.addObserver(this@DailyLeadersViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                lifeCycleOwner.lifecycle.removeObserver(this@DailyLeadersViewHolder)
                // Pausing here stops a detached, recycled cell from looping, since no lifecycle
                // event arrives for it.
                pauseAnimations()
            }
        })
    }

    /**
     * Perform binding for this [DailyLeaderItems]
     *
     * @param dailyLeaders The [DailyLeaderItems] to bind
     */
    fun bind(dailyLeaders: DailyLeaderItems) {
        this.dailyLeaders = dailyLeaders
        populateTitle(dailyLeaders)
        // Fills the first category at bind time through the same getNextCategory call that the
        // fade-out cycle uses.
        populateFromCategory(this.dailyLeaders?.getNextCategory())
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pauseAnimations()
            Lifecycle.Event.ON_RESUME -> resumeAnimations()
            else -> { /* no-op */ }
        }
    }

    /**
     * Pause any stat animations
     */
    fun pauseAnimations() {
        animations.forEach {
            it.pause()
        }
    }

    /**
     * Resume any stat animations
     */
    fun resumeAnimations() {
        animations.forEach {
            // A set that never started has to be started, because resume only continues one that
            // was paused after starting.
            if (it.isStarted) {
                it.resume()
            } else {
                it.start()
            }
        }
    }

    private fun setupAnimations() {
        // Only the stat label's set gets the repeat listener, so the content changes once per
        // cycle rather than once per view.
        setAnimation(statLabel, true)
        setAnimation(stat)
        setAnimation(playerInfo)
    }

    private fun setAnimation(view: View?, setRepeatListener: Boolean = false) {
        if (view == null) {
            return
        }

        val set = AnimatorSet()

        val fadeOutAnimation = AnimatorInflater.loadAnimator(SportCaster.getInstance(), android.R.animator.fade_out)
        val fadeInAnimation = AnimatorInflater.loadAnimator(SportCaster.getInstance(), android.R.animator.fade_in)

        // Read once, when the holder is built. If animators are disabled in system settings, the
        // fades end at once and the fixed delays below set the pace instead.
        val durationSystemSetting = ValueAnimator.areAnimatorsEnabled()

        if (setRepeatListener) {
            fadeOutAnimation.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The next category is written while the label is faded out. With animators
                    // off, the change is posted after 3000 + 400 * 2 = 3800 ms.
                    if (durationSystemSetting) {
                        populateCategoryRunnable.run()
                    } else {
                        title.postDelayed(populateCategoryRunnable, ANIMATION_DELAY_MILLIS + ANIMATION_DEFAULT_DURATION_MILLIS * 2)
                    }
                }
            })
        }

        fadeInAnimation.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                if (durationSystemSetting) {
                    // The restart is posted so that it runs after this end callback returns, which
                    // loops the set. With animators off, it waits 3000 + 400 = 3400 ms.
                    view.post {
                        set.start()
                    }
                } else {
                    view.postDelayed({ set.start() }, ANIMATION_DELAY_MILLIS + ANIMATION_DEFAULT_DURATION_MILLIS)
                }
            }
        })

        set.playSequentially(fadeOutAnimation, fadeInAnimation)
        // Applies on every start, so each loop holds the text for 3000 ms before fading out.
        set.startDelay = ANIMATION_DELAY_MILLIS.toLong()
        set.setTarget(view)

        animations.add(set)
    }

    /**
     * Declared after init, but it is only read when a fade-out ends, and by then construction has
     * finished and the field is set.
     */
    private val populateCategoryRunnable = Runnable {
        dailyLeaders?.getNextCategory()?.run {
            populateFromCategory(this)
        }
    }

    private fun populateTitle(dailyLeaders: DailyLeaderItems) {
        if (dailyLeaders.isWeekly()) {
            title.setText(R.string.weekly_leaders_title)
        } else {
            title.setText(R.string.daily_leaders_title)
        }
    }

    private fun populateFromCategory(category: LeadersCategory?) {
        // A null category or an empty player list changes nothing, so the previous text stays on
        // screen.
        category?.run {
            if (players?.isNullOrEmpty() == false) {
                // Posted, so the text is set on a later main-thread pass rather than inside bind
                // or the animator callback.
                itemView.post {
                    statLabel.text = label
                    players?.run {
                        // The full list is shown only when the wide layout is in use on a large or
                        // x-large screen; a wide layout on a smaller screen takes the
                        // single-leader path.
                        if (layout == R.layout.scoreboard_daily_leaders_cell_wide && (Configuration.isLargeLayout() ||
                                        Configuration.isXLargeLayout())) {
                            // large/x-large tablet wide layout
                            val result = SpannableStringBuilder()
                            // Places count from 1 in list order, so three players are numbered 1,
                            // 2 and 3.
                            var place = 1
                            for (leader: LeadersPlayer in this) {
                                // append spaces between each set of leaders
                                if (result.isNotEmpty()) {
                                    result.append("        ")
                                }
                                result.append(getFormattedLeaderWide(place++, leader))
                            }
                            playerInfo.text = result
                        } else {
                            // single leader with its stat
                            val leader = this[0]
                            playerInfo.text = getFormattedLeader(leader)
                            stat?.text = leader.stat
                        }
                    }
                }
            }
        }
    }

    private fun getFormattedLeader(leader: LeadersPlayer): String? {
        // Uses the team format string only when the abbreviation is non-empty; otherwise it joins
        // the first and last name with a space.
        return SafeLet.safeLet(leader.firstName, leader.lastName) { firstName, lastName ->
            if (leader.teamAbbr.isNullOrEmpty()) {
                "$firstName $lastName"
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_daily_leader_format,
                        firstName, lastName, leader.teamAbbr)
            }
        }
    }

    private fun getFormattedLeaderWide(place: Int, leader: LeadersPlayer): SpannableStringBuilder {
        val result = SafeLet.safeLet(leader.firstName, leader.lastName, leader.stat) { firstName, lastName, stat ->
            val formatted = SportCaster.getInstance().getString(R.string.scoreboard_daily_leader_format_wide,
                    place, firstName, lastName, leader.teamAbbr, stat)

            val spannable = SpannableStringBuilder(formatted)
            val color = ArrowheadThemeUtils.getThemedAttrValue(itemView.context, R.attr.colorAccent)
                    ?: Color.BLUE // fall back to blue when the theme has no accent color
            // Colors the last stat.length characters, which are the stat only while the wide
            // format string ends with it. For example, stat "28" colors the final two characters.
            spannable.setSpan(ForegroundColorSpan(color), spannable.length - stat.length,
                    spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            spannable
        }

        // A null result becomes an empty builder, so the caller still appends it and the place
        // number still advances.
        return result ?: SpannableStringBuilder("")
    }

    companion object {

        /**
         * Used only in the paths where animators are disabled.
         */
        private const val ANIMATION_DEFAULT_DURATION_MILLIS = 400L
        private const val ANIMATION_DELAY_MILLIS = 3000

        // chosen once, when the class is loaded
        private val layout = if (isWideLayout()) {
            R.layout.scoreboard_daily_leaders_cell_wide
        } else {
            R.layout.scoreboard_daily_leaders_cell_grid
        }

        /**
         * The constructor inflates this id and populateFromCategory compares against it, so both
         * follow the layout chosen at class load.
         */
        @get:LayoutRes
        val type: Int
            get() = layout

        private fun isWideLayout(): Boolean {
            // Wide on any tablet, and on other devices whenever the scores theme preference is
            // anything other than grid.
            return Configuration.isTabletLayout() || Preferences.getScoresLayoutTheme(SportCaster.getInstance()) != Preferences.SCORES_THEME_GRID
        }
    }
}
