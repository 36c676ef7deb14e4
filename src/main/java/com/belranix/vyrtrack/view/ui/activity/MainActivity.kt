package com.belranix.vyrtrack.view.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.belranix.samagps.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: the toolbar search row, the navigation host of the fleets, devices and alerts
 * lists with their dialogs, and the bottom bar that moves between the three lists.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Single top stops a reselected tab from stacking a copy; popping to Fleets, which is
        // kept, leaves at most Fleets plus one tab on the stack.
        val tabOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.navigation_fleets, false)
            .build()
        val bottomBar = findViewById<BottomNavigationView>(R.id.bnv_main)!!
        bottomBar.setOnItemSelectedListener { item ->
            navHost.navController.navigate(item.itemId, null, tabOptions)
            // Returning true marks the tapped item as selected.
            true
        }
        // Back from a tab returns to Fleets: the bar follows the list shown.
        navHost.navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomBar.menu.findItem(destination.id)?.isChecked = true
        }
    }
}
