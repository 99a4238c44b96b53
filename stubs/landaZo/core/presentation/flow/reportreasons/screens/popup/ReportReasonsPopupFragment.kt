// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.screens.popup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import kotlinx.parcelize.Parcelize
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreFragmentReportReasonsPopupBinding
import landaZo.core.di.CoreComponent
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.view.setDebouncedClickListener

/**
 * The popup over the reasons screen: thanks once a report or appeal is sent, or asks whether to
 * drop the one being written.
 */
internal class ReportReasonsPopupFragment : BaseFragment<LandazoCoreFragmentReportReasonsPopupBinding,
    ReportReasonsPopupVM,
    ReportReasonsPopupVMContract,
    ReportReasonsPopupFragment.Arguments>() {

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreFragmentReportReasonsPopupBinding =
        LandazoCoreFragmentReportReasonsPopupBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) = coreComponent.injectReportReasonsPopupFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ivClose.setDebouncedClickListener { viewModel.inputs.onUIEvent(ReportPopupUIEvent.OnBtnCloseClicked) }
            btnGotIt.setDebouncedClickListener { viewModel.inputs.onUIEvent(ReportPopupUIEvent.OnBtnGotItClick) }
            btnContinueReporting.setDebouncedClickListener {
                viewModel.inputs.onUIEvent(ReportPopupUIEvent.OnBtnContinueReportingClick)
            }
            btnCancelReport.setDebouncedClickListener { viewModel.inputs.onUIEvent(ReportPopupUIEvent.OnBtnCancelReportClick) }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.inputs.onUIEvent(ReportPopupUIEvent.OnBackPressed)
        })
        collectLatestLifecycleFlow(viewModel.outputs.viewTypeStateFlow) { state -> state?.let { showState(it) } }
        collectLatestLifecycleFlow(viewModel.outputs.brandColorStateFlow) { color ->
            color?.let {
                binding.btnGotIt.backgroundTintList = ColorStateList.valueOf(it)
                binding.btnContinueReporting.backgroundTintList = ColorStateList.valueOf(it)
                binding.btnCancel.setTextColor(it)
            }
        }
    }

    private fun showState(state: PopupViewState) {
        val isThankYou = state == PopupViewState.THANK_YOU
        val isAppeal = args.reportScreenState == ReportScreenState.CommenterAppeal
        with(binding) {
            reportReasonsPopupScreenTvTitle.setText(
                when {
                    !isThankYou -> R.string.landazo_core_report_cancel_title
                    isAppeal -> R.string.landazo_core_appeal_thank_you_title
                    else -> R.string.landazo_core_report_thank_you_title
                },
            )
            reportReasonsPopupScreenTvDescription.setText(
                if (isThankYou) R.string.landazo_core_report_thank_you_description else R.string.landazo_core_report_cancel_description,
            )
            btnGotIt.isVisible = isThankYou
            btnContinueReporting.isVisible = !isThankYou
            btnCancelReport.isVisible = !isThankYou
        }
    }

    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val popUpViewState: PopupViewState,
        val reportScreenState: ReportScreenState,
        val additionalText: String?,
        val isThread: Boolean,
    ) : BaseArgs {
        val popupView: PopupViewState
            get() = popUpViewState
    }
}
