/*
 * Binds the playerstats_header_5_v2 layout to a name text and five numbered text cells directly
 * under a RelativeLayout root, with no stroke images or content row. Both inflate overloads load
 * the layout and then call bind, which also accepts a root inflated elsewhere. bind resolves each
 * required view once and hands them all to the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerstatsHeader5V2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  /**
   * Private, so that each instance comes from bind with all six children already checked for null.
   */
  private PlayerstatsHeader5V2Binding(@NonNull RelativeLayout rootView, @NonNull TextView fifth,
      @NonNull TextView first, @NonNull TextView fourth, @NonNull TextView name,
      @NonNull TextView second, @NonNull TextView third) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.name = name;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root element's layout parameters are not resolved and the view is
   * not attached anywhere.
   */
  @NonNull
  public static PlayerstatsHeader5V2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsHeader5V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only provides layout parameters, and
    // addView attaches the view afterwards. A null parent with attachToParent set to true fails at
    // addView.
    View root = inflater.inflate(R.layout.playerstats_header_5_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsHeader5V2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The first lookup that returns null breaks out of this block with id still holding that ID.
    // For example, with fourth and third both absent, fourth is reported because it is checked
    // first.
    missingId: {
      id = R.id.fifth;
      TextView fifth = rootView.findViewById(id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = rootView.findViewById(id);
      if (fourth == null) {
        break missingId;
      }

      // The name view's ID comes from the com.handmark.sportcaster R class, not from the library's
      // own R.
      id = com.handmark.sportcaster.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though all
      // six children were found.
      return new PlayerstatsHeader5V2Binding((RelativeLayout) rootView, fifth, first, fourth, name,
          second, third);
    }
    // The ID is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
