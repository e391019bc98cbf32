/*
 * Lists the member's accounts. onCreate only starts a DbSql request tagged "GetAcc"/"Ld_Acc" with
 * an empty argument and returns; the list stays empty until loadData receives the rows.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The member's accounts with their totals; a tap opens the statement. */
public class AccountActivity extends MenuActivity {
    RecyclerView rcyAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        rcyAcc = findViewById(R.id.rcyAcc);
        setMenus(R.id.navigationAccount);

        DbSql dbSql = new DbSql(this);
        dbSql.getDbTwelve("GetAcc", "Ld_Acc", "");
    }

    public void loadData(ArrayList<tblTwelveModel> tbl12) {
        // Each call installs a fresh adapter and layout manager, replacing any earlier rows.
        rcyAcc.setAdapter(new tblAdapterAccount(tbl12));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }
}
