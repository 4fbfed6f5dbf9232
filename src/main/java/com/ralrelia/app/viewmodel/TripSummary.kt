package com.ralrelia.app.viewmodel

import com.ralrelia.app.data.Trip

/** A trip together with its optional progress percentage. */
data class TripSummary(
    val trip: Trip,
    val progressPercent: Double?
)
