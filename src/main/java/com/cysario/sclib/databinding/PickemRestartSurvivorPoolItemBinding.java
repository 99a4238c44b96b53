/*
 * Holds typed references to a restart-pool row's views, so callers can reach the labels and the
 * button without searching the view tree. Either inflate overload passes the new root to bind,
 * which finds all three children or throws, naming the first one that is absent.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * Binds a button and two labels under a ConstraintLayout root. The button is the
 * com.cydevia.widget PrimeButton type.
 */
public final class PickemRestartSurvivorPoolItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton restartPoolCta;

  @NonNull
  public final TextView restartPoolLabel;

  @NonNull
  public final TextView restartPoolTitle;

  private PickemRestartSurvivorPoolItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton restartPoolCta, @NonNull TextView restartPoolLabel,
      @NonNull TextView restartPoolTitle) {
    this.rootView = rootView;
    this.restartPoolCta = restartPoolCta;
    this.restartPoolLabel = restartPoolLabel;
    this.restartPoolTitle = restartPoolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemRestartSurvivorPoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemRestartSurvivorPoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater only uses the parent for layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pickem_restart_survivor_pool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemRestartSurvivorPoolItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.restart_pool_cta;
      // Assigned to PrimeButton, so a view with this ID of another type raises a
      // ClassCastException instead of the missing-view error.
      PrimeButton restartPoolCta = ViewBindings.findChildViewById(rootView, id);
      if (restartPoolCta == null) {
        break missingId;
      }

      id = R.id.restart_pool_label;
      TextView restartPoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (restartPoolLabel == null) {
        break missingId;
      }

      id = R.id.restart_pool_title;
      TextView restartPoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (restartPoolTitle == null) {
        break missingId;
      }

      return new PickemRestartSurvivorPoolItemBinding((ConstraintLayout) rootView, restartPoolCta,
          restartPoolLabel, restartPoolTitle);
    }
    // id holds the ID that failed. For example, with the button found but the label absent, the
    // message names the label ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
