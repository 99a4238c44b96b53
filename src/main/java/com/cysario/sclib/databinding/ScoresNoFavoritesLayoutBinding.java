/*
 * Binds a FrameLayout root that contains an included empty-teams layout and exposes it as its own
 * MyTeamsEmptyBinding rather than as a raw view. inflate creates the tree and optionally attaches
 * it; bind finds the include by ID and hands its inner views to MyTeamsEmptyBinding.bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresNoFavoritesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyTeamsEmptyBinding emptyTeamsLayout;

  private ScoresNoFavoritesLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MyTeamsEmptyBinding emptyTeamsLayout) {
    this.rootView = rootView;
    this.emptyTeamsLayout = emptyTeamsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresNoFavoritesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresNoFavoritesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scores_no_favorites_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresNoFavoritesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the include's root ID is checked here; if it is absent the error names
      // empty_teams_layout, and any exception thrown inside the nested bind propagates from that
      // call instead.
      id = R.id.empty_teams_layout;
      View emptyTeamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyTeamsLayout == null) {
        break missingId;
      }
      MyTeamsEmptyBinding binding_emptyTeamsLayout = MyTeamsEmptyBinding.bind(emptyTeamsLayout);

      // The FrameLayout cast happens last, after the nested binding is built.
      return new ScoresNoFavoritesLayoutBinding((FrameLayout) rootView, binding_emptyTeamsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
