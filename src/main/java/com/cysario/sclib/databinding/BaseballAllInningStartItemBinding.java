/*
 * Holds the views of the baseball_all_inning_start_item layout: a LinearLayout root with an
 * inning-half description TextView and a pitching-team logo ImageView. inflate creates the tree
 * and calls bind, which finds both children in order. bind then either returns a binding built
 * through the private constructor or throws, naming the first missing id.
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

public final class BaseballAllInningStartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inningHalfDescription;

  @NonNull
  public final ImageView pitchingTeamLogo;

  private BaseballAllInningStartItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inningHalfDescription, @NonNull ImageView pitchingTeamLogo) {
    this.rootView = rootView;
    this.inningHalfDescription = inningHalfDescription;
    this.pitchingTeamLogo = pitchingTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllInningStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllInningStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given; with attachToParent true and a null parent,
    // the addView call below throws.
    View root = inflater.inflate(R.layout.baseball_all_inning_start_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllInningStartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run description first, then logo, so if both are missing the exception names
      // inning_half_description.
      id = R.id.inning_half_description;
      TextView inningHalfDescription = ViewBindings.findChildViewById(rootView, id);
      if (inningHalfDescription == null) {
        break missingId;
      }

      id = R.id.pitching_team_logo;
      ImageView pitchingTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (pitchingTeamLogo == null) {
        break missingId;
      }

      return new BaseballAllInningStartItemBinding((LinearLayout) rootView, inningHalfDescription,
          pitchingTeamLogo);
    }
    // Resolves id to its resource name so the NullPointerException message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
