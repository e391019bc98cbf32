package com.renredor.newwakadiri;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Requests to guarantee other members' loans; a pending one takes the amount to guarantee. */
public class GuarantorsActivity extends MenuActivity {
    RecyclerView rcyAcc;
    ArrayList<tblTwelveModel> tblGua = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantors);
        rcyAcc = findViewById(R.id.rcyAcc);
        setMenus(R.id.navigationLoan);

        DbSql dbSql = new DbSql(this);
        dbSql.getDbTwelve("GetGua", "Ld_Gua", "");
    }

    public void loadData(ArrayList<tblTwelveModel> tbl12) {
        tblGua = tbl12;
        rcyAcc.setAdapter(new tblAdapterGurantors(tbl12));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Sends the amount for the request in that row; the reply is the reloaded list. */
    public void loadGrData(String amount, int position) {
        DbSql dbSql = new DbSql(this);
        dbSql.getDbTwelve("SvGua", "Ld_Gua", tblGua.get(position).getCol1() + "#" + amount);
    }
}
