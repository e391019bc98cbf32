/*
 * Binds each tblFiveModel row to an editable loan-guarantor row made of a guarantor code field, an
 * amount field, a name label, a spinner and a delete icon. Col5 acts as a row status: "P" unlocks
 * both fields, and "E" shows the spinner in place of the name. Edits are written straight back
 * into the model. A guarantor edit sets col1 and marks the row "E", and an amount edit sets col3
 * and calls LoanNewActivity.totGua. When the guarantor field loses focus, DbSql.getGuarantor runs
 * a lookup and is handed the holder. The context of each row must be a LoanNewActivity, because
 * the delete and amount callbacks cast to it.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterLoanNew extends RecyclerView.Adapter<tblAdapterLoanNew.ViewHolder> {
    final String TAG = "tblAdapterLoanNew";
    /**
     * The caller's list is stored as given, not copied. Binds change its elements in place, and
     * getItemCount follows its size.
     */
    private List<tblFiveModel> tbl_data;

    public tblAdapterLoanNew(List<tblFiveModel> tbl_data){
        this.tbl_data = tbl_data;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        public LinearLayout lnAccHld;
        public LinearLayout lnAccHd;
        public TextView txtGuarantor;
        public EditText edtGuarantor;
        public EditText edtAmount;
        public ImageView imgDelete;
        public ProgressBar pbRotate;
        /**
         * This is the row's inflated context, which the delete and amount callbacks cast to
         * LoanNewActivity.
         */
        public Context ctx;
        /** The watchers this view got at its last bind, taken off before it is bound again. */
        public TextWatcher guarantorWatcher, amountWatcher;

        public ViewHolder(View view) {
            super(view);
            lnAccHld = view.findViewById(R.id.lnAccHld);
            lnAccHd = view.findViewById(R.id.lnAccHd);
            txtGuarantor = view.findViewById(R.id.txtGuarantor);
            edtGuarantor = view.findViewById(R.id.edtGuarantor);
            edtAmount = view.findViewById(R.id.edtAmount);
            imgDelete = view.findViewById(R.id.imgDelete);
            pbRotate = view.findViewById(R.id.pbRotate);
            ctx = view.getContext();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_sub_loan_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final tblFiveModel tb5 = tbl_data.get(position);
        final Context ctx = holder.ctx;

        // The watchers from the previous bind are tied to another row's model, so they must come
        // off before the setText calls below. Otherwise those calls would write this row's text
        // into that model and mark it "E".
        holder.edtGuarantor.removeTextChangedListener(holder.guarantorWatcher);
        holder.edtAmount.removeTextChangedListener(holder.amountWatcher);

        LinearLayout lnAccHd = holder. lnAccHd;
        LinearLayout lnAccHld = holder. lnAccHld;
        // Both branches set both views, because a recycled holder keeps its last visibility. Only
        // position 0 shows the lnAccHd header.
        if(position == 0) {
            lnAccHld.setVisibility(View.GONE);
            lnAccHd.setVisibility(View.VISIBLE);
        } else {
            lnAccHd.setVisibility(View.GONE);
            lnAccHld.setVisibility(View.VISIBLE);
        }

        final ProgressBar pbRotate = holder.pbRotate;

        // Amount Edit Text

        final EditText edtAmount = holder.edtAmount;
        edtAmount.setText(tb5.getCol3());
        // Any col5 other than "P" locks the field and paints it light blue. The else branch
        // restores the editable state and the default background that a recycled row may have
        // lost.
        if(!tb5.getCol5().equals("P")) {
            edtAmount.setEnabled(false);
            int color = edtAmount.getContext().getResources().getColor(R.color.gradientLightBlue);
            edtAmount.setBackgroundColor(color);
        } else {
            edtAmount.setEnabled(true);
            edtAmount.setBackgroundResource(androidx.appcompat.R.drawable.abc_edit_text_material);
        }

        // Guarantor Edit Text

        final EditText edtGuarantor = holder.edtGuarantor;

        if(!tb5.getCol5().equals("P")) {
            edtGuarantor.setEnabled(false);
            int color = edtGuarantor.getContext().getResources().getColor(R.color.gradientLightBlue);
            edtGuarantor.setBackgroundColor(color);
        } else {
            edtGuarantor.setEnabled(true);
            edtGuarantor.setBackgroundResource(androidx.appcompat.R.drawable.abc_edit_text_material);
        }

        // Col1 is split on single spaces. The first word goes into the edit field and the rest are
        // rejoined for the label, each with a leading space. For example, "ab cd ef" gives "ab"
        // and " cd ef".
        String[] words = tb5.getCol1().split(" ");
        edtGuarantor.setText(words[0]);

        String fixedText = "";

        // The counter t skips the first word, which already went into edtGuarantor.
        int t = 0;
        for(String word : words) {
            if (t > 0) {
                fixedText += " " + word;
            }
            t = t + 1;
        }

        final TextView txtGuarantor = holder.txtGuarantor;
        // Status "E" swaps the label for the spinner, and every other status shows the label.
        if(tb5.getCol5().equals("E")) {
            pbRotate.setVisibility(View.VISIBLE);
            txtGuarantor.setVisibility(View.GONE);
        } else {
            pbRotate.setVisibility(View.GONE);
            txtGuarantor.setVisibility(View.VISIBLE);
        }
        txtGuarantor.setText(fixedText);

        // The click passes the position captured at bind time to LoanNewActivity.del_Data.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoanNewActivity) ctx).del_Data(position);

            }
        });

        // The watcher is kept in the holder so the next bind can remove it. Any typed change
        // replaces the whole of col1 with just the field text, which drops the name part, sets
        // status "E" and shows the spinner.
        edtGuarantor.addTextChangedListener(holder.guarantorWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                tb5.setCol5("E");
                tb5.setCol1(editable.toString());
                pbRotate.setVisibility(View.VISIBLE);
                txtGuarantor.setVisibility(View.GONE);

            }

        });

        edtAmount.addTextChangedListener(holder.amountWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The amount is kept as raw text in col3, and the activity's total is recomputed
                // after every keystroke.
                tb5.setCol3(editable.toString());

                ((LoanNewActivity) ctx).totGua();
            }

        });

        // Only one focus listener is held, so each bind replaces the previous one.
        edtGuarantor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    // Code to execute when EditText loses focus
                    DbSql dbSql = new DbSql(ctx);
                    // On blur, the lookup gets col4 and the col1 just typed, and the holder is
                    // passed along with them.
                    dbSql.getGuarantor("GetLnGua","Ld_ChkGua",holder,tb5.getCol4(),tb5.getCol1());
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return tbl_data.size();
    }
}
