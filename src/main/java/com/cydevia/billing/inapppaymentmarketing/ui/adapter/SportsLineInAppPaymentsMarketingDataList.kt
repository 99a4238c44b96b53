/*
 * Turns the view payload into the ordered rows of the marketing list. A null or empty
 * subscriptions list short-circuits to a single inline error row whose primary action is labelled
 * retry. Otherwise the order is header, subscriptions list, one row per highlight, testimonials,
 * then footer. Example: three highlights give 1 + 1 + 3 + 1 + 1 = 7 rows, and a null highlights
 * list gives 4.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.adapter

import com.cydevia.billing.inapppaymentmarketing.ui.model.InAppPaymentsMarketingViewPayload
import com.cydevia.billing.inapppaymentmarketing.ui.model.InAppPaymentsTestimonialsModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingFooterModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingHeaderModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingSubscriptionsListModel
import com.cydevia.common.expertpicks.ui.model.SubscriptionHighlightModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SportsLineInAppPaymentsMarketingDataList(val items: List<IInAppPaymentsSubscriptionsMarketingItem>) {

    companion object {

        fun build(payload: InAppPaymentsMarketingViewPayload): SportsLineInAppPaymentsMarketingDataList {
            val list = mutableListOf<IInAppPaymentsSubscriptionsMarketingItem>()
            // In this branch the title and highlights are ignored, and the prepared list goes
            // unused.
            if (payload.subscriptionsList.isNullOrEmpty()) {
                // The strings are read through SportCaster.instance, so the builder needs no
                // context from the caller.
                return SportsLineInAppPaymentsMarketingDataList(listOf(CommonInlineMessageModel(null,
                                                                                                title = SportCaster.instance.getString(R.string.in_app_payments_empty_title),
                                                                                                description = SportCaster.instance.getString(R.string.in_app_payments_error_message),
                                                                                                primaryActionLabel = SportCaster.instance.getString(R.string.retry),
                                                                                                inlineMessageType = InlineMessageType.ERROR,
                                                                                                shortTopMargin = false)
                                ))
            }
            list += SportsLineInAppPaymentsMarketingHeaderModel(title = payload.title)
            list += SportsLineInAppPaymentsMarketingSubscriptionsListModel(payload.subscriptionsList)
            // A null highlights list adds no rows instead of failing.
            list += payload.highlightsList?.map {
                        SubscriptionHighlightModel(it)
                    } ?: emptyList()

            // Testimonials always show
            list += InAppPaymentsTestimonialsModel()
            list += SportsLineInAppPaymentsMarketingFooterModel()
            return SportsLineInAppPaymentsMarketingDataList(list)
        }

    }
}
