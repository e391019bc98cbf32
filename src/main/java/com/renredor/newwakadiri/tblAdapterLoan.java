/*
 * Lists loan rows from tblTwelveModel, showing account, period, amount, rate and formula, with two
 * action icons. The calculator icon always opens LoanCalcActivity. The add icon is shown only for
 * rows whose column 8 is 5 and opens LoanNewActivity. Both icons pass the row by storing it in the
 * application-wide GlobalVar before starting the activity, not through Intent extras.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterLoan extends RecyclerView.Adapter<tblAdapterLoan.ViewHolder> {
        final String TAG = "tblAdapterLoan";

private List<tblTwelveModel> tbl_data;

public tblAdapterLoan( List<tblTwelveModel> tbl_data){

        this.tbl_data = tbl_data;
        }



// The onCreateViewHolder method creates new views - here we associate the row layout xml file with each view.

@Override
public tblAdapterLoan.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_loan, parent, false);
        return new tblAdapterLoan.ViewHolder(v);
        }

// The onBindViewHolder method - here we populate the text for each entry from the list.

@Override
public void onBindViewHolder(tblAdapterLoan.ViewHolder holder, int position) {
        final tblTwelveModel tb12 = tbl_data.get(position);
        final Context ctx = holder.ctx;

        // The application object must be a GlobalVar, or this cast throws during binding.
        final GlobalVar globalVal = (GlobalVar) ctx.getApplicationContext();

        holder.txtAccount.setText( tb12.getCol2());
        holder.txtPrd.setText( tb12.getCol3());
        holder.txtAmnt.setText( tb12.getCol4());
        holder.txtRate.setText( tb12.getCol5());
        holder.txtFormula.setText( tb12.getCol6());

        ImageView imgCal =holder.imgCal;
        ImageView imgAdd =holder.imgAdd;

           // Column 8 must be exactly "5" for the add icon to show, and a null column 8 throws.
           // Visibility is set in both branches because views are recycled.
           if (!tb12.getCol8().equals("5")) {
           imgAdd.setVisibility(View.GONE);
        } else {
           imgAdd.setVisibility(View.VISIBLE);
        }


        // A non-empty column 10 switches the icon to pr_loan, and an empty one gives add_loan.
        // This runs even when the icon is hidden.
        if (!tb12.getCol10().equals("")) {
            imgAdd.setImageResource(R.drawable.pr_loan);
        } else {
            imgAdd.setImageResource(R.drawable.add_loan);
        }

        imgCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row must be stored before startActivity, because the started screen gets it
                // only through GlobalVar. A later tap overwrites the stored row.
                globalVal.setTbl12(tb12);
                final Intent intent = new Intent(ctx,  LoanCalcActivity.class);
                ctx.startActivity(intent);
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalVal.setTbl12(tb12);
                final Intent intent = new Intent(ctx,  LoanNewActivity.class);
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
public TextView txtPrd;
public TextView txtAmnt;
public TextView txtRate;
public TextView txtFormula;
public ImageView imgCal;
public ImageView imgAdd;
/**
 * The item view's context is used as the source of the Intents the icons start.
 */
public Context ctx;


public ViewHolder(View itemView) {
        super(itemView);

        txtAccount = itemView.findViewById(R.id.txtAccount);
        txtPrd = itemView.findViewById(R.id.txtPrd);
        txtAmnt = itemView.findViewById(R.id.txtAmnt);
        txtRate = itemView.findViewById(R.id.txtRate);
        txtFormula = itemView.findViewById(R.id.txtFormula);
        imgCal=itemView.findViewById(R.id.imgCal);
        imgAdd=itemView.findViewById(R.id.imgAdd);

        this.ctx = itemView.getContext();

         }
        }

        }
