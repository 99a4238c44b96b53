/*
 * Binds the report-reasons popup layout to typed fields for its buttons, images and two text
 * views. inflate builds the tree from R.layout.landazo_core_fragment_report_reasons_popup and
 * passes the root to bind. bind checks eight child IDs in declaration order and treats the root
 * itself as reportPopup, then either returns a fully populated instance or throws naming the first
 * absent ID.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

public final class LandazoCoreFragmentReportReasonsPopupBinding implements ViewBinding {
  /**
   * Same object as reportPopup; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code id/btn_cancel}
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  /**
   * {@code id/btn_cancel_report}
   */
  @NonNull
  public final LinearLayout btnCancelReport;

  /**
   * {@code id/btn_continue_reporting}
   */
  @NonNull
  public final AppCompatButton btnContinueReporting;

  /**
   * {@code id/btn_got_it}
   */
  @NonNull
  public final AppCompatButton btnGotIt;

  /**
   * {@code id/iv_close}
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * {@code id/iv_popup}
   */
  @NonNull
  public final ImageView ivPopup;

  /**
   * {@code id/report_popup}
   */
  @NonNull
  public final ConstraintLayout reportPopup;

  /**
   * {@code id/report_reasons_popup_screen_tv_description}
   */
  @NonNull
  public final AppCompatTextView reportReasonsPopupScreenTvDescription;

  /**
   * {@code id/report_reasons_popup_screen_tv_title}
   */
  @NonNull
  public final AppCompatTextView reportReasonsPopupScreenTvTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private LandazoCoreFragmentReportReasonsPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull LinearLayout btnCancelReport,
      @NonNull AppCompatButton btnContinueReporting, @NonNull AppCompatButton btnGotIt,
      @NonNull ImageView ivClose, @NonNull ImageView ivPopup,
      @NonNull ConstraintLayout reportPopup,
      @NonNull AppCompatTextView reportReasonsPopupScreenTvDescription,
      @NonNull AppCompatTextView reportReasonsPopupScreenTvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelReport = btnCancelReport;
    this.btnContinueReporting = btnContinueReporting;
    this.btnGotIt = btnGotIt;
    this.ivClose = ivClose;
    this.ivPopup = ivPopup;
    this.reportPopup = reportPopup;
    this.reportReasonsPopupScreenTvDescription = reportReasonsPopupScreenTvDescription;
    this.reportReasonsPopupScreenTvTitle = reportReasonsPopupScreenTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentReportReasonsPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so layout_* attributes on the root are not turned into layout
    // parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentReportReasonsPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; parent still
    // supplies layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.landazo_core_fragment_report_reasons_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentReportReasonsPopupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's ID; the code after the block
    // turns it into the error message.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_report;
      // This ID is held as a LinearLayout; a view of another class under it fails with
      // ClassCastException at this assignment, not with the missing-view error.
      LinearLayout btnCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReport == null) {
        break missingId;
      }

      id = R.id.btn_continue_reporting;
      AppCompatButton btnContinueReporting = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueReporting == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_popup;
      ImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
        break missingId;
      }

      // The popup container is the root itself, so it needs no lookup and no ID check; a root that
      // is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout reportPopup = (ConstraintLayout) rootView;

      id = R.id.report_reasons_popup_screen_tv_description;
      AppCompatTextView reportReasonsPopupScreenTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonsPopupScreenTvDescription == null) {
        break missingId;
      }

      id = R.id.report_reasons_popup_screen_tv_title;
      // Checked last: if both text views are missing, the description's ID is the one reported.
      AppCompatTextView reportReasonsPopupScreenTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonsPopupScreenTvTitle == null) {
        break missingId;
      }

      return new LandazoCoreFragmentReportReasonsPopupBinding((ConstraintLayout) rootView, btnCancel,
          btnCancelReport, btnContinueReporting, btnGotIt, ivClose, ivPopup, reportPopup,
          reportReasonsPopupScreenTvDescription, reportReasonsPopupScreenTvTitle);
    }
    // For example, a missing iv_close yields the message with its package:id/iv_close resource
    // name appended; getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
