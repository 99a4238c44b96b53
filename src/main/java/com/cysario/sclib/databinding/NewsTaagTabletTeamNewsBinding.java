/*
 * Wraps the news_taag_tablet_team_news layout, exposing its root ConstraintLayout, a
 * PercentageCropImageView, a Guideline and a RecyclerView. bind looks up the three children in
 * that order. It returns a binding only when all three are present, and otherwise throws with the
 * name of the first missing id. The inflate overloads inflate the layout and delegate to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsTaagTabletTeamNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PercentageCropImageView firstHeadlineThumbnail;

  /**
   * The guideline is bound like any other child, so the layout must contain it or bind fails.
   */
  @NonNull
  public final Guideline newsTaagTabletTeamNewsGuide;

  @NonNull
  public final RecyclerView newsTaagTabletTeamNewsRecycler;

  private NewsTaagTabletTeamNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PercentageCropImageView firstHeadlineThumbnail,
      @NonNull Guideline newsTaagTabletTeamNewsGuide,
      @NonNull RecyclerView newsTaagTabletTeamNewsRecycler) {
    this.rootView = rootView;
    this.firstHeadlineThumbnail = firstHeadlineThumbnail;
    this.newsTaagTabletTeamNewsGuide = newsTaagTabletTeamNewsGuide;
    this.newsTaagTabletTeamNewsRecycler = newsTaagTabletTeamNewsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagTabletTeamNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagTabletTeamNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens by hand afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_taag_tablet_team_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagTabletTeamNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order thumbnail, guide, recycler. For example, if the thumbnail is
    // present but the guide is absent, the break leaves id at
    // R.id.news_taag_tablet_team_news_guide, and the recycler is never searched.
    missingId: {
      id = R.id.first_headline_thumbnail;
      PercentageCropImageView firstHeadlineThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (firstHeadlineThumbnail == null) {
        break missingId;
      }

      id = R.id.news_taag_tablet_team_news_guide;
      // A Guideline is a View, so it is found and null-checked the same way as the other children.
      Guideline newsTaagTabletTeamNewsGuide = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagTabletTeamNewsGuide == null) {
        break missingId;
      }

      id = R.id.news_taag_tablet_team_news_recycler;
      RecyclerView newsTaagTabletTeamNewsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagTabletTeamNewsRecycler == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new NewsTaagTabletTeamNewsBinding((ConstraintLayout) rootView, firstHeadlineThumbnail,
          newsTaagTabletTeamNewsGuide, newsTaagTabletTeamNewsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
