/*
 * Binds the fragment_polls layout, whose root is itself the RecyclerView. No child lookup is
 * needed, and the root is exposed both as rootView and as fanPulseRecyclerview.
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

public final class FragmentPollsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fanPulseRecyclerview;

  private FragmentPollsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fanPulseRecyclerview) {
    this.rootView = rootView;
    this.fanPulseRecyclerview = fanPulseRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollsBinding bind(@NonNull View rootView) {
    // With no ids to look up, there are two checks. This explicit null test throws with the
    // message rootView, and the cast below throws ClassCastException for a root that is not a
    // RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView fanPulseRecyclerview = (RecyclerView) rootView;

    return new FragmentPollsBinding((RecyclerView) rootView, fanPulseRecyclerview);
  }
}
