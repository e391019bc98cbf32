/*
 * Binds tblFiveModel rows to news cards, with col2 as the account title and col3 as the message
 * text. When DbSql's stored "admin" value is "T", tapping the header copies col1, col2 and col3
 * into the GlobalVar application object as message id, old value and text, then opens
 * NewsActivity. The text block is made visible only when a string built from col1 and col3 fails
 * GlobalVar.IsValidUrl.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class tblAdapterMainNews extends RecyclerView.Adapter<tblAdapterMainNews.ViewHolder> {
    final String TAG = "tblAdapterMainNews";

    /**
     * The list is held by reference, with items read by position and the count taken from its
     * size.
     */
    private List<tblFiveModel> tbl_data;
    public tblAdapterMainNews(List<tblFiveModel> tbl_data){
        this.tbl_data = tbl_data;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        public TextView txtAccount;
        public TextView txtDetails, txtLink;
        public LinearLayout lyText, lyImg, lyVid;
        public ImageView imgDetail, imgHeader;
        public VideoView vidDetail;
        public RecyclerView rcyAcc;
        public Context ctx;

        public ViewHolder(View view){
            super(view);
            txtAccount = view.findViewById(R.id.txtAccount);
            txtDetails = view.findViewById(R.id.txtDetails);
            lyText = view.findViewById(R.id.lyText);
            lyImg = view.findViewById(R.id.lyImg);
            imgDetail = view.findViewById(R.id.imgDetail);
            lyVid = view.findViewById(R.id.lyVid);
            vidDetail = view.findViewById(R.id.vidDetail);
            txtLink = view.findViewById(R.id.txtLink);
            imgHeader = view.findViewById(R.id.imgHeader);
            ctx = view.getContext();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the custom layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_main, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Get the data model based on position
        final tblFiveModel tb5 = tbl_data.get(position);
        final Context ctx = holder.ctx;
        // The cast requires the application class to be GlobalVar. It carries the tapped message
        // to NewsActivity.
        final GlobalVar globalVar = (GlobalVar) ctx.getApplicationContext();

        TextView txtAccount = holder.txtAccount;
        txtAccount.setText(tb5.getCol2());

        TextView txtDetails = holder.txtDetails;
        LinearLayout lyText = holder.lyText;

        DbSql dbs = new DbSql(ctx);
        // A new DbSql is created on every bind to read the stored admin flag. Only the value "T"
        // wires the header tap.
        if (dbs.getVal("admin").equals("T")) {
            holder.imgHeader.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String msgId = tb5.getCol1();
                    String msgOld = tb5.getCol2();
                    String msgText = tb5.getCol3();

                    // The message goes through GlobalVar rather than intent extras, so
                    // NewsActivity reads it from there.
                    globalVar.setMsgId(msgId);
                    globalVar.setMsgOld(msgOld);
                    globalVar.setMsgText(msgText);

                    // start your next activity
                    Intent itn = new Intent(ctx, NewsActivity.class);
                    ctx.startActivity(itn);
                }
            });
        }

        String msgText = tb5.getCol3();
        // Spaces are replaced before lowercasing, and only plain spaces are replaced. For example,
        // col1 "7" with col3 "Hello World" gives "7_hello_world".
        String fullUrl = tb5.getCol1() + "_" + msgText.replace(" ", "_").toLowerCase();

        // The text is set and shown only when the built string is not judged a URL.
        if (!GlobalVar.IsValidUrl(fullUrl)) {
            lyText.setVisibility(View.VISIBLE);
            txtDetails.setText(msgText);
        }


    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so every model gets one card.
        return tbl_data.size();
    }
}
