/*
 * Drives the loan screens against the test server under Robolectric. Each test starts from a fresh
 * server and logs a member in by writing that member's values straight into GlobalVar and holdval.
 * A click that would open another screen is checked only through the intent it records, and that
 * screen is then started on its own, reading what the click left in GlobalVar. Server replies
 * arrive on the main looper, so every check on server data goes through rows or waitFor.
 */
package com.renredor.newwakadiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Loan products, calculator, applications with guarantors and guarantor requests against the server stand-in. */
public class LoansTest extends AppTestBase {

    /**
     * The view may be a whole window or one list row. setText fires any text watcher on the field,
     * just as typing would, so row amounts reach tb5.
     */
    private static void type(View view, int id, String value) {
        ((EditText) view.findViewById(id)).setText(value);
    }

    @Test
    public void productsOfferTheCalculatorAndItsSchedule() {
        loggedIn("2", "F");
        LoanActivity loans = start(LoanActivity.class);
        // rows waits for both products to arrive from the server, then lays them out so that
        // getChildAt returns real rows.
        RecyclerView list = rows(loans, R.id.rcyAcc, 2);
        assertEquals("Development Loan", text(list.getChildAt(0), R.id.txtAccount));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgAdd).getVisibility());
        // The click only records the intent, so the calculator is started separately next.
        list.getChildAt(1).findViewById(R.id.imgCal).performClick();
        assertEquals(LoanCalcActivity.class.getName(), next(loans).getComponent().getClassName());

        LoanCalcActivity calc = start(LoanCalcActivity.class);
        // With both fields empty the toast comes without any server call, so it is checked at
        // once.
        calc.findViewById(R.id.imgCalc).performClick();
        assertEquals("Enter both Loan Amount And Period", ShadowToast.getTextOfLatestToast());
        type(calc.getWindow().getDecorView(), R.id.edAmount, "10000");
        type(calc.getWindow().getDecorView(), R.id.edPrd, "3");
        calc.findViewById(R.id.imgCalc).performClick();
        RecyclerView schedule = rows(calc, R.id.rcyAcc, 3);
        // Principal is 10000 / 3 = 3333.33 on the first rows. The last row takes the rest, 10000 −
        // 2 × 3333.33 = 3333.34, so the balance ends exactly at 0.00.
        assertEquals("3333.33", text(schedule.getChildAt(0), R.id.txtDebitPr));
        assertEquals("83.33", text(schedule.getChildAt(2), R.id.txtDebitInt));
        assertEquals("3333.34", text(schedule.getChildAt(2), R.id.txtDebitPr));
        assertEquals("0.00", text(schedule.getChildAt(2), R.id.txtBalTot));

        // loggedIn writes the same State and admin values as for member 2, so only the member id
        // differs between the two lists.
        loggedIn("4", "F");
        RecyclerView pending = rows(start(LoanActivity.class), R.id.rcyAcc, 2);
        assertEquals(View.GONE, pending.getChildAt(0).findViewById(R.id.imgAdd).getVisibility());
    }

    @Test
    public void applyEditAndDeleteWithAGuarantorWhoSetsTheAmount() {
        loggedIn("2", "F");
        // The controller is kept so that this same LoanActivity can be paused and resumed later,
        // after the form has finished.
        ActivityController<LoanActivity> loans = Robolectric.buildActivity(LoanActivity.class).setup();
        RecyclerView list = rows(loans.get(), R.id.rcyAcc, 2);
        list.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        assertEquals(LoanNewActivity.class.getName(), next(loans.get()).getComponent().getClassName());

        LoanNewActivity form = start(LoanNewActivity.class);
        // onSaveClick does not use its View here, so null is passed. With every field empty it
        // stops at the first check.
        form.onSaveClick(null);
        assertEquals("Enter Fields As Requested", ShadowToast.getTextOfLatestToast());
        type(form.getWindow().getDecorView(), R.id.edtAmount, "5000");
        type(form.getWindow().getDecorView(), R.id.edtPeriod, "12");
        type(form.getWindow().getDecorView(), R.id.edtReason, "School fees");
        form.onSaveClick(null);
        // 5000 is refused as out of range. 20000 passes that check and fails only on the
        // guarantee, since no guarantor amount has been entered yet.
        assertEquals("Amount Applied is out of Range ", ShadowToast.getTextOfLatestToast());
        type(form.getWindow().getDecorView(), R.id.edtAmount, "20000");
        form.onSaveClick(null);
        assertEquals("Guarantor amount is Less Than Applied Amount", ShadowToast.getTextOfLatestToast());

        // Adding one guarantor gives two rows: index 0 is the header and index 1 the new
        // guarantor, as the last test's visibility checks show.
        form.onClickAddGuarantor(null);
        RecyclerView rowsOfGuarantors = rows(form, R.id.rcyGuarantor, 2);
        EditText number = rowsOfGuarantors.getChildAt(1).findViewById(R.id.edtGuarantor);
        number.setText("M0099");
        // Losing focus starts the lookup of a guarantor number, so the listener is called
        // directly. The lookup's progress dialog closes when the reply arrives.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        form.onSaveClick(null);
        // The unknown number stays unconfirmed, and saving names it in the toast.
        assertEquals("Check on Guarantor M0099", ShadowToast.getTextOfLatestToast());
        number.setText("M0003");
        number.getOnFocusChangeListener().onFocusChange(number, false);
        // A confirmed lookup writes the member id into col2 and the number plus name into col1 of
        // that tb5 row.
        waitFor(() -> form.tb5.get(1).getCol2().equals("3"));
        assertEquals("M0003 Peter Otieno", form.tb5.get(1).getCol1());
        // rows is called again so the list is laid out after the lookup reply. A guarantee of
        // 20000 then covers the 20000 applied for.
        type(rows(form, R.id.rcyGuarantor, 2).getChildAt(1), R.id.edtAmount, "20000");
        form.onSaveClick(null);
        waitFor(form::isFinishing);

        // After resuming, the form has cleared the guarantor table from GlobalVar, and the first
        // product's icon shows pr_loan for the new application.
        loans.pause().resume();
        assertNull(app.getTbl5_12());
        list = rows(loans.get(), R.id.rcyAcc, 2);
        assertEquals(R.drawable.pr_loan, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.imgAdd)).getDrawable()).getCreatedFromResId());

        // Member 3, the guarantor added above, sees the request with the applicant's name and the
        // 20000 asked.
        loggedIn("3", "F");
        GuarantorsActivity requests = start(GuarantorsActivity.class);
        View request = rows(requests, R.id.rcyAcc, 1).getChildAt(0);
        assertEquals("Jane Wanjiru", text(request, R.id.txtDebitPr));
        assertEquals("20000", text(request, R.id.txtDebitInt));
        // Tapping the row opens the amount dialog. The positive button sends the amount with the
        // request's col1, and the reply is the reloaded list, so the wait watches for 25000 there.
        request.findViewById(R.id.lnAcc).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edtAmount, "25000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(rows(requests, R.id.rcyAcc, 1).getChildAt(0), R.id.txtDebitInt).equals("25000"));

        loggedIn("2", "F");
        loans = Robolectric.buildActivity(LoanActivity.class).setup();
        rows(loans.get(), R.id.rcyAcc, 2).getChildAt(0).findViewById(R.id.imgAdd).performClick();
        LoanNewActivity edit = start(LoanNewActivity.class);
        assertEquals("20000", ((EditText) edit.findViewById(R.id.edtAmount)).getText().toString());
        // The edit form loads the saved application: the amount applied, and the 25000 the
        // guarantor set, shown as a double.
        assertEquals("25000.0", ((TextView) edit.findViewById(R.id.txtTotGua)).getText().toString());
        type(edit.getWindow().getDecorView(), R.id.edtReason, "");
        // Even after confirmation, the delete stops on the missing-fields toast while the reason
        // is empty. The application stays, as the edit that follows shows.
        edit.onDeleteClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Enter Fields As Requested".equals(ShadowToast.getTextOfLatestToast()));
        type(edit.getWindow().getDecorView(), R.id.edtReason, "School fees and books");
        edit.onSaveClick(null);
        waitFor(edit::isFinishing);
        loans.pause().resume();
        rows(loans.get(), R.id.rcyAcc, 2).getChildAt(0).findViewById(R.id.imgAdd).performClick();
        // The application's details come back in col10 as fields joined by "#_&", with the reason
        // fourth.
        assertEquals("School fees and books", app.getTbl12().getCol10().split("#_&")[3]);

        LoanNewActivity delete = start(LoanNewActivity.class);
        delete.onDeleteClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(delete::isFinishing);
        loans.pause().resume();
        rows(loans.get(), R.id.rcyAcc, 2).getChildAt(0).findViewById(R.id.imgAdd).performClick();
        // Once deleted, the product carries an empty col10, and member 3 has no request left.
        assertEquals("", app.getTbl12().getCol10());
        loggedIn("3", "F");
        rows(start(GuarantorsActivity.class), R.id.rcyAcc, 0);
    }

    @Test
    public void guarantorRowsKeepTheirOwnValuesWhenTheirViewsAreReused() {
        loggedIn("2", "F");
        LoanActivity loans = start(LoanActivity.class);
        rows(loans, R.id.rcyAcc, 2).getChildAt(0).findViewById(R.id.imgAdd).performClick();
        LoanNewActivity form = start(LoanNewActivity.class);
        // Three adds give four rows: the header at index 0 and guarantors 1 to 3, each backed by
        // the tb5 entry with the same index.
        for (int row = 0; row < 3; row++) form.onClickAddGuarantor(null);
        RecyclerView list = rows(form, R.id.rcyGuarantor, 4);
        type(list.getChildAt(1), R.id.edtAmount, "1000");
        type(list.getChildAt(2), R.id.edtAmount, "2000");
        EditText number = list.getChildAt(1).findViewById(R.id.edtGuarantor);
        number.setText("M0003");
        // Only row 1 is looked up. Row 3's number is typed with no focus change, so it never goes
        // to the server.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        waitFor(() -> form.tb5.get(1).getCol2().equals("3"));
        list = rows(form, R.id.rcyGuarantor, 4);
        type(list.getChildAt(3), R.id.edtGuarantor, "M0004");

        // The first pass scrolls to the end only; the second also scrolls back to the top. Row
        // views are then rebound from views other rows used, so each value must come from tb5, not
        // from a leftover view.
        for (boolean back : new boolean[]{false, true}) {
            scrollThrough(list, back);
            assertEquals("", form.tb5.get(0).getCol3() + form.tb5.get(0).getCol5());
            assertEquals("1000", form.tb5.get(1).getCol3() + form.tb5.get(1).getCol5());
            // col5 holds a per-row letter, compared as it stands: empty for the confirmed row, P
            // and E for the two unconfirmed ones.
            assertEquals("2000P", form.tb5.get(2).getCol3() + form.tb5.get(2).getCol5());
            assertEquals("M0004E", form.tb5.get(3).getCol1() + form.tb5.get(3).getCol5());
            // 1000 + 2000 = 3000.0. Row 3 has no amount, and the header has none either.
            assertEquals("3000.0", ((TextView) form.findViewById(R.id.txtTotGua)).getText().toString());
            View header = list.getChildAt(0), locked = list.getChildAt(1), open = list.getChildAt(2);
            assertEquals(View.VISIBLE, header.findViewById(R.id.lnAccHd).getVisibility());
            assertEquals(View.GONE, open.findViewById(R.id.lnAccHd).getVisibility());
            assertEquals(View.VISIBLE, open.findViewById(R.id.lnAccHld).getVisibility());
            // A confirmed guarantor's amount is locked and its name shown, while an unconfirmed
            // row stays editable in both fields.
            assertEquals(false, locked.findViewById(R.id.edtAmount).isEnabled());
            assertEquals(true, open.findViewById(R.id.edtAmount).isEnabled());
            assertEquals(true, open.findViewById(R.id.edtGuarantor).isEnabled());
            assertEquals(View.VISIBLE, locked.findViewById(R.id.txtGuarantor).getVisibility());
            assertEquals(View.GONE, locked.findViewById(R.id.pbRotate).getVisibility());
            // Row 3, never looked up, keeps its spinner showing.
            assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.pbRotate).getVisibility());
        }
    }
}
