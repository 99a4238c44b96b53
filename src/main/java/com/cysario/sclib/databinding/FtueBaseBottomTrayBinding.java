/*
 * Binds the ftue_base_bottom_tray layout by inflating it straight into a caller-supplied parent
 * and then using that parent as the binding's root. After inflation, bind finds two PrimeButtons,
 * a divider View and a RecyclerView by ID under the parent. bind throws if any of them is missing.
 * No parent-less inflate exists, because the children are located through the parent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class FtueBaseBottomTrayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimeButton bottomTrayPrimary;

  @NonNull
  public final PrimeButton bottomTraySecondary;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  private FtueBaseBottomTrayBinding(@NonNull View rootView,
      @NonNull PrimeButton bottomTrayPrimary, @NonNull PrimeButton bottomTraySecondary,
      @NonNull View divider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomTrayPrimary = bottomTrayPrimary;
    this.bottomTraySecondary = bottomTraySecondary;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueBaseBottomTrayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why bind is then
    // given parent rather than the returned view.
    inflater.inflate(R.layout.ftue_base_bottom_tray, parent);
    return bind(parent);
  }

  @NonNull
  public static FtueBaseBottomTrayBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception names the first absent view. For
    // example, if only divider is missing, the message reports divider.
    int id;
    missingId: {
      id = R.id.bottom_tray_primary;
      PrimeButton bottomTrayPrimary = ViewBindings.findChildViewById(rootView, id);
      if (bottomTrayPrimary == null) {
        break missingId;
      }

      id = R.id.bottom_tray_secondary;
      PrimeButton bottomTraySecondary = ViewBindings.findChildViewById(rootView, id);
      if (bottomTraySecondary == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container that holds these four IDs
      // can be bound.
      return new FtueBaseBottomTrayBinding(rootView, bottomTrayPrimary, bottomTraySecondary,
          divider, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
