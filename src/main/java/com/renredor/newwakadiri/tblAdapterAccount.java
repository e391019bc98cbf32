package com.renredor.newwakadiri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists account rows. Tapping a row stores its details in GlobalVar and opens AccountListActivity.
 */
public class tblAdapterAccount extends RecyclerView.Adapter<tblAdapterAccount.ViewHolder> {
    final String TAG = "tblAdapterAccounts";

    private List<tblTwelveModel> tbl_data;

    public tblAdapterAccount( List<tblTwelveModel> tbl_data){

        this.tbl_data = tbl_data;
    }



    // The onCreateViewHolder method creates new views - here we associate the row layout xml file with each view.

    @Override
    public tblAdapterAccount.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_account, parent, false);
        return new tblAdapterAccount.ViewHolder(v);
    }

    // The onBindViewHolder method - here we populate the text for each entry from the list.

    @Override
    public void onBindViewHolder(tblAdapterAccount.ViewHolder holder, int position) {
        final tblTwelveModel tb12 = tbl_data.get(position);

        final Context ctx = holder.ctx;
        // The cast requires the app's Application class to be GlobalVar; any other class throws
        // ClassCastException.
        final GlobalVar globalVal = (GlobalVar) ctx.getApplicationContext();

        // Columns 4 and 7 to 10 are shown; columns 1 to 3 feed only the icon choice and the click.
        holder.txtAccount.setText( tb12.getCol4());
        holder.txtDetails.setText( tb12.getCol7());
        holder.txtDebit.setText( tb12.getCol8());
        holder.txtCredit.setText( tb12.getCol9());
        holder.txtBal.setText( tb12.getCol10());

        final LinearLayout lnAcc =holder.lnAcc;
        ImageView imgHeader=holder.imgHeader;


        // Column 1 picks the header icon. The codes are compared exactly and case-sensitively, and
        // a null column 1 throws. A code matching none of the four shows the savings icon.
        imgHeader.setImageResource(R.drawable.savings);
        if (tb12.getCol1().equals("MNON")) {
            imgHeader.setImageResource(R.drawable.share_dep);
        }
        if (tb12.getCol1().equals("MSAV")) {
            imgHeader.setImageResource(R.drawable.savings);

        }

        if (tb12.getCol1().equals("MSHA")) {
            imgHeader.setImageResource(R.drawable.share_cap);
        }
        if (tb12.getCol1().equals("LNAPP")) {
            imgHeader.setImageResource(R.drawable.loan);
        }
        // The intent carries no extras, so the row reaches AccountListActivity only through the
        // GlobalVar values set just before it starts.
        lnAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalVal.setMsgText(tb12.getCol4());
                // Joins columns 1 to 3 with "#", so "MSAV", "12" and "A1" give "MSAV#12#A1".
                globalVal.setMsgId(tb12.getCol1()+"#"+tb12.getCol2()+"#"+tb12.getCol3());
                final Intent intent = new Intent(ctx,  AccountListActivity.class);
                ctx.startActivity(intent);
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

        public TextView txtAccount;
        public TextView txtDetails;
        public TextView txtDebit;
        public TextView txtCredit;
        public TextView txtBal;
        public LinearLayout lnAcc;
        public ImageView imgHeader;
        public LinearLayout GrRel_Head;
        public Context ctx;


        public ViewHolder(View itemView) {
            super(itemView);

            txtAccount = itemView.findViewById(R.id.txtAccount);
            txtDetails = itemView.findViewById(R.id.txtDetails);
            txtDebit = itemView.findViewById(R.id.txtDebit);
            txtCredit = itemView.findViewById(R.id.txtCredit);
            txtBal = itemView.findViewById(R.id.txtBal);
            lnAcc=itemView.findViewById(R.id.lnAcc);
            imgHeader=itemView.findViewById(R.id.imgHeader);
            GrRel_Head=itemView.findViewById(R.id.GrRel_Head);
            this.ctx = itemView.getContext();

        }
    }

}
