/*
 * Wraps a FrameLayout player cell holding a name TextView and a current-user indicator View. Both
 * inflate overloads hand the root to bind, which finds the indicator first, then the name, and
 * throws naming the first one that is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemTeamFinancesPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this ID is accepted.
   */
  @NonNull
  public final View currentUserIndicator;

  @NonNull
  public final TextView name;

  private PickemTeamFinancesPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull View currentUserIndicator, @NonNull TextView name) {
    this.rootView = rootView;
    this.currentUserIndicator = currentUserIndicator;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemTeamFinancesPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemTeamFinancesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pickem_team_finances_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemTeamFinancesPlayerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    // If the indicator is missing, the break happens before the name is searched, so the message
    // names the indicator ID even when both views are absent.
    missingId: {
      id = R.id.current_user_indicator;
      View currentUserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentUserIndicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout root is not a FrameLayout.
      return new PickemTeamFinancesPlayerBinding((FrameLayout) rootView, currentUserIndicator,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
