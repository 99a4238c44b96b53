/*
 * Binds opm_create_invite_chip, a LinearLayout root with two TextViews, display_name and email, to
 * final fields. inflate builds the layout and hands its root to bind. bind looks up display_name
 * and then email, returning a complete binding or throwing a NullPointerException that names the
 * first id not found.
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

public final class OpmCreateInviteChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView email;

  private OpmCreateInviteChipBinding(@NonNull LinearLayout rootView, @NonNull TextView displayName,
      @NonNull TextView email) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.email = email;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmCreateInviteChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmCreateInviteChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root for bind; addView below attaches
    // it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.opm_create_invite_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmCreateInviteChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the invite list item binding uses the same two ids but
      // casts to RelativeLayout, so a view built from one layout cannot be passed to the other
      // class's bind.
      return new OpmCreateInviteChipBinding((LinearLayout) rootView, displayName, email);
    }
    // Reached only by break, with id left at the failed lookup: display_name if the first lookup
    // fails, email if only the second does.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
