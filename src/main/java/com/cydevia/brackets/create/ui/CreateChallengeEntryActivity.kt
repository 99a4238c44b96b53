/*
 * Collects a bracket name for a new challenge entry in one pool, submits it, and closes once both
 * the entry-creation result and the notification-settings result are in. launchActivity packs the
 * league code, pool id and a post-Selection-Sunday flag into the Intent. onCreate reads these,
 * builds two activity-scoped view models keyed by league code, and wires the LiveData observers,
 * the save button and a text watcher. Tapping save clears the old error and hands the trimmed name
 * to AddRemoveEntryViewModel, whose LiveData then drives the spinner, the error text and the
 * close. onResume fires page tracking, except on the resume that follows a configuration change.
 */
package com.cydevia.brackets.create.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.cydevia.brackets.create.viewmodel.CreateChallengeEntryViewModel
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.brackets.lobby.viewmodel.AddRemoveEntryViewModel
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.GenericCall
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.widget.SpannableLinkMovementMethod
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityBracketCreateEntryBinding

import java.util.Locale

class CreateChallengeEntryActivity : CommonBaseActivity() {

    /**
     * Nullable view binding set in onCreate; every later access goes through ?. so a call made
     * without it does nothing.
     */
    private var binding: ActivityBracketCreateEntryBinding? = null

    companion object {
        private const val TAG = "CreateChallengeEntryActivity"
        private const val EXTRA_POOL_ID = "extraPoolId"
        private const val EXTRA_IS_POST_SELECTION_SUNDAY = "extraIsPostSelectionSunday"
        private const val EXTRA_LEAGUE_CODE = "leagueCode"
        /**
         * leagueCode, poolId and isPostSelectionSunday travel as Intent extras under the three
         * keys above and are read back in onCreate and again in the rules link click handler.
         */
        fun launchActivity(context: Context, leagueCode: Int, poolId: String, isPostSelectionSunday: Boolean) {
            val intent = Intent(context, CreateChallengeEntryActivity::class.java)
            intent.putExtra(EXTRA_POOL_ID, poolId)
            intent.putExtra(EXTRA_IS_POST_SELECTION_SUNDAY, isPostSelectionSunday)
            intent.putExtra(EXTRA_LEAGUE_CODE, leagueCode)
            context.startActivity(intent)
        }
    }

