/*
 * Drives the account screens under Robolectric against a SaccoServer that is started fresh from
 * its seed data for each test, after logging in as a chosen member. Rows are checked by reading
 * their text views once rows() has waited for the expected count. A tap is followed by reading the
 * next started intent and then starting that screen by hand. The statement test also lowers the
 * reported SDK level to reach the storage-permission path used before Android 10.
 */
package com.renredor.newwakadiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;

/** Accounts, statement, statement PDF, repayment schedule and payments against the server stand-in. */
public class AccountsTest extends AppTestBase {

    @Test
    public void accountsListTheirTotalsAndOpenTheStatement() {
        // Member 2 with the admin flag "F", that is, a non-staff user.
        loggedIn("2", "F");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.navigationAccount).performClick();
        assertEquals(AccountActivity.class.getName(), next(main).getComponent().getClassName());

        AccountActivity accounts = start(AccountActivity.class);
        RecyclerView list = rows(accounts, R.id.rcyAcc, 4);
        View savings = list.getChildAt(0);
        assertEquals("Savings", text(savings, R.id.txtAccount));
        assertEquals("2000.00", text(savings, R.id.txtDebit));
        assertEquals("10000.00", text(savings, R.id.txtCredit));
        // The balance equals credit minus debit: 10000.00 - 2000.00 = 8000.00.
        assertEquals("8000.00", text(savings, R.id.txtBal));
        assertEquals("108800.00", text(list.getChildAt(3), R.id.txtBal));

        savings.findViewById(R.id.lnAcc).performClick();
        assertEquals(AccountListActivity.class.getName(), next(accounts).getComponent().getClassName());
        // Tapping a row stores that account's code in GlobalVar's msgId; the next test sets the
        // same value before it starts the statement directly.
        assertEquals("MSAV#SV0002#2", app.getMsgId());
    }

    @Test
    public void statementShowsRunningBalanceAndDownloadsItsPdf() throws Exception {
        loggedIn("2", "F");
        // These two values are what the accounts row tap leaves in GlobalVar, so the statement can
        // be started without going through the list.
        app.setMsgText("Savings");
        app.setMsgId("MSAV#SV0002#2");
        AccountListActivity statement = start(AccountListActivity.class);
        assertEquals("Savings", ((TextView) statement.findViewById(R.id.txtAccount)).getText().toString());
        // lyMore stays hidden for a savings account; the loan test taps it.
        assertEquals(View.GONE, statement.findViewById(R.id.lyMore).getVisibility());
        RecyclerView list = rows(statement, R.id.rcyAcc, 3);
        assertEquals("2026-08-15  WD2001", text(list.getChildAt(2), R.id.txtAccount));
        assertEquals("Withdrawal", text(list.getChildAt(2), R.id.txtDetails));
        // The last row's balance, 8000.00, matches the savings balance shown on the accounts list.
        assertEquals("8000.00", text(list.getChildAt(2), R.id.txtBal));

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // before Android 10 nothing is queued until storage may be written
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // SDK_INT is restored in finally, so the rest of the test runs at the newer level even if
        // the wait times out.
        try {
            statement.findViewById(R.id.imgPdf).performClick();
            waitFor(() -> shadowOf(statement).getLastRequestedPermission() != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        // The first tap only asked for the permission, so no download was queued.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        statement.findViewById(R.id.imgPdf).performClick();
        // Once the permission is granted, the second tap queues exactly one download.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        // The request points into the server's PDF folder, and the file the server wrote holds the
        // withdrawal reference from the statement.
        assertEquals(Uri.parse(GlobalVar.getServerPdf() + "statement_SV0002.pdf"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        assertTrue(new String(Files.readAllBytes(serverFiles.resolve("pdf/statement_SV0002.pdf"))).contains("WD2001"));
    }

    @Test
    public void loanAccountOffersItsRepaymentSchedule() {
        loggedIn("2", "F");
        app.setMsgText("Development Loan");
        app.setMsgId("LNAPP#LN0002#2");
        AccountListActivity statement = start(AccountListActivity.class);
        // For a loan code, lyMore leads to the repayment schedule.
        statement.findViewById(R.id.lyMore).performClick();
        assertEquals(AccountListShedActivity.class.getName(), next(statement).getComponent().getClassName());

        RecyclerView schedule = rows(start(AccountListShedActivity.class), R.id.rcyAccShed, 12);
        // Records which of the 12 rows have a background, scrolls so that row views are reused for
        // other positions, and then checks that each row's tint is unchanged.
        boolean[] tinted = new boolean[12];
        for (int row = 0; row < 12; row++) tinted[row] = schedule.getChildAt(row).findViewById(R.id.lnAcc).getBackground() != null;
        scrollThrough(schedule, false);
        for (int row = 0; row < 12; row++) assertEquals("row " + row, tinted[row], schedule.getChildAt(row).findViewById(R.id.lnAcc).getBackground() != null);
        View first = schedule.getChildAt(0);
        assertEquals("10000.00", text(first, R.id.txtDebitPr));
        assertEquals("1200.00", text(first, R.id.txtDebitInt));
        // txtCreditTot holds the sum of the two debit columns: 10000.00 + 1200.00 = 11200.00.
        assertEquals("11200.00", text(first, R.id.txtCreditTot));
        assertEquals("110000.00", text(first, R.id.txtBalTot));
        // The second row shows 0.00 in that same column.
        assertEquals("0.00", text(schedule.getChildAt(1), R.id.txtCreditTot));
    }

    @Test
    public void paymentsListTheMembersPaymentsOrNone() {
        loggedIn("2", "F");
        RecyclerView list = rows(start(PaymentsActivity.class), R.id.rcyAcc, 5);
        assertEquals("Savings  RC1001", text(list.getChildAt(0), R.id.txtAccount));
        assertEquals("Salary deduction", text(list.getChildAt(0), R.id.txtDetails));
        assertEquals("5000.00", text(list.getChildAt(0), R.id.txtBal));

        // Logging in again replaces the stored user before the new screen fetches; member 4 must
        // get an empty list, so rows() waits for zero.
        loggedIn("4", "F");
        rows(start(PaymentsActivity.class), R.id.rcyAcc, 0);
    }
}
