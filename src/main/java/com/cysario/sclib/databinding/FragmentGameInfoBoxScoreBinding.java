/*
 * Binds the fragment_game_info_box_score layout, whose RelativeLayout root is also exposed as
 * gameDetailsStats. bind takes the root as that view without a lookup. It then finds the
 * container, tab layout and view pager by ID, throwing a NullPointerException with the resource
 * name of the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentGameInfoBoxScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root itself to both.
   */
  @NonNull
  public final RelativeLayout gameDetailsStats;

  @NonNull
  public final FrameLayout gameinfoContainer;

  @NonNull
  public final TabLayout gameinfoTitles;

  @NonNull
  public final ViewPager gameinfoViewPager;

  private FragmentGameInfoBoxScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameDetailsStats, @NonNull FrameLayout gameinfoContainer,
      @NonNull TabLayout gameinfoTitles, @NonNull ViewPager gameinfoViewPager) {
    this.rootView = rootView;
    this.gameDetailsStats = gameDetailsStats;
    this.gameinfoContainer = gameinfoContainer;
    this.gameinfoTitles = gameinfoTitles;
    this.gameinfoViewPager = gameinfoViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameInfoBoxScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameInfoBoxScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_game_info_box_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameInfoBoxScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here, so this view can never be the reported missing ID. A root of another type
      // throws ClassCastException.
      RelativeLayout gameDetailsStats = (RelativeLayout) rootView;

      // Lookups run in order, and a null result breaks out with id holding that view's ID.
      id = R.id.gameinfo_container;
      FrameLayout gameinfoContainer = (FrameLayout) rootView.findViewById(id);
      if (gameinfoContainer == null) {
        break missingId;
      }

      id = R.id.gameinfo_titles;
      TabLayout gameinfoTitles = (TabLayout) rootView.findViewById(id);
      if (gameinfoTitles == null) {
        break missingId;
      }

      id = R.id.gameinfo_view_pager;
      ViewPager gameinfoViewPager = (ViewPager) rootView.findViewById(id);
      if (gameinfoViewPager == null) {
        break missingId;
      }

      // The second cast repeats the first, so getRoot() and gameDetailsStats return one view.
      return new FragmentGameInfoBoxScoreBinding((RelativeLayout) rootView, gameDetailsStats,
          gameinfoContainer, gameinfoTitles, gameinfoViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
