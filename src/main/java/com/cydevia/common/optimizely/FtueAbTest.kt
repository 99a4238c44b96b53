package com.cydevia.common.optimizely

import android.content.Context
import android.widget.Toast
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.optimizely.ab.optimizelydecision.OptimizelyDecision
import java.util.Locale

/**
 * Resolves the FTUE button variant: a debug override wins, then a stored unbucketed flag, then the
 * live Optimizely decision.
 */
object FtueAbTest : OptimizelyABTest {

  private const val TAG = "Optimizely_FTUE"

  private const val OPTIMIZELY_FTUE_FLAG_KEY = "ftue_two_vs_three_buttons"


  private const val OPTIMIZELY_FTUE_DECISION_KEY =
    "pref_key_optimizely_is_ftue_decision_exist"


  private const val OPTIMIZELY_FTUE_FORCED_UNBUCKETED =
    "pref_key_optimizely_is_forced_unbucketed"


  val FTUEStatus: FtueButtonsStatus
    get() {
      // This order matters: the debug option beats the unbucketed flag, so testers can still force
      // a variant after a null decision.
      if (isFTUEForcedUI) {
        Diagnostics.d(TAG, "is FTUE forced =  $isFTUEForcedUI")
        return FtueButtonsStatus.getValueByVariation(DebugSettingsRepository.getOptimizelyFTUEOption())
      } else if (isFTUEForcedUnbucketed) {
        return FtueButtonsStatus.OFF // due to network latency or Optimizely did not synced
      }
      val ftueDecision = FTUEDecision
      if (Diagnostics.getInstance().isEnabled) {
        Diagnostics.d(
          TAG,
          "FTUE user key = $OPTIMIZELY_FTUE_FLAG_KEY decision is $ftueDecision"
        )
      }

      val ftueButtonsStatus = ftueDecision?.let {
        // Any enabled variation key other than the three-button one maps to TWO_BUTTONS, including
        // unexpected keys.
        if (it.enabled) {
          if (it.variationKey == FtueButtonsStatus.THREE_BUTTONS.variation) {
            FtueButtonsStatus.THREE_BUTTONS
          } else {
            FtueButtonsStatus.TWO_BUTTONS
          }
        } else {
          /*
      ftueDecision.isEnabled ==> Indicates that whether rule campaign enabled or rule disabled
      or rule was paused or no bucketing because user was not included in the rule or
      bucketed but in the holdback
       */
          FtueButtonsStatus.OFF
        }
      }

      // A null decision (no user context) stores the unbucketed flag, so later reads stop calling
      // decide.
      return ftueButtonsStatus ?: (FtueButtonsStatus.OFF.also {
        // potential network latency - Optimizely did not get synced with SDK
        // we want to unbucket this user and consider that user as off
        forceUnbucketFtueUser(true)
        Diagnostics.d(TAG, "User unbucketed due to decision is null. could be network latency")
      })
    }

  /**
   * Reading this has side effects: a non-null decision records that a decision exists and writes
   * the debug label, showing "OFF" when variationKey is null.
   */
  private val FTUEDecision: OptimizelyDecision?
    /*
     Create a decision object for the associated rule
   */
    get() {
      val d =
        "getFTUEDecision() optimizelyUserContext is null ${OptimizelyHelper.optimizelyUserContext == null}"
      Diagnostics.d(TAG, d)

      // The toast shows only with diagnostics enabled; decide is still attempted and yields null.
      if (OptimizelyHelper.optimizelyUserContext == null) {
        if (Diagnostics.getInstance().isEnabled) {
          Toast.makeText(
            SportCaster.getInstance() as Context,
            "Optimizely user context shouldn't be null ",
            Toast.LENGTH_LONG
          ).show()
          Diagnostics.d(TAG, " optimizelyUserContext  is null ")
        }
      }
      val decision =
        OptimizelyHelper.optimizelyUserContext
          ?.decide(
            OPTIMIZELY_FTUE_FLAG_KEY, OptimizelyHelper.getDecisionAttributes(
              OPTIMIZELY_FTUE_DECISION_KEY
            )
          )

      Diagnostics.d(TAG, "creating Optimizely Decision $decision")

      if (decision != null) {
        // bucket user to the experiment and consider this user to be part of our experiment
        OptimizelyHelper.setDecisionExist(OPTIMIZELY_FTUE_DECISION_KEY, true)
        val formatted = SportCaster.getInstance().getString(
          R.string.pref_debug_optimizely_ftue_current_variation_value,
          decision.variationKey?.uppercase(Locale.ROOT) ?: "OFF"
        )
        Preferences.setSimplePref(
          SportCaster.getInstance()
            .getString(R.string.pref_key_debug_optimizely_ftue_current_variation_label),
          formatted
        )
      }

      return decision
    }

  /**
   * we need to show FTUE with debug settings UI
   */
  private val isFTUEForcedUI: Boolean
    get() = FtueButtonsStatus.getValueByVariation(DebugSettingsRepository.getOptimizelyFTUEOption()) != FtueButtonsStatus.OFF

  private fun forceUnbucketFtueUser(forceUnbucket: Boolean) {
    Preferences.setSimplePref(OPTIMIZELY_FTUE_FORCED_UNBUCKETED, forceUnbucket)
  }

  private val isFTUEForcedUnbucketed: Boolean
    get() {
      // potential network latency - Optimizely did not get synced with SDK
      // we want to unbucket this user and consider that user as off
      return Preferences.getSimplePref(OPTIMIZELY_FTUE_FORCED_UNBUCKETED, false)
    }

  fun trackFtueEvent(event: FtueButtonsEvent) {
    // Reading FTUEStatus here can itself store the unbucketed flag. Events are skipped when the
    // variant is forced from debug settings or is OFF.
    if (!isFTUEForcedUI && FTUEStatus != FtueButtonsStatus.OFF) {
      val status = "initializing ... optimizelyUserContext is null ${OptimizelyHelper.optimizelyUserContext == null}"
      Diagnostics.d(TAG, status)
      OptimizelyHelper.optimizelyUserContext?.trackEvent(event.engagement)
      Diagnostics.d(TAG, "tracking event ${OPTIMIZELY_FTUE_FLAG_KEY}_engagement")
    }
  }

  override fun getOmnitureTracking(): String? {
      // Stays null unless a decision was recorded earlier and the status is a non-forced, non-OFF
      // variant, e.g. "ftue_2_3:" followed by the variation.
      var ftueString: String? = null
      if (OptimizelyHelper.isDecisionExist(OPTIMIZELY_FTUE_DECISION_KEY)) {
        val ftueStatus = FTUEStatus

        if (!isFTUEForcedUI && ftueStatus != FtueButtonsStatus.OFF) {
          ftueString = "ftue_2_3:" + ftueStatus.variation
        }
      }
      return ftueString
    }

  /**
   * Clears all three stored values, so the next FTUEStatus read calls decide again.
   */
  override fun resetPrefs() {
    OptimizelyHelper.setDecisionExist(OPTIMIZELY_FTUE_DECISION_KEY, false)
    Preferences.setSimplePref(
      SportCaster.getInstance()
        .getString(R.string.pref_key_debug_optimizely_ftue_current_variation_label),
      SportCaster.getInstance()
        .getString(R.string.pref_debug_optimizely_ftue_current_variation_value, "Not Set")
    )
    forceUnbucketFtueUser(false)
  }
}
