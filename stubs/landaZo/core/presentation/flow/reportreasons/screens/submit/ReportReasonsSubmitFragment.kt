// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.screens.submit

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreFragmentReportReasonsSubmitBinding
import landaZo.core.di.CoreComponent
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.models.ReportReason
import landaZo.core.presentation.flow.reportreasons.state.ReasonsSubmitButtonState
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.setHtmlText
import landaZo.core.view.setDebouncedClickListener

/**
 * Where a comment is reported, or a moderation decision appealed: pick a reason, add text when the
 * reason asks for it, then send.
 */
internal class ReportReasonsSubmitFragment : BaseFragment<LandazoCoreFragmentReportReasonsSubmitBinding,
    ReportReasonsSubmitVM,
    ReportReasonsSubmitVMContract,
    ReportReasonsArgs>() {

    private val reasonsAdapter = ReasonsAdapter { reason ->
        viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnReasonChecked(reason))
    }

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreFragmentReportReasonsSubmitBinding =
        LandazoCoreFragmentReportReasonsSubmitBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) = coreComponent.injectReportReasonsSubmitFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = reasonsAdapter
            toolbar.ivBack.setDebouncedClickListener { viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnBackPressed) }
            buttons.btnCancel.setDebouncedClickListener { viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnCancelBtnClicked) }
            buttons.btnSubmit.setDebouncedClickListener { viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnSubmitBtnClicked) }
            editTextLayout.etAdditionalInformation.setOnClickListener {
                viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnEditTextClick)
            }
            editTextLayout.etAdditionalInformation.doAfterTextChanged {
                viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnInputTextChanged(it?.toString().orEmpty()))
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnBackPressed)
        })
        observeViewModel()
    }

    private fun observeViewModel() = with(viewModel.outputs) {
        collectLatestLifecycleFlow(reasonsListStateFlow) { reasonsAdapter.submit(it) }
        collectLatestLifecycleFlow(showEditTextStateFlow) { binding.editTextLayout.root.isVisible = it }
        collectLatestLifecycleFlow(isAdditionalTextModeStateFlow) { additional ->
            binding.recyclerView.isVisible = !additional
            binding.tvDescription.isVisible = !additional
            if (additional) binding.editTextLayout.etAdditionalInformation.requestFocus()
        }
        collectLatestLifecycleFlow(reportReasonsCounterMaxLengthStateFlow) { max ->
            binding.editTextLayout.etAdditionalInformation.filters = arrayOf(InputFilter.LengthFilter(max))
        }
        collectLatestLifecycleFlow(reportReasonsCounterVisibility) { binding.editTextLayout.tvCounter.isVisible = it }
        collectLatestLifecycleFlow(textInputStateFlow) { text ->
            binding.editTextLayout.tvCounter.text = "${text.orEmpty().length}/${reportReasonsCounterMaxLengthStateFlow.value}"
        }
        collectLatestLifecycleFlow(screenStateWithBrandColorStateFlow) { pair ->
            val (screenState, brandColor) = pair ?: return@collectLatestLifecycleFlow
            val isAppeal = screenState == ReportScreenState.CommenterAppeal
            binding.toolbar.toolbarTitle.setText(if (isAppeal) R.string.landazo_core_appeal else R.string.landazo_core_report)
            binding.tvDescription.setText(
                if (isAppeal) R.string.landazo_core_appeal_description else R.string.landazo_core_report_reasons_description,
            )
            getCommunityGuidelinesHtml()?.takeIf { !isAppeal && isCommunityGuidelinesEnabled() }?.let { url ->
                binding.tvDescription.setHtmlText(
                    getString(R.string.landazo_core_report_reasons_description) + " <a href=\"$url\">" +
                        getString(R.string.landazo_core_clarity_learn_more) + "</a>",
                )
            }
            binding.buttons.btnSubmit.backgroundTintList = ColorStateList.valueOf(brandColor)
            reasonsAdapter.brandColor = brandColor
        }
        collectLatestLifecycleFlow(submitButtonStateFlow) { pair ->
            val state = pair?.second ?: return@collectLatestLifecycleFlow
            with(binding.buttons.btnSubmit) {
                isEnabled = state == ReasonsSubmitButtonState.SubmitEnabled || state == ReasonsSubmitButtonState.TryAgain
                alpha = if (isEnabled) 1f else DISABLED_ALPHA
                setText(if (state == ReasonsSubmitButtonState.TryAgain) R.string.landazo_core_try_again else R.string.landazo_core_submit)
            }
        }
        collectLatestLifecycleFlow(displayErrorDialogSharedFlow) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.landazo_core_general_error)
                .setPositiveButton(R.string.landazo_core_ok) { _, _ ->
                    viewModel.inputs.onUIEvent(ReportSubmitUIEvent.OnErrorDialogPositiveButtonClicked)
                }
                .setCancelable(false)
                .show()
        }
    }

    /** The reasons as radio rows; a tap checks one. */
    private class ReasonsAdapter(private val onChecked: (ReportReason) -> Unit) :
        RecyclerView.Adapter<ReasonsAdapter.ViewHolder>() {

        class ViewHolder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)

        private var reasons: List<ReportReason> = emptyList()
        var brandColor: Int? = null

        @android.annotation.SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<ReportReason>) {
            reasons = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            RadioButton(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val reason = reasons[position]
            with(holder.radio) {
                text = reason.reportType?.descriptionMapper()?.takeIf { it != 0 }?.let { context.getString(it) }
                isChecked = reason.checked
                brandColor?.let { buttonTintList = ColorStateList.valueOf(it) }
                setOnClickListener { onChecked(reason) }
            }
        }

        override fun getItemCount(): Int = reasons.size
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
