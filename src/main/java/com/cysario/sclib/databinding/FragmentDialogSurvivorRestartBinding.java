/*
 * Binds the survivor-restart dialog layout: a description and a winner text view, two
 * PrimeButtons, a drag handle, a logo image and the ConstraintLayout root. inflate builds the tree
 * and bind resolves the six children by ID in a fixed order, casting the root between the fourth
 * and fifth lookups. The first missing child ends bind with a NullPointerException naming it, so a
 * returned binding has all fields set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class FragmentDialogSurvivorRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView restartDescription;

  @NonNull
  public final PrimeButton restartPoolCta;

  /**
   * Typed as plain View, so bind accepts any widget type under this ID without a cast failure.
   */
  @NonNull
  public final View restartPoolDragHandle;

  @NonNull
  public final PrimeButton restartPoolNoThanks;

  /**
   * Same object as rootView, both taken from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout restartSurvivorRoot;

  @NonNull
  public final ImageView survivorLogo;

  @NonNull
  public final TextView winnerDetermined;

  private FragmentDialogSurvivorRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView restartDescription, @NonNull PrimeButton restartPoolCta,
      @NonNull View restartPoolDragHandle, @NonNull PrimeButton restartPoolNoThanks,
      @NonNull ConstraintLayout restartSurvivorRoot, @NonNull ImageView survivorLogo,
      @NonNull TextView winnerDetermined) {
    this.rootView = rootView;
    this.restartDescription = restartDescription;
    this.restartPoolCta = restartPoolCta;
    this.restartPoolDragHandle = restartPoolDragHandle;
    this.restartPoolNoThanks = restartPoolNoThanks;
    this.restartSurvivorRoot = restartSurvivorRoot;
    this.survivorLogo = survivorLogo;
    this.winnerDetermined = winnerDetermined;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSurvivorRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSurvivorRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, not the parent, which bind needs to
    // search.
    View root = inflater.inflate(R.layout.fragment_dialog_survivor_restart, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSurvivorRestartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null; if the drag handle and the logo are
    // both absent, only restart_pool_drag_handle is reported.
    missingId: {
      id = R.id.restart_description;
      TextView restartDescription = ViewBindings.findChildViewById(rootView, id);
      if (restartDescription == null) {
        break missingId;
      }

      id = R.id.restart_pool_cta;
      PrimeButton restartPoolCta = ViewBindings.findChildViewById(rootView, id);
      if (restartPoolCta == null) {
        break missingId;
      }

      id = R.id.restart_pool_drag_handle;
      View restartPoolDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (restartPoolDragHandle == null) {
        break missingId;
      }

      id = R.id.restart_pool_no_thanks;
      PrimeButton restartPoolNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (restartPoolNoThanks == null) {
        break missingId;
      }

      // Sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before survivor_logo and winner_determined are checked.
      ConstraintLayout restartSurvivorRoot = (ConstraintLayout) rootView;

      id = R.id.survivor_logo;
      ImageView survivorLogo = ViewBindings.findChildViewById(rootView, id);
      if (survivorLogo == null) {
        break missingId;
      }

      id = R.id.winner_determined;
      TextView winnerDetermined = ViewBindings.findChildViewById(rootView, id);
      if (winnerDetermined == null) {
        break missingId;
      }

      return new FragmentDialogSurvivorRestartBinding((ConstraintLayout) rootView,
          restartDescription, restartPoolCta, restartPoolDragHandle, restartPoolNoThanks,
          restartSurvivorRoot, survivorLogo, winnerDetermined);
    }
    // The failing ID's package:id/entry name becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
