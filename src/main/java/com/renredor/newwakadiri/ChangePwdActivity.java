/*
 * Validates the three password fields locally and sends the current and new passwords, hashed, in
 * one "ChgPwd" request. pwdData then reads the server's reply and closes the screen only on
 * success.
 */
package com.renredor.newwakadiri;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/** Changes the member's password; the server checks the current one. */
public class ChangePwdActivity extends MenuActivity {
    EditText edCPassword, edNPassword, edCnPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passwd);
        setMenus(R.id.navigationHome);

        edCPassword = findViewById(R.id.edCPassword);
        edNPassword = findViewById(R.id.edNPassword);
        edCnPassword = findViewById(R.id.edCnPassword);
    }

    public void onSaveClick(View view) {
        String current = edCPassword.getText().toString();
        String password = edNPassword.getText().toString();
        // The checks run in order and only the first failure is shown: empty fields, then a new
        // password under 6 characters, then a confirmation that does not match.
        if (current.equals("") || password.equals("") || edCnPassword.getText().toString().equals("")) {
            Toast.makeText(this, "Enter All The Fields", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "Password Cannot be less Than 6 Characters", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(edCnPassword.getText().toString())) {
            Toast.makeText(this, "Passwords Do Not Match", Toast.LENGTH_SHORT).show();
        } else {
            DbSql dbSql = new DbSql(this);
            // Both passwords are MD5-hashed and joined as "currentHash#newHash"; the confirmation
            // field is only compared locally and never sent.
            dbSql.getDbFive("ChgPwd", "Ld_ChangePwd", GlobalVar.md5(current) + "#" + GlobalVar.md5(password));
        }
    }

    /** col1 "1" when the password changed, col2 the server's message. */
    public void pwdData(ArrayList<tblFiveModel> tbl5) {
        // Reads only the first row, so the reply must hold at least one row; any col1 other than
        // "1" keeps the screen open after the message.
        Toast.makeText(this, tbl5.get(0).getCol2(), Toast.LENGTH_SHORT).show();
        if (tbl5.get(0).getCol1().equals("1")) finish();
    }
}
