/*
 * Renders a team's schedule as a RecyclerView list of four row kinds: events, bye weeks, headers
 * and inline ads. setEvents swaps in the IScheduleUiModel list and forces a full rebind.
 * getItemViewType maps each model's class to a holder type, onCreateViewHolder builds that holder,
 * and onBindViewHolder casts the model to the class the type implies. Inline ad views are cached
 * in a SparseArray that InlineAdViewHolder fills through storeAdView; they are destroyed when the
 * adapter leaves the RecyclerView. getAutoScrollTarget, hasCurrentEvent and isItemCurrentEvent let
 * callers find the row flagged as current.
 */
package com.cydevia.teampage.schedule.ui;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.ads.SportsAdView;
import com.cydevia.common.ads.InlineAdViewHolder;
import com.cydevia.teampage.BaseTeamFragment;
import com.cydevia.teampage.schedule.ui.model.ByeWeekUiModel;
import com.cydevia.teampage.schedule.ui.model.IScheduleUiModel;
import com.cydevia.teampage.schedule.ui.model.OnFuboButtonClickedListener;
import com.cydevia.teampage.schedule.ui.model.ScheduleEventUiModel;
import com.cydevia.teampage.schedule.ui.model.ScheduleHeaderUiModel;
import com.cydevia.teampage.schedule.ui.model.ScheduleInlineAdUiModel;
import com.cydevia.teampage.schedule.ui.viewholders.ByeWeekViewHolder;
import com.cydevia.teampage.schedule.ui.viewholders.ScheduleEventViewHolder;
import com.cydevia.teampage.schedule.ui.viewholders.ScheduleHeaderViewHolder;

import java.util.List;

public final class TeamScheduleAdapter extends RecyclerView.Adapter implements InlineAdViewHolder.IAdHandler {

    private List<IScheduleUiModel> uiModels;
    private String league;
    /**
     * Keyed by the inline ad's own position value rather than the adapter row. Shared with
     * InlineAdViewHolder through IAdHandler so a rebound holder can get back the ad view it stored
     * earlier.
     */
    private SparseArray<SportsAdView> ads = new SparseArray<>();
    private BaseTeamFragment parentFragment;
    private OnFuboButtonClickedListener onFuboButtonClickedListener;

    public TeamScheduleAdapter(String league, final BaseTeamFragment parentFragment, final OnFuboButtonClickedListener fuboListener) {
        super();

        this.league = league;
        this.parentFragment = parentFragment;
        this.onFuboButtonClickedListener = fuboListener;
    }

