package com.cydevia.brackets.entry.ui

/**
 * File-private, so only code in this file uses this tag.
 */
private const val SAVE_BUTTON_TAG_TO_SHOW = "showme"
