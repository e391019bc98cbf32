package com.renredor.newwakadiri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of account rows. No click listener is attached, even though lnAcc is looked up.
 */
public class tblAdapterAccountList extends RecyclerView.Adapter<tblAdapterAccountList.ViewHolder> {
    final String TAG = "tblAdapterAccountsList";

    private List<tblTwelveModel> tbl_data;


    public tblAdapterAccountList( List<tblTwelveModel> tbl_data){

        this.tbl_data = tbl_data;


    }


    // The onCreateViewHolder method creates new views - here we associate the row layout xml file with each view.

    @Override
    public tblAdapterAccountList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_account_list, parent, false);
        return new tblAdapterAccountList.ViewHolder(v);
    }

    // The onBindViewHolder method - here we populate the text for each entry from the list.

    @Override
    public void onBindViewHolder(tblAdapterAccountList.ViewHolder holder, int position) {

        // Column mapping differs from tblAdapterAccount: here columns 5 to 8 fill details, debit,
        // credit and balance.
        tblTwelveModel tb12 = tbl_data.get(position);

        // Shows column 4 then column 3 with two spaces between, e.g. "Savings  A1".
        holder.txtAccount.setText( tb12.getCol4()+"  " + tb12.getCol3());
        holder.txtDetails.setText( tb12.getCol5());
        holder.txtDebit.setText( tb12.getCol6());
        holder.txtCredit.setText( tb12.getCol7());
        holder.txtBal.setText( tb12.getCol8());


    }

    // The getItemCount method is just to return the current number of elements in the list.

    @Override
    public int getItemCount() {
        return tbl_data.size();
    }

    // The ViewHolder class holds the views of a single list item.

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtAccount;
        public TextView txtDetails;
        public TextView txtDebit;
        public TextView txtCredit;
        public TextView txtBal;
        public LinearLayout lnAcc;

        public Context ctx;



        public ViewHolder(View itemView) {
            super(itemView);


            txtAccount = itemView.findViewById(R.id.txtAccount);
            txtDetails = itemView.findViewById(R.id.txtDetails);
            txtDebit = itemView.findViewById(R.id.txtDebit);
            txtCredit = itemView.findViewById(R.id.txtCredit);
            txtBal = itemView.findViewById(R.id.txtBal);
            lnAcc=itemView.findViewById(R.id.lnAcc);

            this.ctx = itemView.getContext();

        }
    }
    /**
     * Appends to the very list passed to the constructor, so the caller's list grows too. Nothing
     * notifies the adapter, so the caller must trigger a refresh for new rows to appear.
     */
    public void setItems(ArrayList<tblTwelveModel> items) {

        for (final tblTwelveModel item : items) {
            tbl_data.add(item);
        }

    }

}
