/*
 * Shows tblTwelveModel rows in a RecyclerView using the content_sub_payment layout, writing column
 * values as stored, with no decryption. The ViewHolder finds four text views and a layout once per
 * inflated row, and onBindViewHolder fills them. setItems appends rows to the same list the
 * constructor received, so the caller's list and the adapter's data are one object.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterPayment extends RecyclerView.Adapter<tblAdapterPayment.ViewHolder> {

    final String TAG = "tblAdapterPayment";
    private List<tblTwelveModel> tbl_data;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAccount, txtDetails, txtCredit, txtBal;
        public LinearLayout lnAcc;
        public Context ctx;


        public ViewHolder(View itemView) {
            super(itemView);

            txtAccount = itemView.findViewById(R.id.txtAccount);
            txtDetails = itemView.findViewById(R.id.txtDetails);
            txtCredit = itemView.findViewById(R.id.txtCredit);
            txtBal = itemView.findViewById(R.id.txtBal);
            lnAcc = itemView.findViewById(R.id.lnAcc);
            ctx = itemView.getContext();
        }
    }

    public tblAdapterPayment(List<tblTwelveModel> tbl_data) {
        this.tbl_data = tbl_data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.content_sub_payment, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        tblTwelveModel tb12 = tbl_data.get(position);

        // Col2 and Col3 are joined by two spaces, so "X" and "Y" show as "X  Y"; a null column
        // shows as the text "null".
        holder.txtAccount.setText(tb12.getCol2()+ "  " + tb12.getCol3());
        holder.txtDetails.setText(tb12.getCol6());
        // Cleared on every bind so a recycled row never keeps credit text from the row it showed
        // before.
        holder.txtCredit.setText("");
        holder.txtBal.setText(tb12.getCol4());


    }

    @Override
    public int getItemCount() {
        return tbl_data.size();
    }

    /**
     * Adds each given row to the end of the held list in order, keeping duplicates. The list from
     * the constructor must support add. Nothing here notifies the RecyclerView, so the caller has
     * to notify the adapter before the new rows appear.
     */
    public void setItems(List<tblTwelveModel> tbl_data) {
        for (tblTwelveModel data : tbl_data) {
            this.tbl_data.add(data);
        }
    }

}
