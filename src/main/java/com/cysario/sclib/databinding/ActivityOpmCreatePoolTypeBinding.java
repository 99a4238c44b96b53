/*
 * Exposes the pool-type layout's pick'em and survivor OpmBigButton views and its progress bar as
 * final fields of a binding rooted in a LinearLayout. Every instance comes from bind. The
 * one-argument inflate calls the three-argument one with no parent, which inflates
 * R.layout.activity_opm_create_pool_type and passes the root on.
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

public final class ActivityOpmCreatePoolTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpmBigButton buttonPickem;

  @NonNull
  public final OpmBigButton buttonSurvivor;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityOpmCreatePoolTypeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOpmCreatePoolTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the caller to place the
    // root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreatePoolTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opm_create_pool_type, parent, false);
    // addView on a null parent throws, so attachToParent set to true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreatePoolTypeBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // All three ids must resolve. A break leaves id at the one that failed, such as
    // R.id.button_survivor when only that button is absent.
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

      // This cast succeeds only if the root is a LinearLayout.
      return new ActivityOpmCreatePoolTypeBinding((LinearLayout) rootView, buttonPickem,
          buttonSurvivor, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name rather than the raw int, so it reads as a type
    // and an entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
