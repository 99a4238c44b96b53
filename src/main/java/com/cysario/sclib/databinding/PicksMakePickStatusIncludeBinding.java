/*
 * Binds the single image view of the pick status include layout; inflate places the layout's views
 * into a required parent and binds that parent as the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksMakePickStatusIncludeBinding implements ViewBinding {
  public final ImageView eventPickableStatusImage;

  private final View rootView;

  private PicksMakePickStatusIncludeBinding(View rootView, ImageView eventPickableStatusImage) {
    this.rootView = rootView;
    this.eventPickableStatusImage = eventPickableStatusImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PicksMakePickStatusIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a parent attaches the views to it, so the returned view is not
    // needed.
    inflater.inflate(R.layout.picks_make_pick_status_include, parent);
    return bind(parent);
  }

  public static PicksMakePickStatusIncludeBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.event_pickable_status_image;
      ImageView eventPickableStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventPickableStatusImage == null) {
        break missingId;
      }

      return new PicksMakePickStatusIncludeBinding(rootView, eventPickableStatusImage);
    }
    // Reached only when event_pickable_status_image has no match beneath rootView; the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
