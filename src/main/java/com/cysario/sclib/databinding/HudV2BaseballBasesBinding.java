/*
 * Exposes three base ImageViews from a baseball bases layout rooted in a RelativeLayout. Both
 * inflate overloads inflate the layout, attach it only on request, and pass it to bind. bind finds
 * base_view_1, base_view_2 and base_view_3 in that order and returns a binding holding them, or
 * throws naming the first id that was missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class HudV2BaseballBasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView baseView1;

  @NonNull
  public final ImageView baseView2;

  @NonNull
  public final ImageView baseView3;

  private HudV2BaseballBasesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView baseView1,
      @NonNull ImageView baseView2, @NonNull ImageView baseView3) {
    this.rootView = rootView;
    this.baseView1 = baseView1;
    this.baseView2 = baseView2;
    this.baseView3 = baseView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudV2BaseballBasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudV2BaseballBasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately from inflation, so passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.hud_v2_baseball_bases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudV2BaseballBasesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // If base_view_1 is present but base_view_2 and base_view_3 are not, id holds R.id.base_view_2
    // at the break and base_view_3 is never searched.
    missingId: {
      id = R.id.base_view_1;
      ImageView baseView1 = ViewBindings.findChildViewById(rootView, id);
      if (baseView1 == null) {
        break missingId;
      }

      id = R.id.base_view_2;
      ImageView baseView2 = ViewBindings.findChildViewById(rootView, id);
      if (baseView2 == null) {
        break missingId;
      }

      id = R.id.base_view_3;
      ImageView baseView3 = ViewBindings.findChildViewById(rootView, id);
      if (baseView3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new HudV2BaseballBasesBinding((RelativeLayout) rootView, baseView1, baseView2,
          baseView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
