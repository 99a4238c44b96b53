/*
 * Binds the views of a golf event header layout that is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding root. inflate adds the layout's children to
 * that parent and hands the parent to bind. bind looks up every required child by id in a fixed
 * order and stops at the first one that is absent. The views it finds go to the private
 * constructor and are kept in public final fields, so callers get typed references instead of
 * repeating id lookups. A missing child aborts binding with a NullPointerException naming the
 * resource id, so a partly filled binding is never returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is set
 * once in the constructor and cannot be reassigned.
 */
public final class ScoreboardGolfEventHeaderIncludeBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate it is the caller's parent ViewGroup, which still holds
   * any children it had before.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView scoreboardGolfCaptains;

  /**
   * The five Group fields (captains, course, location, player, purse) are ConstraintLayout helper
   * widgets; bind requires each of them just like the text views, even though they show no text.
   */
  @NonNull
  public final Group scoreboardGolfCaptainsGroup;

  @NonNull
  public final TextView scoreboardGolfCaptainsLabel;

  @NonNull
  public final TextView scoreboardGolfCourse;

  @NonNull
  public final Group scoreboardGolfCourseGroup;

  @NonNull
  public final TextView scoreboardGolfCourseLabel;

  /**
   * A ConstraintLayout Guideline used for positioning; it has no content of its own but is still a
   * required lookup.
   */
  @NonNull
  public final Guideline scoreboardGolfEventDetailsGuideline;

  @NonNull
  public final TextView scoreboardGolfEventName;

  @NonNull
  public final TextView scoreboardGolfLiveVideo;

  @NonNull
  public final TextView scoreboardGolfLocation;

  @NonNull
  public final Group scoreboardGolfLocationGroup;

  @NonNull
  public final TextView scoreboardGolfLocationLabel;

  /**
   * This field and the four Meta barriers after it, plus scoreboardGolfPlayerBarrier, are six
   * ConstraintLayout barriers; bind fails if any one of them is absent.
   */
  @NonNull
  public final Barrier scoreboardGolfMetaCaptainsBarrier;

  @NonNull
  public final Barrier scoreboardGolfMetaCourseBarrier;

  @NonNull
  public final Barrier scoreboardGolfMetaPlayerBarrier;

  @NonNull
  public final Barrier scoreboardGolfMetaPurseBarrier;

  @NonNull
  public final Barrier scoreboardGolfMetaWeatherBarrier;

  @NonNull
  public final Barrier scoreboardGolfPlayerBarrier;

  @NonNull
  public final Group scoreboardGolfPlayerGroup;

  @NonNull
  public final TextView scoreboardGolfPurse;

  @NonNull
  public final Group scoreboardGolfPurseGroup;

  @NonNull
  public final TextView scoreboardGolfPurseLabel;

  @NonNull
  public final TextView scoreboardGolfStatus;

  @NonNull
  public final TextView scoreboardGolfTvstations;

  @NonNull
  public final TextView scoreboardGolfWeather;

  @NonNull
  public final TextView scoreboardGolfWeatherLabel;

  @NonNull
  public final TextView scoreboardGolfWinner;

  @NonNull
  public final TextView scoreboardGolfWinnerLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters follow the field order, so adding a view means keeping the field, parameter,
   * assignment and call argument in step.
   */
  private ScoreboardGolfEventHeaderIncludeBinding(@NonNull View rootView,
      @NonNull TextView scoreboardGolfCaptains, @NonNull Group scoreboardGolfCaptainsGroup,
      @NonNull TextView scoreboardGolfCaptainsLabel, @NonNull TextView scoreboardGolfCourse,
      @NonNull Group scoreboardGolfCourseGroup, @NonNull TextView scoreboardGolfCourseLabel,
      @NonNull Guideline scoreboardGolfEventDetailsGuideline,
      @NonNull TextView scoreboardGolfEventName, @NonNull TextView scoreboardGolfLiveVideo,
      @NonNull TextView scoreboardGolfLocation, @NonNull Group scoreboardGolfLocationGroup,
      @NonNull TextView scoreboardGolfLocationLabel,
      @NonNull Barrier scoreboardGolfMetaCaptainsBarrier,
      @NonNull Barrier scoreboardGolfMetaCourseBarrier,
      @NonNull Barrier scoreboardGolfMetaPlayerBarrier,
      @NonNull Barrier scoreboardGolfMetaPurseBarrier,
      @NonNull Barrier scoreboardGolfMetaWeatherBarrier,
      @NonNull Barrier scoreboardGolfPlayerBarrier, @NonNull Group scoreboardGolfPlayerGroup,
      @NonNull TextView scoreboardGolfPurse, @NonNull Group scoreboardGolfPurseGroup,
      @NonNull TextView scoreboardGolfPurseLabel, @NonNull TextView scoreboardGolfStatus,
      @NonNull TextView scoreboardGolfTvstations, @NonNull TextView scoreboardGolfWeather,
      @NonNull TextView scoreboardGolfWeatherLabel, @NonNull TextView scoreboardGolfWinner,
      @NonNull TextView scoreboardGolfWinnerLabel) {
    // Plain reference copies with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.scoreboardGolfCaptains = scoreboardGolfCaptains;
    this.scoreboardGolfCaptainsGroup = scoreboardGolfCaptainsGroup;
    this.scoreboardGolfCaptainsLabel = scoreboardGolfCaptainsLabel;
    this.scoreboardGolfCourse = scoreboardGolfCourse;
    this.scoreboardGolfCourseGroup = scoreboardGolfCourseGroup;
    this.scoreboardGolfCourseLabel = scoreboardGolfCourseLabel;
    this.scoreboardGolfEventDetailsGuideline = scoreboardGolfEventDetailsGuideline;
    this.scoreboardGolfEventName = scoreboardGolfEventName;
    this.scoreboardGolfLiveVideo = scoreboardGolfLiveVideo;
    this.scoreboardGolfLocation = scoreboardGolfLocation;
    this.scoreboardGolfLocationGroup = scoreboardGolfLocationGroup;
    this.scoreboardGolfLocationLabel = scoreboardGolfLocationLabel;
    this.scoreboardGolfMetaCaptainsBarrier = scoreboardGolfMetaCaptainsBarrier;
    this.scoreboardGolfMetaCourseBarrier = scoreboardGolfMetaCourseBarrier;
    this.scoreboardGolfMetaPlayerBarrier = scoreboardGolfMetaPlayerBarrier;
    this.scoreboardGolfMetaPurseBarrier = scoreboardGolfMetaPurseBarrier;
    this.scoreboardGolfMetaWeatherBarrier = scoreboardGolfMetaWeatherBarrier;
    this.scoreboardGolfPlayerBarrier = scoreboardGolfPlayerBarrier;
    this.scoreboardGolfPlayerGroup = scoreboardGolfPlayerGroup;
    this.scoreboardGolfPurse = scoreboardGolfPurse;
    this.scoreboardGolfPurseGroup = scoreboardGolfPurseGroup;
    this.scoreboardGolfPurseLabel = scoreboardGolfPurseLabel;
    this.scoreboardGolfStatus = scoreboardGolfStatus;
    this.scoreboardGolfTvstations = scoreboardGolfTvstations;
    this.scoreboardGolfWeather = scoreboardGolfWeather;
    this.scoreboardGolfWeatherLabel = scoreboardGolfWeatherLabel;
    this.scoreboardGolfWinner = scoreboardGolfWinner;
    this.scoreboardGolfWinnerLabel = scoreboardGolfWinnerLabel;
  }

  /**
   * Returns the view given to bind; for a binding made by inflate that is the caller's parent, not
   * a separate header view, so changing it changes the caller's container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the layout's views are attached directly into it; this
   * class offers no overload without a parent and no attachToParent choice.
   */
  @NonNull
  public static ScoreboardGolfEventHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard, because Java does not enforce @NonNull at run time; a null parent fails here
    // with the message "parent" rather than deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated content to parent; its return
    // value is ignored because the lookups below run against parent.
    inflater.inflate(R.layout.scoreboard_golf_event_header_include, parent);
    // Binding the parent means bind searches everything under it, including the views that were
    // just attached.
    return bind(parent);
  }

  /**
   * Works on any view tree that already contains all the ids, whether it came from inflate or was
   * inflated elsewhere; it throws rather than returning null when one is absent.
   */
  @NonNull
  public static ScoreboardGolfEventHeaderIncludeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the failure path after the block reads it to name
    // the missing view.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the throw below, and
    // only a full pass reaches the return inside.
    missingId: {
      // id must be assigned before each lookup so that a break leaves the failing id in place; any
      // new entry has to follow the same pattern.
      id = R.id.scoreboard_golf_captains;
      TextView scoreboardGolfCaptains = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfCaptains == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_captains_group;
      Group scoreboardGolfCaptainsGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfCaptainsGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_captains_label;
      TextView scoreboardGolfCaptainsLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfCaptainsLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_course;
      TextView scoreboardGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfCourse == null) {
        break missingId;
      }

      // Example: if only the course group is absent, the four lookups before it succeed, this one
      // returns null, and the exception names scoreboard_golf_course_group; the ids after it are
      // never checked.
      id = R.id.scoreboard_golf_course_group;
      Group scoreboardGolfCourseGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfCourseGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_course_label;
      TextView scoreboardGolfCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfCourseLabel == null) {
        break missingId;
      }

      // The guideline is looked up like the text views, so a layout without it fails binding just
      // as one missing a text view would.
      id = R.id.scoreboard_golf_event_details_guideline;
      Guideline scoreboardGolfEventDetailsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfEventDetailsGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_event_name;
      TextView scoreboardGolfEventName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfEventName == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_live_video;
      TextView scoreboardGolfLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLiveVideo == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_location;
      TextView scoreboardGolfLocation = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLocation == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_location_group;
      Group scoreboardGolfLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLocationGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_location_label;
      TextView scoreboardGolfLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfLocationLabel == null) {
        break missingId;
      }

      // The six barrier lookups run one after another here; each barrier is as mandatory as the
      // visible views.
      id = R.id.scoreboard_golf_meta_captains_barrier;
      Barrier scoreboardGolfMetaCaptainsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfMetaCaptainsBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_meta_course_barrier;
      Barrier scoreboardGolfMetaCourseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfMetaCourseBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_meta_player_barrier;
      Barrier scoreboardGolfMetaPlayerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfMetaPlayerBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_meta_purse_barrier;
      Barrier scoreboardGolfMetaPurseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfMetaPurseBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_meta_weather_barrier;
      Barrier scoreboardGolfMetaWeatherBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfMetaWeatherBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_barrier;
      Barrier scoreboardGolfPlayerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_player_group;
      Group scoreboardGolfPlayerGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPlayerGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_purse;
      TextView scoreboardGolfPurse = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPurse == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_purse_group;
      Group scoreboardGolfPurseGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPurseGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_purse_label;
      TextView scoreboardGolfPurseLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfPurseLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_status;
      TextView scoreboardGolfStatus = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfStatus == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_tvstations;
      TextView scoreboardGolfTvstations = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfTvstations == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_weather;
      TextView scoreboardGolfWeather = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfWeather == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_weather_label;
      TextView scoreboardGolfWeatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfWeatherLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_golf_winner;
      TextView scoreboardGolfWinner = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfWinner == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 28 child views were found.
      id = R.id.scoreboard_golf_winner_label;
      TextView scoreboardGolfWinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGolfWinnerLabel == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; swapping two views of the same
      // type, such as two TextViews, would still compile but bind the wrong widget.
      return new ScoreboardGolfEventHeaderIncludeBinding(rootView, scoreboardGolfCaptains,
          scoreboardGolfCaptainsGroup, scoreboardGolfCaptainsLabel, scoreboardGolfCourse,
          scoreboardGolfCourseGroup, scoreboardGolfCourseLabel, scoreboardGolfEventDetailsGuideline,
          scoreboardGolfEventName, scoreboardGolfLiveVideo, scoreboardGolfLocation,
          scoreboardGolfLocationGroup, scoreboardGolfLocationLabel,
          scoreboardGolfMetaCaptainsBarrier, scoreboardGolfMetaCourseBarrier,
          scoreboardGolfMetaPlayerBarrier, scoreboardGolfMetaPurseBarrier,
          scoreboardGolfMetaWeatherBarrier, scoreboardGolfPlayerBarrier, scoreboardGolfPlayerGroup,
          scoreboardGolfPurse, scoreboardGolfPurseGroup, scoreboardGolfPurseLabel,
          scoreboardGolfStatus, scoreboardGolfTvstations, scoreboardGolfWeather,
          scoreboardGolfWeatherLabel, scoreboardGolfWinner, scoreboardGolfWinnerLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name in the package:id/entry form, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which matches the @NonNull return; callers that must
    // tolerate an incomplete layout have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
