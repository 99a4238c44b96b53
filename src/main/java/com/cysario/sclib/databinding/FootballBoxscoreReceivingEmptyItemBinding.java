/*
 * Binds a LinearLayout row that exposes one TextView, the fpts cell of an empty receiving entry,
 * found by id once at bind time. Both inflate overloads pass the inflated root to bind, which
 * throws a NullPointerException naming the id if that child is absent.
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

public final class FootballBoxscoreReceivingEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreEmptyreceivingStatFpts;

  private FootballBoxscoreReceivingEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreEmptyreceivingStatFpts) {
    this.rootView = rootView;
    this.boxscoreEmptyreceivingStatFpts = boxscoreEmptyreceivingStatFpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreReceivingEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreReceivingEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // inflater itself never attaches, so bind receives the row and not the parent.
    View root = inflater.inflate(R.layout.football_boxscore_receiving_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreReceivingEmptyItemBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing child view can be named in the error.
    int id;
    // With only one required child the block has a single break: finding the view returns at once,
    // while missing it falls through to the named-id exception.
    missingId: {
      id = R.id.boxscore_emptyreceiving_stat_fpts;
      TextView boxscoreEmptyreceivingStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreEmptyreceivingStatFpts == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after the child lookup succeeds, so a
      // wrong root type surfaces as ClassCastException.
      return new FootballBoxscoreReceivingEmptyItemBinding((LinearLayout) rootView,
          boxscoreEmptyreceivingStatFpts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
