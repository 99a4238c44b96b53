/*
 * Binds the subscriptions highlight row: the root view itself serves as the check container, and a
 * single text child is looked up under it. inflate always creates the view unattached, optionally
 * adds it to the parent afterwards, then passes it to bind, which throws naming the id if the text
 * view is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class InAppSubscriptionsHighlightViewholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final View subscriptionsCheck;

  @NonNull
  public final TextView subscriptionsCheckValue;

  private InAppSubscriptionsHighlightViewholderBinding(@NonNull View rootView,
      @NonNull View subscriptionsCheck, @NonNull TextView subscriptionsCheckValue) {
    this.rootView = rootView;
    this.subscriptionsCheck = subscriptionsCheck;
    this.subscriptionsCheckValue = subscriptionsCheckValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppSubscriptionsHighlightViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppSubscriptionsHighlightViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching. Attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.in_app_subscriptions_highlight_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppSubscriptionsHighlightViewholderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, never the root itself, so the view
      // whose id is the root's own is taken directly.
      View subscriptionsCheck = rootView;
      id = R.id.subscriptions_check_value;
      TextView subscriptionsCheckValue = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheckValue == null) {
        break missingId;
      }

      return new InAppSubscriptionsHighlightViewholderBinding(rootView, subscriptionsCheck,
          subscriptionsCheckValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
