/*
 * Holds typed references to the more_tab_more_less_sports_item root ConstraintLayout and its one
 * PrimeButton, moreLessSportsBtn. Both inflate overloads end in bind. bind looks up that single id
 * and either builds the instance or throws a NullPointerException naming the id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class MoreTabMoreLessSportsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton moreLessSportsBtn;

  private MoreTabMoreLessSportsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton moreLessSportsBtn) {
    this.rootView = rootView;
    this.moreLessSportsBtn = moreLessSportsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabMoreLessSportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request. With attachToParent
   * true the parent must be non-null.
   */
  @NonNull
  public static MoreTabMoreLessSportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_tab_more_less_sports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabMoreLessSportsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // findChildViewById returns the view typed as PrimeButton. With one lookup, a break always
    // leaves id at R.id.more_less_sports_btn.
    missingId: {
      id = R.id.more_less_sports_btn;
      PrimeButton moreLessSportsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreLessSportsBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new MoreTabMoreLessSportsItemBinding((ConstraintLayout) rootView, moreLessSportsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
