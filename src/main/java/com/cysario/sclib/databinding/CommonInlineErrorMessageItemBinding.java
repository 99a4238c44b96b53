/*
 * Wraps the inline error message layout, a ConstraintLayout root with a title, content text, icon
 * and retry TextView, in typed fields. inflate() builds the view tree and passes it to bind().
 * bind() checks the four children in a fixed order and either returns a fully filled binding or
 * throws on the first absent one.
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

/**
 * Holds the root and four children found at bind time. The fields are final and set once, so they
 * keep pointing at the same views even if the hierarchy changes later.
 */
public final class CommonInlineErrorMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inlineErrorMessageContent;

  @NonNull
  public final ImageView inlineErrorMessageIcon;

  @NonNull
  public final TextView inlineErrorMessageRetryButton;

  @NonNull
  public final TextView inlineErrorMessageTitle;

  private CommonInlineErrorMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inlineErrorMessageContent, @NonNull ImageView inlineErrorMessageIcon,
      @NonNull TextView inlineErrorMessageRetryButton, @NonNull TextView inlineErrorMessageTitle) {
    this.rootView = rootView;
    this.inlineErrorMessageContent = inlineErrorMessageContent;
    this.inlineErrorMessageIcon = inlineErrorMessageIcon;
    this.inlineErrorMessageRetryButton = inlineErrorMessageRetryButton;
    this.inlineErrorMessageTitle = inlineErrorMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInlineErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInlineErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. The root is
    // attached separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_inline_error_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInlineErrorMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run content, icon, retry button, then title. If several views are missing, only the
    // first one in that order is reported.
    missingId: {
      id = R.id.inline_error_message_content;
      TextView inlineErrorMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (inlineErrorMessageContent == null) {
        break missingId;
      }

      id = R.id.inline_error_message_icon;
      // Typed as ImageView, unlike the three TextView lookups around it.
      ImageView inlineErrorMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineErrorMessageIcon == null) {
        break missingId;
      }

      id = R.id.inline_error_message_retry_button;
      TextView inlineErrorMessageRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (inlineErrorMessageRetryButton == null) {
        break missingId;
      }

      id = R.id.inline_error_message_title;
      TextView inlineErrorMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineErrorMessageTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new CommonInlineErrorMessageItemBinding((ConstraintLayout) rootView,
          inlineErrorMessageContent, inlineErrorMessageIcon, inlineErrorMessageRetryButton,
          inlineErrorMessageTitle);
    }
    // Builds the error text from the resource name of the id that failed. That lookup itself needs
    // the id to exist in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
