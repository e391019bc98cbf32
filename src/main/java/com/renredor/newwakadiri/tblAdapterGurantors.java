/*
 * Lists guarantor rows in cards, decrypting column 4 with Java_AES_Cipher before showing it.
 * Column 10 holds a status that sets the card colour and decides whether a tap does anything.
 * Tapping a row whose status is P opens a dialog prefilled with column 8. OK writes the typed
 * value back into column 8 and passes it, with the row position, to GuarantorsActivity.loadGrData.
 * The host context must therefore be a GuarantorsActivity.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterGurantors extends RecyclerView.Adapter<tblAdapterGurantors.ViewHolder> {
    final String TAG = "tblAdapterGurantors";
    private List<tblTwelveModel> tbl_data;

    public tblAdapterGurantors( List<tblTwelveModel> tbl_data){
        this.tbl_data = tbl_data;
    }

    @Override
    public tblAdapterGurantors.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_gouarantor, parent, false);
        return new tblAdapterGurantors.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final tblAdapterGurantors.ViewHolder holder, final int position) {

        tblTwelveModel tb12 = tbl_data.get(position);

        final Context ctx = holder.ctx;

        // Column 3 goes into the number cell and column 2 into the date cell.
        holder.txtNo.setText( tb12.getCol3());
        holder.txtDate.setText( tb12.getCol2());
        // Only column 4 goes through decryption; every other column is shown as received.
        holder.txtDebitPr.setText(Java_AES_Cipher.decrypt(tb12.getCol4()));
        holder.txtCreditPr.setText( tb12.getCol5());

        CardView cvAcc =holder.cvAcc;

        // Column 8 is the amount the dialog edits. This cell shows a new value only after the row
        // is bound again.
        holder.txtDebitInt.setText( tb12.getCol8());
        holder.txtCreditInt.setText( tb12.getCol9());
        holder.txtDebitTot.setText( tb12.getCol6());
        holder.txtCreditTot.setText( tb12.getCol7());
        // Status "P" gives light yellow and any other status light blue.
        int BgType;
        if (tb12.getCol10().equals("P")) {
            BgType= R.color.gradientLightYellow;
        }else {
            BgType= R.color.gradientLightBlue;
        }

        // Only rows with a status get a coloured card; the others keep the plain card colour.
        if ( !(tb12.getCol10().equals(""))) {
            // The colour is resolved through the card's own context, and both branches set a
            // colour so a recycled card never keeps the previous row's colour.
            cvAcc.setCardBackgroundColor(cvAcc.getContext().getResources().getColor(BgType));
        } else {
            cvAcc.setCardBackgroundColor(cvAcc.getContext().getResources().getColor(androidx.cardview.R.color.cardview_light_background));
        }

        // A new listener replaces the old one on every bind, so a recycled view always acts on the
        // row it currently shows.
        holder.lnAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is checked again at tap time, so taps on rows with any other status
                // do nothing.
                if (tb12.getCol10().equals("P")) {
                    final Context context= v.getRootView().getContext();
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getRootView().getContext());
                    final View addView = LayoutInflater.from(context).inflate(R.layout.guarant_change, null);
                    alertDialogBuilder.setView(addView);
                    final EditText userInput = addView.findViewById(R.id.edtAmount);
                    // Prefilling with column 8 makes the dialog start from the current guaranteed
                    // amount, for example 5000, which the user can then change.
                    userInput.setText(tb12.getCol8());

                    alertDialogBuilder.setTitle("Set Amount To Guarantee");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The model is updated before the activity callback runs. The
                                    // cast throws ClassCastException if the adapter is hosted by
                                    // any other context.
                                    tb12.setCol8(userInput.getText().toString());
                                    ((GuarantorsActivity) ctx).loadGrData(userInput.getText().toString(), position);
                                }
                            })

                            .setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Cancel closes the dialog without touching column 8.
                                            dialog.cancel();
                                        }
                                    });

                    alertDialogBuilder.show();

                }
            }
        });

    }


    // The getItemCount method is just to return the current number of elements in the list.

    @Override
    public int getItemCount() {
        return tbl_data.size();
    }

    // The ViewHolder class holds the views of a single list item.

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtNo;
        public TextView txtDate;
        public TextView txtLoan;
        public RelativeLayout lnAcc;
        public TextView txtDebitPr;
        public TextView txtCreditPr;
        public TextView txtDebitInt;
        public TextView txtCreditInt;
        public TextView txtDebitTot;
        public TextView txtCreditTot;
        public CardView cvAcc;
        /**
         * Keeps the row's root view so code holding the holder can reach it directly.
         */
        public View v;

        public Context ctx;

        public ViewHolder(View v) {
            super(v);

            txtNo = v.findViewById(R.id.txtNo);
            txtDate = v.findViewById(R.id.txtDate);
            txtLoan = v.findViewById(R.id.txtLoan);
            lnAcc = v.findViewById(R.id.lnAcc);
            txtDebitPr = v.findViewById(R.id.txtDebitPr);
            txtCreditPr = v.findViewById(R.id.txtCreditPr);
            txtDebitInt = v.findViewById(R.id.txtDebitInt);
            txtCreditInt = v.findViewById(R.id.txtCreditInt);
            txtDebitTot = v.findViewById(R.id.txtDebitTot);
            txtCreditTot = v.findViewById(R.id.txtCreditTot);
            cvAcc = v.findViewById(R.id.cvAcc);
            this.v=v;

            this.ctx = v.getContext();

           }
    }

}
