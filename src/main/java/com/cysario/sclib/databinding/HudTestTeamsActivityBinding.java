/*
 * Wraps a layout whose single top element is a RecyclerView, so no child lookups are needed. bind
 * casts the given view and stores it twice, as the root and as activityHudTestTeamsRecyclerView,
 * so both refer to the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class HudTestTeamsActivityBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView activityHudTestTeamsRecyclerView;

  private HudTestTeamsActivityBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView activityHudTestTeamsRecyclerView) {
    this.rootView = rootView;
    this.activityHudTestTeamsRecyclerView = activityHudTestTeamsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HudTestTeamsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudTestTeamsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hud_test_teams_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudTestTeamsActivityBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView. A non-null view that is
    // not a RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView activityHudTestTeamsRecyclerView = (RecyclerView) rootView;

    return new HudTestTeamsActivityBinding((RecyclerView) rootView,
        activityHudTestTeamsRecyclerView);
  }
}
