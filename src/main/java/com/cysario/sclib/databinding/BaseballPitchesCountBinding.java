/*
 * Binds the baseball_pitches_count layout, whose root is a FrameLayout and whose only bound child
 * is an included sub-layout. That include is optional. When present, it is handed to
 * BaseballPitchesCountInfoBinding.bind to build the nested binding. Unlike the other bindings,
 * bind here throws nothing for a missing child.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballPitchesCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the layout has no baseball_pitches_count_info_include child, so callers must check
   * it before use.
   */
  @Nullable
  public final BaseballPitchesCountInfoBinding baseballPitchesCountInfoInclude;

  private BaseballPitchesCountBinding(@NonNull FrameLayout rootView,
      @Nullable BaseballPitchesCountInfoBinding baseballPitchesCountInfoInclude) {
    this.rootView = rootView;
    this.baseballPitchesCountInfoInclude = baseballPitchesCountInfoInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballPitchesCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballPitchesCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.baseball_pitches_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballPitchesCountBinding bind(@NonNull View rootView) {
    // The included layout is optional, so a missing child leaves the binding null.
    int id = R.id.baseball_pitches_count_info_include;
    View baseballPitchesCountInfoInclude = ViewBindings.findChildViewById(rootView, id);
    BaseballPitchesCountInfoBinding baseballPitchesCountInfoBinding;
    if (baseballPitchesCountInfoInclude == null) {
      baseballPitchesCountInfoBinding = null;
    }
    else {
      // Any failure inside the nested bind comes from that binding's own checks and propagates out
      // of this method.
      baseballPitchesCountInfoBinding = BaseballPitchesCountInfoBinding.bind(baseballPitchesCountInfoInclude);
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new BaseballPitchesCountBinding((FrameLayout) rootView,
        baseballPitchesCountInfoBinding);
  }
}
