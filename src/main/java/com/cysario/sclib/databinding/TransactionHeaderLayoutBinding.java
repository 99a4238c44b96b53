/*
 * Binds the transaction_header_layout layout, whose root is itself a single TextView. The root and
 * the header text field therefore refer to the same view, and no child lookup is needed.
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

public final class TransactionHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView transactionHeaderText;

  private TransactionHeaderLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView transactionHeaderText) {
    this.rootView = rootView;
    this.transactionHeaderText = transactionHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionHeaderLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no lookup runs that would fail first; the exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast rather than a search: a root that is not a TextView throws ClassCastException here.
    TextView transactionHeaderText = (TextView) rootView;

    // Both constructor arguments are the same object, so getRoot() and transactionHeaderText
    // return the same view.
    return new TransactionHeaderLayoutBinding((TextView) rootView, transactionHeaderText);
  }
}
