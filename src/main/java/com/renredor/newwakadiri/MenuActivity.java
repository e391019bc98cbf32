/*
 * Gives member screens a shared frame: a subclass sets its own content view and then calls
 * setMenus, which colours the status bar, installs the toolbar with a drawer toggle, and wires the
 * item listeners of both the drawer and the bottom bar. Bottom-bar taps start one of four screens
 * or open the drawer. Drawer taps start the profile, next-of-kin or password screen, or hand a web
 * address to a viewer, and then close the drawer. Views are found by id at call time, so any
 * layout used here must contain drawer_layout, toolbar, nav_view and navigation, with navigation
 * placed inside a CoordinatorLayout.
 */
package com.renredor.newwakadiri;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Toolbar, drawer and bottom bar of the member screens, with the listeners that the given screens
 * set on their own.
 */
public abstract class MenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each tap starts a new screen rather than switching in place, and the drawer is looked up
     * only when the menu item is tapped. Returning false tells BottomNavigationView not to mark
     * the tapped item as selected, so the bar keeps showing the item passed to setMenus.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        int id = item.getItemId();
        if (id == R.id.navigationAccount) {
            startActivity(new Intent(this, AccountActivity.class));
        } else if (id == R.id.navigationPayment) {
            startActivity(new Intent(this, PaymentsActivity.class));
        } else if (id == R.id.navigationHome) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (id == R.id.navigationLoan) {
            startActivity(new Intent(this, LoanActivity.class));
        } else if (id == R.id.navigationMenu) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START);
        }
        return false;
    };

    /** Sets up the frame of the content view; selectedItem is this screen's bottom-bar item. */
    protected void setMenus(int selectedItem) {
        // Must run after setContentView, because every view below is found by id in the current
        // content.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.register_bk_color));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle has to be a drawer listener to follow the drawer as it opens and closes;
        // syncState then makes the toolbar icon match the drawer's present state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        // The item is selected before the listener is attached, so this call cannot fire the
        // listener and start the current screen again.
        bottomNavigationView.setSelectedItemId(selectedItem);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The cast throws unless the bar's parent is a CoordinatorLayout; only then can the bar
        // take BottomNavigationBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.nav_nextofkin) {
            startActivity(new Intent(this, NextOfKinActivity.class));
        } else if (id == R.id.nav_pass) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        } else if (id == R.id.nav_manage) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sacco.example/privacy/")));
        }
        // The drawer closes after any item, including ids not matched above, and returning true
        // marks the tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
