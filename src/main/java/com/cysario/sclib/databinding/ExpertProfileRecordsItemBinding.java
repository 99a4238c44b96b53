/*
 * Wraps an inflated expert-profile records row and keeps its single expert_profile_record_recycler
 * RecyclerView as a field. Callers give that RecyclerView its adapter and layout manager. Both
 * inflate overloads end in bind, which finds that view by id or throws NullPointerException with
 * the id's name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.expert_profile_records_item, whose root must be a LinearLayout.
 */
public final class ExpertProfileRecordsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView expertProfileRecordRecycler;

  private ExpertProfileRecordsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView expertProfileRecordRecycler) {
    this.rootView = rootView;
    this.expertProfileRecordRecycler = expertProfileRecordRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and the optional addView comes afterwards. parent, if present,
    // supplies the LayoutParams. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.expert_profile_records_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileRecordsItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block bypasses the return and reaches the error path. id
    // already holds the id that could not be found.
    missingId: {
      id = R.id.expert_profile_record_recycler;
      RecyclerView expertProfileRecordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileRecordRecycler == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ExpertProfileRecordsItemBinding((LinearLayout) rootView,
          expertProfileRecordRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is named in the message by its full resource name rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
