/*
 * Binds the fragment_opm_create_manage_finances_league_dues layout: an entry fee EditText, an
 * entry fee type Spinner and a manager-plays-free SwitchMaterial under a ScrollView root. Both
 * inflate overloads finish in bind, which must find all three views before a binding exists.
 * Callers can then use the fields without null checks.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class FragmentOpmCreateManageFinancesLeagueDuesBinding implements ViewBinding {
  /**
   * Root ScrollView returned by getRoot. The three view fields are looked up beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText entryFee;

  @NonNull
  public final Spinner entryFeeType;

  @NonNull
  public final SwitchMaterial managerPlaysFree;

  private FragmentOpmCreateManageFinancesLeagueDuesBinding(@NonNull ScrollView rootView,
      @NonNull EditText entryFee, @NonNull Spinner entryFeeType,
      @NonNull SwitchMaterial managerPlaysFree) {
    this.rootView = rootView;
    this.entryFee = entryFee;
    this.entryFeeType = entryFeeType;
    this.managerPlaysFree = managerPlaysFree;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpmCreateManageFinancesLeagueDuesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpmCreateManageFinancesLeagueDuesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only derives layout params from parent.
    // Attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_opm_create_manage_finances_league_dues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpmCreateManageFinancesLeagueDuesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first. For example, if entry_fee is present but
    // entry_fee_type is absent, the break leaves id as R.id.entry_fee_type and the message names
    // that entry.
    missingId: {
      id = R.id.entry_fee;
      EditText entryFee = ViewBindings.findChildViewById(rootView, id);
      if (entryFee == null) {
        break missingId;
      }

      id = R.id.entry_fee_type;
      Spinner entryFeeType = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeType == null) {
        break missingId;
      }

      id = R.id.manager_plays_free;
      // findChildViewById returns an unchecked generic type. A view with this id that is not a
      // SwitchMaterial throws ClassCastException here instead of reaching the missing-id message.
      SwitchMaterial managerPlaysFree = ViewBindings.findChildViewById(rootView, id);
      if (managerPlaysFree == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ScrollView.
      return new FragmentOpmCreateManageFinancesLeagueDuesBinding((ScrollView) rootView, entryFee,
          entryFeeType, managerPlaysFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
