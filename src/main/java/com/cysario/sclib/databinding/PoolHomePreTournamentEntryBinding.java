/*
 * Binds the pre-tournament entry row: a LinearLayout root with name and status TextViews. inflate
 * inflates the layout and optionally attaches it. bind then finds entry_name and entry_status by
 * id and returns the binding, or throws naming the first one missing.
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

import com.cysario.sclib.R;

public final class PoolHomePreTournamentEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entryName;

  @NonNull
  public final TextView entryStatus;

  private PoolHomePreTournamentEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView entryName, @NonNull TextView entryStatus) {
    this.rootView = rootView;
    this.entryName = entryName;
    this.entryStatus = entryStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomePreTournamentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomePreTournamentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pool_home_pre_tournament_entry, parent, false);
    // Attaching is left to this check because inflation passes false. attachToParent true requires
    // a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomePreTournamentEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. When a lookup returns null and breaks out, the code after
    // the block reports exactly that view's id.
    missingId: {
      id = R.id.entry_name;
      TextView entryName = ViewBindings.findChildViewById(rootView, id);
      if (entryName == null) {
        break missingId;
      }

      id = R.id.entry_status;
      TextView entryStatus = ViewBindings.findChildViewById(rootView, id);
      if (entryStatus == null) {
        break missingId;
      }

      return new PoolHomePreTournamentEntryBinding((LinearLayout) rootView, entryName, entryStatus);
    }
    // getResourceName resolves the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
