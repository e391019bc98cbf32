/*
 * Fills a RecyclerView with one row per tblFiveModel, showing getCol2, the Java_AES_Cipher.decrypt
 * result for getCol3, a getCol4 count badge and a profile picture loaded by Picasso. Tapping a row
 * stores that row's id and title in the GlobalVar application object and opens MessageActivity.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class tblAdapterMsgMembers extends RecyclerView.Adapter<tblAdapterMsgMembers.ViewHolder> {
    final String TAG = "tblAdapterMsgMembers";
    private List<tblFiveModel> tbl_data;

    public tblAdapterMsgMembers(List<tblFiveModel> tbl_data) {
        this.tbl_data = tbl_data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_msg_members, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final tblFiveModel tb5 = tbl_data.get(position);
        // The context comes from the inflated row view; it must have a GlobalVar application
        // object because of the cast.
        Context ctx = holder.ctx;
        final GlobalVar globalVar = (GlobalVar) ctx.getApplicationContext();
        ImageView imgProfile = holder.imgProfile;
        LinearLayout lyUser = holder.lyUser;

        holder.txtNo.setText(tb5.getCol2());

        holder.txtUser.setText(Java_AES_Cipher.decrypt(tb5.getCol3()));
        holder.txtMsgs.setText(tb5.getCol4());
        CardView cdvComment = holder.cdvComment;
        // A getCol4 of "0" hides the badge with INVISIBLE, which keeps its space in the layout;
        // any other text, even "00", shows it.
        if (tb5.getCol4().equals("0")){
            cdvComment.setVisibility(View.INVISIBLE);
        }else{
            cdvComment.setVisibility(View.VISIBLE);
        }
        // A blank or single-space getCol5 loads the bundled avatar, which also replaces any
        // picture left in a recycled view; otherwise the URL is the DbSql.getUrlval base,
        // "/pict/small_me", then getCol1 and getCol5.
        if (!tb5.getCol5().equals("") && !tb5.getCol5().equals(" ")) {

            try {
                DbSql sql = new DbSql(ctx);
                String urlValue = sql.getUrlval(GlobalVar.getServerUrl())+"/pict/small_me" + tb5.getCol1() + tb5.getCol5();
                URL imageUrl = new URL(urlValue);
                Picasso.with(ctx)
                        .load(String.valueOf(imageUrl))
                        .into(imgProfile);
            } catch (MalformedURLException ex) {
                Log.d(TAG, ex.toString());
            }
        } else {
            Picasso.with(ctx)
                    .load(R.drawable.avatar)
                    .into(holder.imgProfile);
        }

        lyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MessageActivity opens with no extras; the id getCol1, the title getCol2 plus a
                // space plus the decrypted getCol3, and an emptied message text reach it through
                // GlobalVar.
                globalVar.setMsgId(tb5.getCol1());
                globalVar.setMsgOld(tb5.getCol2() + " " + Java_AES_Cipher.decrypt(tb5.getCol3()));
                globalVar.setMsgText("");
                Intent intent = new Intent(ctx, MessageActivity.class);
                ctx.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return tbl_data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public Context ctx;
        public TextView txtNo;
        public TextView txtUser;
        public TextView txtMsgs;
        public ImageView imgProfile;
        public LinearLayout lyUser;
        public CardView cdvComment;

        public ViewHolder(View v) {
            super(v);

            txtNo = v.findViewById(R.id.txtNo);
            txtUser = v.findViewById(R.id.txtUser);
            txtMsgs = v.findViewById(R.id.txtMsgs);
            imgProfile = v.findViewById(R.id.imgProfile);
            lyUser = v.findViewById(R.id.lyUser);
            cdvComment = v.findViewById(R.id.cdvComment);

            // Kept so onBindViewHolder can reach GlobalVar, DbSql, Picasso and startActivity
            // without the adapter holding a context.
            ctx = v.getContext();
        }
    }
}
