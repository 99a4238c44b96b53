/*
 * Holds shared Deeper Dive strings for keys, messages, tags and Kusto event names. Constants
 * without internal are visible outside the module.
 */
package com.cyratra.android

internal const val CANNOT_OPEN_DEEPER_DIVE_ERROR_MESSAGE = "Cannot open Deeper Dive: question URL is empty."

internal const val DEEPER_DIVE_ALREADY_OPEN_MESSAGE =
    "Deeper Dive bottom sheet is already open. Ignoring duplicate open request."

internal const val DEEPER_DIVE_BOTTOM_SHEET_TAG = "deeper_dive_bottom_sheet"

internal const val DEEPER_DIVE_CONTAINER_ID = "deeper-dive-container"

internal const val DEEPER_DIVE_DISABLED_ERROR_MESSAGE = "DeeperDive is disabled."

internal const val DEEPER_DIVE_DISABLED_EVENT_MESSAGE = "deeperDiveDisabled"

/**
 * This is public, unlike the internal keys around it, so code outside the module can read it.
 */
const val DEEPER_DIVE_KEY = "deeperDive"

internal const val DEEPER_DIVE_KILL_SWITCH_KEY = "deeperDiveKillSwitch"

const val DEEPER_DIVE_MODE = "deeperdive-mode"

const val DEEPER_DIVE_PLACEMENT_NAME = "Trigger Deeper Dive"

const val FORCE_LOAD_VARIANT_KEY = "forceLoadVariant"

internal const val IS_DEEPER_DIVE_KEY = "isDeeperDive"

internal const val IS_DEEPER_DIVE_VALUE = "true"

/**
 * Query fragment that marks a question typed as free text rather than picked from a suggestion.
 */
internal const val IS_FREE_TEXT_QUESTION_ENTERED = "suggested_tag=free"

internal const val ON_DEEPER_DIVE_CLICK_KUSTO_EVENT = "onDeeperDiveClick"

/**
 * The full-screen unit uses this as the event name when it reports a page load failure to Kusto.
 */
const val ON_FAILED_KUSTO_EVENT_VALUE = "onDeeperDiveLoadFailedWithError"

/**
 * Private, so only code in this file can use it.
 */
private const val ON_LOADED_KUSTO_EVENT_VALUE = "onDeeperDiveLoaded"
