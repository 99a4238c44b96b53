/*
 * Binds a rank cell whose LinearLayout root holds a rank number text, a league name text, a league
 * icon and a FrameLayout that carries the cell's own ID. bind fetches these four in declaration
 * order and builds the binding only when all of them exist. Otherwise it throws
 * NullPointerException naming the first absent ID. Both inflate overloads end in bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.expert_profile_rank_cell_item, whose root must be a LinearLayout.
 */
public final class ExpertProfileRankCellItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expertRankNumber;

  @NonNull
  public final TextView expertLeagueName;

  @NonNull
  public final ImageView expertRankLeagueIcon;

  /**
   * findChildViewById searches the root's children, so this ID must sit on a FrameLayout below the
   * root; putting it on the root LinearLayout itself does not satisfy the lookup.
   */
  @NonNull
  public final FrameLayout expertProfileRankCellItem;

  private ExpertProfileRankCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expertRankNumber, @NonNull TextView expertLeagueName,
      @NonNull ImageView expertRankLeagueIcon, @NonNull FrameLayout expertProfileRankCellItem) {
    this.rootView = rootView;
    this.expertRankNumber = expertRankNumber;
    this.expertLeagueName = expertLeagueName;
    this.expertRankLeagueIcon = expertRankLeagueIcon;
    this.expertProfileRankCellItem = expertProfileRankCellItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileRankCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileRankCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view equal to this layout's
    // root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.expert_profile_rank_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileRankCellItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_rank_number;
      // This is a TextView lookup, so if the ID sat on another view class, the assignment's cast
      // would throw ClassCastException before the null check.
      TextView expertRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (expertRankNumber == null) {
        break missingId;
      }

      id = R.id.expert_league_name;
      TextView expertLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (expertLeagueName == null) {
        break missingId;
      }

      id = R.id.expert_rank_league_icon;
      ImageView expertRankLeagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (expertRankLeagueIcon == null) {
        break missingId;
      }

      id = R.id.expert_profile_rank_cell_item;
      FrameLayout expertProfileRankCellItem = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileRankCellItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertProfileRankCellItemBinding((LinearLayout) rootView, expertRankNumber,
          expertLeagueName, expertRankLeagueIcon, expertProfileRankCellItem);
    }
    // For example, if the icon is absent, the number and name have already passed, id holds
    // expert_rank_league_icon, and the message ends with id/expert_rank_league_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
