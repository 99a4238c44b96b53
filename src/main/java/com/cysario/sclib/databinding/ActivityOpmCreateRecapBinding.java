/*
 * Holds the recap layout's continue text, progress bar and RecyclerView, rooted in a LinearLayout.
 * inflate turns R.layout.activity_opm_create_recap into a view tree and hands it to bind. bind
 * resolves each child by id and builds the instance, or throws naming the first one that is
 * absent. The RecyclerView is only located here; nothing in this class sets its adapter or layout
 * manager.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmCreateRecapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOpmCreateRecapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
  }

  /**
   * Fulfils the ViewBinding contract by returning the view that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false, because the addView below uses
    // it.
    View root = inflater.inflate(R.layout.activity_opm_create_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateRecapBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // The ids are checked as continue_btn, progressbar, recycler_view. A layout lacking only the
    // RecyclerView breaks out on the third check with id set to R.id.recycler_view.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityOpmCreateRecapBinding((LinearLayout) rootView, continueBtn, progressbar,
          recyclerView);
    }
    // The message is the fixed prefix followed by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
