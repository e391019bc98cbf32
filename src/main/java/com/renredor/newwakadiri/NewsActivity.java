package com.renredor.newwakadiri;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/** Staff add a news item (msgId "0") or edit the one that GlobalVar holds. */
public class NewsActivity extends MenuActivity {
    EditText edtTitle, edtDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setMenus(R.id.navigationHome);

        GlobalVar glb = (GlobalVar) getApplicationContext();
        edtTitle = findViewById(R.id.edtTitle);
        edtDetail = findViewById(R.id.edtDetail);
        edtTitle.setText(glb.getMsgOld());
        edtDetail.setText(glb.getMsgText());
    }

    public void onSaveClick(View view) {
        String title = edtTitle.getText().toString();
        String detail = edtDetail.getText().toString();
        if (title.trim().equals("") || detail.trim().equals("")) {
            Toast.makeText(this, "Enter Title And News", Toast.LENGTH_SHORT).show();
        } else {
            GlobalVar glb = (GlobalVar) getApplicationContext();
            DbSql dbSql = new DbSql(this);
            // A non-empty TrIds makes DbSql close this screen once the server has the item.
            dbSql.getDb5_12("GetNewsN", "Ld_Hom", glb.getMsgId() + "$#$#$" + title + "$#$#$" + detail);
        }
    }
}
