/*
 * Wraps the pool_rules_bonus_item layout, whose root is itself a single TextView, so getRoot() and
 * roundBonusesRow return the same view. inflate builds the view tree and hands it to bind, which
 * only checks for null and casts, with no child lookup.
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

public final class PoolRulesBonusItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView roundBonusesRow;

  private PoolRulesBonusItemBinding(@NonNull TextView rootView,
      @NonNull TextView roundBonusesRow) {
    this.rootView = rootView;
    this.roundBonusesRow = roundBonusesRow;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolRulesBonusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolRulesBonusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the row from the parent's layout params
    // without adding it, and a true attachToParent then adds it here, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.pool_rules_bonus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolRulesBonusItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView roundBonusesRow = (TextView) rootView;

    return new PoolRulesBonusItemBinding((TextView) rootView, roundBonusesRow);
  }
}
