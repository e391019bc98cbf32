/*
 * Checks the typed code against the one held in GlobalVar's tbl12, which must be set before this
 * screen opens. On a match, it records the login in GlobalVar and in DbSql's stored values,
 * reports the code to the server, and opens the next screen.
 */
package com.renredor.newwakadiri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Takes the activation code that came with the login (GlobalVar's tbl12: col1 user id, col3
 * admin, col4 join date, col6 state, col7 code) and then completes the login.
 */
public class ActivationCodeActivity extends AppCompatActivity {
    EditText editTextNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code);
        editTextNumber = findViewById(R.id.editTextNumber);
    }

    public void onSaveClick(View view) {
        GlobalVar globalVar = (GlobalVar) getApplicationContext();
        tblTwelveModel login = globalVar.getTbl12();
        String code = editTextNumber.getText().toString();
        // An empty entry is refused even when col7 is itself empty, so a login without a code can
        // never pass here.
        if (code.equals("") || !code.equals(login.getCol7())) {
            Toast.makeText(this, "Wrong Activation Code", Toast.LENGTH_SHORT).show();
        } else {
            DbSql dbSqlite = new DbSql(this);
            globalVar.setUserId(login.getCol1());
            // The user id and login flag are set in GlobalVar before any request or screen change,
            // so later screens see the member as logged in.
            globalVar.setLogIns("1");

            dbSqlite.setVal("UserId", login.getCol1());
            dbSqlite.setVal("State", login.getCol6());
            dbSqlite.setVal("JoinDate", login.getCol4());
            dbSqlite.setVal("admin", login.getCol3());
            dbSqlite.getDbFive("ActCode", "Act_Code", code);

            // State "A" goes to the main screen and any other state to the profile screen. This
            // activity is not finished, so it stays on the back stack.
            if (login.getCol6().equals("A")) {startActivity(new Intent(this, MainActivity.class));} else {startActivity(new Intent(this, ProfileActivity.class));}
        }
    }
}
