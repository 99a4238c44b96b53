/*
 * Shows a list of on-demand videos as preview or recap cells, and hands each cell its video along
 * with the shared click callback. setVideos replaces the list and sends diff-based change
 * notifications instead of a full reload.
 */
package com.cydevia.eventdetails.v1.ui.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.callbacks.GenericDiffCallback;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.eventdetails.v1.ui.IVodVideoClicked;
import com.cydevia.eventdetails.v1.ui.viewholders.PreviewRecapSingleVideoCellViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PreviewRecapVideoAdapter extends RecyclerView.Adapter<PreviewRecapSingleVideoCellViewHolder> {

    /**
     * The backing list is held by reference as passed in, in both the constructor and setVideos.
     */
    private List<VideoOnDemandInterface> videos;
    private IVodVideoClicked videoClicked;
    
    public PreviewRecapVideoAdapter(List<VideoOnDemandInterface> videos, IVodVideoClicked videoClicked) {
        this.videos = videos;
        this.videoClicked = videoClicked;
    }

    public void setVideos(List<VideoOnDemandInterface> videos) {
        // This snapshot of the current list, taken before the field is reassigned, is the old side
        // of the diff.
        List<VideoOnDemandInterface> oldVideos = new ArrayList<>(this.videos);
        this.videos = videos;
        GenericDiffCallback diffCallback = new GenericDiffCallback(oldVideos, this.videos);

        // With move detection off, a reordered video is reported as a removal plus an insertion.
        DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(this);
    }

    @Override
    public PreviewRecapSingleVideoCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewRecapSingleVideoCellViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PreviewRecapSingleVideoCellViewHolder holder, int position) {
        VideoOnDemandInterface videoOnDemandInterface = videos.get(position);
        holder.bind(videoOnDemandInterface, videoClicked);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
