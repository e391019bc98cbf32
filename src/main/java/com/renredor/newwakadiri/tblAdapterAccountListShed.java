/*
 * Shows one schedule row per tblTwelveModel in a RecyclerView, inflating content_sub_account_sched
 * for each row. Binding copies fixed columns into principal, interest and total cells and
 * highlights rows whose column 12 is T. The adapter reads the list it was given by reference, so
 * the item count follows that list's current size.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterAccountListShed extends RecyclerView.Adapter<tblAdapterAccountListShed.ViewHolder> {
    final String TAG = "tblAdapterAccountShed";

    private List<tblTwelveModel> tbl_data;


    public tblAdapterAccountListShed( List<tblTwelveModel> tbl_data){

        this.tbl_data = tbl_data;


    }


    // The onCreateViewHolder method creates new views - here we associate the row layout xml file with each view.

    @Override
    public tblAdapterAccountListShed.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_account_sched, parent, false);
        return new tblAdapterAccountListShed.ViewHolder(v);
    }

    // The onBindViewHolder method - here we populate the text for each entry from the list.

    @Override
    public void onBindViewHolder(tblAdapterAccountListShed.ViewHolder holder, int position) {

        tblTwelveModel tb12 = tbl_data.get(position);

        // Columns 1 to 3 fill the number, date and loan cells, and columns 4 and 5 fill the
        // principal debit and credit.
        holder.txtNo.setText( tb12.getCol1());
        holder.txtDate.setText( tb12.getCol2());
        holder.txtLoan.setText( tb12.getCol3());
        holder.txtDebitPr.setText( tb12.getCol4());

        holder.txtCreditPr.setText( tb12.getCol5());
        // The principal and interest balance cells are always blanked. Only the total balance
        // shows a value, taken from column 11.
        holder.txtBalPr.setText("");
        holder.txtDebitInt.setText( tb12.getCol6());

        holder.txtCreditInt.setText( tb12.getCol7());
        holder.txtBalInt.setText("");
        // The totals come from columns 9 and 10, and column 8 is not shown anywhere in the row.
        holder.txtDebitTot.setText( tb12.getCol9());

        holder.txtCreditTot.setText( tb12.getCol10());
        holder.txtBalTot.setText( tb12.getCol11());

        // The match is exact and case-sensitive, and a null column 12 throws. Resetting the
        // background in the else branch matters because a recycled row would otherwise keep the
        // highlight of an earlier T row.
        if (tb12.getCol12().equals("T")) {
            holder.lnAcc.setBackgroundColor(Color.rgb(231,244,248));

        } else {
            holder.lnAcc.setBackground(null);
        }


    }


    // The getItemCount method is just to return the current number of elements in the list.

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so the list must not shrink between a count
        // and the binds that follow it.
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
        public TextView txtBalPr;
        public TextView txtDebitInt;
        public TextView txtCreditInt;
        public TextView txtBalInt;
        public TextView txtDebitTot;
        public TextView txtCreditTot;
        public TextView txtBalTot;

        public Context ctx;



        public ViewHolder(View itemView) {
            super(itemView);


            txtNo = itemView.findViewById(R.id.txtNo);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtLoan = itemView.findViewById(R.id.txtLoan);
            lnAcc=itemView.findViewById(R.id.lnAcc);
            txtDebitPr = itemView.findViewById(R.id.txtDebitPr);
            txtCreditPr = itemView.findViewById(R.id.txtCreditPr);
            txtBalPr = itemView.findViewById(R.id.txtBalPr);
            txtDebitInt = itemView.findViewById(R.id.txtDebitInt);
            txtCreditInt = itemView.findViewById(R.id.txtCreditInt);
            txtBalInt = itemView.findViewById(R.id.txtBalInt);
            txtDebitTot = itemView.findViewById(R.id.txtDebitTot);
            txtCreditTot = itemView.findViewById(R.id.txtCreditTot);
            txtBalTot = itemView.findViewById(R.id.txtBalTot);




            this.ctx = itemView.getContext();

        }
    }

}
