/*
 * Presents the analysis as a fixed list of seven section views, one per RecyclerView position, in
 * the order of SECTIONS. Each position's view type is its section constant. onCreateViewHolder
 * builds the matching section view, and onBindViewHolder passes the whole shared analysis object
 * to that section. setData swaps the analysis and rebinds every position, and only the video
 * section is given the tracking data.
 */
package com.cydevia.fantasy.opm.matchupanalysis;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupAnalysisSection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupExpertsPicksSection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupInjurySection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupKeyStatsSection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupRecordSection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupSportslineSection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupVegasSection;
import com.cydevia.fantasy.opm.matchupanalysis.sections.OpmMatchupVideoSection;
import com.cydevia.utils.OmnitureData;

import org.jetbrains.annotations.NotNull;

public class OpmMatchupAnalysisAdapter extends RecyclerView.Adapter<OpmMatchupAnalysisAdapter.MatchupSectionViewHolder> {

    private static final int TYPE_RECORDS = 0;
    private static final int TYPE_VEGAS = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_SPORTSLINE = 3;
    private static final int TYPE_EXPERT_PICKS = 4;
    private static final int TYPE_KEY_STATISTICS = 5;
    private static final int TYPE_INJURY_REPORT = 6;
    /**
     * Array order is the display order and its length is the item count; each type appears once,
     * so each view type serves exactly one position.
     */
    private static final int[] SECTIONS = new int[] {TYPE_RECORDS, TYPE_VEGAS, TYPE_VIDEO, TYPE_SPORTSLINE, TYPE_EXPERT_PICKS, TYPE_KEY_STATISTICS, TYPE_INJURY_REPORT};

    private FantasyMatchupResponse.MatchupAnalysis mMatchupAnalysis;
    private OmnitureData mOmnitureData;

    public OpmMatchupAnalysisAdapter(FantasyMatchupResponse.MatchupAnalysis matchupAnalysis, OmnitureData omnitureData) {
        mMatchupAnalysis = matchupAnalysis;
        mOmnitureData = omnitureData;
        notifyDataSetChanged();
    }
    
    /**
     * Replaces the shared analysis and triggers a full rebind; the tracking data already handed to
     * the video section is not changed.
     */
    public void setData(FantasyMatchupResponse.MatchupAnalysis matchupAnalysis) {
        mMatchupAnalysis = matchupAnalysis;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public MatchupSectionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The section itself is the holder's item view, created for the type that getItemViewType
        // returned for this position.
        return new MatchupSectionViewHolder(getMatchupSectionForType(parent.getContext(), viewType));
    }

    @Override
    public void onBindViewHolder(MatchupSectionViewHolder holder, int position) {
        // Every section receives the whole analysis regardless of position.
        holder.matchupAnalysisSection.bind(mMatchupAnalysis);
    }

    @Override
    public int getItemCount() {
        return SECTIONS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to view type directly through SECTIONS, for example position 2 gives
        // TYPE_VIDEO.
        return SECTIONS[position];
    }

    private OpmMatchupAnalysisSection getMatchupSectionForType(Context context, int type) {
        switch(type) {
            case TYPE_RECORDS:
                return new OpmMatchupRecordSection(context);
            case TYPE_VEGAS:
                return new OpmMatchupVegasSection(context);
            case TYPE_VIDEO:
                return new OpmMatchupVideoSection(context, mOmnitureData);
            case TYPE_SPORTSLINE:
                return new OpmMatchupSportslineSection(context);
            case TYPE_EXPERT_PICKS:
                return new OpmMatchupExpertsPicksSection(context);
            case TYPE_KEY_STATISTICS:
                return new OpmMatchupKeyStatsSection(context);
            case TYPE_INJURY_REPORT:
                return new OpmMatchupInjurySection(context);
            default:
                // Not reached through getItemViewType, since every entry of SECTIONS has a case
                // above.
                return null;
        }
    }

    static class MatchupSectionViewHolder extends RecyclerView.ViewHolder {
        OpmMatchupAnalysisSection matchupAnalysisSection;

        /**
         * Constructor
         *
         * @param matchupAnalysisSection the content view  for the recycler view
         */
        public MatchupSectionViewHolder(OpmMatchupAnalysisSection matchupAnalysisSection) {
            // The section must be a View, because it is passed to the ViewHolder constructor as
            // the item view.
            super(matchupAnalysisSection);
            this.matchupAnalysisSection = matchupAnalysisSection;
        }
    }
}
