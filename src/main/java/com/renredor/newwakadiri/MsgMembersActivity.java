/*
 * Lists member threads for staff. onResume asks DbSql for rows under the GetMsgMem key, and the
 * rows come back through loadData, which builds a fresh adapter each time.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Staff's list of member chat threads; a tap opens that member's thread. */
public class MsgMembersActivity extends MenuActivity {
    RecyclerView rcyAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_members);
        rcyAcc = findViewById(R.id.rcyAcc);
        setMenus(R.id.navigationHome);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DbSql dbSql = new DbSql(this);
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the front, for example after leaving a thread.
        dbSql.getDbFive("GetMsgMem", "Ld_MsgMem", "");
    }

    public void loadData(ArrayList<tblFiveModel> tbl5) {
        rcyAcc.setAdapter(new tblAdapterMsgMembers(tbl5));
        rcyAcc.setLayoutManager(new LinearLayoutManager(this));
    }
}
