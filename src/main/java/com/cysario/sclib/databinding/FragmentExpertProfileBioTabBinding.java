/*
 * Binds fragment_expert_profile_bio_tab, a LinearLayout root holding a ProgressBar and a
 * RecyclerView found by ID. inflate builds the tree and passes the root to bind, which returns a
 * binding only when both children are present and otherwise throws a NullPointerException naming
 * the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentExpertProfileBioTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar expertProfileBioProgressBar;

  @NonNull
  public final RecyclerView expertProfileBioRecyclerView;

  private FragmentExpertProfileBioTabBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar expertProfileBioProgressBar,
      @NonNull RecyclerView expertProfileBioRecyclerView) {
    this.rootView = rootView;
    this.expertProfileBioProgressBar = expertProfileBioProgressBar;
    this.expertProfileBioRecyclerView = expertProfileBioRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertProfileBioTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertProfileBioTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind on the layout's root in both
    // cases; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_expert_profile_bio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertProfileBioTabBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The progress bar is checked first, so if both children are missing the error names
      // expert_profile_bio_progress_bar.
      id = R.id.expert_profile_bio_progress_bar;
      ProgressBar expertProfileBioProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileBioProgressBar == null) {
        break missingId;
      }

      id = R.id.expert_profile_bio_recycler_view;
      RecyclerView expertProfileBioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileBioRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentExpertProfileBioTabBinding((LinearLayout) rootView,
          expertProfileBioProgressBar, expertProfileBioRecyclerView);
    }
    // getResourceName turns the saved ID into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
