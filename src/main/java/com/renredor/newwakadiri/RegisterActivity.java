/*
 * Collects a member's registration details from seven text fields, checks them, and passes them to
 * DbSql as one delimited string. onCreate binds the fields, and onRegisterClick reads them. Checks
 * run in a fixed order and stop with a toast at the first failure: any field empty, then any
 * non-password field made only of spaces, then password length, then email shape. loadData takes a
 * result list, shows its third column and opens LoginActivity.
 */
package com.renredor.newwakadiri;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends AppCompatActivity {

    private static final String TAG = "RegisterActivity";

    /**
     * Bound in onCreate, so onRegisterClick must only run after onCreate has completed.
     */
    EditText edtCompany, edtOccupation, edtPassword, edtMobile, edtEmail, edtName, edtIdNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);



        changeStatusBarColor();

        edtCompany = findViewById(R.id.edtCompany);
        edtOccupation = findViewById(R.id.edtOccupation);
        edtPassword = findViewById(R.id.edtPassword);
        edtMobile = findViewById(R.id.edtMobile);
        edtEmail = findViewById(R.id.edtEmail);
        edtName = findViewById(R.id.edtName);
        edtIdNo = findViewById(R.id.edtIdNo);

    }

    private void changeStatusBarColor(){
        Window window = getWindow();
        // The window needs this flag for setStatusBarColor on the next line to have any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.register_bk_color));

    }


    public void onLoginClick(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }


    public void onRegisterClick(View view) {
        DbSql dbSql = new DbSql(this);

        String password = edtPassword.getText().toString();
        String company = edtCompany.getText().toString();
        String occupation = edtOccupation.getText().toString();
        String mobile = edtMobile.getText().toString();
        String email = edtEmail.getText().toString();
        String name = edtName.getText().toString();
        String identityNo = edtIdNo.getText().toString();

        if(company.equals("") || password.equals("") ||  email.equals("")
                || mobile.equals("") || occupation.equals("")
                ||  name.equals("") ||  identityNo.equals("")) {
            Toast.makeText(this, "Enter Your Details ", Toast.LENGTH_SHORT).show();
        }
        else {
            // Only space characters are stripped, and the password is left out of this check, so a
            // password made only of spaces gets past it.
            if(company.replace(" ", "").equals("") || occupation.replace(" ", "").equals("") || email.replace(" ", "").equals("") || mobile.replace(" ", "").equals("") || identityNo.replace(" ", "").equals("") || name.replace(" ", "").equals(""))
            {
                Toast.makeText(this, "Enter Your Details ", Toast.LENGTH_SHORT).show();
            }
            else {
                // At least six characters are needed: "abcde" (5) is rejected, and "abcdef"
                // passes.
                if(password.length()<6){
                    Toast.makeText(this, "Password Cannot be less Than 5 Characters", Toast.LENGTH_SHORT).show();
                }
                else {
                    String pattern = ".+@.+\\.[a-z]+";
                    Matcher m = Pattern.compile(pattern).matcher(email);
                    if(m.matches()) {

                        // Seven fields are joined with "_#$$#_" in this order: password passed
                        // through GlobalVar.md5, company, occupation, mobile, email, name, ID
                        // number.
                        dbSql.getDbFive("REG_IN", "Reg_In", GlobalVar.md5(password) + "_#$$#_" + company + "_#$$#_" + occupation + "_#$$#_" + mobile + "_#$$#_" + email + "_#$$#_" + name + "_#$$#_" + identityNo);
                    }
                    else{
                        Toast.makeText(this, "Check Your Email Address", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }


    }

    /**
     * Reads only the first row, so an empty list throws IndexOutOfBoundsException. LoginActivity
     * opens whatever col3 says.
     */
    public void loadData(ArrayList<tblFiveModel> dsData)
    {

        Log.d(TAG,"loadData: "+ dsData.get(0).getCol1());
        Log.d(TAG,"loadData: "+ dsData.get(0).getCol2());
        Toast.makeText(this, dsData.get(0).getCol3(), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, LoginActivity.class));

    }
}
