/*
 * Inflates the brackets_previous_pools_viewholder layout, or wraps an existing copy, and holds its
 * ConstraintLayout root, an ImageView and two TextViews as final fields. Every inflate call ends
 * in bind. bind resolves alertIcon, alertTitle and sendButton in that order and only then builds
 * the holder. The first unresolved ID is reported by resource name in a NullPointerException.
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

public final class BracketsPreviousPoolsViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  /**
   * Declared as a TextView, so the view with ID send_button must be a TextView or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TextView sendButton;

  private BracketsPreviousPoolsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull TextView alertTitle, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsPreviousPoolsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsPreviousPoolsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the root itself; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.brackets_previous_pools_viewholder, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsPreviousPoolsViewholderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Example: with the icon present and the title absent, id equals alert_title's ID at the
    // break. sendButton is never looked up, and the exception names alert_title.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new BracketsPreviousPoolsViewholderBinding((ConstraintLayout) rootView, alertIcon,
          alertTitle, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
