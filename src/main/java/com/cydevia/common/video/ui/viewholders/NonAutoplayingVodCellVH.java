/*
 * Binds one video item into a cell that shows a thumbnail, title and duration, and forwards clicks
 * to an IVodSelected listener. onBind stores the item as the cell's tag and registers the holder
 * as the click listener, so onClick reads the item back from the tag rather than keeping its own
 * reference.
 */
package com.cydevia.common.video.ui.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.common.video.ui.IVodSelected;
import com.cydevia.glide.GlideWrapper;
import com.cysario.sclib.R;

public class NonAutoplayingVodCellVH extends RecyclerView.ViewHolder implements View.OnClickListener{

    private ImageView thumbnailImageView;
    private IVodSelected vodSelectedListener;
    private TextView title;
    private TextView vodDuration;

    public NonAutoplayingVodCellVH(ViewGroup parentViewGroup, IVodSelected vodSelectedListener){
        super(LayoutInflater.from(parentViewGroup.getContext()).inflate(getLayout(), parentViewGroup, false));

        thumbnailImageView = itemView.findViewById(R.id.vod_thumbnail_image);
        title = itemView.findViewById(R.id.vod_title);
        vodDuration = itemView.findViewById(R.id.video_duration);
        this.vodSelectedListener = vodSelectedListener;
    }

    /**
     * The layout resource id doubles as the view type, so adapters can match it against
     * getItemViewType.
     */
    public static int getType() {
        return getLayout();
    }

    public void onBind(VideoOnDemandInterface vod) {
        // A null item leaves the views and any earlier tag and click listener unchanged.
        if (vod == null) {
            return;
        }

        GlideWrapper.loadWith(itemView.getContext(), vod.getVideoThumbnailUrl()).into(thumbnailImageView);

        title.setText(vod.getTitle());
        vodDuration.setText(vod.getVideoDuration().toString());

        itemView.setTag(vod);
        itemView.setOnClickListener(this);
    }

    private static int getLayout(){
        return R.layout.non_autoplay_vod;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // Clicks before any bind, or on a view tagged with something else, are ignored.
        if(object instanceof VideoOnDemandInterface)
        {
            vodSelectedListener.vodItemSelected(v.getContext(),(VideoOnDemandInterface)object);
        }
    }
}
