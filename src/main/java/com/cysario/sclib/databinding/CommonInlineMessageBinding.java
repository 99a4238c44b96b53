/*
 * Inflates the common_inline_message layout, or wraps an existing copy, and holds its
 * ConstraintLayout root plus two TextViews, an ImageView and a PrimeButton as final fields. Both
 * inflate overloads pass the new root to bind. bind resolves the four children by ID in
 * alphabetical field order: description, icon, primary action, then title. It calls the
 * constructor only after all four succeed and reports the first missing child by resource name in
 * a NullPointerException.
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

public final class CommonInlineMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonInlineMessageDescription;

  @NonNull
  public final ImageView commonInlineMessageIcon;

  /**
   * Typed as PrimeButton, so the view with this ID must be that widget or a subclass.
   */
  @NonNull
  public final PrimeButton commonInlineMessagePrimaryAction;

  @NonNull
  public final TextView commonInlineMessageTitle;

  private CommonInlineMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonInlineMessageDescription,
      @NonNull ImageView commonInlineMessageIcon,
      @NonNull PrimeButton commonInlineMessagePrimaryAction,
      @NonNull TextView commonInlineMessageTitle) {
    this.rootView = rootView;
    this.commonInlineMessageDescription = commonInlineMessageDescription;
    this.commonInlineMessageIcon = commonInlineMessageIcon;
    this.commonInlineMessagePrimaryAction = commonInlineMessagePrimaryAction;
    this.commonInlineMessageTitle = commonInlineMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInlineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInlineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.common_inline_message, parent, false);
    // Requires a non-null parent when true; the one-argument overload never sets the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInlineMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.common_inline_message_description;
      TextView commonInlineMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (commonInlineMessageDescription == null) {
        break missingId;
      }

      id = R.id.common_inline_message_icon;
      ImageView commonInlineMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonInlineMessageIcon == null) {
        break missingId;
      }

      id = R.id.common_inline_message_primary_action;
      // findChildViewById is generic, so a view of the wrong type under this ID throws
      // ClassCastException at this assignment rather than the missing-view NullPointerException.
      PrimeButton commonInlineMessagePrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (commonInlineMessagePrimaryAction == null) {
        break missingId;
      }

      // Example: if description, icon and action are found but the title is not, id holds the
      // title's ID at the break and the exception names it.
      id = R.id.common_inline_message_title;
      TextView commonInlineMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonInlineMessageTitle == null) {
        break missingId;
      }

      return new CommonInlineMessageBinding((ConstraintLayout) rootView,
          commonInlineMessageDescription, commonInlineMessageIcon,
          commonInlineMessagePrimaryAction, commonInlineMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
