/*
 * Turns an expert profile payload into the flat, ordered list of rows that
 * ExpertProfileBioListAdapter shows, or into a one-row error list. build adds a record section
 * first (section header, record row, streak table header, streak rows), then a bio section, then
 * the social row and the promo card, each only when its data is present.
 * ExpertProfileBioItemDecoration depends on this order, because it draws dividers by comparing
 * each row with the row after it. buildError returns a single inline error row with a refresh
 * label.
 */
package com.cydevia.expertprofile.ui.adapters

import android.content.Context

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.expertprofile.ui.model.ExpertProfilePayloadModel
import com.cydevia.expertprofile.ui.model.ExpertProfileSocialModel
import com.cydevia.expertprofile.ui.model.ExpertProfileStreaksTableHeaderModel
import com.cysario.sclib.R

class ExpertProfileBioDataList {

    companion object {
        fun build(context: Context, expertProfilePayload: ExpertProfilePayloadModel): List<IExpertProfileBioItem> {
            val list = mutableListOf<IExpertProfileBioItem>()
            // The record header is added once if the record list or the streaks are non-empty.
            // When both are empty, the whole section is skipped, header included.
            if (expertProfilePayload.record.recordList.isNotEmpty() || expertProfilePayload.bestStreaks.isNotEmpty()) {
                val recordSectionHeaderModel = SectionHeaderModel(context.getString(R.string.expert_profile_record_header), textAppearanceStyleRes = R.style.TextAppearance_ArrowHead_Title2)
                list.add(recordSectionHeaderModel)
                if (expertProfilePayload.record.recordList.isNotEmpty()) {
                    list.add(expertProfilePayload.record)
                }
                if (expertProfilePayload.bestStreaks.isNotEmpty()) {
                    // The table header goes directly before the streak rows, so the decoration
                    // draws a divider under it and between consecutive streaks.
                    list.add(ExpertProfileStreaksTableHeaderModel())
                    list.addAll(expertProfilePayload.bestStreaks)
                }
            }
            expertProfilePayload.bio?.let {
                val bioSectionHeaderModel = SectionHeaderModel(context.getString(R.string.expert_profile_bio_header), textAppearanceStyleRes = R.style.TextAppearance_ArrowHead_Title2)
                list.add(bioSectionHeaderModel)
                list.add(it)
            }
            // Social and promo rows get no section header of their own; their spacing comes from
            // the item decoration instead.
            expertProfilePayload.social?.let{
                list.add(it)
            }
            expertProfilePayload.promoCard?.let {
                list.add(it)
            }
            return list
        }

        fun buildError(context: Context): List<IExpertProfileBioItem> {
            val list = mutableListOf<IExpertProfileBioItem>()
            // The row only carries the refresh label and icon; the adapter supplies the click
            // handler from errorMessageAction each time the row is bound.
            val errorMessage = CommonInlineMessageModel(title = context.getString(R.string.expert_profile_bio_error_title), inlineMessageType = InlineMessageType.ERROR, description = context.getString(R.string.expert_profile_bio_error_message), primaryActionLabel = context.getString(R.string.refresh), buttonDrawableResId = R.drawable.ic_refresh_expert)
            list.add(errorMessage)
            return list
        }
    }
}
