/*
 * Holds the state of a three-page welcome pager and turns pager moves into LiveData events that
 * the screen observes. getWelcomePagePayload must run first, because it caches the page list that
 * end-of-pager detection compares against. handleViewPagerInteraction records the old and new
 * positions, saves the new one to preferences, and posts either an advance flag or a step-back
 * index. clearPagerLiveData resets both events to null once they have been handled.
 * getOmnitureData gives the analytics tag for a page index.
 */
package com.cydevia.ftue.welcome.ui.viewmodel

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.ftue.welcome.ui.model.FtueWelcomePage
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

/**
 * Page indices matched by getOmnitureData; page 0 is INDEX_STREAM in the companion object.
 */
private const val INDEX_UTILITY = 1
private const val INDEX_PERSONALIZATION = 2

class WelcomeFragmentViewModel : ViewModel() {

    companion object {
        const val INDEX_STREAM = 0
        private const val FTUE_POSITION_PREF = "FTUE_POSITION"
        private val ONBOARDING_INTRO_URL_ONE_BACKUP_RESOURCE = R.drawable.intro_one
        private val ONBOARDING_INTRO_URL_TWO_BACKUP_RESOURCE = R.drawable.intro_two
        private val ONBOARDING_INTRO_URL_THREE_BACKUP_RESOURCE = R.drawable.intro_three
    }

    /**
     * Holds true when the user moves past the last page, false for a non-swipe advance between
     * pages, and null after clearPagerLiveData.
     */
    var advancePagerLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Carries the page index the pager moved back to.
     */
    var stepBackPagerLiveData: MutableLiveData<Int?> = MutableLiveData()

    var lastPosition = 0
    var currentPosition = 0
    var configChange = false

    private var welcomePagePayload: List<FtueWelcomePage>? = null

    /**
     * Any position other than 0, 1 or 2, including null, yields null, so no tag is produced.
     */
    fun getOmnitureData(position: Int?): OmnitureData? = when (position) {
        INDEX_STREAM ->
            OmnitureData.newInstance("onboarding - welcome stream", null)
        INDEX_UTILITY ->
            OmnitureData.newInstance("onboarding - welcome utility", null)
        INDEX_PERSONALIZATION ->
            OmnitureData.newInstance("onboarding - welcome personalization", null)
        else -> null
    }

    fun handleViewPagerInteraction(nextPosition: Int, pagerAdvancing: Boolean, swiped: Boolean) = when {
        // With three pages, nextPosition 3 while advancing means the user has gone past the last
        // page; in this branch the positions are neither updated nor persisted.
        endOfPayloadReached(nextPosition) && pagerAdvancing -> { //Continue
            advancePagerLiveData.postValue(true)
        }
        else -> {
            lastPosition = currentPosition
            currentPosition = nextPosition
            // Saved on every in-range move, so getPersistedWelcomePagerPosition returns the most
            // recent page.
            persistWelcomePagerPosition(nextPosition)
            // A forward swipe posts no event, while a backward move posts whether or not it was
            // swiped.
            when {
                !swiped && pagerAdvancing -> advancePagerLiveData.postValue(false)
                !pagerAdvancing -> stepBackPagerLiveData.postValue(currentPosition)
                else -> { //Unhandled interaction scenario
                }
            }
        }
    }

    /**
     * Returns false while the payload is still null, so the continue branch cannot fire until
     * getWelcomePagePayload has run.
     */
    private fun endOfPayloadReached(nextPosition: Int): Boolean {
        welcomePagePayload?.let {
            return nextPosition == it.size
        }
        return false
    }

    /**
     * Resets both events to null so that an observer attaching later receives null instead of the
     * last move again.
     */
    fun clearPagerLiveData() {
        advancePagerLiveData.postValue(null)
        stepBackPagerLiveData.postValue(null)
    }

    //Prefs Persistence Methods
    fun getPersistedWelcomePagerPosition(): Int =
        PersistenceHelper(WelcomeFragmentViewModel::class.java.simpleName).readInt(FTUE_POSITION_PREF, -1)

    /**
     * Reads and writes use the same store name and key, and a read returns -1 when nothing has
     * been stored.
     */
    private fun persistWelcomePagerPosition(position: Int) =
        PersistenceHelper(WelcomeFragmentViewModel::class.java.simpleName).writeInt(FTUE_POSITION_PREF, position)

    //Getters
    fun getWelcomePagePayload(context: Context): List<FtueWelcomePage> {
        val key1: String = "INTRO_ANIMATION_ONE_KEY"
        val animUrl1: Int = ONBOARDING_INTRO_URL_ONE_BACKUP_RESOURCE
        val page1Text = SpannableString(context.getString(R.string.ftue_tag_text_page_one_text))
        val ftueWelcomePageOne: FtueWelcomePage = FtueWelcomePage(key1, page1Text, animUrl1)

        val key2: String = "INTRO_ANIMATION_TWO_KEY"
        val animUrl2: Int = ONBOARDING_INTRO_URL_TWO_BACKUP_RESOURCE
        val page2Text = SpannableString(context.getString(R.string.ftue_tag_text_page_two_text))
        val ftueWelcomePageTwo: FtueWelcomePage = FtueWelcomePage(key2, page2Text, animUrl2)

        val key3: String = "INTRO_ANIMATION_THREE_KEY"
        val animUrl3: Int = ONBOARDING_INTRO_URL_THREE_BACKUP_RESOURCE
        val page3TextUnderlined = SpannableString(context.getString(R.string.ftue_tag_text_page_three_text))
        // Underlines from the first "Y" through the first "R" inclusive, so the string must
        // contain both letters with Y first; for example, Y at 4 and R at 9 gives a span from 4 to
        // 10.
        page3TextUnderlined.setSpan(UnderlineSpan(), page3TextUnderlined.indexOf("Y"), page3TextUnderlined.indexOf("R") + 1, 0)
        val ftueWelcomePageThree: FtueWelcomePage = FtueWelcomePage(key3, page3TextUnderlined, animUrl3)

        val payload = listOf(ftueWelcomePageOne, ftueWelcomePageTwo, ftueWelcomePageThree)
        // Cached for endOfPayloadReached; each call rebuilds the list and replaces the cached one.
        welcomePagePayload = payload
        return payload
    }

}