    /**
     * The adapter keeps the caller's list itself, so changes the caller makes to it later show
     * only after another notify call.
     */
    public void setEvents(List<IScheduleUiModel> uiModels) {
        this.uiModels = uiModels;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type ids come from each holder's static getType, so the four must stay distinct; a type
        // matching none of them throws.
        if (viewType == ScheduleEventViewHolder.getType()) {
            return new ScheduleEventViewHolder(parent, onFuboButtonClickedListener);
        } else if (viewType == ByeWeekViewHolder.getType()) {
            return new ByeWeekViewHolder(parent);
        } else if (viewType == ScheduleHeaderViewHolder.getType()) {
            return new ScheduleHeaderViewHolder(parent);
        } else if (viewType == InlineAdViewHolder.Companion.getType()) {
            return new InlineAdViewHolder(parent, this);
        } else {
            throw new IllegalStateException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards binds that arrive while no list is set or the list is empty.
        if (uiModels == null || uiModels.isEmpty()) {
            return;
        }
        if (holder instanceof ScheduleEventViewHolder) {
            // The divider under an event row depends on the row after it: it is drawn when there
            // is no next row, when the next row is current, or when the next row is neither an
            // event nor a bye week. Example: for event, event, header, row 0 gets no divider
            // (assuming row 1 is not current) and row 1 gets one because a header follows.
            IScheduleUiModel nextUiModel = uiModels.size() > position + 1 ? uiModels.get(position + 1) : null;
            boolean drawDivider = nextUiModel == null || nextUiModel.isCurrent() || !( (nextUiModel instanceof ScheduleEventUiModel) || (nextUiModel instanceof ByeWeekUiModel) );
            ((ScheduleEventViewHolder)holder).bind(league, (ScheduleEventUiModel) uiModels.get(position), drawDivider);
        } else if (holder instanceof ByeWeekViewHolder) {
            ((ByeWeekViewHolder)holder).bind((ByeWeekUiModel) uiModels.get(position));
        } else if (holder instanceof ScheduleHeaderViewHolder) {
            ((ScheduleHeaderViewHolder)holder).bind((ScheduleHeaderUiModel) uiModels.get(position));
        } else if (holder instanceof InlineAdViewHolder) {
            // The cached ad view is looked up by the ad's position and is null until
            // InlineAdViewHolder has stored one; the fragment's resumed state is passed along with
            // it.
            final ScheduleInlineAdUiModel uiModel = (ScheduleInlineAdUiModel)uiModels.get(position);
            ((InlineAdViewHolder) holder).bind(uiModel.getInlineAd(), ads.get(uiModel.getInlineAd().getPosition()), parentFragment.isResumed());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no data getItemCount is 0 as well, so this branch only answers stray calls.
        if (uiModels == null || uiModels.isEmpty()) {
            return 0;
        }
        IScheduleUiModel uiModel = uiModels.get(position);

        if (uiModel instanceof ScheduleEventUiModel) {
            return ScheduleEventViewHolder.getType();
        } else if (uiModel instanceof ByeWeekUiModel) {
            return ByeWeekViewHolder.getType();
        } else if (uiModel instanceof ScheduleHeaderUiModel) {
            return ScheduleHeaderViewHolder.getType();
        } else if (uiModel instanceof ScheduleInlineAdUiModel) {
            return InlineAdViewHolder.Companion.getType();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return (uiModels == null) ? 0 : uiModels.size();
    }

    /**
     * If there is a current event that index. If no current event, then the last index.
     *
     * @return index of the item in the adapter that should be auto-scrolled to
     */
    public int getAutoScrollTarget() {
        // An unset or empty list gives -1. Example: five rows with row 2 current give 2; with no
        // current row the result is 4.
        if (uiModels == null || uiModels.isEmpty()) {
            return -1;
        }

        for (IScheduleUiModel uiModel : uiModels) {
            if (uiModel.isCurrent()) {
                return uiModels.indexOf(uiModel);
            }
        }
        return uiModels.size() - 1;
    }

    /**
     * Runs the same scan as getAutoScrollTarget but only reports whether a current row exists,
     * which tells a real match apart from the last-index fallback.
     */
    public boolean hasCurrentEvent() {
        if (uiModels == null || uiModels.isEmpty()) {
            return false;
        }

        for (IScheduleUiModel uiModel : uiModels) {
            if (uiModel.isCurrent()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Every cached ad view is destroyed and the cache emptied, so a later reattach starts with
        // no ad views.
        super.onDetachedFromRecyclerView(recyclerView);
        for (int i = 0; i < ads.size(); i++) {
            SportsAdView adView = ads.get(ads.keyAt(i));
            if (adView != null) {
                adView.destroy();
            }
        }
        ads.clear();
    }

    @Override
    public void storeAdView(final int adPosition, final SportsAdView adView) {
        // A second store for the same position replaces the earlier entry.
        ads.put(adPosition, adView);
    }

    @Override
    public SportsAdView getAdView(final int adPosition) {
        return ads.get(adPosition);
    }

    /**
     * Unlike hasCurrentEvent, this counts only event models, so a current header or bye week gives
     * false, as does any position outside the list.
     */
    public boolean isItemCurrentEvent(final int position) {
        if (position < 0 || position >= uiModels.size()) {
            return false;
        }

        final IScheduleUiModel uiModel = uiModels.get(position);
        return uiModel instanceof ScheduleEventUiModel && uiModel.isCurrent();
    }
}
