/*
 * Wraps the header-with-filter layout, giving typed access to a header label and to a round
 * selector made of a text view, an arrow image and a background view. Both inflate paths build the
 * tree from the layout resource and call bind. bind finds the four children by id in a fixed order
 * and throws with the resource name of the first one that is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class HeaderWithFilterViewholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView headerWithFilterLabel;

  public final TextView roundSelector;

  public final ImageView roundSelectorArrow;

  /**
   * Typed as plain View; bind stores it without a cast, so any view type with this id is accepted.
   */
  public final View roundSelectorBackground;

  private HeaderWithFilterViewholderBinding(final ConstraintLayout rootView,
      final TextView headerWithFilterLabel, final TextView roundSelector,
      final ImageView roundSelectorArrow, final View roundSelectorBackground) {
    this.rootView = rootView;
    this.headerWithFilterLabel = headerWithFilterLabel;
    this.roundSelector = roundSelector;
    this.roundSelectorArrow = roundSelectorArrow;
    this.roundSelectorBackground = roundSelectorBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static HeaderWithFilterViewholderBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static HeaderWithFilterViewholderBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for it, while attach stays false;
    // the addView below attaches only when asked.
    final View root = inflater.inflate(R.layout.header_with_filter_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link HeaderWithFilterViewholderBinding}. Throws {@link NullPointerException} if a required
   * child view is missing.
   */
  public static HeaderWithFilterViewholderBinding bind(final View rootView) {
    int id;
    // A null from any lookup exits the nested ifs with id still set to the view that was not
    // found, for example R.id.round_selector_arrow when only the arrow is absent.
    missingId: {
      id = R.id.header_with_filter_label;
      final TextView headerWithFilterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerWithFilterLabel != null) {
        id = R.id.round_selector;
        final TextView roundSelector = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (roundSelector != null) {
          id = R.id.round_selector_arrow;
          final ImageView roundSelectorArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (roundSelectorArrow != null) {
            id = R.id.round_selector_background;
            final View roundSelectorBackground = ViewBindings.findChildViewById(rootView, id);
            if (roundSelectorBackground != null) {
              // The root is cast here, after all four children were found, so a root that is not a
              // ConstraintLayout fails with ClassCastException rather than the missing-view
              // message.
              return new HeaderWithFilterViewholderBinding((ConstraintLayout) rootView, headerWithFilterLabel, roundSelector, roundSelectorArrow, roundSelectorBackground);
            }
          }
        }
      }
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
