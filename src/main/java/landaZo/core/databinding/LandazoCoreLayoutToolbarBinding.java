/*
 * Binds the toolbar layout, which places an androidx Toolbar inside a LinearLayout root. It
 * exposes a back ImageView and a title TextView alongside the Toolbar itself. bind resolves the
 * back icon, the title and the Toolbar by id from the root. So the back icon and title are held
 * directly, not reached through the toolbar field.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_layout_toolbar, whose root must be a LinearLayout.
 */
public final class LandazoCoreLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * A descendant of rootView, not the root itself. In the report-reason toolbar binding, by
   * contrast, the Toolbar is the root.
   */
  @NonNull
  public final Toolbar toolbar;

  private LandazoCoreLayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the LinearLayout root comes back for bind. A requested attachment
    // is done below.
    View root = inflater.inflate(R.layout.landazo_core_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The order is back icon, then title, then Toolbar. With all three absent, the message names
      // iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as the androidx Toolbar, so an android.widget.Toolbar with this id would fail the
      // cast in the generic lookup.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreLayoutToolbarBinding((LinearLayout) rootView, ivBack, toolbarTitle,
          toolbar);
    }
    // Converts the id left by the failed lookup into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
