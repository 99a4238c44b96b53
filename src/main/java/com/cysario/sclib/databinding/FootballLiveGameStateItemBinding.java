/*
 * Binds the football_live_game_state_item layout, whose ConstraintLayout root holds one required
 * FootballLiveFieldView. inflate builds the tree and bind finds the field view by id, returning a
 * binding or throwing NullPointerException when the id is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.football.plays.ui.FootballLiveFieldView;
import com.cysario.sclib.R;

public final class FootballLiveGameStateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FootballLiveFieldView liveFieldView;

  private FootballLiveGameStateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FootballLiveFieldView liveFieldView) {
    this.rootView = rootView;
    this.liveFieldView = liveFieldView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballLiveGameStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballLiveGameStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached, so parent contributes only layout parameters. A true attachToParent
    // adds the root afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.football_live_game_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballLiveGameStateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to FootballLiveFieldView on
      // assignment. A view with this id of another class throws ClassCastException here instead of
      // returning null.
      FootballLiveFieldView liveFieldView = ViewBindings.findChildViewById(rootView, R.id.live_field_view);
      if (liveFieldView == null) {
        id = R.id.live_field_view;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FootballLiveGameStateItemBinding((ConstraintLayout) rootView, liveFieldView);
    }
    // The numeric id is resolved to its package:type/name form so the exception identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
