/*
 * Wraps the fragment_support_subscriptions layout, exposing its LinearLayout root and the
 * support_subscriptions_recycler RecyclerView. Both inflate overloads end in bind, which performs
 * the one lookup and either returns a binding or throws. Callers holding an inflated root can call
 * bind directly; the binding stores references and adds no behavior.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.fragment_support_subscriptions, whose root must be a LinearLayout.
 */
public final class FragmentSupportSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView supportSubscriptionsRecycler;

  private FragmentSupportSubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView supportSubscriptionsRecycler) {
    this.rootView = rootView;
    this.supportSubscriptionsRecycler = supportSubscriptionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set root's layout params to fit it, while false keeps it
    // detached until the next step, which runs only for attachToParent true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.support_subscriptions_recycler;
      // The search covers views beneath rootView, not rootView itself.
      RecyclerView supportSubscriptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (supportSubscriptionsRecycler == null) {
        break missingId;
      }

      return new FragmentSupportSubscriptionsBinding((LinearLayout) rootView,
          supportSubscriptionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break, with id still holding support_subscriptions_recycler.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
