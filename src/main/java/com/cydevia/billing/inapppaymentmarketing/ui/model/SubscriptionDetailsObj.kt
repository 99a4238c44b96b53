/*
 * Builds one subscription row from a configured SportsLine subscription and the Play Billing
 * ProductDetails, and supplies the diff checks that the list adapter uses. build finds the offer
 * whose base plan id matches the configured id and takes its first pricing phase. It then turns
 * the price micros into a Float and, for USD prices only, has getPricePerMonth format a per-month
 * string from the billing period. If any step fails, build returns null instead of a row.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.model

import com.android.billingclient.api.ProductDetails
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsSubscriptionItem
import com.cydevia.common.appconfig.server.model.configurations.gametracker.SportsLineSubscription
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FloatExtensions.roundFloat

data class SubscriptionDetailsObj(
    val subscriptionId: String?,
    val subscriptionPrice: String?,
    val subscriptionPriceFloat: Float?,
    val subscriptionName: String?,
    val subscriptionSubText: String?,
    val pricePerMonth: String?,
    val offerToken: String?,
    val isDefaultSubscription: Boolean,
    val isBestValueSubscription: Boolean,
    val isSelected: Boolean
): IInAppPaymentsSubscriptionsSubscriptionItem {
    /**
     * subscriptionId, subscriptionPriceFloat and offerToken are left out here, so a change in only
     * those fields does not redraw the row.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        if (other !is SubscriptionDetailsObj) return false
        return other.isBestValueSubscription == this.isBestValueSubscription
                && other.isDefaultSubscription == this.isDefaultSubscription
                && other.subscriptionName == this.subscriptionName
                && other.subscriptionPrice == this.subscriptionPrice
                && other.subscriptionSubText == this.subscriptionSubText
                && other.pricePerMonth == this.pricePerMonth
                && other.isSelected == this.isSelected
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity rests on the id alone; two rows with null ids match each other.
        return other is SubscriptionDetailsObj
                && other.subscriptionId == this.subscriptionId
    }

    companion object {
        fun build(sportsLineSubscription: SportsLineSubscription, productDetails: ProductDetails?): SubscriptionDetailsObj? {
            // Returns null when productDetails or its offer list is null, or when no offer's
            // basePlanId equals the configured subscriptionId; the first match wins.
            val subscriptionDetails = productDetails?.subscriptionOfferDetails?.firstOrNull { subscriptionOfferDetails ->
                subscriptionOfferDetails.basePlanId == sportsLineSubscription.subscriptionId
            } ?: return null
            // Only the first pricing phase is used; an empty phase list yields null.
            val pricingPhase = subscriptionDetails.pricingPhases.pricingPhaseList.takeIf {
                it.isNotEmpty()
            }?.let { pricingPhaseList ->
                pricingPhaseList[0]
            } ?: return null
            val pricingPeriod = pricingPhase.billingPeriod
            val offerToken = subscriptionDetails.offerToken
            // Converts micros to currency units; for example, 9_990_000 becomes 9.99f.
            val formattedPriceFloat = pricingPhase.priceAmountMicros.toString().toFloatOrNull()?.div(other = 1_000_000f)
            // Other currencies get no per-month text, so pricePerMonth stays null.
            val pricePerMonth = if ("USD" == pricingPhase.priceCurrencyCode) {
                getPricePerMonth(pricingPeriod, formattedPriceFloat)
            } else {
                null
            }
            // Null flags from the config become false, and the default plan also starts out
            // selected.
            return SubscriptionDetailsObj(
                subscriptionId = subscriptionDetails.basePlanId,
                subscriptionPrice = pricingPhase.formattedPrice,
                subscriptionPriceFloat = formattedPriceFloat,
                subscriptionName = sportsLineSubscription.subscriptionName,
                subscriptionSubText = sportsLineSubscription.subscriptionSubText,
                pricePerMonth = pricePerMonth,
                offerToken = offerToken,
                isDefaultSubscription = sportsLineSubscription.defaultValue ?: false,
                isBestValueSubscription = sportsLineSubscription.bestValue ?: false,
                isSelected = sportsLineSubscription.defaultValue == true
            )
        }

        private fun getPricePerMonth(
            pricingPeriod: String?,
            formattedPriceFloat: Float?,
        ): String? {
            // Billing periods are ISO 8601 durations. Only monthly, quarterly and yearly periods
            // are handled; any other period, or a null price, returns null.
            return when (pricingPeriod) {
                "P1M" -> formattedPriceFloat?.let {
                    SportCaster.instance.getString(
                        com.cysario.sclib.R.string.in_app_payments_per_month,
                        roundFloat(it, 2).toString()
                    )
                }

                "P1Y" -> (formattedPriceFloat?.div(other = 12f))?.let {
                    // Spreads the yearly price over 12 months; for example, 119.99 gives about
                    // 9.9992 before roundFloat to two places.
                    SportCaster.instance.getString(
                        com.cysario.sclib.R.string.in_app_payments_per_month,
                        roundFloat(it, 2).toString()
                    )
                }

                "P3M" -> (formattedPriceFloat?.div(other = 3f))?.let {
                    // Spreads the quarterly price over 3 months; for example, 29.97 gives 9.99
                    // before rounding.
                    SportCaster.instance.getString(
                        com.cysario.sclib.R.string.in_app_payments_per_month,
                        roundFloat(it, 2).toString()
                    )
                }

                else -> null
            }
        }
    }
}

private const val PRICE_MICRO_UNIT = 1000000
private const val USD_DENOMINATION = "USD"
private const val MONTHLY_PERIOD = "P1M"
private const val QUARTERLY_PERIOD = "P3M"
private const val ANNUAL_PERIOD = "P1Y"
