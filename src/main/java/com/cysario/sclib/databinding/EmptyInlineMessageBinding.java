/*
 * Wraps the empty-state inline message layout in typed fields. Its ConstraintLayout root holds a
 * title, description, icon and two action TextViews. Both inflate overloads create the view tree
 * and pass it to bind(). bind() searches for the five children by id in a fixed order and returns
 * a binding only when every one is present; otherwise it throws naming the first absent view.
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
 * Every public field is final and non-null once construction finishes, because the constructor is
 * private and is called only from bind() after all lookups succeed.
 */
public final class EmptyInlineMessageBinding implements ViewBinding {
  /**
   * getRoot() returns it. bind() casts the passed view to ConstraintLayout, so a root of a
   * different type fails at the cast, not with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyInlineMessageDescription;

  /**
   * The only ImageView here; the other four children are TextViews.
   */
  @NonNull
  public final ImageView emptyInlineMessageIcon;

  @NonNull
  public final TextView emptyInlineMessagePrimaryAction;

  @NonNull
  public final TextView emptyInlineMessageSecondaryAction;

  @NonNull
  public final TextView emptyInlineMessageTitle;

  private EmptyInlineMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyInlineMessageDescription, @NonNull ImageView emptyInlineMessageIcon,
      @NonNull TextView emptyInlineMessagePrimaryAction,
      @NonNull TextView emptyInlineMessageSecondaryAction,
      @NonNull TextView emptyInlineMessageTitle) {
    this.rootView = rootView;
    this.emptyInlineMessageDescription = emptyInlineMessageDescription;
    this.emptyInlineMessageIcon = emptyInlineMessageIcon;
    this.emptyInlineMessagePrimaryAction = emptyInlineMessagePrimaryAction;
    this.emptyInlineMessageSecondaryAction = emptyInlineMessageSecondaryAction;
    this.emptyInlineMessageTitle = emptyInlineMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyInlineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyInlineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. Attaching
    // happens below through addView, and that call needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.empty_inline_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyInlineMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run description, icon, primary action, secondary action, then title. For example, if
    // both actions are missing, the error names only the primary action.
    missingId: {
      id = R.id.empty_inline_message_description;
      TextView emptyInlineMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyInlineMessageDescription == null) {
        break missingId;
      }

      id = R.id.empty_inline_message_icon;
      ImageView emptyInlineMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyInlineMessageIcon == null) {
        break missingId;
      }

      // The primary and secondary actions are looked up separately, so one can be present while
      // the other makes bind() throw.
      id = R.id.empty_inline_message_primary_action;
      TextView emptyInlineMessagePrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyInlineMessagePrimaryAction == null) {
        break missingId;
      }

      id = R.id.empty_inline_message_secondary_action;
      TextView emptyInlineMessageSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyInlineMessageSecondaryAction == null) {
        break missingId;
      }

      id = R.id.empty_inline_message_title;
      TextView emptyInlineMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyInlineMessageTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return a view.
      return new EmptyInlineMessageBinding((ConstraintLayout) rootView,
          emptyInlineMessageDescription, emptyInlineMessageIcon, emptyInlineMessagePrimaryAction,
          emptyInlineMessageSecondaryAction, emptyInlineMessageTitle);
    }
    // Turns the numeric id still held in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
