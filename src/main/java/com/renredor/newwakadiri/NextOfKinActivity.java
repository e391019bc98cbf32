/*
 * Shows the next of kin. onCreate starts a DbSql fetch under the GetNok key, and the returned rows
 * arrive through loadData, which puts them into a vertical list.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The member's next of kin. */
public class NextOfKinActivity extends MenuActivity {
    RecyclerView rcyAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_of_kin);
        rcyAcc = findViewById(R.id.rcyAcc);
        setMenus(R.id.navigationHome);

        DbSql dbSql = new DbSql(this);
        // The fetch runs only on creation, so the list is not refreshed when the screen resumes.
        dbSql.getDbTwelve("GetNok", "Ld_nok", "");
    }

    public void loadData(ArrayList<tblTwelveModel> tbl12) {
        rcyAcc.setAdapter(new tblAdapterNextOfKin(tbl12));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }
}
