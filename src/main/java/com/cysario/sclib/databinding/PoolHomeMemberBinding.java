/*
 * Wraps the member row layout, whose root is a single TextView, so getRoot and memberName return
 * the same view. Both inflate overloads go through bind, which needs no id lookups.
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

public final class PoolHomeMemberBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView memberName;

  private PoolHomeMemberBinding(@NonNull TextView rootView, @NonNull TextView memberName) {
    this.rootView = rootView;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the parent, when given, only supplies layout parameters until
    // addView attaches it.
    View root = inflater.inflate(R.layout.pool_home_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeMemberBinding bind(@NonNull View rootView) {
    // Null is checked explicitly so the error reads "rootView". A root of another view type fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView memberName = (TextView) rootView;

    return new PoolHomeMemberBinding((TextView) rootView, memberName);
  }
}
