/*
 * Binds one streak-table row: a league icon followed by four text cells for a market label, win
 * percentage, current streak and profit, all under a LinearLayout root. bind resolves these five
 * IDs in declaration order and builds the binding only when every one is present, so callers can
 * write to all fields without null checks. Both inflate overloads produce the view tree and pass
 * its root to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.expert_profile_streak_table_item, whose root must be a LinearLayout.
 */
public final class ExpertProfileStreakTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expertProfileStreakLeagueIcon;

  /**
   * The only market cell this binding exposes is the one with the 1 suffix, so its layout must
   * define expert_profile_streak_league_market1.
   */
  @NonNull
  public final TextView expertProfileStreakLeagueMarket1;

  /**
   * Each stat cell is a plain TextView; this class does no formatting of the values shown.
   */
  @NonNull
  public final TextView expertProfileStreakWinPercent;

  @NonNull
  public final TextView expertProfileStreakCurrent;

  @NonNull
  public final TextView expertProfileStreakProfit;

  private ExpertProfileStreakTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expertProfileStreakLeagueIcon,
      @NonNull TextView expertProfileStreakLeagueMarket1,
      @NonNull TextView expertProfileStreakWinPercent, @NonNull TextView expertProfileStreakCurrent,
      @NonNull TextView expertProfileStreakProfit) {
    this.rootView = rootView;
    this.expertProfileStreakLeagueIcon = expertProfileStreakLeagueIcon;
    this.expertProfileStreakLeagueMarket1 = expertProfileStreakLeagueMarket1;
    this.expertProfileStreakWinPercent = expertProfileStreakWinPercent;
    this.expertProfileStreakCurrent = expertProfileStreakCurrent;
    this.expertProfileStreakProfit = expertProfileStreakProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileStreakTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileStreakTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root, which bind casts
    // to LinearLayout; with attachToRoot true it would return parent instead.
    View root = inflater.inflate(R.layout.expert_profile_streak_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileStreakTableItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_profile_streak_league_icon;
      // The icon is checked first, so a row missing both the icon and any text cell reports the
      // icon ID.
      ImageView expertProfileStreakLeagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileStreakLeagueIcon == null) {
        break missingId;
      }

      id = R.id.expert_profile_streak_league_market1;
      TextView expertProfileStreakLeagueMarket1 = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileStreakLeagueMarket1 == null) {
        break missingId;
      }

      id = R.id.expert_profile_streak_win_percent;
      TextView expertProfileStreakWinPercent = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileStreakWinPercent == null) {
        break missingId;
      }

      id = R.id.expert_profile_streak_current;
      TextView expertProfileStreakCurrent = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileStreakCurrent == null) {
        break missingId;
      }

      id = R.id.expert_profile_streak_profit;
      TextView expertProfileStreakProfit = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileStreakProfit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertProfileStreakTableItemBinding((LinearLayout) rootView,
          expertProfileStreakLeagueIcon, expertProfileStreakLeagueMarket1,
          expertProfileStreakWinPercent, expertProfileStreakCurrent, expertProfileStreakProfit);
    }
    // For example, a row with icon, market and win percent but no current-streak cell leaves id at
    // expert_profile_streak_current, and the message ends with id/expert_profile_streak_current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
