/*
 * Maps draft-tracker feed models to RecyclerView view types, builds the matching view holders and
 * binds models to them, so a feed adapter can hand off all three steps. getDraftItemViewType picks
 * a type constant from the model's class, createDraftViewHolder turns that constant back into a
 * holder, and bindDraftViewHolder casts the model to the class the holder expects. The three
 * `when` blocks must stay in step: a new model class needs a branch in each. With diagnostics
 * enabled an unknown model or holder throws; otherwise it falls back to the error row or is left
 * unbound.
 */
package com.cydevia.leaguesections.home.common.ui.adapter

import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftErrorModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.drafttracker.entrycomponent.ui.model.LiveDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.PostDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DayEndDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DraftErrorViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DraftLoadingViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.LiveDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.PostDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.PreDraftViewHolder

/**
 * Example: a LiveDraftModel yields LiveDraftViewHolder.type, which createDraftViewHolder turns
 * into a LiveDraftViewHolder. An unknown subclass with diagnostics off gets the error type, so it
 * is shown by an error holder that bindDraftViewHolder leaves unbound, since the model is not a
 * DraftErrorModel.
 */
fun getDraftItemViewType(item: BaseDraftModel) = when (item) {
    is DraftLoadingModel -> DraftLoadingViewHolder.type
    is PreDraftModel -> PreDraftViewHolder.type
    is LiveDraftModel -> LiveDraftViewHolder.type
    is PostDraftModel -> PostDraftViewHolder.type
    is DraftErrorModel -> DraftErrorViewHolder.type
    is DayEndDraftModel -> DayEndDraftViewHolder.type
    else -> {
        // The check happens on every unrecognized model, so the app crashes only when diagnostics
        // are enabled and otherwise keeps rendering.
        if(Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("getDraftItemViewType(), error: model type not recognized")
        }
        else DraftErrorViewHolder.type
    }
}

/**
 * The loading holder is the only one created without the impression listener.
 */
fun createDraftViewHolder(
    viewType: Int, 
    parent: ViewGroup, 
    clickListener: IDraftComponentClickListener?, 
    impressionListener: IDraftImpressionListener?,
    liveDraftLifecycleProvider: () -> Lifecycle,
): RecyclerView.ViewHolder {
    return when (viewType) {
        DraftLoadingViewHolder.type -> DraftLoadingViewHolder(parent, clickListener)
        PreDraftViewHolder.type -> PreDraftViewHolder(parent, clickListener, impressionListener)
        // The provider is invoked once per live holder created, so a Lifecycle is fetched only
        // when a live draft row actually needs one.
        LiveDraftViewHolder.type -> LiveDraftViewHolder(parent, clickListener, impressionListener, liveDraftLifecycleProvider())
        PostDraftViewHolder.type -> PostDraftViewHolder(parent, clickListener, impressionListener)
        DraftErrorViewHolder.type -> DraftErrorViewHolder(parent, clickListener, impressionListener)
        DayEndDraftViewHolder.type -> DayEndDraftViewHolder(parent, clickListener, impressionListener)
        else -> {
            // The fallback error holder is built with the same listeners as a regular error row.
            if(Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("createDraftViewHolder(), error: viewholder type not recognized")
            }
            else DraftErrorViewHolder(parent, clickListener, impressionListener)
        }
    }
}

fun bindDraftViewHolder(holder: RecyclerView.ViewHolder, item: BaseDraftModel) {
    // Each cast relies on the holder having been created from getDraftItemViewType for this same
    // item. A mismatched holder and model pair throws ClassCastException, except that an error holder
    // given a model of another type is left unbound.
    when (holder) {
        is DraftLoadingViewHolder -> holder.bind(item as DraftLoadingModel)
        is PreDraftViewHolder -> holder.bind(item as PreDraftModel)
        is LiveDraftViewHolder -> holder.bind(item as LiveDraftModel)
        is PostDraftViewHolder -> holder.bind(item as PostDraftModel)
        is DraftErrorViewHolder -> (item as? DraftErrorModel)?.let { holder.bind(it) }
        is DayEndDraftViewHolder -> holder.bind(item as DayEndDraftModel)
        else -> {
            // With diagnostics off an unknown holder is not touched at all and keeps whatever it
            // already shows.
            if(Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("bindDraftViewHolder(), error: viewholder type not recognized")
            }
        }
    }
}
