/*
 * Binds an included block whose RelativeLayout root is also exposed as the container field and
 * holds a label and a LinearLayout used as a button. bind needs no lookup for the container. It
 * requires the label and the button by id, checked in that order, and throws naming the first one
 * missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FuboGameDetailsIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout fuboContainer;

  @NonNull
  public final TextView fuboLabel;

  @NonNull
  public final LinearLayout watchFuboButton;

  private FuboGameDetailsIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fuboContainer, @NonNull TextView fuboLabel,
      @NonNull LinearLayout watchFuboButton) {
    this.rootView = rootView;
    this.fuboContainer = fuboContainer;
    this.fuboLabel = fuboLabel;
    this.watchFuboButton = watchFuboButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuboGameDetailsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuboGameDetailsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added by hand afterward, so the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fubo_game_details_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuboGameDetailsIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it cannot be missing and id is not set for it. A root
      // that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout fuboContainer = (RelativeLayout) rootView;

      // The label is checked before the button, so if both are missing, the label's id is the one
      // reported.
      id = R.id.fubo_label;
      TextView fuboLabel = (TextView) rootView.findViewById(id);
      if (fuboLabel == null) {
        break missingId;
      }

      id = R.id.watch_fubo_button;
      LinearLayout watchFuboButton = (LinearLayout) rootView.findViewById(id);
      if (watchFuboButton == null) {
        break missingId;
      }

      return new FuboGameDetailsIncludeBinding((RelativeLayout) rootView, fuboContainer, fuboLabel,
          watchFuboButton);
    }
    // For example, with the label present but the button missing, the message ends in
    // "id/watch_fubo_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
