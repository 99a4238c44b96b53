/*
 * Binds the empty_message_with_refresh layout: a ConstraintLayout root holding a title, body text,
 * an icon and two PrimeButton controls. inflate creates the tree, and bind finds the five children
 * by id and also exposes the root as emptyMessageContainer. Any missing child stops bind with a
 * NullPointerException that names it. The root cast sits midway through bind, after the body and
 * the clear-filters button have been found.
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

public final class EmptyMessageWithRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessageBody;

  @NonNull
  public final PrimeButton emptyMessageClearFiltersButton;

  @NonNull
  public final ConstraintLayout emptyMessageContainer;

  @NonNull
  public final ImageView emptyMessageIcon;

  @NonNull
  public final PrimeButton emptyMessageRefreshButton;

  @NonNull
  public final TextView emptyMessageTitle;

  private EmptyMessageWithRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMessageBody, @NonNull PrimeButton emptyMessageClearFiltersButton,
      @NonNull ConstraintLayout emptyMessageContainer, @NonNull ImageView emptyMessageIcon,
      @NonNull PrimeButton emptyMessageRefreshButton, @NonNull TextView emptyMessageTitle) {
    this.rootView = rootView;
    this.emptyMessageBody = emptyMessageBody;
    this.emptyMessageClearFiltersButton = emptyMessageClearFiltersButton;
    this.emptyMessageContainer = emptyMessageContainer;
    this.emptyMessageIcon = emptyMessageIcon;
    this.emptyMessageRefreshButton = emptyMessageRefreshButton;
    this.emptyMessageTitle = emptyMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMessageWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is manual, so bind receives the
    // inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_message_with_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMessageWithRefreshBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id follows each lookup. If empty_message_body is found but
    // empty_message_clear_filters_button is not, id holds that button's id at the break and the
    // root cast below never runs.
    missingId: {
      id = R.id.empty_message_body;
      TextView emptyMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageBody == null) {
        break missingId;
      }

      id = R.id.empty_message_clear_filters_button;
      PrimeButton emptyMessageClearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageClearFiltersButton == null) {
        break missingId;
      }

      // The cast is in field order, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the body and clear-filters button have been found.
      ConstraintLayout emptyMessageContainer = (ConstraintLayout) rootView;

      id = R.id.empty_message_icon;
      ImageView emptyMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageIcon == null) {
        break missingId;
      }

      id = R.id.empty_message_refresh_button;
      PrimeButton emptyMessageRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageRefreshButton == null) {
        break missingId;
      }

      id = R.id.empty_message_title;
      TextView emptyMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTitle == null) {
        break missingId;
      }

      // Reached only when all five children resolved.
      return new EmptyMessageWithRefreshBinding((ConstraintLayout) rootView, emptyMessageBody,
          emptyMessageClearFiltersButton, emptyMessageContainer, emptyMessageIcon,
          emptyMessageRefreshButton, emptyMessageTitle);
    }
    // Reports the resource name of the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
