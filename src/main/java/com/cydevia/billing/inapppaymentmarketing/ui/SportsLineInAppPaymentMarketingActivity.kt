/*
 * Hosts one subscription marketing fragment inside a toolbar screen with a close icon, and passes
 * the league text and click origin from the launching intent into that fragment. The caller gets
 * RESULT_CANCELED unless the fragment sets RESULT_OK after a successful purchase and finishes the
 * activity. The fragment is added only when none with the same tag is already attached, so a
 * recreated activity reuses the restored instance.
 */
package com.cydevia.billing.inapppaymentmarketing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityInAppPaymentsSubscriptionsMarketingBinding

private const val EXTRA_LEAGUE_DESC = "league_desc"

class SportsLineInAppPaymentMarketingActivity : CommonBaseActivity() {
    private var binding: ActivityInAppPaymentsSubscriptionsMarketingBinding? = null

    companion object {
        /**
         * The origin is stored as its enum name, or null, and onCreate turns it back with valueOf,
         * which throws for a name that matches no constant. The extra key is the fragment file's
         * public constant.
         */
        fun getIntent(context: Context, leagueDesc: String?, sportslineFlowClickOrigin: SportslineFlowClickOrigin?): Intent =
            Intent(context, SportsLineInAppPaymentMarketingActivity::class.java).apply {
                putExtra(EXTRA_LEAGUE_DESC, leagueDesc)
                putExtra(ARG_SPORTSLINE_FLOW_CLICK_ORIGIN, sportslineFlowClickOrigin?.name)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is set first, so closing by back, by the close icon or by any path other than the
        // fragment's success handler reports a cancel.
        setResult(Activity.RESULT_CANCELED)

        binding = ActivityInAppPaymentsSubscriptionsMarketingBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.inAppPaymentsSubscriptionsActivityToolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_x)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setTitle(null)
        }

        // Insets are split: the app bar takes only the top inset and the root takes only the
        // bottom one.
        binding?.inAppPaymentsSubscriptionsActivityAppbar?.applyEdgeToEdgeInsets(hasTopInset = true,
                                                                                 consumeInsetsForAllChildViews = false)
        binding?.root?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // After a configuration change the fragment manager restores the fragment under this tag,
        // and creating it again would add a second copy to the container. This literal must match
        // the tag passed to replace below.
        var fragment = supportFragmentManager.findFragmentByTag(
            "SportsLineInAppPaymentMarketingFragment"
        ) as? SportsLineInAppPaymentMarketingFragment
        if (fragment == null) {
            fragment = SportsLineInAppPaymentMarketingFragment.newInstance(
                intent.getStringExtra(EXTRA_LEAGUE_DESC),
                intent.getStringExtra(ARG_SPORTSLINE_FLOW_CLICK_ORIGIN)?.let { SportslineFlowClickOrigin.valueOf(it) }
            )
            supportFragmentManager.beginTransaction()
                                  .replace(R.id.in_app_payments_subscriptions_activity_fragment_container,
                                           fragment,
                                           "SportsLineInAppPaymentMarketingFragment")
                                  .commit()
        }
    }

    /**
     * Sends the close icon through the back dispatcher, so it follows the same path as a system
     * back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
