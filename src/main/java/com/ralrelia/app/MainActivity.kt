/*
 * Starts the app: on each onCreate it builds a RalreliaRepository over the AppDatabase instance
 * that getInstance returns, then shows RalreliaNavGraph inside MaterialTheme with a remembered nav
 * controller and that repository.
 */
package com.ralrelia.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.navigation.compose.rememberNavController
import com.ralrelia.app.data.AppDatabase
import com.ralrelia.app.repository.RalreliaRepository
import com.ralrelia.app.ui.RalreliaNavGraph

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before setContent, so the whole composition shares this one repository.
        val repository = RalreliaRepository(AppDatabase.getInstance(this))
        setContent {
            MaterialTheme {
                RalreliaNavGraph(rememberNavController(), repository)
            }
        }
    }
}
