/*
 * Exposes the fragment_alerts_top_level layout, made of one RecyclerView at its root, through a
 * typed binding. inflate creates the view and then calls bind, and bind can be used alone on a
 * view inflated elsewhere. Both stored fields refer to the same view.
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

public final class FragmentAlertsTopLevelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView alertsTopLevelRecyclerView;

  private FragmentAlertsTopLevelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView alertsTopLevelRecyclerView) {
    this.rootView = rootView;
    this.alertsTopLevelRecyclerView = alertsTopLevelRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsTopLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind gets the new root rather
    // than the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_alerts_top_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsTopLevelBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at runtime, so a null argument fails here with a named
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root of the layout and is cast directly. A root that is not a RecyclerView
    // throws ClassCastException.
    RecyclerView alertsTopLevelRecyclerView = (RecyclerView) rootView;

    return new FragmentAlertsTopLevelBinding((RecyclerView) rootView, alertsTopLevelRecyclerView);
  }
}
