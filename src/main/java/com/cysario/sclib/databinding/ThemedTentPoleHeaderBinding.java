/*
 * Wraps the themed_tent_pole_header layout: a ConstraintLayout root with a logo ImageView and a
 * title TextView. Both inflate overloads inflate the layout and pass it to bind, which caches the
 * two children so callers can set the logo and title without searching the tree.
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

import com.cysario.sclib.R;

public final class ThemedTentPoleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView themedTentPoleHeaderLogo;

  @NonNull
  public final TextView themedTentPoleHeaderTitle;

  private ThemedTentPoleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView themedTentPoleHeaderLogo, @NonNull TextView themedTentPoleHeaderTitle) {
    this.rootView = rootView;
    this.themedTentPoleHeaderLogo = themedTentPoleHeaderLogo;
    this.themedTentPoleHeaderTitle = themedTentPoleHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedTentPoleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedTentPoleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. If attachToParent is true and parent is null, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.themed_tent_pole_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedTentPoleHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the code after the labeled block can turn the failing ID
    // into its resource name. For example, a missing title yields a message ending in the full
    // resource name of themed_tent_pole_header_title.
    int id;
    missingId: {
      id = R.id.themed_tent_pole_header_logo;
      ImageView themedTentPoleHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleHeaderLogo == null) {
        break missingId;
      }

      id = R.id.themed_tent_pole_header_title;
      TextView themedTentPoleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleHeaderTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ThemedTentPoleHeaderBinding((ConstraintLayout) rootView, themedTentPoleHeaderLogo,
          themedTentPoleHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
