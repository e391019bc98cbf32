/*
 * Shows a list of tblTwelveModel rows in a RecyclerView, one content_sub_next_of_kin layout per
 * row. onCreateViewHolder inflates a row and wraps it in a ViewHolder that finds its views once.
 * onBindViewHolder then fills those views with values run through Java_AES_Cipher.decrypt. The
 * adapter keeps the caller's list by reference, so getItemCount and binding always read its
 * current contents.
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

public class tblAdapterNextOfKin extends RecyclerView.Adapter<tblAdapterNextOfKin.ViewHolder>{

    private static final String TAG = "tblAdapterNextOfKin";


    /**
     * The caller's own list, not a copy; its size and order set what the RecyclerView shows.
     */
    private List<tblTwelveModel> tbl_data;

    /**
     * Finds each child view once per inflated row, so binding a recycled row does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAccount,txtDetails, txtDebit, txtCredit, txtBal;
        public LinearLayout lnAcc;
        public Context ctx ;


        public ViewHolder(View itemView) {
            super(itemView) ;

            txtAccount = itemView.findViewById(R.id.txtAccount);
            txtDetails = itemView.findViewById(R.id.txtDetails);
            txtDebit = itemView.findViewById(R.id.txtDebit);
            txtCredit = itemView.findViewById(R.id.txtCredit);
            txtBal = itemView.findViewById(R.id.txtBal);
            lnAcc = itemView.findViewById(R.id.lnAcc);
            ctx = itemView.getContext() ;
        }
    }

    public tblAdapterNextOfKin(List<tblTwelveModel> tbl_data) {
        this.tbl_data = tbl_data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext() ;
        LayoutInflater inflater = LayoutInflater.from(context) ;

        // Passing parent lets the layout's XML layout params apply, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.content_sub_next_of_kin, parent, false) ;
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        tblTwelveModel tb12 = tbl_data.get(position);

        // Joins three decrypted columns: Col5, then Col2 in parentheses, then Col3 with a percent
        // sign; for decrypted values "A", "B" and "25" the text is "A  (B)  25%".
        holder.txtAccount.setText(Java_AES_Cipher.decrypt(tb12.getCol5())+ "  (" + Java_AES_Cipher.decrypt(tb12.getCol2())+ ")  " + Java_AES_Cipher.decrypt(tb12.getCol3())+ "%");
        // Each remaining view shows one decrypted column: Col8 details, Col7 debit, Col6 credit
        // and Col4 balance.
        holder.txtDetails.setText(Java_AES_Cipher.decrypt(tb12.getCol8()));
        holder.txtDebit.setText(Java_AES_Cipher.decrypt(tb12.getCol7()));
        holder.txtCredit.setText(Java_AES_Cipher.decrypt(tb12.getCol6()));
        holder.txtBal.setText(Java_AES_Cipher.decrypt(tb12.getCol4()));


    }

    @Override
    public int getItemCount() {
        // If the list passed to the constructor was null, this throws a NullPointerException.
        return tbl_data.size();
    }
}
