/*
 * Holds the three required children of R.layout.public_bet_meter, two TextViews and a
 * PublicBetPercentageView, next to its LinearLayout root. Creation always runs through bind.
 * inflate builds the tree, optionally adds it to a parent, then calls bind. bind looks the
 * children up one by one and either returns the filled binding or throws naming the first id it
 * could not find.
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

import com.cydevia.eventdetails.v2.game.odds.ui.PublicBetPercentageView;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.public_bet_meter, whose root must be a LinearLayout.
 */
public final class PublicBetMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView publicBetPercentageNumber;

  @NonNull
  public final PublicBetPercentageView publicBetGraph;

  @NonNull
  public final TextView publicBetPercentageSymbol;

  private PublicBetMeterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView publicBetPercentageNumber, @NonNull PublicBetPercentageView publicBetGraph,
      @NonNull TextView publicBetPercentageSymbol) {
    this.rootView = rootView;
    this.publicBetPercentageNumber = publicBetPercentageNumber;
    this.publicBetGraph = publicBetGraph;
    this.publicBetPercentageSymbol = publicBetPercentageSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicBetMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicBetMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; the parent
    // only supplies LayoutParams. attachToParent true needs a non-null parent, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.public_bet_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicBetMeterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Lookup order is number, graph, symbol. With both the graph and the symbol absent, the
      // message names public_bet_graph because it is checked first.
      id = R.id.public_bet_percentage_number;
      TextView publicBetPercentageNumber = ViewBindings.findChildViewById(rootView, id);
      if (publicBetPercentageNumber == null) {
        break missingId;
      }

      id = R.id.public_bet_graph;
      // The result is assigned to the declared type, so a view with this id of another class
      // throws ClassCastException here rather than reaching the missing-id path.
      PublicBetPercentageView publicBetGraph = ViewBindings.findChildViewById(rootView, id);
      if (publicBetGraph == null) {
        break missingId;
      }

      id = R.id.public_bet_percentage_symbol;
      TextView publicBetPercentageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (publicBetPercentageSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PublicBetMeterBinding((LinearLayout) rootView, publicBetPercentageNumber,
          publicBetGraph, publicBetPercentageSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
