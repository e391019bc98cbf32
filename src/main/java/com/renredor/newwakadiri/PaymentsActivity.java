/*
 * Shows the member's payments. onCreate starts a DbSql fetch under the GetPay key, and loadData
 * later puts the returned rows into a vertical list.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The member's payments. */
public class PaymentsActivity extends MenuActivity {
    RecyclerView rcyAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        rcyAcc = findViewById(R.id.rcyAcc);
        // Marks the payment item on the bottom bar, so that item stays highlighted while this
        // screen is open.
        setMenus(R.id.navigationPayment);

        DbSql dbSql = new DbSql(this);
        dbSql.getDbTwelve("GetPay", "Ld_Pay", "");
    }

    public void loadData(ArrayList<tblTwelveModel> tbl12) {
        rcyAcc.setAdapter(new tblAdapterPayment(tbl12));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }
}
