/*
 * Exercises start-up, login, activation and registration against the test server under
 * Robolectric. Logins go through the real button. Where a login opens another screen, the test
 * waits for the recorded intent, because the server's reply chooses that screen. Input the form
 * rejects itself is checked right after the click, with no progress dialog shown, while server
 * refusals are awaited as toasts.
 */
package com.renredor.newwakadiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** Start, log in, activation code and registration against the server stand-in. */
public class LoginRegisterTest extends AppTestBase {

    private LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.icrLoginButton).performClick();
        return login;
    }

    private Intent loginOpens(String phone, String password) {
        LoginActivity login = login(phone, password);
        // The lambda can assign only into an effectively final holder, so a one-element array
        // carries the intent out of it.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = next(login)) != null);
        return opened[0];
    }

    @Test
    public void startWithNobodyLoggedInOpensLogin() {
        // With nothing stored from a login, the launcher starts the login screen straight away.
        MainActivity main = start(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void activeMemberLandsOnHomeWithHoldvalSet() {
        // a number longer than 10 digits is cut to 0 + its last 9
        Intent opened = loginOpens("254712345678", "secret1");
        // The login reply for member 2 fills holdval and GlobalVar with the user id, state, admin
        // flag and join date.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        DbSql dbSql = new DbSql(app);
        assertEquals("2", dbSql.getVal("UserId"));
        assertEquals("A", dbSql.getVal("State"));
        assertEquals("F", dbSql.getVal("admin"));
        assertEquals("2021-03-04", dbSql.getVal("JoinDate"));
        assertEquals("2", app.getUserId_2());
    }

    @Test
    public void memberNotYetActiveLandsOnProfile() {
        // This member is not yet active, so profile opens instead of home.
        assertEquals(ProfileActivity.class.getName(), loginOpens("0734567890", "secret3").getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongCredentialsAreRefused() throws Exception {
        // An empty password is refused before any request, so no progress dialog was ever created.
        login("0712345678", "");
        assertEquals("Enter Your Credentials ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        LoginActivity wrong = login("0712345678", "secret2");
        waitFor(() -> "Wrong Credentials Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(wrong));

        // A second server on a free port answers every request with 503 and no body. Pointing
        // sacco.server at it gives the generic failure toast and a dismissed dialog.
        HttpServer busy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        busy.start();
        System.setProperty("sacco.server", "http://localhost:" + busy.getAddress().getPort() + "/sacco/app/");
        try {
            login("0712345678", "secret1");
            waitFor(() -> "stgh wrong".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopping it in finally frees the port even when the wait times out; the base class
            // stops only its own server.
            busy.stop(0);
        }
    }

    @Test
    public void registeredMemberActivatesWithTheCodeOnce() {
        RegisterActivity register = start(RegisterActivity.class);
        String[][] fields = {{"edtName", "Ann Njeri"}, {"edtIdNo", "99887766"}, {"edtMobile", "0799000111"}, {"edtEmail", "ann@mail.example"},
                {"edtCompany", "Acme Ltd"}, {"edtOccupation", "Nurse"}, {"edtPassword", "annpass"}};
        // Fields are looked up by resource name so that each value stays paired with its field in
        // one table.
        for (String[] f : fields) {
            ((EditText) register.findViewById(register.getResources().getIdentifier(f[0], "id", register.getPackageName()))).setText(f[1]);
        }
        register.findViewById(R.id.cirRegisterButton).performClick();
        waitFor(() -> next(register) != null);
        assertEquals("Registration successful, your member number is M0005", ShadowToast.getTextOfLatestToast());

        Intent opened = loginOpens("0799000111", "annpass");
        // A registered member who has not yet given the code is sent to the activation screen.
        assertEquals(ActivationCodeActivity.class.getName(), opened.getComponent().getClassName());
        ActivationCodeActivity activation = start(ActivationCodeActivity.class);
        String code = app.getTbl12().getCol7();
        EditText typed = activation.findViewById(R.id.editTextNumber);
        // The wrong code is whichever of 0000 and 1111 differs from the real one, so it can never
        // match by chance.
        typed.setText(code.equals("0000") ? "1111" : "0000");
        activation.findViewById(R.id.icrSaveButton).performClick();
        // The code is checked on the device, so the toast is immediate and no screen starts.
        assertEquals("Wrong Activation Code", ShadowToast.getTextOfLatestToast());
        assertNull(next(activation));

        typed.setText(code);
        activation.findViewById(R.id.icrSaveButton).performClick();
        assertEquals(ProfileActivity.class.getName(), next(activation).getComponent().getClassName());
        assertEquals("5", new DbSql(app).getVal("UserId"));
        // Waits for the activation request's dialog to close before logging in again.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        // The second login lands on profile, so the code is asked for only once.
        assertEquals(ProfileActivity.class.getName(), loginOpens("0799000111", "annpass").getComponent().getClassName());
    }

    @Test
    public void registrationChecksItsFieldsBeforeSending() {
        RegisterActivity register = start(RegisterActivity.class);
        int[] ids = {R.id.edtName, R.id.edtIdNo, R.id.edtMobile, R.id.edtEmail, R.id.edtCompany, R.id.edtOccupation, R.id.edtPassword};
        // "x1" is not empty but is too short for a password and is not an email address, so each
        // click below fails on one rule, in the order the form checks them.
        for (int id : ids) ((EditText) register.findViewById(id)).setText("x1");
        ((EditText) register.findViewById(R.id.edtCompany)).setText("  ");
        // A company of spaces alone counts as empty.
        register.findViewById(R.id.cirRegisterButton).performClick();
        assertEquals("Enter Your Details ", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.edtCompany)).setText("Acme");
        register.findViewById(R.id.cirRegisterButton).performClick();
        assertEquals("Password Cannot be less Than 5 Characters", ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.edtPassword)).setText("longenough");
        register.findViewById(R.id.cirRegisterButton).performClick();
        assertEquals("Check Your Email Address", ShadowToast.getTextOfLatestToast());
        // None of the three failures reached the dialog that a request shows.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
