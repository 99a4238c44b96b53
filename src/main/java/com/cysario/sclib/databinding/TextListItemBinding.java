/*
 * Binds the text_list_item layout, a RelativeLayout root holding one required TextView. inflate
 * passes the new view to bind, which throws if the text view is absent. The root is exposed both
 * through getRoot and through textListItem.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TextListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView text;

  public final RelativeLayout textListItem;

  private TextListItemBinding(RelativeLayout rootView, TextView text, RelativeLayout textListItem) {
    this.rootView = rootView;
    this.text = text;
    this.textListItem = textListItem;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TextListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on it.
   */
  public static TextListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextListItemBinding bind(View rootView) {
    // With only one required view the check is written inline, without a labelled block, and the
    // error names R.id.text directly.
    TextView text = rootView.findViewById(R.id.text);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException only once text has been found.
    RelativeLayout textListItem = (RelativeLayout) rootView;
    return new TextListItemBinding((RelativeLayout) rootView, text, textListItem);
  }
}
