/*
 * Binds fragment_favorite_experts_settings, a ConstraintLayout root containing one RecyclerView
 * found by ID; inflate creates the tree and bind either wraps both views or throws a
 * NullPointerException naming the missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentFavoriteExpertsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoriteExpertsRecyclerView;

  private FragmentFavoriteExpertsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteExpertsRecyclerView) {
    this.rootView = rootView;
    this.favoriteExpertsRecyclerView = favoriteExpertsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteExpertsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation resolves no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteExpertsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root is returned even when attaching; addView then attaches
    // it, needing a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_experts_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteExpertsSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.favorite_experts_recycler_view;
      RecyclerView favoriteExpertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteExpertsRecyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied last, so a root of another type throws
      // ClassCastException only after the list was found.
      return new FragmentFavoriteExpertsSettingsBinding((ConstraintLayout) rootView,
          favoriteExpertsRecyclerView);
    }
    // With a single lookup, this message can only name favorite_experts_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
