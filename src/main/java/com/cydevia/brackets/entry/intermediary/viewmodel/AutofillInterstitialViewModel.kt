package com.cydevia.brackets.entry.intermediary.viewmodel

import com.cydevia.common.bottomsheet.BottomSheetAnimationViewModel

/**
 * Starts false, so a dismissal without autofill reports no success.
 */
class AutofillInterstitialViewModel : BottomSheetAnimationViewModel() {
	// state variable to track and inform parent fragment whether autofill was applied successfully
	var isAutofillSuccess = false
}
