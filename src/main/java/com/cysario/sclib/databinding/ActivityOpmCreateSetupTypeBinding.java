/*
 * Provides fields for the setup-type layout's pick'em and survivor OpmBigButton views and its
 * progress bar. The field set is the same as the pool-type binding's, but it is bound to
 * R.layout.activity_opm_create_setup_type. Instances come only from bind, which is reached
 * directly or through either inflate overload, and getRoot returns the LinearLayout root.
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

public final class ActivityOpmCreateSetupTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonPickem and buttonSurvivor share a type, so only their ids tell them apart:
   * R.id.button_pickem versus R.id.button_survivor.
   */
  @NonNull
  public final OpmBigButton buttonPickem;

  @NonNull
  public final OpmBigButton buttonSurvivor;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityOpmCreateSetupTypeBinding(@NonNull LinearLayout rootView,
      @NonNull OpmBigButton buttonPickem, @NonNull OpmBigButton buttonSurvivor,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.buttonPickem = buttonPickem;
    this.buttonSurvivor = buttonSurvivor;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateSetupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateSetupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opm_create_setup_type, parent, false);
    // The root is attached after inflation, not by the inflater, so the value given to bind is the
    // inflated LinearLayout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateSetupTypeBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // The checks stop at the first null. If button_pickem is absent, neither button_survivor nor
    // progressbar is looked up.
    missingId: {
      id = R.id.button_pickem;
      OpmBigButton buttonPickem = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickem == null) {
        break missingId;
      }

      id = R.id.button_survivor;
      OpmBigButton buttonSurvivor = ViewBindings.findChildViewById(rootView, id);
      if (buttonSurvivor == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new ActivityOpmCreateSetupTypeBinding((LinearLayout) rootView, buttonPickem,
          buttonSurvivor, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
