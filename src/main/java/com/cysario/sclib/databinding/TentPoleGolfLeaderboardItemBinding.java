/*
 * Binds the tent_pole_golf_leaderboard_item layout: a FrameLayout root whose single required
 * child, include_root, is itself bound with GolfLeaderboardThreeGolfersIncludeBinding. Callers
 * reach the inner views through includeRoot. A binding is created by inflate followed by bind, or
 * by bind alone.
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

public final class TentPoleGolfLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GolfLeaderboardThreeGolfersIncludeBinding includeRoot;

  private TentPoleGolfLeaderboardItemBinding(@NonNull FrameLayout rootView,
      @NonNull GolfLeaderboardThreeGolfersIncludeBinding includeRoot) {
    this.rootView = rootView;
    this.includeRoot = includeRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleGolfLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleGolfLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tent_pole_golf_leaderboard_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleGolfLeaderboardItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Typed as plain View because it is only handed to the nested binding, not stored directly.
      View includeRoot = ViewBindings.findChildViewById(rootView, R.id.include_root);
      if (includeRoot == null) {
        id = R.id.include_root;
        break missingId;
      }
      // Delegates to the nested binding's bind; any exception it throws propagates out of this
      // method unchanged.
      GolfLeaderboardThreeGolfersIncludeBinding binding_includeRoot = GolfLeaderboardThreeGolfersIncludeBinding.bind(includeRoot);

      return new TentPoleGolfLeaderboardItemBinding((FrameLayout) rootView, binding_includeRoot);
    }
    // Only include_root can be reported here; anything the nested bind rejects surfaces from that
    // call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
