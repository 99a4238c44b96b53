/*
 * Binds the onboarding_favorite_teams_view layout by inflating it straight into a required parent,
 * then treating that parent as the root. The RecyclerView is looked up under the parent, so
 * getRoot returns the caller's container rather than a newly inflated view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class OnboardingFavoriteTeamsViewBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever container was passed in, not a root built from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView onboardingFavoriteTeamsRecycler;

  private OnboardingFavoriteTeamsViewBinding(@NonNull View rootView,
      @NonNull RecyclerView onboardingFavoriteTeamsRecycler) {
    this.rootView = rootView;
    this.onboardingFavoriteTeamsRecycler = onboardingFavoriteTeamsRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. Parent is both the attach target and the root the binding reports,
   * so the layout cannot be inflated detached.
   */
  @NonNull
  public static OnboardingFavoriteTeamsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to parent.
    inflater.inflate(R.layout.onboarding_favorite_teams_view, parent);
    // bind receives parent rather than the return value of inflate, so lookups search the entire
    // container.
    return bind(parent);
  }

  @NonNull
  public static OnboardingFavoriteTeamsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = com.handmark.sportcaster.R.id.onboarding_favorite_teams_recycler;
      RecyclerView onboardingFavoriteTeamsRecycler = rootView.findViewById(id);
      if (onboardingFavoriteTeamsRecycler == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View that contains the RecyclerView is accepted as root.
      return new OnboardingFavoriteTeamsViewBinding(rootView, onboardingFavoriteTeamsRecycler);
    }
    // Only the RecyclerView lookup can break out of the block, so id is always its id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
