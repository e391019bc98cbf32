/*
 * Shows the signed-in home screen: a news list with a message badge, a messages panel, a side
 * drawer and a bottom navigation bar that open other screens. Both onCreate and onResume ask DbSql
 * for the news data, and loadData fills the list and badge from the result. Two GlobalVar flags
 * decide what the screen does: LogIns, which LoginActivity sets on success, and LogOut, set here.
 * Depending on them it loads data, sends the user to LoginActivity or closes itself. It also asks
 * for notification permission and schedules a recurring background job.
 */
package com.renredor.newwakadiri;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    private static final String TAG = "MainActivity";
    private BottomNavigationView bottomNavigationView;
    RelativeLayout rlNews;

    RecyclerView rcyAcc;
    TextView txtComments;
    CardView cdvComment;

    LinearLayout lyAdd;
    ImageView imgAdd;

    /**
     * Returning false leaves the tapped item unhighlighted, so Home stays selected. The Home entry
     * starts a fresh MainActivity rather than staying on this one, and Menu opens the side drawer.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener()
    {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigationAccount) {
                startActivity(new Intent(MainActivity.this, AccountActivity.class));
            } else if (itemId == R.id.navigationPayment) {
                startActivity(new Intent(MainActivity.this, PaymentsActivity.class));
            } else if (itemId == R.id.navigationHome) {
                startActivity(new Intent(MainActivity.this, MainActivity.class));
            } else if (itemId == R.id.navigationLoan) {
                startActivity(new Intent(MainActivity.this, LoanActivity.class));
            } else if (itemId == R.id.navigationMenu) {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(Gravity.START);
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GlobalVar globalVar = (GlobalVar) getApplicationContext();
        // Without the signed-in flag the login screen is started on top, but the rest of the setup
        // below still runs, so this screen is fully built when the user comes back.
        if(globalVar.getLogIns().equals("")) {startActivity(new Intent(this, LoginActivity.class));}
        else
        {
            DbSql dbSqlite = new DbSql(this);
            dbSqlite.getDb5_12("GetNewsN", "Ld_Hom", "");
        }

        changeStatusBarColor();

        rlNews = findViewById(R.id.rlNews);
        rlNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DbSql dbSqlite = new DbSql(MainActivity.this);
                // Admins, marked by the saved value "T", get the member messaging screen; other
                // users open a single conversation whose fields are preset in GlobalVar.
                if(dbSqlite.getVal("admin").equals("T"))
                {
                    Intent intent = new Intent(MainActivity.this, MsgMembersActivity.class);
                    startActivity(intent);
                }
                else
                {
                    globalVar.setMsgId(globalVar.getUserId_2());
                    globalVar.setMsgOld(" EXAMPLE  COOP OFFICE");
                    globalVar.setMsgText("");
                    Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                    startActivity(intent);
                }
            }
        });

        rcyAcc = findViewById(R.id.rcyAcc);
        imgAdd = findViewById(R.id.imgAdd);
        txtComments = findViewById(R.id.txtComments);
        cdvComment = findViewById(R.id.cdvComment);
        imgAdd.setOnClickListener(view ->
        {
            // The shared message fields are reset before NewsActivity opens, so no values from an
            // earlier message carry over.
            globalVar.setMsgId("0");
            globalVar.setMsgOld("");
            globalVar.setMsgText("");

            startActivity(new Intent(this, NewsActivity.class));

        });


        lyAdd = findViewById(R.id.lyAdd);
        DbSql dbSqlite = new DbSql(this);
        // The add button is kept only for admins; for everyone else it is removed from the layout.
        if(!dbSqlite.getVal("admin").equals("T")) { imgAdd.setVisibility(View.GONE); }

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer, and syncState draws the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        bottomNavigationView = findViewById(R.id.navigation);
        // Home is selected before the listener is attached, so this call cannot fire the listener
        // and restart this activity.
        bottomNavigationView.setSelectedItemId(R.id.navigationHome);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());



        // Notification permission is requested with request code 1, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
        jobStart();

    }


    public void loadData(tbl5_12 data)
    {
        List<tblFiveModel> dsData = data.getsData();

        tblAdapterMainNews adapter = new tblAdapterMainNews(dsData);
        rcyAcc.setAdapter(adapter);
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));

        List<tblTwelveModel> ssData = data.getSsData();
        // The badge count comes from the first row of the second list, which must have at least
        // one row with a numeric col1 or this throws. A value of "3" shows the badge with 3; "0"
        // hides it.
        Integer count = Integer.valueOf(ssData.get(0).getCol1());
        if(count >0)
        {
            txtComments.setText(String.valueOf(count));
            cdvComment.setVisibility(View.VISIBLE);
        }else
        {
            cdvComment.setVisibility(View.GONE);
        }
    }


    private void changeStatusBarColor()
    {
        Window window = getWindow();
        // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.register_bk_color));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
    {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_profile)
        {
            startActivity(new Intent(this, ProfileActivity.class));
        }
        else if (itemId == R.id.nav_nextofkin)
        {
            startActivity(new Intent(this, NextOfKinActivity.class));
        }
        else if (itemId == R.id.nav_pass)
        {
            startActivity(new Intent(this, ChangePwdActivity.class));
        }
        else if (itemId == R.id.nav_manage)
        {
            Intent menuIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sacco.example/privacy/"));
            startActivity(menuIntent);
        }

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }


    /**
     * Applies the saved night-mode preference to the whole app and passes 0 for night or 1 for
     * day, so changeStatusBar can choose matching status bar icons.
     */
    public void setDarkMode(Window window)
    {
        DarkModePrefManager darkModePrefManager = new DarkModePrefManager(this);
        if(darkModePrefManager.isNightMode())
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            changeStatusBar(0, window);
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            changeStatusBar(1, window);
        }
    }

    public void changeStatusBar(int i, Window window)
    {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.contentBodyColor));
        // In day mode (1) the light status bar flag switches the bar to dark icons; night mode
        // keeps the default light icons.
        if(i==1)
        {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void jobStart()
    {
        ComponentName componentName= new ComponentName(this, JbService.class);
        // Job id 767 identifies the job, so scheduling it again on each onCreate replaces the
        // earlier job instead of adding another. 15*60*1000 is 900000 ms (fifteen minutes), the
        // shortest period JobScheduler allows. The job survives reboots and does not run while the
        // battery is low.
        JobInfo jbInfo= new JobInfo.Builder(767, componentName).setPersisted(true).setRequiresBatteryNotLow(true).setPeriodic(15*60*1000).build();

        JobScheduler jobScheduler= (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jbInfo);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GlobalVar globalVar = (GlobalVar) getApplicationContext();
        if(globalVar.getLogIns().equals(""))
        {
            // With no sign-in, the first resume only sets LogOut to "1"; this happens right after
            // onCreate launches the login screen. A later resume while still signed out finds the
            // flag set and closes this screen.
            if(globalVar.getLogOut().equals("1")) finish(); else globalVar.setLogOut("1");
        }
        else
        {
            DbSql dbSqlite = new DbSql(this);
            // While signed in, the news and badge are requested again each time the screen comes
            // back to the foreground.
            dbSqlite.getDb5_12("GetNewsN", "Ld_Hom", "");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // An empty grant array, which the system returns when the request is interrupted, is
            // treated the same as a denial.
            case 1:
                // If the permission is granted, show a toast
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this ,  "  notifications enabled!",  Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this ,  "  You will not receive notifications",  Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



}
