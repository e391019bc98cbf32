/*
 * Checks the profile, next-of-kin and password screens against the test server, then walks every
 * main screen's bottom bar, drawer and bar-hiding behaviour. Member data comes from the server, so
 * each first read waits for a reply. Password rules are checked locally first, then through the
 * server, and real logins prove the stored change. The last test primes GlobalVar so that screens
 * reading a message or a loan product when created can start.
 */
package com.renredor.newwakadiri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, next of kin, change password, privacy page, drawer and bottom bar on every screen. */
public class ProfileMenuTest extends AppTestBase {

    @Test
    public void profileShowsTheMembersDetails() {
        loggedIn("4", "F");
        ProfileActivity profile = start(ProfileActivity.class);
        // The details arrive from the server, so the wait is on the name before the other fields
        // are read.
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.editTextName).equals("Mary Akinyi"));
        assertEquals("mary@mail.example", text(profile.getWindow().getDecorView(), R.id.editTextEmail));
        assertEquals("0734567890", text(profile.getWindow().getDecorView(), R.id.editTextMobile));
        assertEquals("45678123", text(profile.getWindow().getDecorView(), R.id.editTextIdNo));
        assertEquals("Not yet active", text(profile.getWindow().getDecorView(), R.id.editTextStatus));
    }

    @Test
    public void nextOfKinShowsDecryptedDetails() {
        loggedIn("2", "F");
        RecyclerView list = rows(start(NextOfKinActivity.class), R.id.rcyAcc, 2);
        View first = list.getChildAt(0);
        // The first kin row joins name, relationship and share, with two spaces between each.
        assertEquals("John Kamau  (Spouse)  60%", text(first, R.id.txtAccount));
        assertEquals("Nairobi", text(first, R.id.txtDetails));
        assertEquals("0711111111", text(first, R.id.txtCredit));
    }

    /**
     * Fills the current, new and confirm fields and presses save. A check that fails locally shows
     * its toast before this returns.
     */
    private void changePassword(ChangePwdActivity screen, String current, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.edCPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.edNPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.edCnPassword)).setText(confirm);
        screen.findViewById(R.id.icrSaveButton).performClick();
    }

    @Test
    public void passwordChangesOnceTheCurrentOneIsRight() {
        loggedIn("2", "F");
        ChangePwdActivity screen = start(ChangePwdActivity.class);
        // Checks run in a fixed order: all fields filled, then a new password of at least six
        // characters, then both copies equal.
        changePassword(screen, "secret1", "", "");
        assertEquals("Enter All The Fields", ShadowToast.getTextOfLatestToast());
        // "short" has five characters, so it fails the length rule.
        changePassword(screen, "secret1", "short", "short");
        assertEquals("Password Cannot be less Than 6 Characters", ShadowToast.getTextOfLatestToast());
        // The copies differ only in the case of the last letter, so the comparison is
        // case-sensitive.
        changePassword(screen, "secret1", "newsecret", "newsecreT");
        assertEquals("Passwords Do Not Match", ShadowToast.getTextOfLatestToast());
        // No request was sent, so no progress dialog was ever created.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A wrong current password passes the local checks and is refused by the server.
        changePassword(screen, "wrongone", "newsecret", "newsecret");
        waitFor(() -> "Current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        changePassword(screen, "secret1", "newsecret", "newsecret");
        waitFor(screen::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // The old password is now refused and the new one logs in. A null toast entry means
        // waiting for the next screen instead.
        for (String[] attempt : new String[][]{{"secret1", "Wrong Credentials Please Try Again"}, {"newsecret", null}}) {
            LoginActivity login = start(LoginActivity.class);
            ((EditText) login.findViewById(R.id.editTextPhone)).setText("0712345678");
            ((EditText) login.findViewById(R.id.editTextPassword)).setText(attempt[0]);
            login.findViewById(R.id.icrLoginButton).performClick();
            if (attempt[1] != null) waitFor(() -> attempt[1].equals(ShadowToast.getTextOfLatestToast()));
            else waitFor(() -> next(login) != null);
        }
    }

    @Test
    public void everyScreensDrawerAndBottomBarOpenTheirScreens() {
        loggedIn("2", "F");
        // These GlobalVar values give the screens that read a message or a loan product something
        // to load when created.
        app.setMsgId("MSAV#SV0002#2");
        app.setMsgText("Savings");
        app.setTbl12(new tblTwelveModel("1", "Development Loan", "36 Months", "500000", "12", "Reducing", "1", "5", "10000", "", "", ""));
        Class<?>[] screens = {MainActivity.class, MessageActivity.class, LoanCalcActivity.class, LoanNewActivity.class, AccountActivity.class,
                AccountListActivity.class, AccountListShedActivity.class, PaymentsActivity.class, LoanActivity.class, GuarantorsActivity.class,
                NextOfKinActivity.class, ChangePwdActivity.class, MsgMembersActivity.class, NewsActivity.class};
        int[] bottom = {R.id.navigationHome, R.id.navigationAccount, R.id.navigationLoan, R.id.navigationPayment};
        Class<?>[] bottomOpens = {MainActivity.class, AccountActivity.class, LoanActivity.class, PaymentsActivity.class};
        int[] drawer = {R.id.nav_profile, R.id.nav_nextofkin, R.id.nav_pass};
        Class<?>[] drawerOpens = {ProfileActivity.class, NextOfKinActivity.class, ChangePwdActivity.class};
        for (Class<?> screenClass : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) screenClass);
            BottomNavigationView bar = screen.findViewById(R.id.navigation);
            for (int i = 0; i < bottom.length; i++) {
                // The item for the screen's own section is skipped, except home on MainActivity,
                // which still starts MainActivity.
                if (bar.getSelectedItemId() == bottom[i] && screenClass != MainActivity.class) continue;
                bar.findViewById(bottom[i]).performClick();
                assertEquals(screenClass + " " + i, bottomOpens[i].getName(), next(screen).getComponent().getClassName());
            }
            bar.findViewById(R.id.navigationMenu).performClick();
            DrawerLayout layout = screen.findViewById(R.id.drawer_layout);
            // Opening without animation lets the menu actions run at once.
            layout.openDrawer(GravityCompat.START, false);
            NavigationView menu = screen.findViewById(R.id.nav_view);
            // The three drawer items are not checked on MessageActivity.
            if (screenClass != MessageActivity.class) {
                for (int i = 0; i < drawer.length; i++) {
                    menu.getMenu().performIdentifierAction(drawer[i], 0);
                    assertEquals(screenClass.getSimpleName(), drawerOpens[i].getName(), next(screen).getComponent().getClassName());
                }
            }
            // The manage item opens an https page through ACTION_VIEW, not a screen of the app.
            menu.getMenu().performIdentifierAction(R.id.nav_manage, 0);
            Intent privacy = next(screen);
            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertEquals("https", privacy.getData().getScheme());

            CoordinatorLayout coordinator = (CoordinatorLayout) bar.getParent();
            BottomNavigationBehavior behavior = (BottomNavigationBehavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
            // The bar is given a height of 150 so the behaviour has a limit to clamp to.
            bar.layout(0, 0, 1080, 150);
            // A scroll of 60 moves the bar down 60. A further 500 would reach 560 but stops at the
            // height, 150. Scrolling back 400 gives −250, which stops at 0, fully shown.
            behavior.onNestedPreScroll(coordinator, bar, coordinator, 0, 60, new int[2], ViewCompat.TYPE_TOUCH);
            assertEquals(60f, bar.getTranslationY(), 0.01);
            behavior.onNestedPreScroll(coordinator, bar, coordinator, 0, 500, new int[2], ViewCompat.TYPE_TOUCH);
            assertEquals(150f, bar.getTranslationY(), 0.01);
            behavior.onNestedPreScroll(coordinator, bar, coordinator, 0, -400, new int[2], ViewCompat.TYPE_TOUCH);
            assertEquals(0f, bar.getTranslationY(), 0.01);
        }
    }
}
