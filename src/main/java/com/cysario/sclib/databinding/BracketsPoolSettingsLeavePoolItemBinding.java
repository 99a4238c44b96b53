/*
 * Inflates the brackets_pool_settings_leave_pool_item layout, or wraps an existing copy, and
 * exposes its FrameLayout root and two TextViews as final fields. bind looks up the button view
 * first and then the message view. Whichever lookup fails first is named by resource in a
 * NullPointerException, and no binding is built.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketsPoolSettingsLeavePoolItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so that getRoot can return the concrete layout type and callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bracketsPoolSettingsLeavePoolBtn;

  @NonNull
  public final TextView bracketsPoolSettingsLeavePoolMessage;

  private BracketsPoolSettingsLeavePoolItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bracketsPoolSettingsLeavePoolBtn,
      @NonNull TextView bracketsPoolSettingsLeavePoolMessage) {
    this.rootView = rootView;
    this.bracketsPoolSettingsLeavePoolBtn = bracketsPoolSettingsLeavePoolBtn;
    this.bracketsPoolSettingsLeavePoolMessage = bracketsPoolSettingsLeavePoolMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsPoolSettingsLeavePoolItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsPoolSettingsLeavePoolItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the returned view is the inflated root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.brackets_pool_settings_leave_pool_item, parent, false);
    // A true flag needs a non-null parent; the single-argument overload passes null with false, so
    // it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsPoolSettingsLeavePoolItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A failed lookup breaks here with id still holding that view's ID, so the message view is
    // never searched if the button view is missing.
    missingId: {
      id = R.id.brackets_pool_settings_leave_pool_btn;
      TextView bracketsPoolSettingsLeavePoolBtn = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolSettingsLeavePoolBtn == null) {
        break missingId;
      }

      id = R.id.brackets_pool_settings_leave_pool_message;
      TextView bracketsPoolSettingsLeavePoolMessage = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolSettingsLeavePoolMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new BracketsPoolSettingsLeavePoolItemBinding((FrameLayout) rootView,
          bracketsPoolSettingsLeavePoolBtn, bracketsPoolSettingsLeavePoolMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
