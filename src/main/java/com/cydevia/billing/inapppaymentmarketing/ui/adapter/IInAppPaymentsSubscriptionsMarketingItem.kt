/*
 * Marker for outer marketing list rows, diffed through IDiffCompare.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IInAppPaymentsSubscriptionsMarketingItem : IDiffCompare
