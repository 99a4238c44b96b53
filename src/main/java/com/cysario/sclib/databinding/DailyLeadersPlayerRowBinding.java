/*
 * Binds the daily_leaders_player_row layout: a ConstraintLayout root holding a divider,
 * description and stat TextViews, and a CircleImageView icon. bind looks up the four children by
 * id in a fixed order and, if all are present, wraps them together with the root. The first
 * missing child aborts the bind with a NullPointerException naming its resource. Every child is
 * resolved up front, so each public field is non-null once construction succeeds.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class DailyLeadersPlayerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View dailyLeadersPlayerDivider;

  @NonNull
  public final TextView leaderDesc;

  @NonNull
  public final CircleImageView leaderIcon;

  @NonNull
  public final TextView leaderStat;

  private DailyLeadersPlayerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dailyLeadersPlayerDivider, @NonNull TextView leaderDesc,
      @NonNull CircleImageView leaderIcon, @NonNull TextView leaderStat) {
    this.rootView = rootView;
    this.dailyLeadersPlayerDivider = dailyLeadersPlayerDivider;
    this.leaderDesc = leaderDesc;
    this.leaderIcon = leaderIcon;
    this.leaderStat = leaderStat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLeadersPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLeadersPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_leaders_player_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLeadersPlayerRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // names that view. For example, if leader_icon is absent, the divider and description already
    // found are dropped and the message names leader_icon.
    missingId: {
      View dailyLeadersPlayerDivider;
      id = R.id.daily_leaders_player_divider;
      dailyLeadersPlayerDivider = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersPlayerDivider == null) {
        break missingId;
      }

      TextView leaderDesc;
      id = R.id.leader_desc;
      leaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaderDesc == null) {
        break missingId;
      }

      CircleImageView leaderIcon;
      id = R.id.leader_icon;
      leaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leaderIcon == null) {
        break missingId;
      }

      TextView leaderStat;
      id = R.id.leader_stat;
      leaderStat = ViewBindings.findChildViewById(rootView, id);
      if (leaderStat == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type is reported only
      // for an otherwise complete layout.
      return new DailyLeadersPlayerRowBinding((ConstraintLayout) rootView,
          dailyLeadersPlayerDivider, leaderDesc, leaderIcon, leaderStat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
