/*
 * Inflates the course row into the RecyclerView and writes a CourseModel's course name into it
 * each time bind is called.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.CourseModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundCourseBinding

class CourseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    /**
     * Views are looked up once per holder here, so later rebinds of a recycled holder only reset
     * the text.
     */
    private val binding = ScorecardRoundCourseBinding.bind(itemView)

    fun bind(course: CourseModel) {
        binding.scorecardRoundCourseName.text = course.courseName
    }

    companion object {
        val layout = R.layout.scorecard_round_course
        val type = R.layout.scorecard_round_course
    }
}
