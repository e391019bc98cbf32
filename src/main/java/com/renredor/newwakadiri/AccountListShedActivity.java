/*
 * Shows a loan's repayment schedule. It relies on GlobalVar still holding the msgId and msgText
 * that the statement screen read, and it requests "GetSch" rows for that key, which loadData puts
 * in the list.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Repayment schedule of the loan account whose statement is open. */
public class AccountListShedActivity extends MenuActivity {
    RecyclerView rcyAccShed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list_sched);
        rcyAccShed = findViewById(R.id.rcyAccShed);
        setMenus(R.id.navigationAccount);

        GlobalVar glb = (GlobalVar) getApplicationContext();
        TextView txtAccount = findViewById(R.id.txtAccount);
        txtAccount.setText(glb.getMsgText());

        DbSql dbSql = new DbSql(this);
        // The schedule is fetched with the full "type#account#member" key, not with a part of it.
        dbSql.getDbTwelve("GetSch", "Ld_Sch", glb.getMsgId());
    }

    public void loadData(ArrayList<tblTwelveModel> tbl12) {
        rcyAccShed.setAdapter(new tblAdapterAccountListShed(tbl12));
        rcyAccShed.setLayoutManager(new LinearLayoutManager(this));
    }
}
