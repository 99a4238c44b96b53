/*
 * Wraps the expert_profile_bio_item layout, whose root is itself a TextView. bind performs no
 * child lookups: it casts the root and stores it twice, as rootView and as expertProfileBioText,
 * so both references point at the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ExpertProfileBioItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView expertProfileBioText;

  private ExpertProfileBioItemBinding(@NonNull TextView rootView,
      @NonNull TextView expertProfileBioText) {
    this.rootView = rootView;
    this.expertProfileBioText = expertProfileBioText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileBioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileBioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_profile_bio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileBioItemBinding bind(@NonNull View rootView) {
    // With no id lookups, this check and the cast below are the only validation; a null root fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView expertProfileBioText = (TextView) rootView;

    return new ExpertProfileBioItemBinding((TextView) rootView, expertProfileBioText);
  }
}
