/*
 * Shows one video as a list row with a thumbnail, a title and a duration, and passes a tap
 * anywhere on the row to the given callback along with that video.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.eventdetails.v1.ui.IVodVideoClicked;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public class PreviewRecapSingleVideoCellViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after the super constructor has returned, so itemView is already set
     * when these lookups happen.
     */
    private TextView title = itemView.findViewById(R.id.preview_recap_video_list_item_video_title);
    /**
     * This id is resolved through a different R class than the other two views.
     */
    private TextView duration = itemView.findViewById(com.handmark.sportcaster.R.id.preview_recap_video_list_item_video_duration);
    private PercentageCropImageView thumbnail = itemView.findViewById(R.id.preview_recap_video_list_video_image);

    public PreviewRecapSingleVideoCellViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public void bind(VideoOnDemandInterface videoOnDemandInterface, IVodVideoClicked clickListener) {

        // Clearing first keeps a recycled row from showing the previous video's thumbnail while
        // the new one loads or when this video has none.
        thumbnail.setImageDrawable(null);
        if (videoOnDemandInterface.getVideoThumbnailUrl() != null) {
            GlideWrapper.loadWith(itemView.getContext(), videoOnDemandInterface.getVideoThumbnailUrl()).into(thumbnail);
        }
        title.setText(videoOnDemandInterface.getTitle());
        // getVideoDuration must not return null, because toString is called on its result
        // directly.
        duration.setText(videoOnDemandInterface.getVideoDuration().toString());

        // The listener is replaced on every bind, so it always reports the video bound last.
        itemView.setOnClickListener(v -> clickListener.onVideoClicked(videoOnDemandInterface));
    }

    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.preview_recap_video_list_item;
    }
}