    /**
     * Pool the entry is created in; createEntry does nothing while this is null.
     */
    private var poolId: String? = null
    private var createChallengeEntryViewModel: CreateChallengeEntryViewModel? = null
    private var addRemoveEntryViewModel: AddRemoveEntryViewModel? = null
    /**
     * Fade-in length in milliseconds for the error message in showErrorMessage.
     */
    private val animShortDuration = 350

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBracketCreateEntryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.appBarLayout?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // force portrait when the configuration requires it
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        intent?.let { nonNullIntent ->
            val extras = nonNullIntent.extras
            extras?.let {
                // getInt returns 0 when the extra is absent, so a launch without a league code
                // shows the women's logo and builds both view models with 0.
                val leagueCode = extras.getInt(EXTRA_LEAGUE_CODE)
                // ViewModelProvider scopes the view model to this activity, so it keeps
                // isPostSelectionSunday and inConfigChange across rotation, and the factory runs
                // only when no instance exists yet.
                createChallengeEntryViewModel = ViewModelProvider(this, CreateChallengeEntryViewModel.Companion.CreateChallengeEntryViewModelFactory(leagueCode)).get(CreateChallengeEntryViewModel::class.java)

                createChallengeEntryViewModel?.isPostSelectionSunday = intent.extras?.getBoolean(EXTRA_IS_POST_SELECTION_SUNDAY) ?: false

                // league code 5 is the men's bracket, anything else shows the women's logo
                binding?.bracketsCreateChallengeLogo?.setImageDrawable(if (leagueCode == 5) {
                    AppCompatResources.getDrawable(this, R.drawable.bracket_games_men_logo)
                } else { AppCompatResources.getDrawable(this, R.drawable.bracket_games_women_logo) })

                // The branch after ?: runs only when intent.extras is null; it logs and closes the
                // screen.
                intent.extras?.also { nonNullExtras ->
                    poolId = nonNullExtras.getString(EXTRA_POOL_ID)

                    // init view model
                    addRemoveEntryViewModel = ViewModelProvider(this, AddRemoveEntryViewModel.Companion.AddRemoveEntryViewModelFactory(nonNullExtras.getInt(EXTRA_LEAGUE_CODE))).get(AddRemoveEntryViewModel::class.java)

                    // set up toolbar here
                    val toolbar = findViewById<Toolbar>(R.id.create_entry_toolbar)
                    setSupportActionBar(toolbar)
                    val actionBar = supportActionBar

                    actionBar?.apply {
                        setDisplayShowTitleEnabled(false)
                        setDisplayHomeAsUpEnabled(true)
                        setHomeButtonEnabled(true)
                        setHomeAsUpIndicator(R.drawable.ic_close_x)
                    }

                    addRemoveEntryViewModel?.apply {
                        // Called before the observers attach; a notification id it yields arrives
                        // through availableNotificationIdLiveData below.
                        requestAvailableAndExistingNotificationSettingsIfNecessary()

                        getShowProgressLiveData().observe(this@CreateChallengeEntryActivity, {
                            if (!isFinishing) {
                                // A null or false value hides the spinner; only true shows it.
                                binding?.progressSpinner?.visibility = when (it) {
                                    true -> View.VISIBLE
                                    else -> View.GONE
                                }
                            }
                        })

                        // Closing waits on two results: this observer closes only if the
                        // notification update already has a value, and the one below closes only
                        // if the entry response already exists, so whichever arrives second
                        // triggers closeAfterCreation.
                        addEntryResponseLiveData.observe(this@CreateChallengeEntryActivity, {
                            if (!isFinishing && it != null && getUpdateNotificationsResultLiveData().value != null) {
                                closeAfterCreation()
                            }
                        })

                        getUpdateNotificationsResultLiveData().observe(this@CreateChallengeEntryActivity, {
                            // A failed update is only logged; it still counts as a result and lets
                            // the screen close.
                            if (it?.success == true) {
                                Diagnostics.i(TAG, "Pool is successfully enrolled in notification or has notifications turned off")
                            } else {
                                Diagnostics.w(TAG, "Failed to initialize opt in or opt out of notifications: ${it?.errorMessage}")
                            }

                            if (addEntryResponseLiveData.value != null) {
                                closeAfterCreation()
                            }
                        })

                        addEntryErrorLiveData.observe(this@CreateChallengeEntryActivity, {
                            if (!isFinishing && !it.isNullOrEmpty()) {
                                showErrorMessage(it)
                            }
                        })

                        // Settings are initialized only when both the pending pool id and the
                        // notification id are non-null; SafeLet skips the call otherwise.
                        availableNotificationIdLiveData.observe(this@CreateChallengeEntryActivity, { availableNotificationId ->
                            SafeLet.safeLet(poolIdPendingNotificationEnrollment, availableNotificationId) { poolId, notificationId ->
                                initializePoolNotificationSettings(notificationId, poolId)
                            }
                        })
                    }

                    setRulesLinks()
                    // Clears any earlier server error before the new request, so an old message
                    // does not sit beside the new result.
                    binding?.bracketsCreateSaveButton?.setOnClickListener {
                        hideErrorMessage()
                        createEntry()
                    }

                    binding?.bracketsCreateEditBracketName?.addTextChangedListener(object : TextWatcher {
                        // Re-validates on every edit, so the save button's enabled state follows
                        // the current name; nothing happens while the view model or text is null.
                        override fun afterTextChanged(s: Editable?) {
                            SafeLet.safeLet(addRemoveEntryViewModel, s) { addRemoveEntryViewModel, bracketName ->
                                binding?.bracketsCreateSaveButton?.isEnabled = addRemoveEntryViewModel.validateBracketNameEntry(bracketName.toString())
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }
                    })
                } ?: run {
                    Diagnostics.e(TAG, "Screen requires season id and pool id.")
                    finish()
                }
            }
        }
    }

    private fun closeAfterCreation() {
        // After Selection Sunday, the new entry opens straight away using gameUid, entryId and
        // poolType from the add response. Otherwise, or when the response is missing, the screen
        // simply closes.
        if (createChallengeEntryViewModel?.isPostSelectionSunday == true) {
            addRemoveEntryViewModel?.addEntryResponseLiveData?.value?.let { addBracketResponseData ->
                EntryActivity.launchActivity(this, addBracketResponseData.gameUid, addBracketResponseData.entryId, addBracketResponseData.poolType)
            }
        }
        // Runs in every case, so the screen never stays open once creation has completed.
        finish()
    }

    override fun onResume() {
        super.onResume()

        createChallengeEntryViewModel?.let { createChallengeEntryViewModel ->
            ViewGuidProvider.getInstance().startSection(this)

            // When inConfigChange is true, this resume follows a configuration change, so the
            // pixel call and Omniture state fire once per visit rather than again after each
            // rotation.
            if (!createChallengeEntryViewModel.inConfigChange) {
                createChallengeEntryViewModel.pixelTrackingUrl?.apply {
                    GenericCall.call(this)
                }

                // Omniture
                createChallengeEntryViewModel.omnitureData?.apply {
                    trackState(TAG)
                }
            }
            // Reset after the check so the next ordinary resume tracks again.
            createChallengeEntryViewModel.inConfigChange = false
        }
    }

