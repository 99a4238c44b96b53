/*
 * Wraps a layout whose root is itself the header TextView, so binding needs no child lookups and
 * exposes the same view both as root and as header. Inflation passes the new root straight to
 * bind.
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

public final class ExpertProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ExpertProfileHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the TextView itself; attachment through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.expert_profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileHeaderItemBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure left for this method to report
    // before casting.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // header and rootView refer to one object, so a change made through either field shows on
    // both; a non-TextView root fails here with ClassCastException.
    TextView header = (TextView) rootView;

    return new ExpertProfileHeaderItemBinding((TextView) rootView, header);
  }
}
