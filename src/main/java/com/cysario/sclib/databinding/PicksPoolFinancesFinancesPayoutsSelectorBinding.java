/*
 * Binds the picks_pool_finances_finances_payouts_selector layout to a holder for its edit text
 * view and its segment control. inflate builds the tree, optionally attaches it to a parent, then
 * delegates to bind. bind requires both children and a ConstraintLayout root, and fails with an
 * exception that names the first child it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class PicksPoolFinancesFinancesPayoutsSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any click handling is set on a TextView rather than a Button subclass.
   */
  @NonNull
  public final TextView editBtn;

  @NonNull
  public final MaterialSegmentControl financesVsPayoutsSelector;

  private PicksPoolFinancesFinancesPayoutsSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editBtn, @NonNull MaterialSegmentControl financesVsPayoutsSelector) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.financesVsPayoutsSelector = financesVsPayoutsSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPoolFinancesFinancesPayoutsSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPoolFinancesFinancesPayoutsSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attachment is left to the explicit addView below so it
    // happens only when requested.
    View root = inflater.inflate(R.layout.picks_pool_finances_finances_payouts_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPoolFinancesFinancesPayoutsSelectorBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // edit_btn is checked first, so when both views are absent the message names edit_btn.
      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.finances_vs_payouts_selector;
      MaterialSegmentControl financesVsPayoutsSelector = ViewBindings.findChildViewById(rootView, id);
      if (financesVsPayoutsSelector == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, after both
      // children were found.
      return new PicksPoolFinancesFinancesPayoutsSelectorBinding((ConstraintLayout) rootView,
          editBtn, financesVsPayoutsSelector);
    }
    // For example, if only the selector is missing, id still holds
    // R.id.finances_vs_payouts_selector, and the resource name ends in
    // id/finances_vs_payouts_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
