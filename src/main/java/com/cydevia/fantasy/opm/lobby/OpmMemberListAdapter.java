/*
 * Binds league members to list rows: the name, a "Manager" role, and a contact line built from
 * email and phone. The owning activity assigns items directly and calls notifyDataSetChanged; a
 * null list shows zero rows.
 */
package com.cydevia.fantasy.opm.lobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.fantasy.opm.create.model.FantasyMembersResponse;
import com.cysario.sclib.R;

import java.util.List;

class OpmMemberListAdapter extends RecyclerView.Adapter<OpmMemberListAdapter.ViewHolder> {

    private int itemLayout;
    /**
     * Assigned directly by the owning activity, which must call notifyDataSetChanged after each
     * assignment.
     */
    List<FantasyMembersResponse.Body.MemberInfo> items;

    OpmMemberListAdapter(int itemLayout) {
        super();
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FantasyMembersResponse.Body.MemberInfo info = items.get(position);
        holder.textName.setText(info.name);
        // Any commissioner value above zero shows "Manager": 1 gives "Manager" and 0 gives an
        // empty string.
        holder.textRole.setText(info.commissioner > 0 ? "Manager" : "");

        // Visibility is reset on each bind because recycled rows may have been hidden by an
        // earlier member.
        holder.textInfo.setVisibility(View.VISIBLE);

        // An email of "private" is treated as absent. The field is cleared on the model itself, so
        // later binds of the same member also see null.
        if (info.email != null && info.email.equals("private")) {
            info.email = null;
        }

        // Both values give two lines (email, then phone); one value shows alone; neither hides the
        // contact view.
        if (info.email != null && info.phone != null) {
            holder.textInfo.setText(info.email + "\n" + info.phone);
        } else if (info.email != null) {
            holder.textInfo.setText(info.email);
        } else if (info.phone != null) {
            holder.textInfo.setText(info.phone);
        } else {
            holder.textInfo.setVisibility(View.GONE);
        }

        // The row's tag is the MemberInfo for its position.
        holder.itemView.setTag(info);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textRole;
        TextView textInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // The name goes into the label view and the role into the value view; the contact
            // view's id comes from a different R class.
            textName = itemView.findViewById(R.id.label);
            textRole = itemView.findViewById(R.id.value);
            textInfo = itemView.findViewById(tv.belsario.R.id.info);
        }
    }
}
