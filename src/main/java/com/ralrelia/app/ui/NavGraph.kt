/*
 * Builds the app's navigation graph in Compose, starting at "home" and linking it to the new-trip,
 * trip-detail and final-list screens. Each destination builds its view model through a factory
 * that gets the same repository, and hands the screen callbacks that drive the shared
 * navController. Trip ids travel as integer route arguments and are copied into each entry's saved
 * state handle, which the detail and final-list factories receive.
 */
package com.ralrelia.app.ui

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralrelia.app.repository.RalreliaRepository
import com.ralrelia.app.viewmodel.FinalListViewModel
import com.ralrelia.app.viewmodel.FinalListViewModelFactory
import com.ralrelia.app.viewmodel.HomeViewModel
import com.ralrelia.app.viewmodel.HomeViewModelFactory
import com.ralrelia.app.viewmodel.NewTripViewModel
import com.ralrelia.app.viewmodel.NewTripViewModelFactory
import com.ralrelia.app.viewmodel.TripDetailViewModel
import com.ralrelia.app.viewmodel.TripDetailViewModelFactory

@Composable
fun RalreliaNavGraph(
    navController: NavHostController,
    repository: RalreliaRepository
) {
    NavHost(navController = navController, startDestination = "home") {

        composable("home") {
            // viewModel() is scoped to this back stack entry, so the home view model is reused
            // when the user returns here from the other screens.
            val vm: HomeViewModel = viewModel(factory = HomeViewModelFactory(repository))
            HomeScreen(
                viewModel = vm,
                onCreateTrip = {
                    navController.navigate("new_trip")
                },
                onTripClick = { tripId ->
                    navController.navigate(Routes.tripDetail(tripId))
                }
            )
        }

        composable("new_trip") {
            val vm: NewTripViewModel = viewModel(factory = NewTripViewModelFactory(repository))
            NewTripScreen(
                viewModel = vm,
                onTripCreated = { tripId ->
                    navController.navigate(Routes.tripDetail(tripId)) {
                        // popUpTo without inclusive keeps "home" but removes "new_trip" from the
                        // stack, so Back from the new trip's detail screen lands on home, not the
                        // form.
                        popUpTo("home")
                    }
                },
                onBack = { navController.popBackStack() }
            )
        }

        composable(
            route = "trip_detail/{tripId}",
            arguments = listOf(navArgument("tripId") { type = NavType.IntType })
        ) { backStackEntry ->
            val tripId = backStackEntry.arguments?.getInt("tripId") ?: 0
            Log.d("RALRELIA_DIAG", "NavGraph: trip_detail composable, tripId=$tripId")
            // Make tripId available in savedStateHandle for the view model
            val savedState = backStackEntry.savedStateHandle
            // The value is written only if the handle has none, so a value already there, such as
            // one restored with saved state, is kept. If the route argument is missing, tripId is
            // 0.
            if (savedState.get<Int>("tripId") == null) {
                savedState["tripId"] = tripId
            }
            // The factory runs only the first time for this entry. Later recompositions get the
            // same view model, built with the handle filled above.
            val vm: TripDetailViewModel = viewModel(
                factory = TripDetailViewModelFactory(repository, savedState)
            )
            TripDetailScreen(
                viewModel = vm,
                onNavigateToFinalList = { _ ->
                    navController.navigate(Routes.finalList(tripId))
                },
                onBack = { navController.popBackStack() }
            )
        }

        composable(
            route = "final_list/{tripId}",
            arguments = listOf(navArgument("tripId") { type = NavType.IntType })
        ) { backStackEntry ->
            val savedState = backStackEntry.savedStateHandle
            // The entry's handle does not hold its arguments; the view model reads tripId from it.
            savedState["tripId"] = backStackEntry.arguments?.getInt("tripId")
            val vm: FinalListViewModel = viewModel(
                factory = FinalListViewModelFactory(repository, savedState)
            )
            // Popping here returns to the trip-detail entry the final list was opened from.
            FinalListScreen(
                viewModel = vm,
                onExit = {
                    navController.popBackStack()
                }
            )
        }
    }
}
