/*
 * Decides whether a cloud-configured subflow must be reset and records when that reset happened.
 * The subflow name comes from ConfigManager2.noDevicesSubtitle and maps to a single-bit code (4, 8
 * or 16) that can be tested against enabledSubflows and matched to a command type. shouldReset
 * compares a configured time window with the last reset time that PersistentCache holds under the
 * subflow name, and resetForOption writes that record.
 */
package tv.belsario.repackaged

import org.json.JSONException
import org.json.JSONObject
import tv.belsario.api.SmartHelpOptions
import tv.belsario.utils.Logger

object SubflowResetManager {
    private const val TAG = "tc"

    const val LAST_RESET_TIME = "lastResetTime"

    // subflows
    const val CAST_INTRODUCTION = "castIntroduction"
    const val SMART_INSTALL = "smartInstall"
    const val SMART_HANDOFF = "smartHandoff"

    const val ON_START = "onStart"
    const val ON_SHOW = "onShow"

    /**
     * Any other name, including an empty one, resolves to 0, which matches no command and no
     * options bit.
     */
    fun getResetSubFlow(): Int {
        val subflow = ConfigManager2
            .getInstance()
            .noDevicesSubtitle
        val resolved = when (subflow) {
            CAST_INTRODUCTION -> 4
            SMART_INSTALL -> 8
            SMART_HANDOFF -> 16
            else -> 0
        }
        Logger.v(TAG, "getResetSubFlow: cloudSubflow=$subflow, resolved subFlow=$resolved")
        return resolved
    }

    /**
     * Inverse of getResetSubFlow; 0 or any other code gives "unknown", which resetForOption would
     * then use as the cache key.
     */
    fun getSubflowName(subflow: Int): String {
        val name = when (subflow) {
            8 -> SMART_INSTALL
            4 -> CAST_INTRODUCTION
            16 -> SMART_HANDOFF
            else -> "unknown"
        }
        Logger.v(TAG, "getSubflowName: subflow=$subflow, name=$name")
        return name
    }

    /**
     * Returns null when put throws JSONException, and resetForOption passes that null straight to
     * PersistentCache.save.
     */
    fun encodeResetTime(resetTime: Long): JSONObject? {
        try {
            val json = JSONObject()
            json.put(LAST_RESET_TIME, resetTime)
            Logger.v(TAG, "getJson: encoded resetTime=$resetTime")
            return json
        } catch (ex: JSONException) {
            Logger.w(TAG, "getJson: failed to encode resetTime=$resetTime, error=${ex.message}")
        }
        return null
    }

    fun resetForOption(subflow: Int, forOption: String) {
        val resetTime = ConfigManager2
            .getInstance()
            .delayMillis
        val resetSubflow = getResetSubFlow()
        val subflowLanguage = ConfigManager2
            .getInstance()
            .getLanguage()
        // The stored value is delayMillis, the same end time shouldReset compares against: with
        // delayMillis 5000 the record holds 5000, and 5000 < 5000 is false, so no further reset is
        // reported until the configured end time changes.
        if (resetSubflow == subflow && 0L != resetTime && forOption == subflowLanguage) {
            PersistentCache.save(getSubflowName(resetSubflow), encodeResetTime(resetTime))
        }
    }

    fun commandMatchesSubflow(command: Command2<*>, resetSubflow: Int): Boolean {
        val matches = when(resetSubflow) {
            16 -> command is SmartHandoffRuleEvaluator
            8 -> command is SmartInstallCommand
            4 -> command is IntroductionCommand
            else -> false
        }
        Logger.v(TAG, "doesCommandMatchResetSubflow: command=${command.javaClass.simpleName}, resetSubflow=$resetSubflow, matches=$matches")
        return matches
    }

    fun shouldReset(): Boolean {
        val timeline = ConfigManager2.getInstance().timeoutMillis
        val resetTime = ConfigManager2.getInstance().delayMillis
        val subflow = ConfigManager2
            .getInstance()
            .noDevicesSubtitle
        val json = PersistentCache.getJson(subflow)
        val lastResetTime = json.optLong(LAST_RESET_TIME)
        val now = System.currentTimeMillis()
        Logger.v(TAG, "shouldReset: subflow=$subflow, currentTime=$now, startTime=$timeline, endTime=$resetTime, lastResetTime=$lastResetTime")
        // Requires a non-empty name, now in [timeoutMillis, delayMillis) and a stored time below
        // the end; optLong gives 0 when no record exists. Example: start 100, end 200, now 150 and
        // no record gives true; now 200 gives false.
        val shouldReset = (subflow.isNotEmpty() && (now >= timeline && now < resetTime) && (lastResetTime == 0L || lastResetTime < resetTime))
        if(shouldReset) {
            Logger.d(TAG,
                "Cloud requires reset for subflow $subflow as current time $now is between start time $timeline and end time $resetTime and last reset time is $lastResetTime")
        }
        else {
            Logger.d(TAG,
                "Cloud does not require reset for subflow $subflow as either current time $now is not between start time $timeline and end time $resetTime or last reset time is $lastResetTime")
        }
        return shouldReset
    }

    /**
     * Tests the code as a bit of enabledSubflows: with 24, code 8 gives true and code 4 gives
     * false; no active flow or null options gives false.
     */
    fun isSubflowInApiOptions(resetSubflow: Int): Boolean {
        val activeFlow = ServiceLocator.getInstance().activeFlow
        val options: SmartHelpOptions? = activeFlow?.let { it.helpConfig.options }
        val present = options != null && (options.enabledSubflows and resetSubflow) != 0
        Logger.v(TAG, "isResetSubflowPresentInAPIOptions: resetSubflow=$resetSubflow, isPresent=$present")
        return present
    }
}
