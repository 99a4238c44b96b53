/*
 * Gives typed access to the pool-format layout's three OpmBigButton views, held as buttonCollege,
 * buttonNfl and buttonNflCollege, plus its progress bar. inflate builds the view tree from
 * R.layout.activity_opm_create_pool_format and hands it to bind. bind finds every child by id and
 * throws if one is absent; otherwise it calls the private constructor. getRoot returns the
 * LinearLayout that holds them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.fantasy.opm.OpmBigButton;
import com.cysario.sclib.R;

public final class ActivityOpmCreatePoolFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpmBigButton buttonCollege;

  @NonNull
  public final OpmBigButton buttonNfl;

  @NonNull
  public final OpmBigButton buttonNflCollege;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Only bind calls this, and bind has already checked each argument for null.
   */
  private ActivityOpmCreatePoolFormatBinding(@NonNull LinearLayout rootView,
      @NonNull OpmBigButton buttonCollege, @NonNull OpmBigButton buttonNfl,
      @NonNull OpmBigButton buttonNflCollege, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.buttonCollege = buttonCollege;
    this.buttonNfl = buttonNfl;
    this.buttonNflCollege = buttonNflCollege;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreatePoolFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreatePoolFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets inflation create layout params for the root, but the attach
    // flag is forced to false. The addView below handles attaching, so the return value stays the
    // new root.
    View root = inflater.inflate(R.layout.activity_opm_create_pool_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreatePoolFormatBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // The buttons are checked in the order college, nfl, nfl_college, then progressbar. If two are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.button_college;
      OpmBigButton buttonCollege = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollege == null) {
        break missingId;
      }

      id = R.id.button_nfl;
      OpmBigButton buttonNfl = ViewBindings.findChildViewById(rootView, id);
      if (buttonNfl == null) {
        break missingId;
      }

      id = R.id.button_nfl_college;
      OpmBigButton buttonNflCollege = ViewBindings.findChildViewById(rootView, id);
      if (buttonNflCollege == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new ActivityOpmCreatePoolFormatBinding((LinearLayout) rootView, buttonCollege,
          buttonNfl, buttonNflCollege, progressbar);
    }
    // Reached only through a break. For example, when button_nfl is absent the message ends in
    // id/button_nfl, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
