/*
 * Binds a rundown tab layout rooted at a ConstraintLayout, exposing a circle view, the root as the
 * tab background, and a logo image. inflate creates the view detached, optionally adds it to the
 * parent, and binds it. bind requires the circle and logo children and throws with the missing
 * ID's name if either lookup fails.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RundownHqliveTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View rundownHqTabCircle;

  @NonNull
  public final ConstraintLayout rundownTabBackground;

  @NonNull
  public final ImageView rundownTabLogo;

  private RundownHqliveTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull View rundownHqTabCircle, @NonNull ConstraintLayout rundownTabBackground,
      @NonNull ImageView rundownTabLogo) {
    this.rootView = rootView;
    this.rundownHqTabCircle = rundownHqTabCircle;
    this.rundownTabBackground = rundownTabBackground;
    this.rundownTabLogo = rundownTabLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RundownHqliveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RundownHqliveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.rundown_hqlive_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RundownHqliveTabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rundown_hq_tab_circle;
      View rundownHqTabCircle = ViewBindings.findChildViewById(rootView, id);
      if (rundownHqTabCircle == null) {
        break missingId;
      }

      // The background is the root view itself, so it needs no lookup and cannot be missing. The
      // cast throws ClassCastException before the logo lookup if the root is another type.
      ConstraintLayout rundownTabBackground = (ConstraintLayout) rootView;

      id = R.id.rundown_tab_logo;
      ImageView rundownTabLogo = ViewBindings.findChildViewById(rootView, id);
      if (rundownTabLogo == null) {
        break missingId;
      }

      // rootView and rundownTabBackground refer to the same object, so changes made through either
      // field show on the same view.
      return new RundownHqliveTabBinding((ConstraintLayout) rootView, rundownHqTabCircle,
          rundownTabBackground, rundownTabLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
