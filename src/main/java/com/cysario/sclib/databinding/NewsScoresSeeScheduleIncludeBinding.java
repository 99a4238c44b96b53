/*
 * Binds the two children of the news_scores_see_schedule_include layout, which inflate adds
 * straight into a parent the caller passes in. Because that parent becomes the root, getRoot
 * returns the caller's ViewGroup and bind searches its children. No overload inflates the layout
 * unattached.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NewsScoresSeeScheduleIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimeButton newsScoresSeeScheduleHeaderButton;

  @NonNull
  public final TextView newsScoresSeeScheduleHeaderTitle;

  private NewsScoresSeeScheduleIncludeBinding(@NonNull View rootView,
      @NonNull PrimeButton newsScoresSeeScheduleHeaderButton,
      @NonNull TextView newsScoresSeeScheduleHeaderTitle) {
    this.rootView = rootView;
    this.newsScoresSeeScheduleHeaderButton = newsScoresSeeScheduleHeaderButton;
    this.newsScoresSeeScheduleHeaderTitle = newsScoresSeeScheduleHeaderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsScoresSeeScheduleIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added straight into parent, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.news_scores_see_schedule_include, parent);
    // bind receives parent, not the inflated view, so rootView and getRoot are the caller's
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static NewsScoresSeeScheduleIncludeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Both lookups search below rootView, and the first one missing breaks out with id naming it.
    // For example, a missing header title reports news_scores_see_schedule_header_title.
    missingId: {
      id = R.id.news_scores_see_schedule_header_button;
      PrimeButton newsScoresSeeScheduleHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (newsScoresSeeScheduleHeaderButton == null) {
        break missingId;
      }

      id = R.id.news_scores_see_schedule_header_title;
      TextView newsScoresSeeScheduleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsScoresSeeScheduleHeaderTitle == null) {
        break missingId;
      }

      return new NewsScoresSeeScheduleIncludeBinding(rootView, newsScoresSeeScheduleHeaderButton,
          newsScoresSeeScheduleHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
