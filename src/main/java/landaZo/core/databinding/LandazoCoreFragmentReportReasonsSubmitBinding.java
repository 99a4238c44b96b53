/*
 * Binds the report-reasons submit layout: a toolbar, description text, a RecyclerView, an
 * additional-information text field and a button row, plus an optional divider. Three of these are
 * included layouts, so bind finds each include's root View and builds its nested binding from it.
 * Every other child is required and checked in a fixed order, with the root doubling as
 * reportReasonsSubmitContainer. The one exception is divider, which is stored as null when absent
 * instead of failing.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

public final class LandazoCoreFragmentReportReasonsSubmitBinding implements ViewBinding {
  /**
   * The root; reportReasonsSubmitContainer refers to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code id/buttons}
   */
  @NonNull
  public final LandazoCoreItemSubmitButtonsBinding buttons;

  /**
   * {@code id/divider}, may be absent from the layout.
   */
  @Nullable
  public final View divider;

  /**
   * {@code id/editTextLayout}
   */
  @NonNull
  public final LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding editTextLayout;

  /**
   * {@code id/recyclerView}
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * {@code id/report_reasons_submit_container}
   */
  @NonNull
  public final ConstraintLayout reportReasonsSubmitContainer;

  /**
   * {@code id/toolbar}
   */
  @NonNull
  public final LandazoCoreLayoutReportReasonToolbarBinding toolbar;

  /**
   * {@code id/tvDescription}
   */
  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * divider is the only argument allowed to be null; bind has checked all others.
   */
  private LandazoCoreFragmentReportReasonsSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LandazoCoreItemSubmitButtonsBinding buttons, @Nullable View divider,
      @NonNull LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding editTextLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout reportReasonsSubmitContainer,
      @NonNull LandazoCoreLayoutReportReasonToolbarBinding toolbar,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.divider = divider;
    this.editTextLayout = editTextLayout;
    this.recyclerView = recyclerView;
    this.reportReasonsSubmitContainer = reportReasonsSubmitContainer;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentReportReasonsSubmitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentReportReasonsSubmitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, comes back; parent only lends layout
    // parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.landazo_core_fragment_report_reasons_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentReportReasonsSubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      // The include is found as a plain View and handed to the nested binding's bind, so the
      // buttons inside it are resolved against that subtree.
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      LandazoCoreItemSubmitButtonsBinding binding_buttons = LandazoCoreItemSubmitButtonsBinding.bind(buttons);

      // The divider is optional, so a missing one is not an error.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // The divider lookup left id unchanged, so id is reset here; the error message can therefore
      // never name divider.
      id = R.id.editTextLayout;
      View editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }
      LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding binding_editTextLayout = LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding.bind(editTextLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup for the container: it is the root cast once more, so it is non-null whenever the
      // cast succeeds.
      ConstraintLayout reportReasonsSubmitContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LandazoCoreLayoutReportReasonToolbarBinding binding_toolbar = LandazoCoreLayoutReportReasonToolbarBinding.bind(toolbar);

      id = R.id.tvDescription;
      // Last required check: a missing tvDescription is reported only after buttons,
      // editTextLayout, recyclerView and toolbar were all found.
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // divider goes in unchecked and may be null; callers must test it before use.
      return new LandazoCoreFragmentReportReasonsSubmitBinding((ConstraintLayout) rootView,
          binding_buttons, divider, binding_editTextLayout, recyclerView,
          reportReasonsSubmitContainer, binding_toolbar, tvDescription);
    }
    // Example: a layout without recyclerView breaks at that check, so the message ends with its
    // package:id/recyclerView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
