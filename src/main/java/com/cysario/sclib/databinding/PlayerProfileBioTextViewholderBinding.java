/*
 * Binds a ConstraintLayout view holder with a header text and a body text. Both inflate overloads
 * create the view and hand it to bind, which finds each child by id and fails with the missing
 * id's resource name if one is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PlayerProfileBioTextViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bioTextBody;

  @NonNull
  public final TextView bioTextHeader;

  private PlayerProfileBioTextViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bioTextBody, @NonNull TextView bioTextHeader) {
    this.rootView = rootView;
    this.bioTextBody = bioTextBody;
    this.bioTextHeader = bioTextHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileBioTextViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileBioTextViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.player_profile_bio_text_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileBioTextViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The body is looked up before the header, so when neither exists the exception names the
      // body's id, not the header's.
      id = R.id.bio_text_body;
      TextView bioTextBody = ViewBindings.findChildViewById(rootView, id);
      if (bioTextBody == null) {
        break missingId;
      }

      // Reached only once the body was found; a missing header now leaves id set to the header for
      // the error.
      id = R.id.bio_text_header;
      TextView bioTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (bioTextHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root isn't a ConstraintLayout.
      return new PlayerProfileBioTextViewholderBinding((ConstraintLayout) rootView, bioTextBody,
          bioTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
