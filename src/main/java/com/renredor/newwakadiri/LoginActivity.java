/*
 * Signs a member in by checking both fields and building one encrypted credential string from the
 * phone number and a hash of the password. It hands that string to DbSql as a login request.
 * loadData handles a result list: it either stores the session and opens the home or profile
 * screen, or keeps the row and routes to activation. The LogIns flag in GlobalVar ties this screen
 * to MainActivity and to onResume here.
 */
package com.renredor.newwakadiri;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity
{
    private static final String TAG = "LoginActivity";
    EditText edtUserName, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The user id is reset to "0" each time this screen is created, so no earlier session's id
        // survives, and the device id is stored in the same application object.
        GlobalVar globalVar = (GlobalVar) getApplicationContext();
        globalVar.setUserId("0");
        globalVar.setAndroid_id(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        edtUserName  = findViewById(R.id.editTextPhone);
        edtPassword   = findViewById(R.id.editTextPassword);
    }

    public void onLoginClick(View view) throws Exception
    {
        DbSql dbSqlite = new DbSql(this);

        if (edtUserName.getText().toString() .equals("") || edtPassword.getText().toString() .equals(""))
        {
            Toast.makeText(this, "Enter Your Credentials ", Toast.LENGTH_SHORT).show();
        } else
        {
            String strPwd = edtPassword.getText().toString();
            String strPhone = edtUserName.getText().toString();
            // Only the hash, not the plain password, goes into the request string.
            String strMd5 = GlobalVar.md5(strPwd);

            // Keep only the last 9 digits of long numbers, prefixed with a leading zero
            if (strPhone.length() > 10)
            {
                // For "254712345678" (12 characters) this gives "0712345678"; inputs of 10
                // characters or fewer pass unchanged.
                strPhone = "0" + strPhone.substring(strPhone.length() - 9);
            }
            // Phone and hash are joined with no separator before encryption.
            String strData = dbSqlite.encryptData(strPhone + strMd5);
            dbSqlite.getDbFive("GET_IN", "Log_In", strData);
        }
    }

    public void onRegisterClick(View view)
    {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void loadData(ArrayList<tblFiveModel> dsData)
    {
        // An empty list means no account matched the credentials.
        if (dsData.isEmpty())
        {
            Toast.makeText(this, "Wrong Credentials Please Try Again", Toast.LENGTH_SHORT).show();
        } else
        {
            GlobalVar globalVar = (GlobalVar) getApplicationContext();
            DbSql dbSqlite = new DbSql(this);

            // A longer value carries a 4-character activation code ahead of the state
            String retVal = "";
            String state = dsData.get(0).getCol5();
            if(state.length()>4)
            {
                retVal = state.substring(0, 4);
                // Index 4 is skipped as a separator: a col5 of "1234-A" gives code "1234" and
                // state "A", while a value of exactly five characters leaves the state empty.
                state = state.substring(5);
            }

            if(retVal.equals(""))
            {
                globalVar.setUserId(dsData.get(0).getCol1());
                // LogIns "1" is what MainActivity tests in onCreate and onResume to treat the user
                // as signed in.
                globalVar.setLogIns("1");

                dbSqlite.setVal("UserId", dsData.get(0).getCol1());
                dbSqlite.setVal("State", state);
                dbSqlite.setVal("JoinDate", dsData.get(0).getCol4());
                dbSqlite.setVal("admin", dsData.get(0).getCol3());

                // Only state "A" goes straight to the home screen; any other state opens the
                // profile screen.
                if(state.equals("A")) {startActivity(new Intent(LoginActivity.this, MainActivity.class));} else {startActivity(new Intent(LoginActivity.this, ProfileActivity.class));}
            }
            else
            {
                // The whole row, plus the split state and code, is kept in GlobalVar and the code
                // is also saved as RetVal before the activation screen opens.
                globalVar.setTbl12(new tblTwelveModel(dsData.get(0).getCol1(), dsData.get(0).getCol2(), dsData.get(0).getCol3(), dsData.get(0).getCol4(), dsData.get(0).getCol5(), state, retVal, "", "", "", "", ""));
                dbSqlite.setVal("RetVal", retVal);
                startActivity(new Intent(LoginActivity.this, ActivationCodeActivity.class));
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GlobalVar globalVar = (GlobalVar) getApplicationContext();
        // On every return to this screen the user id is cleared, and if a sign-in has already
        // succeeded the flag is consumed and this screen closes instead of showing the form again.
        globalVar.setUserId("");
        if(!globalVar.getLogIns().equals(""))
        {
            globalVar.setLogIns("");
            finish();
        }
    }
}
