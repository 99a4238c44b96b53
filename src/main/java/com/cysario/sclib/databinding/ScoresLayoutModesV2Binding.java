/*
 * Binds the scores layout preferences screen: a RelativeLayout root with a Material toolbar, an
 * app bar, a close icon, a title and a RecyclerView of sports. inflate creates the root detached,
 * adds it to a parent when asked, and hands it to bind. bind looks up the five children in a fixed
 * order and throws with the resource name of the first id it cannot find. It casts the root only
 * after every lookup has succeeded.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ScoresLayoutModesV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under my_teams_toolbar, the id checked first, so it is the one named when every child is
   * missing.
   */
  @NonNull
  public final MaterialToolbar myTeamsToolbar;

  @NonNull
  public final AppBarLayout scoresLayoutPreferencesAppbar;

  @NonNull
  public final ImageView scoresLayoutPreferencesClose;

  @NonNull
  public final RecyclerView scoresLayoutPreferencesSportsRecyclerView;

  @NonNull
  public final TextView scoresLayoutPreferencesTitle;

  private ScoresLayoutModesV2Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialToolbar myTeamsToolbar, @NonNull AppBarLayout scoresLayoutPreferencesAppbar,
      @NonNull ImageView scoresLayoutPreferencesClose,
      @NonNull RecyclerView scoresLayoutPreferencesSportsRecyclerView,
      @NonNull TextView scoresLayoutPreferencesTitle) {
    this.rootView = rootView;
    this.myTeamsToolbar = myTeamsToolbar;
    this.scoresLayoutPreferencesAppbar = scoresLayoutPreferencesAppbar;
    this.scoresLayoutPreferencesClose = scoresLayoutPreferencesClose;
    this.scoresLayoutPreferencesSportsRecyclerView = scoresLayoutPreferencesSportsRecyclerView;
    this.scoresLayoutPreferencesTitle = scoresLayoutPreferencesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresLayoutModesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresLayoutModesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. addView follows only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.scores_layout_modes_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresLayoutModesV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The ids are checked in this order: toolbar, app bar, close icon, recycler view, title. For
    // example, with only the close icon and the title missing, the error names
    // scores_layout_preferences_close.
    missingId: {
      id = com.handmark.sportcaster.R.id.my_teams_toolbar;
      MaterialToolbar myTeamsToolbar = rootView.findViewById(id);
      if (myTeamsToolbar == null) {
        break missingId;
      }

      // The app bar and title ids come from com.cysario.sclib.R, the other three from
      // com.handmark.sportcaster.R. Moving an id to the other class compiles only if that class
      // declares it.
      id = R.id.scores_layout_preferences_appbar;
      AppBarLayout scoresLayoutPreferencesAppbar = rootView.findViewById(id);
      if (scoresLayoutPreferencesAppbar == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.scores_layout_preferences_close;
      ImageView scoresLayoutPreferencesClose = rootView.findViewById(id);
      if (scoresLayoutPreferencesClose == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.scores_layout_preferences_sports_recycler_view;
      RecyclerView scoresLayoutPreferencesSportsRecyclerView = rootView.findViewById(id);
      if (scoresLayoutPreferencesSportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scores_layout_preferences_title;
      TextView scoresLayoutPreferencesTitle = rootView.findViewById(id);
      if (scoresLayoutPreferencesTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException only when all five children exist.
      return new ScoresLayoutModesV2Binding((RelativeLayout) rootView, myTeamsToolbar,
          scoresLayoutPreferencesAppbar, scoresLayoutPreferencesClose,
          scoresLayoutPreferencesSportsRecyclerView, scoresLayoutPreferencesTitle);
    }
    // The name comes from the id left by the last assignment before the break, which works the
    // same for ids from either R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
