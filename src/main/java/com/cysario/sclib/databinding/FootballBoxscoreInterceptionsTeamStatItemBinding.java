/*
 * Holds typed references into an inflated football_boxscore_interceptions_team_stat_item layout:
 * the LinearLayout root and three TextViews. All construction goes through bind, either from a
 * caller with an existing view or from the inflate overloads after inflating detached. bind
 * resolves the ids in the order the fields are declared and throws at the first one it cannot
 * find. Because the constructor runs only after all three lookups pass, none of the public fields
 * is null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.football_boxscore_interceptions_team_stat_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreInterceptionsTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in the constructor after bind's null check; the next two fields follow the same
   * rule.
   */
  @NonNull
  public final TextView boxscoreTeaminterceptionsStatInt;

  @NonNull
  public final TextView boxscoreTeaminterceptionsStatYds;

  @NonNull
  public final TextView boxscoreTeaminterceptionsStatTds;

  /**
   * Private, so the only callers are within this class and every instance has passed bind.
   */
  private FootballBoxscoreInterceptionsTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeaminterceptionsStatInt,
      @NonNull TextView boxscoreTeaminterceptionsStatYds,
      @NonNull TextView boxscoreTeaminterceptionsStatTds) {
    this.rootView = rootView;
    this.boxscoreTeaminterceptionsStatInt = boxscoreTeaminterceptionsStatInt;
    this.boxscoreTeaminterceptionsStatYds = boxscoreTeaminterceptionsStatYds;
    this.boxscoreTeaminterceptionsStatTds = boxscoreTeaminterceptionsStatTds;
  }

  /**
   * The LinearLayout return type is safe to rely on because bind casts the root before building
   * the instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; placing the root is up to the caller.
   */
  @NonNull
  public static FootballBoxscoreInterceptionsTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's root instead of
   * parent, which bind then casts. Attaching is a separate addView step. A true attachToParent
   * requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FootballBoxscoreInterceptionsTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_interceptions_team_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreInterceptionsTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Before each search the id is set, so a null result leaves id naming exactly the view that
      // is missing.
      id = R.id.boxscore_teaminterceptions_stat_int;
      TextView boxscoreTeaminterceptionsStatInt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeaminterceptionsStatInt == null) {
        break missingId;
      }

      id = R.id.boxscore_teaminterceptions_stat_yds;
      TextView boxscoreTeaminterceptionsStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeaminterceptionsStatYds == null) {
        break missingId;
      }

      // Null here means only the tds view is absent. The other two were found, so the error names
      // boxscore_teaminterceptions_stat_tds.
      id = R.id.boxscore_teaminterceptions_stat_tds;
      TextView boxscoreTeaminterceptionsStatTds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeaminterceptionsStatTds == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreInterceptionsTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeaminterceptionsStatInt, boxscoreTeaminterceptionsStatYds,
          boxscoreTeaminterceptionsStatTds);
    }
    // The message joins the fixed prefix to getResourceName's package-qualified form of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
