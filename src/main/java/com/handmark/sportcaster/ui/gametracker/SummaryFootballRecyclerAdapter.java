/*
 * Builds the row list for a football game's summary screen and shows it in a RecyclerView. The
 * list holds an optional ad, a line score and then, when the event has actions, an optional
 * three-way segment control. After that come either scoring plays grouped by period or one team's
 * drives grouped by period. buildItems rebuilds the whole list from the controller's event at
 * construction and on some updates. onClick swaps only the rows from positionFirstSegmentItem
 * onward, then scrolls back to the position the page reported through updateScrollOffset. The
 * chosen segment is stored in preferences together with the event id.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.sports.PlayByPlayAction;
import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.AdItemRV;
import com.handmark.sportcaster.ui.HeaderRV;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;

/**
 * Each entry in mItems is a row model object. Its class decides the view type number, the factory
 * that creates its view and the holder it binds to.
 */
public class SummaryFootballRecyclerAdapter extends RecyclerView.Adapter<SummaryFootballRecyclerAdapter.MyViewHolder>
        implements LifeCycleAdapter, UpdateableTorqBasedAdapter, View.OnClickListener,
        TrackerControllerPagerAdapter.OmnitureTagProvider {

  private static final String TAG = "LiveFootballRecyclerAdapter";

  /**
   * These numbers link getItemViewType, onCreateViewHolder and MyViewHolder, so all three must
   * agree on them.
   */
  private static final int VIEW_TYPE_AD = 1;
  private static final int VIEW_TYPE_BOXSCORE = 2;
  private static final int VIEW_TYPE_SEGMENT_CONTROL = 4;
  private static final int VIEW_TYPE_SCORING_HEADER = 5;
  private static final int VIEW_TYPE_SCORING_ITEM = 6;
  private static final int VIEW_TYPE_DRIVE_SUMMARY_HEADER = 7;
  private static final int VIEW_TYPE_DRIVE_SUMMARY_ITEM = 8;
  private static final int VIEW_TYPE_HEADER_ITEM = 9;
  /**
   * Preference keys for the last event id and its segment index. The stored index is reused only
   * when the stored id matches the current event.
   */
  private static final String PREF_SUMMARY_EVENT_ID = "summaryPageLastEventId";
  private static final String PREF_SUMMARY_SEGMENT_INDEX = "summaryPageLastIndex";

  /**
   * Segment indices follow the label order in the segment control and the segment_0 to segment_2
   * view ids handled in onClick.
   */
  private static final int SCORING_SEGMENT = 0;
  private static final int AWAY_DRIVES_SEGMENT = 1;
  private static final int HOME_DRIVES_SEGMENT = 2;

  Context context;
  FootballController controller;
  String siteId;
  AdItemRV adItem;
  ArrayList<Object> mItems;
  RecyclerView recyclerView;
  int selectedSegmentIndex = SCORING_SEGMENT;
  /**
   * Index in mItems of the first row of the selected segment. Rows before it (ad, line score,
   * segment control) stay in place when the segment changes.
   */
  int positionFirstSegmentItem;
  /**
   * First visible row and its top offset, supplied by SummaryPage and used to scroll back after a
   * segment switch.
   */
  int mScrolledPosition = 0;
  int mScrollOffset = 0;


  public SummaryFootballRecyclerAdapter(FootballController controller,
                                        RecyclerView recyclerView) {
    this.controller = controller;
    context = this.controller.getContext();
    siteId = controller.getAdSiteId();
    this.recyclerView = recyclerView;
    // A segment index saved for a different event is ignored, so a new game opens on the scoring
    // segment.
    if (Preferences.getSimplePref(PREF_SUMMARY_EVENT_ID, "").equals(controller.mEvent.getID()))
      selectedSegmentIndex = Preferences.getSimplePref(PREF_SUMMARY_SEGMENT_INDEX, selectedSegmentIndex);
    // Writes the event id and the current index right away, so a later adapter for the same event
    // picks up this selection.
    Preferences.setSimplePref(PREF_SUMMARY_EVENT_ID, controller.mEvent.getID());
    Preferences.setSimplePref(PREF_SUMMARY_SEGMENT_INDEX, selectedSegmentIndex);
    buildItems();
  }

  /**
   * Builds a fresh list, swaps it in and does a full notifyDataSetChanged. The existing adItem is
   * reused rather than recreated, so only its paused or resumed state follows the current tab.
   */
  private void buildItems() {
    ArrayList<Object> items = new ArrayList<>();

    // Ad...
    if (!BillingUtils.isPurchased(context)) {
      // True only while SUMMARY is the current tab. A new ad starts in that state and an existing
      // one is paused or resumed to match it.
      boolean isResumed = controller.getCurrentTabName().equals("SUMMARY");
      if (adItem == null) {
        adItem = new AdItemRV("gametracker", isResumed);
        adItem.setSiteId(siteId);
      } else {
        if (isResumed)
          adItem.resume();
        else
          adItem.pause();
      }
      items.add(adItem);
    }

    // Linescore...
    items.add(new LineScoreRV(controller));

    // With no event actions the list ends after the line score, with no segment control and no
    // segment rows.
    boolean hasActions = controller.mEvent.getEventActionsCount() != 0;
    if (hasActions) {
      // Tabs...
      if (!(controller.mEvent.getActionsProvider().startsWith("stats"))
              && (controller.mEvent.isLive() || controller.mEvent.isPostEvent())) {
        CharSequence segments[] = new CharSequence[]{"Scoring",
                controller.getTeamNameForTab(controller.mAwayTeam),
                controller.getTeamNameForTab(controller.mHomeTeam)};
        items.add(new SegmentControlRV(segments, this, selectedSegmentIndex));
      }
      // Worked example: with ad, line score and control this is 3; if the ad is purchased and the
      // control is hidden it is 1.
      positionFirstSegmentItem = items.size();
      if (selectedSegmentIndex == SCORING_SEGMENT) {
        addScoringItems(items);
      } else if (selectedSegmentIndex == AWAY_DRIVES_SEGMENT) {
        addTeamDriveItems(true, items);
      } else if (selectedSegmentIndex == HOME_DRIVES_SEGMENT) {
        addTeamDriveItems(false, items);
      }
    }
    mItems = items;
    notifyDataSetChanged();
  }

  /**
   * Removes rows from the end back down to positionFirstSegmentItem, then sends one range-removed
   * notice. For example, with size 10 and first index 3, rows 9 to 3 go and the notified range is
   * (3, 7).
   */
  private void removePreviousSegmentData() {
    final int originalSize = mItems.size();
    for (int i = mItems.size() - 1; i >= positionFirstSegmentItem && i >= 0; i--) {
      mItems.remove(i);
    }
    notifyItemRangeRemoved(positionFirstSegmentItem, originalSize - positionFirstSegmentItem);
  }

  /**
   * The size span is set before the message is appended, and its exclusive end keeps it off the
   * appended text. So only the leading blank line and the header get 17dp, while the center
   * alignment spans everything.
   */
  private HeaderRV createNoItemsHeader(String summaryHeader, String summaryMessage) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append('\n');
    sb.append(summaryHeader);
    sb.append('\n').append('\n');
    sb.setSpan(new AbsoluteSizeSpan(17, true), 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    sb.append(summaryMessage);
    sb.setSpan(new AlignmentSpan() {
      @Override
      public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
      }
    }, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return new HeaderRV(sb, ViewGroup.LayoutParams.WRAP_CONTENT);
  }


  /**
   * A "stats" provider reads processed score drives; any other provider reads score plays. Only
   * actions of type 13, or type 10 from "stats", are kept. Each one is cloned, so the changes
   * below leave the controller's list untouched.
   */
  private void addScoringItems(ArrayList<Object> items) {
    String actionsProvider = controller.mEvent.getActionsProvider();
    ArrayList<SportsAction> scoreItems;
    if (actionsProvider.equals("stats"))
      scoreItems = controller.getProcessedScoreDrives();
    else
      scoreItems = controller.getProcessedScorePlays();

    ArrayList<Object> finalList = new ArrayList<>();
    // Starting at -1 gives the first kept action a period header. Later headers appear only when
    // the period goes up, so an action from a lower period stays under the current header.
    int currentPeriod = -1;

    if (scoreItems.size() == 0)
      items.add(createNoItemsHeader("No Scoring", "Each time a team scores, a summary of what happened will appear here"));
    else {
      int i;
      for (i = 0; i < scoreItems.size(); i++) {
        SportsAction play = scoreItems.get(i);
        int type = play.getActionType();
        if (type == 13
                || (actionsProvider.equals("stats") && type == 10)) {
          SportsAction newAction = play.clone(play.getActionType());
          String score_attempt_type = play.getPropertyValue("driveResult");
          int period = play.getPeriodValue();
          if (type == 10) {
            if (actionsProvider.equals("stats")) {
              // get the play and fill out
              SportsAction sub = play.getSubAction(0);
              // For "stats" drives the scoring teams, comment and team id come from the drive's
              // first sub-action. They are left unset when there is no sub-action.
              if (sub != null) {
                newAction.setProperty("score-team", sub.getPropertyValue("score-team"));
                newAction.setProperty("score-team-opposing", sub.getPropertyValue("score-team-opposing"));
                newAction.setProperty("comment", sub.getPropertyValue("comment"));
                newAction.setProperty("team-id", sub.getPropertyValue("team-idref"));
              }
            } else if (play.isTorq()) {
              int eventCount = controller.mEvent.getEventActionsCount();
              for (int j = 0; j < eventCount; j++) {
                SportsAction action = controller.mEvent.getEventAction(j);
                if (action.getID().equals(play.getPropertyValue("ending_play_id"))) {
                  newAction.setProperty("comment", action.getPropertyValue("description"));
                  period = action.getPeriodValue();
                  if (action.getSubActionCount() > 0) {
                    SportsAction subAction = action.getSubAction(0);
                    score_attempt_type = subAction.getPropertyValue("type");
                    break;
                  }
                }
              }
            }
          }
          if (period != currentPeriod && period > currentPeriod) {
            finalList.add(new SummaryScoringHeaderRV(Utils.formatPeriodShort(period,
                    controller.mEvent.getRegulationPeriods()),
                    controller.mAwayTeam.getAbbreviatedName(),
                    controller.mHomeTeam.getAbbreviatedName()));
            currentPeriod = period;
          }
          // A conversion attempt is folded into the row before it when that row is an action and
          // not a header. The earlier row is removed, its driveResult is carried over, and the
          // text becomes "earlier description (attempt description)". If the previous row is a
          // header, the attempt gets a row of its own.
          if (score_attempt_type.equals("PointAfterTouchdown")
                  || score_attempt_type.equals("TwoPointConversion")
                  || score_attempt_type.equals("MissedPointAfterTouchdown")
                  || score_attempt_type.equals("MissedTwoPointConversion")
                  || score_attempt_type.equals("MissedTwoPointDefensiveConversion")
                  || score_attempt_type.equals("TwoPointDefensiveConversion")) {
            // merge the conversion attempt into the preceding scoring play
            Object rowitem = finalList.get(finalList.size() - 1);
            if (rowitem instanceof SportsAction) {
              SportsAction td = (SportsAction) rowitem;
              newAction.setProperty("driveResult", td.getPropertyValue("driveResult"));
              finalList.remove(td);
              StringBuilder sb = new StringBuilder();
              sb.append(td.getActionDesc());
              sb.append(" (");
              sb.append(play.getActionDesc());
              sb.append(")");
              // Torq actions keep their text in "description"; others use "comment".
              if (newAction.isTorq())
                newAction.setProperty("description", sb.toString());
              else
                newAction.setProperty("comment", sb.toString());
            }
          }
          finalList.add(newAction);
        }
      }

      // PlayByPlayAction entries are wrapped as scoring rows. Period headers and any other objects
      // go in as they are.
      for (i = 0; i < finalList.size(); i++) {
        if (finalList.get(i) instanceof PlayByPlayAction) {
          PlayByPlayAction play = (PlayByPlayAction) finalList.get(i);
          items.add(new SummaryScoringItemRV(controller, play));
        } else
          items.add(finalList.get(i));
      }
    }
  }

  /**
   * A period header is added whenever the period changes. lastPeriod starts at 0, so the first
   * drive gets a header unless its period is 0. A null or empty drive list yields a "No Drives"
   * message naming the away or home team.
   */
  private void addTeamDriveItems(boolean awayTeam, ArrayList<Object> items) {
    ArrayList<SportsAction> teamDrives = controller.getProcessedTeamDrives(awayTeam);
    if (teamDrives != null && teamDrives.size() > 0) {
      int lastPeriod = 0;
      for (int i = 0; i < teamDrives.size(); i++) {
        SportsAction action = teamDrives.get(i);
        int period = action.getPeriodValue();
        if (period != lastPeriod) {
          lastPeriod = period;
          items.add(new SummaryDriveHeaderRV(Utils.formatPeriodShort(period,
                  controller.mEvent.getRegulationPeriods())));
        }
        items.add(new SummaryTeamDriveItemRV(controller, action));
      }
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("A summary of each ");
      sb.append(awayTeam ? controller.mAwayTeam.getTeamName() : controller.mHomeTeam.getTeamName());
      sb.append(" drive will appear here");
      items.add(createNoItemsHeader("No Drives", sb.toString()));
    }
  }

  /**
   * Analytics tag for the selected segment. Any index outside the three segments gives null.
   */
  @Override
  public String getOmnitureTag() {
    if (selectedSegmentIndex == SCORING_SEGMENT)
      return "gametracker summary-scoring";
    else if (selectedSegmentIndex == AWAY_DRIVES_SEGMENT)
      return "gametracker summary-team1";
    else if (selectedSegmentIndex == HOME_DRIVES_SEGMENT)
      return "gametracker summary-team2";
    return null;
  }

  /**
   * The old segment rows are removed before the new ones are appended straight to mItems. Then the
   * index is recorded, tracked and saved, and the insertion is notified. An unrecognized view id
   * removes the rows, adds none, and still tracks and saves the unchanged index.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    removePreviousSegmentData();

    if (id == R.id.segment_0) {
      addScoringItems(mItems);
      selectedSegmentIndex = SCORING_SEGMENT;
    } else if (id == R.id.segment_1) {
      addTeamDriveItems(true, mItems);
      selectedSegmentIndex = AWAY_DRIVES_SEGMENT;
    } else if (id == R.id.segment_2) {
      addTeamDriveItems(false, mItems);
      selectedSegmentIndex = HOME_DRIVES_SEGMENT;
    }

    controller.trackState(getOmnitureTag());
    Preferences.setSimplePref(PREF_SUMMARY_SEGMENT_INDEX, selectedSegmentIndex);
    // The inserted count is everything past positionFirstSegmentItem. For example, 3 fixed rows
    // and a size of 12 give an insert of 9 rows at 3.
    notifyItemRangeInserted(positionFirstSegmentItem, mItems.size() - positionFirstSegmentItem);

    // Scrolls back to the row and offset last given by updateScrollOffset, keeping the view near
    // where it was before the rows changed.
    restoreScrollPosition();

  }

  public void updateScrollOffset(int mScrolledPosition, int mScrollOffset) {
    this.mScrolledPosition = mScrolledPosition;
    this.mScrollOffset = mScrollOffset;
  }

  /**
   * Only a LinearLayoutManager can take a position plus a pixel offset; any other manager leaves
   * the scroll as it is.
   */
  private void restoreScrollPosition() {
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);
    }
  }

  /**
   * A null update or a drives update rebuilds the whole list, keeping the selected segment; other
   * update types are ignored.
   */
  @Override
  public void applyUpdate(TorqUpdateBase update) {
    if (update == null || update instanceof TorqDrivesUpdate) {
      buildItems();
    }
  }

  /**
   * rootHolder is cast to the holder class of the row at this position. Any exception, such as a
   * type mismatch, is logged and the row stays unbound. The ad holder is marked non-recyclable so
   * its view is not reused for other rows.
   */
  @Override
  public void onBindViewHolder(final MyViewHolder holder, int position) {
    try {
      Object item = getItem(position);
      if (item instanceof LineScoreRV)
        ((LineScoreRV) item).bindToHolder((LineScoreRV.ViewHolder) holder.rootHolder);
      else if (item instanceof AdItemRV) {
        AdItemRV rv = (AdItemRV) item;
        rv.bindToHolder((AdItemRV.AdViewHolder) holder.rootHolder);
        holder.setIsRecyclable(false);
      } else if (item instanceof SegmentControlRV)
        ((SegmentControlRV) item).bindToHolder((SegmentControlRV.ViewHolder) holder.rootHolder);
      else if (item instanceof SummaryScoringHeaderRV)
        ((SummaryScoringHeaderRV) item).bindToHolder((SummaryScoringHeaderRV.ViewHolder) holder.rootHolder);
      else if (item instanceof SummaryScoringItemRV)
        ((SummaryScoringItemRV) item).bindToHolder((SummaryScoringItemRV.ViewHolder) holder.rootHolder);
      else if (item instanceof SummaryDriveHeaderRV)
        ((SummaryDriveHeaderRV) item).bindToHolder((SummaryDriveHeaderRV.ViewHolder) holder.rootHolder);
      else if (item instanceof SummaryTeamDriveItemRV)
        ((SummaryTeamDriveItemRV) item).bindToHolder((SummaryTeamDriveItemRV.ViewHolder) holder.rootHolder);
      else if (item instanceof HeaderRV)
        ((HeaderRV) item).bindToHolder((HeaderRV.ViewHolder) holder.rootHolder);
    } catch (Exception e) {
      Diagnostics.e(TAG, e);
    }
  }

  /**
   * Unknown row objects are logged and get type 0, which has no matching view factory in
   * onCreateViewHolder.
   */
  @Override
  public final int getItemViewType(int position) {
    final int type;
    final Object object = getItem(position);

    if (object instanceof LineScoreRV)
      type = VIEW_TYPE_BOXSCORE;
    else if (object instanceof AdItemRV)
      type = VIEW_TYPE_AD;
    else if (object instanceof SegmentControlRV)
      type = VIEW_TYPE_SEGMENT_CONTROL;
    else if (object instanceof SummaryScoringHeaderRV)
      type = VIEW_TYPE_SCORING_HEADER;
    else if (object instanceof SummaryScoringItemRV)
      type = VIEW_TYPE_SCORING_ITEM;
    else if (object instanceof SummaryDriveHeaderRV)
      type = VIEW_TYPE_DRIVE_SUMMARY_HEADER;
    else if (object instanceof SummaryTeamDriveItemRV)
      type = VIEW_TYPE_DRIVE_SUMMARY_ITEM;
    else if (object instanceof HeaderRV)
      type = VIEW_TYPE_HEADER_ITEM;
    else {
      type = 0;
      Diagnostics.w(TAG, "unknown object " + object + " in position " + position);
    }
    return type;
  }


  /**
   * Each row class supplies a static factory for its view, and MyViewHolder builds the matching
   * inner holder from the same type.
   */
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = null;
    if (VIEW_TYPE_BOXSCORE == viewType)
      v = LineScoreRV.createViewForHolder(parent);
    else if (VIEW_TYPE_AD == viewType)
      v = AdItemRV.createViewForHolder(parent);
    else if (VIEW_TYPE_SEGMENT_CONTROL == viewType)
      v = SegmentControlRV.createViewForHolder(parent);
    else if (VIEW_TYPE_SCORING_HEADER == viewType)
      v = SummaryScoringHeaderRV.createViewForHolder(parent);
    else if (VIEW_TYPE_SCORING_ITEM == viewType)
      v = SummaryScoringItemRV.createViewForHolder(parent);
    else if (VIEW_TYPE_DRIVE_SUMMARY_HEADER == viewType)
      v = SummaryDriveHeaderRV.createViewForHolder(parent);
    else if (VIEW_TYPE_DRIVE_SUMMARY_ITEM == viewType)
      v = SummaryTeamDriveItemRV.createViewForHolder(parent);
    else if (VIEW_TYPE_HEADER_ITEM == viewType)
      v = HeaderRV.createViewForHolder(parent);

    return new MyViewHolder(v, viewType);
  }

  /**
   * pause, resume and destroy reach only the ad row; when the ad is purchased adItem stays null
   * and these do nothing.
   */
  @Override
  public void pause() {
    if (adItem != null)
      adItem.pause();
  }

  @Override
  public void resume() {
    if (adItem != null)
      adItem.resume();
  }

  @Override
  public void onConfigurationChanged() {
  }

  @Override
  public void destroy() {
    if (adItem != null)
      adItem.destroy();
  }

  /**
   * Out-of-range positions return null instead of throwing.
   */
  public Object getItem(int position) {
    return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
  }

  @Override
  public int getItemCount() {
    // Reports 0 until mItems has been assigned.
    return mItems != null ? mItems.size() : 0;
  }


  /**
   * Holds the row-specific holder in rootHolder, built by the row class for the view type.
   * onBindViewHolder's casts depend on this switch using the same constants as getItemViewType.
   */
  public static class MyViewHolder extends RecyclerView.ViewHolder {
    Object rootHolder;
    int viewType;

    public MyViewHolder(View itemView, int viewType) {
      super(itemView);
      this.viewType = viewType;
      if (VIEW_TYPE_BOXSCORE == viewType)
        rootHolder = LineScoreRV.generateHolder(itemView);
      else if (VIEW_TYPE_AD == viewType)
        rootHolder = AdItemRV.generateHolder(itemView);
      else if (VIEW_TYPE_SEGMENT_CONTROL == viewType)
        rootHolder = SegmentControlRV.generateHolder(itemView);
      else if (VIEW_TYPE_SCORING_HEADER == viewType)
        rootHolder = SummaryScoringHeaderRV.generateHolder(itemView);
      else if (VIEW_TYPE_SCORING_ITEM == viewType)
        rootHolder = SummaryScoringItemRV.generateHolder(itemView);
      else if (VIEW_TYPE_DRIVE_SUMMARY_ITEM == viewType)
        rootHolder = SummaryTeamDriveItemRV.generateHolder(itemView);
      else if (VIEW_TYPE_DRIVE_SUMMARY_HEADER == viewType)
        rootHolder = SummaryDriveHeaderRV.generateHolder(itemView);
      else if (VIEW_TYPE_HEADER_ITEM == viewType)
        rootHolder = HeaderRV.generateHolder(itemView);
    }
  }

}
