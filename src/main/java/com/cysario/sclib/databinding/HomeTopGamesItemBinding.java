/*
 * Wraps the home_top_games_item layout: inflate creates the view tree and bind finds the four
 * required children (a PrimeButton, two TextViews and a RecyclerView), keeping them with the root
 * in final fields. A missing child stops bind with an exception that names its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * Instances come only from bind, which supplies every field already non-null.
 */
public final class HomeTopGamesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton topGamesCta;

  @NonNull
  public final TextView topGamesDescription;

  @NonNull
  public final TextView topGamesHeader;

  @NonNull
  public final RecyclerView topGamesRecyclerView;

  private HomeTopGamesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton topGamesCta, @NonNull TextView topGamesDescription,
      @NonNull TextView topGamesHeader, @NonNull RecyclerView topGamesRecyclerView) {
    this.rootView = rootView;
    this.topGamesCta = topGamesCta;
    this.topGamesDescription = topGamesDescription;
    this.topGamesHeader = topGamesHeader;
    this.topGamesRecyclerView = topGamesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopGamesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopGamesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching, if asked, happens on the next lines, which need a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_top_games_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopGamesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are absent the first missing one,
    // top_games_cta before the others, is the one reported.
    missingId: {
      id = R.id.top_games_cta;
      PrimeButton topGamesCta = ViewBindings.findChildViewById(rootView, id);
      if (topGamesCta == null) {
        break missingId;
      }

      id = R.id.top_games_description;
      TextView topGamesDescription = ViewBindings.findChildViewById(rootView, id);
      if (topGamesDescription == null) {
        break missingId;
      }

      id = R.id.top_games_header;
      TextView topGamesHeader = ViewBindings.findChildViewById(rootView, id);
      if (topGamesHeader == null) {
        break missingId;
      }

      id = R.id.top_games_recycler_view;
      RecyclerView topGamesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topGamesRecyclerView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException for a root of any other type.
      return new HomeTopGamesItemBinding((ConstraintLayout) rootView, topGamesCta,
          topGamesDescription, topGamesHeader, topGamesRecyclerView);
    }
    // id still holds the failed lookup's id here, since it is set before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
