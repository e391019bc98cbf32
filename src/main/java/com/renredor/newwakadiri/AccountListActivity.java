/*
 * Shows one account's statement. The account key comes from GlobalVar's msgId and the title from
 * msgText, both of which must be set before this screen starts. onCreate wires the PDF button and,
 * for a loan, the schedule link, then requests "GetAccDet" rows for that key, which loadData
 * displays.
 */
package com.renredor.newwakadiri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Statement of the account that AccountActivity put in GlobalVar (msgText its name, msgId
 * "type#account#member"), with its PDF and, for a loan, its repayment schedule.
 */
public class AccountListActivity extends MenuActivity {
    RecyclerView rcyAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        rcyAcc = findViewById(R.id.rcyAcc);
        setMenus(R.id.navigationAccount);

        GlobalVar glb = (GlobalVar) getApplicationContext();
        String account = glb.getMsgId();
        TextView txtAccount = findViewById(R.id.txtAccount);
        txtAccount.setText(glb.getMsgText());

        DbSql dbSql = new DbSql(this);
        // The PDF request sends the same account key that was read when the screen was created.
        findViewById(R.id.imgPdf).setOnClickListener(v -> dbSql.getDbFive("GetPdf", "Ld_pdfData", account));

        View lyMore = findViewById(R.id.lyMore);
        // A key such as "LNAPP#…" reveals lyMore and its link to the schedule; for any other key,
        // lyMore keeps the visibility the layout gives it and has no click handler.
        if (account.startsWith("LNAPP#")) {
            lyMore.setVisibility(View.VISIBLE);
            lyMore.setOnClickListener(v -> startActivity(new Intent(this, AccountListShedActivity.class)));
        }

        dbSql.getDbTwelve("GetAccDet", "Ld_Acc_Det", account);
    }

    public void loadData(ArrayList<tblTwelveModel> tbl12) {
        rcyAcc.setAdapter(new tblAdapterAccountList(tbl12));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }
}
