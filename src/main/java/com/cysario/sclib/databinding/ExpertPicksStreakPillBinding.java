/*
 * Gives typed access to the views of the expert_picks_streak_pill layout, whose LinearLayout root
 * serves as the pill's background. The inflate overloads build the layout, optionally add it to a
 * parent, and pass the root to bind. bind can also wrap an existing root. It casts the root to
 * LinearLayout, looks up five child views in order, and builds the binding only if all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ExpertPicksStreakPillBinding implements ViewBinding {
  /**
   * Refers to the same object as streakBackground, so anything applied through either field
   * affects the same view.
   */
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind takes it from the cast root, so it is always equal to getRoot().
   */
  public final LinearLayout streakBackground;

  public final TextView streakHot;

  public final TextView streakLeagueAbbr;

  public final ImageView streakLeagueLogo;

  public final TextView streakPrimaryText;

  public final TextView streakSecondaryText;

  private ExpertPicksStreakPillBinding(LinearLayout rootView, LinearLayout streakBackground, TextView streakHot,
      TextView streakLeagueAbbr, ImageView streakLeagueLogo, TextView streakPrimaryText,
      TextView streakSecondaryText) {
    this.rootView = rootView;
    this.streakBackground = streakBackground;
    this.streakHot = streakHot;
    this.streakLeagueAbbr = streakLeagueAbbr;
    this.streakLeagueLogo = streakLeagueLogo;
    this.streakPrimaryText = streakPrimaryText;
    this.streakSecondaryText = streakSecondaryText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is returned detached and without layout params from a parent; the caller must add it.
   */
  public static ExpertPicksStreakPillBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpertPicksStreakPillBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.expert_picks_streak_pill, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast happens before any lookup, so a root of another type fails with
   * ClassCastException before a missing child could be reported.
   */
  public static ExpertPicksStreakPillBinding bind(View rootView) {
    // The root layout itself is the streak background
    LinearLayout streakBackground = (LinearLayout) rootView;
    // id tracks the view being looked up so a missing one can be reported
    int id = R.id.streak_hot;
    TextView streakHot = (TextView) ViewBindings.findChildViewById(rootView, R.id.streak_hot);
    if (streakHot != null) {
      id = R.id.streak_league_abbr;
      TextView streakLeagueAbbr = (TextView) ViewBindings.findChildViewById(rootView, R.id.streak_league_abbr);
      if (streakLeagueAbbr != null) {
        id = R.id.streak_league_logo;
        ImageView streakLeagueLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.streak_league_logo);
        if (streakLeagueLogo != null) {
          id = R.id.streak_primary_text;
          TextView streakPrimaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.streak_primary_text);
          if (streakPrimaryText != null) {
            id = R.id.streak_secondary_text;
            TextView streakSecondaryText = (TextView) ViewBindings.findChildViewById(rootView,
                R.id.streak_secondary_text);
            if (streakSecondaryText != null) {
              // The cast root is passed twice, once as the root and once as streakBackground.
              return new ExpertPicksStreakPillBinding(streakBackground, streakBackground, streakHot,
                  streakLeagueAbbr, streakLeagueLogo, streakPrimaryText, streakSecondaryText);
            }
          }
        }
      }
    }
    // id holds the failed lookup's id. For example, if streak_hot is missing, id is still its
    // first value, R.id.streak_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
