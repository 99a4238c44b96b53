package com.cydevia.brackets.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.cysario.sclib.databinding.FragmentProgressDialogBinding

/**
 * Modal spinner shown while a brackets request runs. It can't be cancelled by the user; the
 * screen that showed it dismisses it when the request ends.
 */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentProgressDialogBinding.inflate(inflater, container, false).root
        root.addView(
            ProgressBar(root.context),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return root
    }
}
