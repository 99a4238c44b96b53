/*
 * Inflates the include layout and binds a FuboModel to it. The container is shown only when a
 * context exists, the event is not postponed and the helper has a non-empty stream URL. The button
 * then opens that URL with an ACTION_VIEW intent, and a tracking request is sent once per helper.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.eventdetails.v1.ui.model.FuboModel;
import com.cydevia.retrofit.GenericCall;
import com.cysario.sclib.R;

public class FuboViewHolder extends RecyclerView.ViewHolder {
    private View fuboContainer;
    private View fuboButton;


    public FuboViewHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        fuboContainer = itemView.findViewById(R.id.fubo_container);
        fuboButton = itemView.findViewById(R.id.watch_fubo_button);
    }

    public void bind(Context context, FuboModel fuboModel){
        // Hiding first means a recycled holder that showed the container earlier hides it when the
        // checks below now fail.
        fuboContainer.setVisibility(View.GONE);

        if(context == null || fuboModel.getEvent().isPostponed() || TextUtils.isEmpty(fuboModel.getInfoHelper().getFuboStreamUrl())){
            return;
        }

        fuboContainer.setVisibility(View.VISIBLE);
        fuboButton.setOnClickListener((View v) ->{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL is read from the helper at click time, not at bind time.
            intent.setData(Uri.parse(fuboModel.getInfoHelper().getFuboStreamUrl()));
            context.startActivity(intent);
        });

        // Setting the flag after the call means rebinding the same helper sends no second tracking
        // request. The tracking URL is formatted with the current time in milliseconds.
        if(!fuboModel.getInfoHelper().hasTrackedFubo()){
            GenericCall.call(context.getString(R.string.tracking_fubo_gametracker_preview_url, System.currentTimeMillis()));
            fuboModel.getInfoHelper().setHasTrackedFubo();
        }
    }

    /**
     * The layout id doubles as the adapter view type, so each type maps to its own layout.
     */
    public static int getType(){ return getLayout(); }

    private static int getLayout(){
        return R.layout.fubo_game_details_include;
    }
}
