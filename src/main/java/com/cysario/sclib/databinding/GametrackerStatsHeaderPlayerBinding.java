/*
 * Wraps the gametracker_stats_header_player layout, giving callers its root and the player_name
 * TextView. Both inflate overloads end in bind, which looks the child up by ID, casts the root to
 * LinearLayout and fails fast when the child is absent.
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
 * Binding for R.layout.gametracker_stats_header_player, whose root must be a LinearLayout.
 */
public final class GametrackerStatsHeaderPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerName;

  private GametrackerStatsHeaderPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerName) {
    this.rootView = rootView;
    this.playerName = playerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerStatsHeaderPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsHeaderPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from it
    // while adding stays explicit; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.gametracker_stats_header_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsHeaderPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and reaches the error path, where id still names the missing
    // view.
    missingId: {
      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      return new GametrackerStatsHeaderPlayerBinding((LinearLayout) rootView, playerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
