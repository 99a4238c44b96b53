/*
 * Wraps the fragment_warroom_trades layout, whose root is a RelativeLayout, and exposes its
 * empty-state TextView and trades RecyclerView as fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by ID and returns a binding only when
 * every child is found; otherwise it throws, naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentWarroomTradesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView warroomTradesEmpty;

  @NonNull
  public final RecyclerView warroomTradesList;

  private FragmentWarroomTradesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView warroomTradesEmpty, @NonNull RecyclerView warroomTradesList) {
    this.rootView = rootView;
    this.warroomTradesEmpty = warroomTradesEmpty;
    this.warroomTradesList = warroomTradesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarroomTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarroomTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters. The view is added by
    // hand below only when the caller asks, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warroom_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarroomTradesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view not found.
    // For example, if the empty view exists but the list does not, id still equals
    // warroom_trades_list when the exception is built.
    int id;
    missingId: {
      id = R.id.warroom_trades_empty;
      TextView warroomTradesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (warroomTradesEmpty == null) {
        break missingId;
      }

      id = R.id.warroom_trades_list;
      RecyclerView warroomTradesList = ViewBindings.findChildViewById(rootView, id);
      if (warroomTradesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentWarroomTradesBinding((RelativeLayout) rootView, warroomTradesEmpty,
          warroomTradesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
