/*
 * Wraps the news_taag_tablet_first_team_headline layout, exposing its root ConstraintLayout and
 * two TextViews. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * the age-and-author text first, then the title. It builds the binding only when both exist, and
 * otherwise throws with the name of the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewsTaagTabletFirstTeamHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsTaagTabletFirstTeamHeadlineAgeAndAuthor;

  @NonNull
  public final TextView newsTaagTabletFirstTeamHeadlineTitle;

  private NewsTaagTabletFirstTeamHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsTaagTabletFirstTeamHeadlineAgeAndAuthor,
      @NonNull TextView newsTaagTabletFirstTeamHeadlineTitle) {
    this.rootView = rootView;
    this.newsTaagTabletFirstTeamHeadlineAgeAndAuthor = newsTaagTabletFirstTeamHeadlineAgeAndAuthor;
    this.newsTaagTabletFirstTeamHeadlineTitle = newsTaagTabletFirstTeamHeadlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagTabletFirstTeamHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagTabletFirstTeamHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching, when asked for, happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_taag_tablet_first_team_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagTabletFirstTeamHeadlineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return. For example, if the age-and-author view is found but the title is
    // not, id stays R.id.news_taag_tablet_first_team_headline_title, and that name goes into the
    // exception.
    missingId: {
      id = R.id.news_taag_tablet_first_team_headline_age_and_author;
      TextView newsTaagTabletFirstTeamHeadlineAgeAndAuthor = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagTabletFirstTeamHeadlineAgeAndAuthor == null) {
        break missingId;
      }

      id = R.id.news_taag_tablet_first_team_headline_title;
      TextView newsTaagTabletFirstTeamHeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTaagTabletFirstTeamHeadlineTitle == null) {
        break missingId;
      }

      return new NewsTaagTabletFirstTeamHeadlineBinding((ConstraintLayout) rootView,
          newsTaagTabletFirstTeamHeadlineAgeAndAuthor, newsTaagTabletFirstTeamHeadlineTitle);
    }
    // Resolves the numeric id to its resource name, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
