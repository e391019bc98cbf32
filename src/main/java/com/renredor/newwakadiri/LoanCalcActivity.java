/*
 * Loan calculator screen. It reads the shared record from the application's GlobalVar object and
 * shows that record's header, rate and formula. Tapping the calculator image joins the record's
 * first column with the typed amount and period into a '#'-separated string and hands it to DbSql.
 * loadData is public and fills the schedule list from a list of rows; nothing in this class calls
 * it, so results arrive from outside. onCreate also wires the drawer and bottom navigation, whose
 * listeners only start other activities or open and close the drawer.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class LoanCalcActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "LoanCalcActivity";

    private BottomNavigationView bottomNavigationView;

    /**
     * Comes from the application-wide GlobalVar, so it must be set before this screen starts;
     * onCreate reads its columns right away.
     */
    tblTwelveModel tbl12;

    RecyclerView rcyAcc;
    TextView txtHeader, txtRate, txtFormula;
    EditText edAmount, edPrd;
    ImageView imgHeader, imgCalc;
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calc);

        rcyAcc = findViewById(R.id.rcyAcc);
        imgHeader = findViewById(R.id.imgHeader);

        // Created once in onCreate and captured by the click listener, so every calculation on
        // this screen reuses the same instance.
        DbSql dbSql = new DbSql(this);

        tbl12 = ((GlobalVar) this.getApplicationContext()).getTbl12();

        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(tbl12.getCol2());

        edAmount = findViewById(R.id.edAmount);edAmount.setText("");
        edPrd = findViewById(R.id.edPrd); edPrd.setText("");

        txtRate = findViewById(R.id.txtRate);
        txtRate.setText(tbl12.getCol5());

        txtFormula = findViewById(R.id.txtFormula);
        txtFormula.setText(tbl12.getCol6());

        imgCalc = findViewById(R.id.imgCalc);
        mainLayout = findViewById(R.id.myLinearLayout);

        imgCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here, not whether the text is numeric. For example,
                // first column "L01", amount "5000" and period "12" give "L01#5000#12".
                if (!edAmount.getText().toString().isEmpty() && !edPrd.getText().toString().isEmpty()){

                    String parm=tbl12.getCol1()+"#"+edAmount.getText().toString()+"#"+edPrd.getText().toString();

                    dbSql.getDbTwelve("GetLnCalc","Ld_CalSch",parm);
                }
                else{
                    Toast.makeText(LoanCalcActivity.this, "Enter both Loan Amount And Period", Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches, so the keyboard is dismissed whether or not a request was
                // sent; the root layout supplies the window token.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
            }
        });

        imgHeader.setImageResource(R.drawable.schedule);

        changeStatusBarColor();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        bottomNavigationView = findViewById(R.id.navigation);
        // The loan tab is selected before the listener is attached, so highlighting it triggers no
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.navigationLoan);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());

    }

    /**
     * Builds a new adapter and layout manager on each call, replacing whatever schedule was shown
     * before.
     */
    public void loadData(ArrayList<tblTwelveModel> tbl12){

        tblAdapterAccountListShed adapter = new tblAdapterAccountListShed(tbl12);
        rcyAcc.setAdapter(adapter);
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Returning false means the tapped item is not displayed as selected, so the loan tab stays
     * highlighted while another activity starts.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            int itemId = item.getItemId();
            if (itemId == R.id.navigationAccount) {

                startActivity(new Intent(LoanCalcActivity.this, AccountActivity.class));

            } else if (itemId == R.id.navigationPayment) {

                startActivity(new Intent(LoanCalcActivity.this, PaymentsActivity.class));

            } else if (itemId == R.id.navigationHome) {

                startActivity(new Intent(LoanCalcActivity.this, MainActivity.class));

            } else if (itemId == R.id.navigationMenu) {

                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);

            }
            return false;

        }
    };

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. This
     * class does not call this method itself.
     */
    private void changeStatusBarColor() {

        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(this.getResources().getColor(R.color.register_bk_color));

    }

    /**
     * Every item, matched or not, closes the drawer and returns true so the item shows as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_profile) {
            startActivity(new Intent(LoanCalcActivity.this, ProfileActivity.class));
        } else if (id == R.id.nav_nextofkin) {
            startActivity(new Intent(LoanCalcActivity.this, NextOfKinActivity.class));
        } else if (id == R.id.nav_pass) {
            startActivity(new Intent(LoanCalcActivity.this, ChangePwdActivity.class));
        } else if (id == R.id.nav_manage) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lender.example/privacy/")));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * Not called in this class. It applies the stored preference as the app-wide night mode and
     * picks the status bar style: option 0 for night, 1 for day.
     */
    public void setDarkMode(Window window){
        DarkModePrefManager darkModePrefManager = new DarkModePrefManager(this);
        if (darkModePrefManager.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES);

            changeStatusBar(0, window);
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);

            changeStatusBar(1, window);
        }
    }

    /**
     * Only option 1 adds the light-status-bar flag for dark icons. Any other value leaves the
     * flags as they are, so an earlier light flag is not cleared.
     */
    public void changeStatusBar(int option, Window window) {

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.contentBodyColor));
        if (option == 1){

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
