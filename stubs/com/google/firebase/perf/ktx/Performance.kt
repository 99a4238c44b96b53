// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry here
// serves. It measures nothing: connections and calls pass through unchanged.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
