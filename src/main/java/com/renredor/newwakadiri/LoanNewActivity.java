/*
 * Loan application form for one loan type. It fills its labels from the shared GlobalVar record
 * and pre-fills a saved application when that record carries one. When guarantors are required, it
 * keeps them in tb5, which the RecyclerView shows. onSaveClick checks the amount range, the period
 * range and the guarantor total, then joins the fields with "#*&" and passes them to
 * DbSql.getDb5_12; onDeleteClick reuses that path with Delete set to "1". del_Data and
 * setGuarantor are public and not called here; they and onClickAddGuarantor each rebuild the
 * adapter over the same tb5 list.
 */
package com.renredor.newwakadiri;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class LoanNewActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "LoanNewActivity";

    private BottomNavigationView bottomNavigationView;

    public tblTwelveModel tb12;
    /**
     * Index 0 holds an empty placeholder whenever guarantors are required; real guarantors follow
     * it.
     */
    public List<tblFiveModel> tb5 = new ArrayList<>();
    public TextView txtAccount, txtPrd, txtAmnt, txtRate, txtFormula, txtTotGua, txtGuar, txtMin;
    public RecyclerView rcyGuarantor;
    /**
     * MaxLoan and MinLoan stay strings and are parsed as doubles only at save time. RecId "0"
     * marks a new application; Delete is "1" only during a delete request.
     */
    String MaxLoan,MinLoan, RecId, Instalment,Delete;
    /**
     * A counter that stamps each guarantor row's fourth column, which setGuarantor matches on. It
     * only grows, so numbers stay distinct after rows are removed.
     */
    Integer guarantorNo=0;
    public CircularProgressButton icrDeleteButton;
    EditText edtReason,edtAmount,edtPeriod;
    public LinearLayout lyGua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_new);
        txtAccount = findViewById(R.id.txtAccount);
        txtPrd = findViewById(R.id.txtPrd);
        txtAmnt = findViewById(R.id.txtAmnt);
        txtRate = findViewById(R.id.txtRate);
        txtFormula = findViewById(R.id.txtFormula);
        txtTotGua = findViewById(R.id.txtTotGua);
        txtGuar = findViewById(R.id.txtGuar);
        txtMin = findViewById(R.id.txtMin);
        edtReason = findViewById(R.id.edtReason);
        edtAmount = findViewById(R.id.edtAmount);
        edtPeriod = findViewById(R.id.edtPeriod);
        icrDeleteButton = findViewById(R.id.icrDeleteButton);
        rcyGuarantor = findViewById(R.id.rcyGuarantor);
        lyGua = findViewById(R.id.lyGua);

        tb12 = ((GlobalVar) this.getApplicationContext()).getTbl12();

        txtAccount.setText(tb12.getCol2());
        txtPrd.setText(tb12.getCol3());
        MaxLoan=tb12.getCol4();
        txtAmnt.setText(tb12.getCol4());
        txtRate.setText(tb12.getCol5());
        txtFormula.setText(tb12.getCol6());
        txtGuar.setText(tb12.getCol7());
        txtMin.setText(tb12.getCol9()); MinLoan=tb12.getCol9();
        RecId="0"; Delete="0";
        // Instalment is the text before the first space of column 3, for example "12 Months" gives
        // "12", and it becomes the maximum period.
        String[] prd =tb12.getCol3().split(" ");
        Instalment=prd[0];

        // Column 10 splits on "#_&" into record id, amount, period and reason, for example
        // "15#_&5000#_&6#_&Fees". An empty column 10 splits to a single empty string, which takes
        // the new-application branch and hides the delete button.
        String[] content =tb12.getCol10().split("#_&");
        RecId=content[0];

        if (!RecId.equals("")){
            edtAmount.setText(content[1]);
            edtPeriod.setText(content[2]);
            edtReason.setText(content[3]);
        }
        else {
            RecId = "0";
            icrDeleteButton.setVisibility(View.GONE);
        }

        lyGua.setVisibility(View.GONE);
        // Column 7 must be an integer string, or parseInt throws here. Zero or less keeps the
        // guarantor section hidden and tb5 empty.
        if (Integer.parseInt(tb12.getCol7())>0){

            lyGua.setVisibility(View.VISIBLE);

            // Placeholder at index 0, which onSaveClick skips with its row counter.
            tblFiveModel placeholder = new tblFiveModel("", "", "", "","");
            tb5.add(placeholder);

            if (!tb12.getCol11().equals("")){
                // Column 11 lists guarantors separated by "&", each with four '#'-fields. Fields 0
                // to 2 fill columns 1 to 3, field 3 fills column 5, and column 4 gets the running
                // number.
                String[] lnGuar = tb12.getCol11().split("&");

                for(String s: lnGuar){
                    String[] tGuar = s.split("#");
                    guarantorNo = guarantorNo + 1;
                    tblFiveModel guarantor = new tblFiveModel(tGuar[0], tGuar[1], tGuar[2], String.valueOf(guarantorNo),tGuar[3]);
                    tb5.add(guarantor);
                }
            }
        }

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
        bottomNavigationView.setSelectedItemId(R.id.navigationLoan);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());

        // Runs after all view setup so the list and the guarantor total show the pre-filled rows.
        loadGuarantors();

    }

    /**
     * Same tab handling as the other screens; returning false keeps the loan tab highlighted.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            int itemId = item.getItemId();
            if (itemId == R.id.navigationAccount) {

                startActivity(new Intent(LoanNewActivity.this, AccountActivity.class));

            } else if (itemId == R.id.navigationPayment) {

                startActivity(new Intent(LoanNewActivity.this, PaymentsActivity.class));

            } else if (itemId == R.id.navigationHome) {

                startActivity(new Intent(LoanNewActivity.this, MainActivity.class));

            } else if (itemId == R.id.navigationMenu) {

                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);

            }
            return false;

        }
    };

    /**
     * Not called in this class; the flag lets the status bar colour take effect.
     */
    private void changeStatusBarColor() {

        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(this.getResources().getColor(R.color.register_bk_color));

    }

    /**
     * Every item, matched or not, closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_profile) {
            startActivity(new Intent(LoanNewActivity.this, ProfileActivity.class));
        } else if (id == R.id.nav_nextofkin) {
            startActivity(new Intent(LoanNewActivity.this, NextOfKinActivity.class));
        } else if (id == R.id.nav_pass) {
            startActivity(new Intent(LoanNewActivity.this, ChangePwdActivity.class));
        } else if (id == R.id.nav_manage) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lender.example/privacy/")));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * Not called in this class. It sets the app-wide night mode from the stored preference; day
     * mode passes option 1 for dark status bar icons.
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
     * Only option 1 adds the light-status-bar flag; other values leave existing flags untouched.
     */
    public void changeStatusBar(int option, Window window) {

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.contentBodyColor));
        if (option == 1){

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Ok collects failures instead of returning early, so several messages can show in one tap.
     * Non-numeric amount or period text throws NumberFormatException when parsed.
     */
    public void onSaveClick(View view){
        Boolean Ok = true;

        if(edtReason.getText().toString().equals("")||edtAmount.getText().toString().equals("")||edtPeriod.getText().toString().equals("")){
            Toast.makeText(this, "Enter Fields As Requested", Toast.LENGTH_SHORT).show();
        }
        else{

            String StrAmount=edtAmount.getText().toString();
            String StrPeriod=edtPeriod.getText().toString();
            // Both bounds are inclusive. With a minimum of 1000 and a maximum of 50000, 50000
            // passes and 60000 is rejected.
            if (Double.parseDouble(StrAmount)<Double.parseDouble(MinLoan)||Double.parseDouble(StrAmount)>Double.parseDouble(MaxLoan)){
                Toast.makeText(this, "Amount Applied is out of Range ", Toast.LENGTH_SHORT).show();
                Ok=false;
            }

            // The guarantor check and the send run only in this else branch. A failed amount check
            // still reaches it, but the cleared Ok blocks the send.
            if (Double.parseDouble(StrPeriod)<1||Double.parseDouble(StrPeriod)>Double.parseDouble(Instalment)){
                Toast.makeText(this, "Period is out of Range ", Toast.LENGTH_SHORT).show();
                Ok=false;
            }
            else {
                String guarantors="";

                // Each row after the placeholder needs column 2, or it is reported by its column 1
                // text. Rows join as "col2#col3" with "&" between them, for example
                // "G1#2000&G2#3000", and their column 3 amounts are summed as integers.
                if (Integer.parseInt(tb12.getCol7())>0){
                    Integer count=0; Integer guaranteed=0;

                    // the first row is an empty placeholder, so guarantors start at index 1
                    for(tblFiveModel gua: tb5){
                        if (count>0){
                            if (gua.getCol2().isEmpty()){
                                Toast.makeText(this, "Check on Guarantor "+gua.getCol1(), Toast.LENGTH_SHORT).show();
                                Ok=false;
                            }else {
                                if (!guarantors.equals("")){guarantors= guarantors+"&";}
                                guarantors= guarantors+gua.getCol2()+"#"+gua.getCol3();
                                if (!gua.getCol3().isEmpty()){
                                    guaranteed=guaranteed+Integer.parseInt(gua.getCol3());
                                }
                            }
                        }
                        count= count+1;
                    }

                    // The guarantees must cover the whole amount: 2000 plus 3000 covers 5000, but
                    // 4000 would not.
                    if (Ok==true && guaranteed<Integer.parseInt(StrAmount)){
                        Toast.makeText(this, "Guarantor amount is Less Than Applied Amount", Toast.LENGTH_SHORT).show();
                        Ok=false;
                    }

                }

                if (Ok==true){
                    DbSql dbSql=new DbSql(this);
                    // For example, first column "L01", amount 5000, period 6, reason "Fees", a new
                    // record, no delete and one guarantor give
                    // "L01#*&5000#*&6#*&Fees#*&0#*&0#*&G1#5000".
                    String parm=tb12.getCol1()+"#*&"+StrAmount+"#*&"+StrPeriod+"#*&"+edtReason.getText().toString()+"#*&"+RecId+"#*&"+Delete+"#*&"+guarantors;
                    dbSql.getDb5_12("getLnTp","Ld_LoanNewTyp",parm);
                }

            }
        }

    }

    /**
     * Closes the form without sending anything.
     */
    public void onCancelClick(View view){

        finish();
    }

    /**
     * The request is sent only from the Yes button; No just dismisses the dialog.
     */
    public void onDeleteClick(View view) {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Are you sure you want to Delete?")
                .setMessage("Delete Loan Application")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // A delete goes through the same save path, so every field must still pass
                        // validation before the request is sent. The flag holds for this send only.
                        Delete="1";
                        onSaveClick(view);
                        Delete="0";
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Each new row gets the next number and "P" in column 5, then the adapter is rebuilt over tb5.
     * FOCUS_BEFORE_DESCENDANTS lets the list itself take focus before its rows.
     */
    public void onClickAddGuarantor(View view) {
        guarantorNo = guarantorNo + 1;
        tblFiveModel guarantor = new tblFiveModel("", "", "", String.valueOf(guarantorNo),"P");
        tb5.add(guarantor);

        tblAdapterLoanNew adapter = new tblAdapterLoanNew(tb5);
        rcyGuarantor.setFocusable(true);
        rcyGuarantor.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        rcyGuarantor.setAdapter(adapter);
        rcyGuarantor.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Removes by list position, where position 0 is the placeholder, then rebuilds the list and
     * refreshes the total.
     */
    public void del_Data(int Position) {
        tb5.remove(Position);

        tblAdapterLoanNew adapter = new tblAdapterLoanNew(tb5);
        rcyGuarantor.setFocusable(true);
        rcyGuarantor.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        rcyGuarantor.setAdapter(adapter);
        rcyGuarantor.setLayoutManager(new LinearLayoutManager(this));
        totGua();

    }

    public void loadGuarantors(){

        tblAdapterLoanNew adapter = new tblAdapterLoanNew(tb5);
        rcyGuarantor.setAdapter(adapter);
        rcyGuarantor.setLayoutManager(new LinearLayoutManager(this));
        totGua();

    }

    /**
     * Sums column 3 of every row as doubles and skips empty values such as the placeholder's. For
     * example, "2000" and "3000.5" show "5000.5".
     */
    public void totGua(){

        Double Amnt=0.0;
        for(tblFiveModel gua: tb5) {
            if (!gua.getCol3().isEmpty()) Amnt = Amnt + Double.parseDouble(gua.getCol3());
        }
        txtTotGua.setText(String.valueOf(Amnt));
    }

    /**
     * When the lookup list is non-empty, this finds the row whose column 4 equals pos. It copies
     * the first result's column 4 into column 1 and its column 1 into column 2, then clears column
     * 5. An empty lookup leaves tb5 unchanged.
     */
    public void setGuarantor(tblAdapterLoanNew.ViewHolder holder, String pos, ArrayList<tblFiveModel> recGuarantors){

        if (!recGuarantors.isEmpty()){

            for(tblFiveModel gua: tb5) {
                String RecNo=gua.getCol4();
                if (RecNo.equals(pos)) {
                    gua.setCol1(recGuarantors.get(0).getCol4());gua.setCol2(recGuarantors.get(0).getCol1());gua.setCol5("");
                    // The adapter is rebuilt inside the loop, once for each matching row.
                    tblAdapterLoanNew adapter = new tblAdapterLoanNew(tb5);
                    rcyGuarantor.setFocusable(true);
                    rcyGuarantor.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    rcyGuarantor.setAdapter(adapter);
                    rcyGuarantor.setLayoutManager(new LinearLayoutManager(this));
                }
            }

        }
    }
}
