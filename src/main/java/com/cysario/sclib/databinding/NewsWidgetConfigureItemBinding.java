/*
 * Binds the news_widget_configure_item layout, a LinearLayout root with two required TextView
 * children, to typed fields. The root is exposed twice, as rootView and settingsListItem. bind
 * throws with the resource name of the first missing child.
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

public final class NewsWidgetConfigureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from a cast of the root.
   */
  @NonNull
  public final LinearLayout settingsListItem;

  @NonNull
  public final TextView widgetLabel;

  @NonNull
  public final TextView widgetSubtext;

  private NewsWidgetConfigureItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsListItem, @NonNull TextView widgetLabel,
      @NonNull TextView widgetSubtext) {
    this.rootView = rootView;
    this.settingsListItem = settingsListItem;
    this.widgetLabel = widgetLabel;
    this.widgetSubtext = widgetSubtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsWidgetConfigureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsWidgetConfigureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with a non-null parent supplying layout params; a true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.news_widget_configure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsWidgetConfigureItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before either lookup runs, and id is never used.
      LinearLayout settingsListItem = (LinearLayout) rootView;

      // If widget_label is missing, id stays R.id.widget_label and widget_subtext is never looked
      // up.
      id = R.id.widget_label;
      TextView widgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetLabel == null) {
        break missingId;
      }

      id = R.id.widget_subtext;
      TextView widgetSubtext = ViewBindings.findChildViewById(rootView, id);
      if (widgetSubtext == null) {
        break missingId;
      }

      return new NewsWidgetConfigureItemBinding((LinearLayout) rootView, settingsListItem,
          widgetLabel, widgetSubtext);
    }
    // Reached only by break, so id always holds one of the two looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
