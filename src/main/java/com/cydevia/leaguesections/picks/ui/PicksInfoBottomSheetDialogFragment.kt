/*
 * A bottom sheet that shows a title, a message and an image passed in through its arguments, with
 * a close button. newInstance puts the three values into a Bundle under private keys, and
 * onViewCreated reads them back into the bound views. A one-shot layout listener forces the sheet
 * to open fully expanded rather than peeking.
 */
package com.cydevia.leaguesections.picks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.databinding.PicksDialogFragmentBinding

import tv.belsario.R

class PicksInfoBottomSheetDialogFragment : BottomSheetDialogFragment() {

   /**
    * Set in onCreateView; view setup is skipped while it is null.
    */
   private var binding: PicksDialogFragmentBinding? = null

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {

      binding = PicksDialogFragmentBinding.inflate(inflater, container, false)
      return binding?.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // Ensures the bottom sheet is fully expanded
      view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
         // The dialog's sheet container may not exist on the first layout pass. The listener stays
         // registered until it finds the sheet, so later passes retry.
         override fun onGlobalLayout() {
         // This listener removes itself once the sheet has been set to expanded.
         val dialog = dialog as BottomSheetDialog?
         val bottomSheet =
            dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
         if (bottomSheet != null) {
            // Removing the listener before changing the state stops the listener from running
            // again on the layout pass that expanding triggers.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
         }
         }
      })

      binding?.run {
         picksDialogClose.setOnClickListener {
            dismiss()
         }
         // With no arguments the views keep their layout defaults. A missing image key gives 0
         // from getInt, and missing strings become empty.
         arguments?.let {
            dialogMessage.text = it.getString(EXTRA_DIALOG_MESSAGE, "")
            dialogTitle.text = it.getString(EXTRA_DIALOG_TITLE, "")
            dialogImg.setImageResource(it.getInt(EXTRA_DIALOG_IMG_RES))
         }
         picksDialogClose.setOnClickListener {
            this@PicksInfoBottomSheetDialogFragment.dismiss()
         }
      }
   }

   companion object {
      // helper to insert args to newInstance
      fun newInstance(message: String, title: String, imgRes: Int): PicksInfoBottomSheetDialogFragment {
         // The values go into arguments rather than fields, so they survive the fragment being
         // recreated by the framework.
         return PicksInfoBottomSheetDialogFragment().apply {
            arguments = bundleOf(
               EXTRA_DIALOG_MESSAGE to message, EXTRA_DIALOG_TITLE to title, EXTRA_DIALOG_IMG_RES to imgRes
            )
         }
      }

      /**
       * These keys are private, so newInstance is the way to build a correctly filled dialog.
       */
      private const val EXTRA_DIALOG_MESSAGE = "message"
      private const val EXTRA_DIALOG_TITLE = "title"
      private const val EXTRA_DIALOG_IMG_RES = "imgRes"
   }

}
