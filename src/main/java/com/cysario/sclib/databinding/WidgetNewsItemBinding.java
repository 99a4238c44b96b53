/*
 * Holds typed references to the views of the widget_news_item layout, so callers skip repeated
 * view lookups. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each required child by ID and builds the instance, or throws if the layout lacks any of them.
 * The root RelativeLayout is exposed both through getRoot and as widgetItem.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WidgetNewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headlineImage1;

  @NonNull
  public final TextView headlineTimestamp1;

  @NonNull
  public final TextView headlineTitle1;

  /**
   * widgetItem is the same object as rootView, because bind casts the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout widgetItem;

  private WidgetNewsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headlineImage1, @NonNull TextView headlineTimestamp1,
      @NonNull TextView headlineTitle1, @NonNull RelativeLayout widgetItem) {
    this.rootView = rootView;
    this.headlineImage1 = headlineImage1;
    this.headlineTimestamp1 = headlineTimestamp1;
    this.headlineTitle1 = headlineTitle1;
    this.widgetItem = widgetItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attachment is done by hand afterwards, so the view handed to
    // bind is the inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.widget_news_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNewsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still holding the missing ID, which the code after the
    // block reports.
    missingId: {
      id = R.id.headline_image_1;
      ImageView headlineImage1 = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage1 == null) {
        break missingId;
      }

      id = R.id.headline_timestamp_1;
      TextView headlineTimestamp1 = ViewBindings.findChildViewById(rootView, id);
      if (headlineTimestamp1 == null) {
        break missingId;
      }

      id = R.id.headline_title_1;
      TextView headlineTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout widgetItem = (RelativeLayout) rootView;

      return new WidgetNewsItemBinding((RelativeLayout) rootView, headlineImage1,
          headlineTimestamp1, headlineTitle1, widgetItem);
    }
    // For example, if headline_timestamp_1 is absent, id holds that ID here and the message names
    // its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
