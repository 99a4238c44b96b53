/*
 * Fills a promo card with a title, a league logo, three featured experts and two calls to action
 * whose visibility depends on the user's access. bind starts the logo load asynchronously, then
 * returns early unless at least three experts are given. Each expert view gets its own click
 * handler that captures that expert and reports it to the supplied listener.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.view.ExpertInfoView
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksPromoHottestExpertsContentBinding

class ExpertPicksPromoHottestExpertsBinder(
    val binding: ExpertPicksPromoHottestExpertsContentBinding
) {

    private val expert1Binding: ExpertInfoView = binding.expertPicksExpert1
    private val expert2Binding: ExpertInfoView = binding.expertPicksExpert2
    private val expert3Binding: ExpertInfoView = binding.expertPicksExpert3

    fun bind(
        model: ExpertPicksPromoHottestModel,
        isAuthorizedForSportsLineContent: Boolean,
        isUserLoggedIn: Boolean,
        context: Context,
        expertPickClickListener: OnExpertPickClickListener
    ) {
        binding.expertPicksHottestCardTitle.text = model.title
        // A null logo URL is passed on as an empty string, so the listener below still decides
        // what the view shows.
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueSportCode), binding.expertPicksLeagueLogo, model.leagueLogoUrl ?: "", object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Clearing the image and returning true marks the failure as handled, so Glide
                // does not apply its own error drawable and the logo view stays empty.
                binding.expertPicksLeagueLogo.setImageDrawable(null)
                return true
            }

            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false // Glide will handle the rest.
            }
        })

        // With two experts, nothing below runs: the expert views, their click handlers and both
        // CTAs keep whatever they showed from an earlier bind.
        if (model.experts.size < 3) {
            return
        }

        // Only indexes 0 to 2 are read, so a list of five experts shows the first three.
        val model1 = model.experts[0]
        expert1Binding.setExpert(model1, model.leagueDesc, true)
        expert1Binding.setOnClickListener { expertPickClickListener.onExpertHeaderClicked(model1) }
        val model2 = model.experts[1]
        expert2Binding.setExpert(model2, model.leagueDesc, true)
        expert2Binding.setOnClickListener { expertPickClickListener.onExpertHeaderClicked(model2) }
        val model3 = model.experts[2]
        expert3Binding.setExpert(model3, model.leagueDesc, true)
        expert3Binding.setOnClickListener { expertPickClickListener.onExpertHeaderClicked(model3) }

        // The unlock CTA shows only for users without access, and the sign-in CTA shows only for
        // logged-out users, so a logged-out user without access sees both.
        binding.expertPicksHottestCardUnlockCta.setVisibleOrGone(!isAuthorizedForSportsLineContent)
        binding.expertPicksHottestCardSigninCta.text = context.getString(R.string.expert_picks_hottest_card_signin_cta)
        binding.expertPicksHottestCardSigninCta.setVisibleOrGone(!isUserLoggedIn)
    }
}
