/*
 * Shows loan products from a "GetLoanTyp" request, and its lyMore link opens the guarantor
 * requests. It also shows a server reply that another screen parked in GlobalVar's tbl5_12, so the
 * list can be refreshed without a new request.
 */
package com.renredor.newwakadiri;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Loan products with the member's open applications; also opens the guarantor requests. */
public class LoanActivity extends MenuActivity {
    RecyclerView rcyAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        rcyAcc = findViewById(R.id.rcyAcc);
        setMenus(R.id.navigationLoan);

        findViewById(R.id.lyMore).setOnClickListener(v -> startActivity(new Intent(this, GuarantorsActivity.class)));

        DbSql dbSql = new DbSql(this);
        dbSql.getDb5_12("GetLoanTyp", "Ld_LoanTyp", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LoanNewActivity leaves the server's reply to a saved application here.
        GlobalVar glb = (GlobalVar) getApplicationContext();
        // The parked reply is shown once and then cleared, so a later resume does not show stale
        // data again. onResume also runs right after onCreate, so a reply waiting at launch
        // appears at once.
        if (glb.getTbl5_12() != null) {
            loadData(glb.getTbl5_12());
            glb.setTbl5_12(null);
        }
    }

    public void loadData(tbl5_12 data) {
        // Only the getSsData part of the combined reply is listed, and each call replaces the
        // adapter and layout manager.
        rcyAcc.setAdapter(new tblAdapterLoan(data.getSsData()));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }
}
