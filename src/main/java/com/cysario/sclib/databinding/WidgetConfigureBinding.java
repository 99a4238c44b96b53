/*
 * View binding for widget_configure: bind requires a TvListView with id listview and otherwise
 * throws with that id's resource name. The root LinearLayout is stored twice, as the private
 * rootView_ returned by getRoot and as the public rootView field, both the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.TvListView;
import com.cysario.sclib.R;

public final class WidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TvListView listview;

  @NonNull
  public final LinearLayout rootView;

  private WidgetConfigureBinding(@NonNull LinearLayout rootView_, @NonNull TvListView listview,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.listview = listview;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent afterwards only if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      TvListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast to LinearLayout, which throws ClassCastException for
      // another root type.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new WidgetConfigureBinding((LinearLayout) rootView, listview, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
