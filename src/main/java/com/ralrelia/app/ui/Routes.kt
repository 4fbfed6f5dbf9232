package com.ralrelia.app.ui

/** Builds the routes that RalreliaNavGraph declares as "trip_detail/{tripId}" and "final_list/{tripId}". */
object Routes {
    fun tripDetail(tripId: Int) = "trip_detail/$tripId"
    fun finalList(tripId: Int) = "final_list/$tripId"
}
