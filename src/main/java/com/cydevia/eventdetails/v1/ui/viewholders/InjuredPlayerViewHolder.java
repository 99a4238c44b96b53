/*
 * Binds one injured-player row: an image, the player's name with an uppercased position, an injury
 * line, and a colored stroke on either the left or right edge. For league 5 the image is a team
 * logo whose URL arrives asynchronously, while other leagues load the player's profile photo
 * directly. getType exposes the layout id for the adapter to match.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.InjuredPlayer;
import com.cydevia.data.sports.Player;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;

import tv.belsario.R;

public class InjuredPlayerViewHolder extends RecyclerView.ViewHolder {
   private ImageView icon;
   private TextView name;
   private TextView comment;
   private View lhsStroke;
   private View rhsStroke;

   public InjuredPlayerViewHolder(@NonNull ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
      icon = itemView.findViewById(R.id.icon);
      name = itemView.findViewById(com.handmark.sportcaster.R.id.name);
      comment = itemView.findViewById(com.cysario.sclib.R.id.comment);
      lhsStroke = itemView.findViewById(com.cysario.sclib.R.id.lhs_stroke);
      rhsStroke = itemView.findViewById(com.cysario.sclib.R.id.rhs_stroke);
   }

   public void bind(@NonNull InjuredPlayer injuredPlayer) {
      Player player = injuredPlayer.getPlayer();
      int leagueId = injuredPlayer.getLeagueInt();
      // league 5 shows the team logo instead of a player photo
      if (leagueId == 5)
      {
         // The logo URL is observed on the context's lifecycle owner. If none can be found, no
         // image is requested, and empty URLs delivered to the observer are ignored.
         LifecycleOwner lifecycleOwner = Utils.getLifecycleOwner(itemView.getContext());
         if (lifecycleOwner != null) {
            TeamLogoHelper.getTeamLogoUrlAsync(player.getPropertyValue("team-id")).observe(lifecycleOwner, url -> {
               if (!TextUtils.isEmpty(url)) {
                  GlideLogoWrapper.loadLogo(new VersionLeagueSignature(Constants.leagueDescFromId(leagueId)), icon, url);
               }
            });
         }
      } else {
         final String imageUrl = player.getProfileIconUrl(leagueId);
         // If the photo fails to load, the empty avatar drawable is shown instead.
         GlideWrapper.loadWith(itemView.getContext(), imageUrl).apply(new RequestOptions().error(com.cysario.sclib.R.drawable.empty_player_avatar)).into(icon);
      }

      // Example: full name "A B" and position "g" show as "A B (G)".
      StringBuilder nameStr = new StringBuilder(player.getFullName())
         .append(" (")
         .append(player.getPropertyValue("position-regular").toUpperCase())
         .append(")");
      name.setText(nameStr);

      // The injury line always takes the form "type - comment (start-date)", and the separators
      // are appended even when a property is empty.
      StringBuilder commentStr = new StringBuilder(player.getPropertyValue("injury-type"))
         .append(" - ")
         .append(player.getPropertyValue("comment"))
         .append(" (")
         .append(player.getPropertyValue("start-date"))
         .append(")");
      comment.setText(commentStr);

      // Only one side's stroke shows, in the item's color. The other is set INVISIBLE, which keeps
      // its space in the layout instead of removing it as GONE would.
      if (injuredPlayer.isLhs()) {
         rhsStroke.setVisibility(View.INVISIBLE);
         lhsStroke.setVisibility(View.VISIBLE);
         lhsStroke.setBackgroundColor(injuredPlayer.getColor());
      } else {
         lhsStroke.setVisibility(View.INVISIBLE);
         rhsStroke.setVisibility(View.VISIBLE);
         rhsStroke.setBackgroundColor(injuredPlayer.getColor());
      }

      ThemeHelper.setPrimaryTextColor(name);
      ThemeHelper.setSecondaryTextColor(comment);
   }

   /**
    * The layout resource id serves as the RecyclerView view type for this holder.
    */
   public static int getType() {
      return getLayout();
   }

   static @LayoutRes
   int getLayout() {
      return com.cysario.sclib.R.layout.gameinfo_injured_player;
   }
}
