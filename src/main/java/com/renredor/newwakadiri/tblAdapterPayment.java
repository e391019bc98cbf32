package com.renredor.newwakadiri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Same row pattern as tblAdapterNextOfKin, but the columns are shown as stored, with no
 * decryption.
 */
public class tblAdapterPayment extends RecyclerView.Adapter<tblAdapterPayment.ViewHolder> {

    final String TAG = "tblAdapterAccountsList";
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

    public tblAdapterPayment(List<tblTwelveModel> myGHLarge) {
        tbl_data = myGHLarge;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.content_sub_payment, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        tblTwelveModel myGHGet = tbl_data.get(position);

        final GlobalVar globalVariable = (GlobalVar) (holder.ctx).getApplicationContext();

        // Col2 and Col3 are joined with two spaces.
        holder.txtAccount.setText(myGHGet.getCol2()+ "  " + myGHGet.getCol3());
        holder.txtDetails.setText(myGHGet.getCol6());
        // The credit column is always cleared, so a recycled holder never keeps text from an
        // earlier row.
        holder.txtCredit.setText("");
        holder.txtBal.setText(myGHGet.getCol4());


    }

    @Override
    public int getItemCount() {
        return tbl_data.size();
    }

    /**
     * Appends to the held list rather than replacing it. The parameter shadows the field, so
     * this.tbl_data is the target. Nothing here notifies the adapter, so the caller must. A null
     * argument throws NullPointerException.
     */
    public void setItems(List<tblTwelveModel> tbl_data) {
        for (tblTwelveModel data : tbl_data) {
            this.tbl_data.add(data);
        }
    }

}
