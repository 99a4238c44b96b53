/*
 * Binds the draftprospect_list_item layout. inflate creates the view tree, and bind gathers the
 * root LinearLayout and six children (heightAndWeight, icon, logo, selection, subtext, text) into
 * final fields. The first child that cannot be found stops bind with a NullPointerException that
 * carries its resource name. The constructor runs only after every lookup has passed, so bind
 * never returns a partly filled binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DraftprospectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout draftprospectListItem;

  @NonNull
  public final TextView heightAndWeight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView selection;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private DraftprospectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout draftprospectListItem, @NonNull TextView heightAndWeight,
      @NonNull ImageView icon, @NonNull ImageView logo, @NonNull TextView selection,
      @NonNull TextView subtext, @NonNull TextView text) {
    this.rootView = rootView;
    this.draftprospectListItem = draftprospectListItem;
    this.heightAndWeight = heightAndWeight;
    this.icon = icon;
    this.logo = logo;
    this.selection = selection;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftprospectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftprospectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the item root rather than the parent, while still
    // fitting layout params to the parent. The addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.draftprospect_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftprospectListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the lookup that failed. If
    // heightAndWeight and icon resolve and logo does not, the message reports logo.
    missingId: {
      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // before any child is checked.
      LinearLayout draftprospectListItem = (LinearLayout) rootView;

      id = R.id.heightAndWeight;
      TextView heightAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (heightAndWeight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DraftprospectListItemBinding((LinearLayout) rootView, draftprospectListItem,
          heightAndWeight, icon, logo, selection, subtext, text);
    }
    // Maps the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
