package com.cydevia.brackets.rules.ui

/**
 * Log tag, private to this file, for the editable-rules screen.
 */
private const val TAG = "NonEditableRulesFragment"
