/*
 * Binds the LinearLayout root of the activity_opm_view_settings layout and four required children,
 * two TextViews and two RecyclerViews, to final fields. The inflate overloads build the view tree
 * and pass its root to bind, which checks each id in turn and builds an instance only when all
 * four are present.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmViewSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView constitution;

  @NonNull
  public final TextView constitutionHeader;

  /**
   * membersRecyclerView and recyclerView are separate lists bound from different ids, so each
   * needs its own adapter and layout manager before it can show anything.
   */
  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOpmViewSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView constitution, @NonNull TextView constitutionHeader,
      @NonNull RecyclerView membersRecyclerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.constitution = constitution;
    this.constitutionHeader = constitutionHeader;
    this.membersRecyclerView = membersRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when asked for, happens next, so bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_opm_view_settings, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmViewSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, starting with constitution, so if both lists are missing the
    // message names members_recycler_view.
    missingId: {
      id = R.id.constitution;
      TextView constitution = ViewBindings.findChildViewById(rootView, id);
      if (constitution == null) {
        break missingId;
      }

      id = R.id.constitution_header;
      TextView constitutionHeader = ViewBindings.findChildViewById(rootView, id);
      if (constitutionHeader == null) {
        break missingId;
      }

      id = R.id.members_recycler_view;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of the wrong
      // class surfaces as ClassCastException and not as a missing id.
      return new ActivityOpmViewSettingsBinding((LinearLayout) rootView, constitution,
          constitutionHeader, membersRecyclerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
