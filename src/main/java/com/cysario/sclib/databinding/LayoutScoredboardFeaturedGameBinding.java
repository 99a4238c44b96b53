/*
 * Binds the layout_scoredboard_featured_game layout, a FrameLayout root whose only bound child is
 * a ViewStub. inflate creates the tree and hands the root to bind, which finds the stub by id or
 * throws, naming the id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LayoutScoredboardFeaturedGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub as it was found during bind; bind itself only looks the stub up and never
   * inflates it.
   */
  @NonNull
  public final ViewStub featuredGameHudContainer;

  private LayoutScoredboardFeaturedGameBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub featuredGameHudContainer) {
    this.rootView = rootView;
    this.featuredGameHudContainer = featuredGameHudContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoredboardFeaturedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoredboardFeaturedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the FrameLayout root rather than the parent;
    // attaching, if requested, follows with addView.
    View root = inflater.inflate(R.layout.layout_scoredboard_featured_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoredboardFeaturedGameBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be named in the exception.
    int id;
    missingId: {
      // bind must see the stub still in the tree, because an inflated ViewStub removes itself from
      // its parent and this lookup would then fail.
      id = R.id.featured_game_hud_container;
      ViewStub featuredGameHudContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuredGameHudContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutScoredboardFeaturedGameBinding((FrameLayout) rootView,
          featuredGameHudContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
