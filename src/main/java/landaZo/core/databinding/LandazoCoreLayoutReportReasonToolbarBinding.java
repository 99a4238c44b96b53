/*
 * Binds a layout whose root is itself an androidx Toolbar and exposes its title TextView and back
 * ImageView. bind resolves both children, then casts the root to Toolbar for the private
 * constructor. Both inflate overloads reach bind.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_layout_report_reason_toolbar, whose root must be a Toolbar.
 */
public final class LandazoCoreLayoutReportReasonToolbarBinding implements ViewBinding {
  /**
   * Typed as Toolbar, and getRoot returns it as Toolbar, so callers can pass the root wherever a
   * Toolbar is expected.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView ivBack;

  private LandazoCoreLayoutReportReasonToolbarBinding(@NonNull Toolbar rootView,
      @NonNull TextView toolbarTitle, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreLayoutReportReasonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutReportReasonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is deferred to the addView below, this returns the Toolbar root itself,
    // which bind's cast requires.
    View root = inflater.inflate(R.layout.landazo_core_layout_report_reason_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutReportReasonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The title is looked up before the back icon, so a layout lacking both reports
      // toolbar_title.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a Toolbar.
      return new LandazoCoreLayoutReportReasonToolbarBinding((Toolbar) rootView, toolbarTitle,
          ivBack);
    }
    // Names the id whose lookup failed, taken from the shared local.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
