/*
 * Gives typed access to the label TextView and the logo ImageView of the picks_autofill_header
 * layout, plus its LinearLayout root exposed as its own field. bind looks up the two children,
 * reuses the root for the layout field, and only then calls the private constructor. inflate
 * builds the tree and defers to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksAutofillHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerLabel;

  /**
   * Refers to the same object as getRoot(), not to a separate child.
   */
  @NonNull
  public final LinearLayout picksAutofillHeaderLayout;

  @NonNull
  public final ImageView sportslineHeaderLogo;

  private PicksAutofillHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerLabel, @NonNull LinearLayout picksAutofillHeaderLayout,
      @NonNull ImageView sportslineHeaderLogo) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.picksAutofillHeaderLayout = picksAutofillHeaderLayout;
    this.sportslineHeaderLogo = sportslineHeaderLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksAutofillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksAutofillHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picks_autofill_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksAutofillHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // Taken from the root, not by lookup, since findChildViewById checks only the root's
      // descendants; id is left unchanged here, so this step can never be the one reported
      // missing.
      LinearLayout picksAutofillHeaderLayout = (LinearLayout) rootView;

      // If header_label exists but this logo does not, the error names this logo's ID.
      id = R.id.sportsline_header_logo;
      ImageView sportslineHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportslineHeaderLogo == null) {
        break missingId;
      }

      return new PicksAutofillHeaderBinding((LinearLayout) rootView, headerLabel,
          picksAutofillHeaderLayout, sportslineHeaderLogo);
    }
    // Reached only from the two failed lookups; the message names whichever ID was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
