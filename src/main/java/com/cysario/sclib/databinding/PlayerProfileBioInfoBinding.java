/*
 * Binds a LinearLayout row holding a label text view and a value text view. inflate creates the
 * view and optionally adds it to a parent, then bind looks up both children by id and returns a
 * binding holding them with the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PlayerProfileBioInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bioInfoLabel;

  @NonNull
  public final TextView bioInfoValue;

  private PlayerProfileBioInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bioInfoLabel, @NonNull TextView bioInfoValue) {
    this.rootView = rootView;
    this.bioInfoLabel = bioInfoLabel;
    this.bioInfoValue = bioInfoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileBioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileBioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.player_profile_bio_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileBioInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run label first, then value; if both are missing, id still holds the label's id
      // when the block is left, so the error names only the label.
      id = R.id.bio_info_label;
      TextView bioInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioInfoLabel == null) {
        break missingId;
      }

      id = R.id.bio_info_value;
      TextView bioInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (bioInfoValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PlayerProfileBioInfoBinding((LinearLayout) rootView, bioInfoLabel, bioInfoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
