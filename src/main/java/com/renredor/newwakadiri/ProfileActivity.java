/*
 * Fills five text fields from the first row that DbSql returns for the GetPrDet key, one column
 * per field. The class extends AppCompatActivity directly, so it has none of the shared toolbar,
 * drawer or bottom bar.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** The member's details as the server holds them. */
public class ProfileActivity extends AppCompatActivity {
    EditText editTextName, editTextEmail, editTextMobile, editTextIdNo, editTextStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextMobile = findViewById(R.id.editTextMobile);
        editTextIdNo = findViewById(R.id.editTextIdNo);
        editTextStatus = findViewById(R.id.editTextStatus);

        DbSql dbSql = new DbSql(this);
        dbSql.getDbFive("GetPrDet", "Pr_Det", "");
    }

    public void loadData(ArrayList<tblFiveModel> tbl5) {
        // An empty result leaves every field blank, and any rows after the first are ignored.
        if (!tbl5.isEmpty()) {
            editTextName.setText(tbl5.get(0).getCol1());
            editTextEmail.setText(tbl5.get(0).getCol2());
            editTextMobile.setText(tbl5.get(0).getCol3());
            editTextIdNo.setText(tbl5.get(0).getCol4());
            editTextStatus.setText(tbl5.get(0).getCol5());
        }
    }
}
