/*
 * Wraps the news_taag_team_video_list layout, whose root is itself a RecyclerView. No child
 * lookups happen, so bind only checks for null and casts the root.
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

public final class NewsTaagTeamVideoListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView taagTeamVideoListRecyclerView;

  private NewsTaagTeamVideoListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView taagTeamVideoListRecyclerView) {
    this.rootView = rootView;
    this.taagTeamVideoListRecyclerView = taagTeamVideoListRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagTeamVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagTeamVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_taag_team_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagTeamVideoListBinding bind(@NonNull View rootView) {
    // With no child that could go missing, this null check and the casts are the only failure
    // points.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The recycler field is the root view itself, so taagTeamVideoListRecyclerView and getRoot()
    // return the same object. A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView taagTeamVideoListRecyclerView = (RecyclerView) rootView;

    return new NewsTaagTeamVideoListBinding((RecyclerView) rootView, taagTeamVideoListRecyclerView);
  }
}
