/*
 * Binds each tblFiveModel row to a sub-card that reads only col2. Col2 is shown as text unless
 * GlobalVar.IsValidUrl accepts it, and in that case the text block is hidden.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterMainSub extends RecyclerView.Adapter<tblAdapterMainSub.ViewHolder> {
    final String TAG = "tblAdapterMainSub";

    /**
     * The list is held by reference, with rows read by position and the count taken from its size.
     */
    private List<tblFiveModel> tbl_data;
    public tblAdapterMainSub(List<tblFiveModel> tbl_data){
        this.tbl_data = tbl_data;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        public TextView txtDetails, txtLink;
        public LinearLayout lyText, lyImg, lyLink, lyVid;
        public ImageView imgDetail;
        public VideoView vidDetail;
        public Context ctx;

        /**
         * All card views are looked up once here, and onBindViewHolder only reads these cached
         * fields.
         */
        public ViewHolder(View view){
            super(view);
            txtDetails = view.findViewById(R.id.txtDetails);
            lyText = view.findViewById(R.id.lyText);
            lyImg = view.findViewById(R.id.lyImg);
            imgDetail = view.findViewById(R.id.imgDetail);
            lyVid = view.findViewById(R.id.lyVid);
            vidDetail = view.findViewById(R.id.vidDetail);
            lyLink = view.findViewById(R.id.lyLink);
            txtLink = view.findViewById(R.id.txtLink);
            ctx = view.getContext();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the custom layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_main_sub, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get the data model based on position
        final tblFiveModel tb5 = tbl_data.get(position);

        TextView txtDetails = holder.txtDetails;
        LinearLayout lyText = holder.lyText;


        // Col2 is the only column this adapter reads.
        String msgText = tb5.getCol2();

        // The text is shown only when col2 is not a valid URL per GlobalVar.IsValidUrl. Otherwise
        // lyText is hidden.
        if (!GlobalVar.IsValidUrl(msgText)) {
            lyText.setVisibility(View.VISIBLE);
            txtDetails.setText(msgText);
        } else {
            // Hiding the block explicitly matters because a recycled holder may still show lyText
            // from an earlier non-URL row.
            lyText.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The count equals the list size, with one sub-card per model.
        return tbl_data.size();
    }
}