    private fun setRulesLinks() {
        binding?.rulesText?.let {
            setRulesLink(it, getString(R.string.bracket_create_entry_official_rules_disclaimer))
        }

        // LinkMovementMethod makes anchor tags in the disclaimer HTML clickable; flag 0 to
        // fromHtml is the legacy mode.
        binding?.disclaimerText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.disclaimerText?.text = Html.fromHtml(createChallengeEntryViewModel?.disclaimerText, 0)
    }

    private fun setRulesLink(tv: TextView, rulesString: String) {
        val linkText = getString(R.string.bracket_create_entry_official_rules_link_text)
        // Both strings are lowercased with Locale.US for a case-insensitive match, and the index
        // is then used on the original rulesString. Example: "See Official Rules here" with link
        // text "official rules" gives index 4.
        val index = rulesString.lowercase(Locale.US).indexOf(linkText.lowercase(Locale.US), startIndex = 0, ignoreCase = false)
        // When the link text is not found, the TextView keeps the text it had and no link is
        // added.
        if (index >= 0) {
            val part1 = rulesString.substring(0, index)
            val spannable = SpannableStringBuilder(part1)
            val spanStart = spannable.length
            // Cut from the original string, so the link keeps the casing of rulesString; in the
            // example, part2 is "Official Rules", spanning 4 to 18.
            val part2 = rulesString.substring(index, index + linkText.length)
            spannable.append(part2)
            val accentColor = ArrowheadThemeUtils.getAccentColor(this)
            // EXCLUSIVE_EXCLUSIVE keeps the spans from growing over part3, which is appended after
            // them.
            spannable.setSpan(ForegroundColorSpan(accentColor), spanStart, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(UnderlineSpan(), spanStart, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // intent is the activity's intent, read at click time.
                    intent.extras?.let { nonNullExtras ->
                        // league code 5 is the men's bracket, 6 the women's
                        Utils.launchExternalLink(when (val leagueCode = nonNullExtras.getInt(EXTRA_LEAGUE_CODE)) {
                            5 -> getString(R.string.bracket_official_rules_url_men)
                            6 -> getString(R.string.bracket_official_rules_url_women)
                            else -> {
                                // Unknown league codes, including 0 from a missing extra, are
                                // logged and fall back to the men's rules URL.
                                Diagnostics.i(TAG, "$leagueCode is an unknown league code ")
                                getString(R.string.bracket_official_rules_url_men)
                            }
                        }, this@CreateChallengeEntryActivity)
                    } ?: Diagnostics.i(TAG, "error: leagueCode intent extra  is not provided")
                }
            }, spanStart, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val part3 = rulesString.substring(index + linkText.length)
            spannable.append(part3)
            // SpannableLinkMovementMethod lets the ClickableSpan receive taps.
            tv.movementMethod = SpannableLinkMovementMethod.getInstance()
            tv.text = spannable
        }
    }

    private fun createEntry() {
        SafeLet.safeLet(addRemoveEntryViewModel, poolId) { addRemoveEntryViewModel, poolId ->
            createChallengeEntryViewModel?.omnitureData?.apply {
                // Tracked on every save tap, before the name is checked.
                trackAction_createChallengeEntryClick("save")
            }
            val bracketName = binding?.bracketsCreateEditBracketName?.text.toString().trim() // trim whitespace off ends
            // A blank name shows the field error and sends nothing; for example, "   " trims to ""
            // and never reaches addFirstBpcEntry.
            if (bracketName.isNotBlank()) {
                addRemoveEntryViewModel.addFirstBpcEntry(poolId, bracketName)
            } else {
                binding?.bracketsCreateEditBracketName?.error = getString(R.string.bracket_create_entry_name_error)
            }
        }
    }

    /**
     * The close icon set as home-as-up lands here and leaves without saving.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // -------------------------------------------------------------------------------
    // Error texts
    // -------------------------------------------------------------------------------

    private fun showErrorMessage(errorMessage: String) {
        binding?.bracketNameErrorMessage?.text = errorMessage

        // Alpha is reset to 0 before animating, so each new message fades in from invisible, even
        // if one was already showing.
        binding?.bracketNameErrorMessage?.alpha = 0f
        binding?.bracketNameErrorMessage?.animate()
            ?.alpha(1f)
            ?.duration = animShortDuration.toLong()

        binding?.bracketNameErrorMessage?.visibility = View.VISIBLE
    }

    private fun hideErrorMessage() {
        binding?.bracketNameErrorMessage?.visibility = View.GONE
        // The text is cleared as well as hidden.
        binding?.bracketNameErrorMessage?.text = ""
    }
}
