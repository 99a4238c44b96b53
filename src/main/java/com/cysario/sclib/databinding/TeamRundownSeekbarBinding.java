/*
 * Wraps a layout whose root is itself a SeekBar with no child views bound by ID. The inflate
 * overloads inflate R.layout.team_rundown_seekbar without attaching it, optionally add it to the
 * given parent, and pass it to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TeamRundownSeekbarBinding implements ViewBinding {
  @NonNull
  private final SeekBar rootView;

  private TeamRundownSeekbarBinding(@NonNull SeekBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRundownSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRundownSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_rundown_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRundownSeekbarBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against null. A root that is not a
    // SeekBar fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TeamRundownSeekbarBinding((SeekBar) rootView);
  }
}
