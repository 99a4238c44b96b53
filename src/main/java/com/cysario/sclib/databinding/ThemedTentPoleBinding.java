/*
 * Wraps the themed_tent_pole layout, whose root is a FrameLayout, and keeps direct references to
 * its shadow view, its right logo image and its RecyclerView. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root to bind. bind looks up each child by ID once, so later access is a field read rather than a
 * search of the view tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ThemedTentPoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View tentpoleBackgroundShadow;

  @NonNull
  public final ImageView themedTentPoleLogoRight;

  @NonNull
  public final RecyclerView themedTentPoleRecyclerView;

  private ThemedTentPoleBinding(@NonNull FrameLayout rootView,
      @NonNull View tentpoleBackgroundShadow, @NonNull ImageView themedTentPoleLogoRight,
      @NonNull RecyclerView themedTentPoleRecyclerView) {
    this.rootView = rootView;
    this.tentpoleBackgroundShadow = tentpoleBackgroundShadow;
    this.themedTentPoleLogoRight = themedTentPoleLogoRight;
    this.themedTentPoleRecyclerView = themedTentPoleRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedTentPoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedTentPoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false, so parent only supplies layout parameters and the view is
    // added by hand below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.themed_tent_pole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedTentPoleBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress. When a break leaves the labeled block, it names
    // the first missing view, checked in the order background shadow, right logo, recycler view.
    int id;
    missingId: {
      id = R.id.tentpole_background_shadow;
      View tentpoleBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (tentpoleBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.themed_tent_pole_logo_right;
      ImageView themedTentPoleLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleLogoRight == null) {
        break missingId;
      }

      id = R.id.themed_tent_pole_recycler_view;
      RecyclerView themedTentPoleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themedTentPoleRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ThemedTentPoleBinding((FrameLayout) rootView, tentpoleBackgroundShadow,
          themedTentPoleLogoRight, themedTentPoleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
