/*
 * Feeds a RecyclerView with chat rows built from a list of tblTwelveModel objects. It uses one
 * layout for rows whose getCol6 matches the user id held by the GlobalVar application object, and
 * another layout for all other rows. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder hands the message to that holder's
 * bind. Each bind first resets the recycled row with plainRow, then switches on getCol2 to show
 * plain text, a file name that downloads through DbSql, or a picture loaded by Glide and scaled to
 * the screen. The constructor's context must have a GlobalVar application object, and it must be
 * an Activity for picture rows, because both are cast.
 */
package com.renredor.newwakadiri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class tblAdapterMsg extends RecyclerView.Adapter {
    private static final String TAG = "MessageListAdapter";

    /**
     * Used for the GlobalVar lookup, Glide, DbSql, the Activity cast and starting FullScreenImage;
     * inflation uses the parent's context instead.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so setItems and the caller's list share the same entries;
     * every position from RecyclerView indexes straight into it.
     */
    private ArrayList<tblTwelveModel> mMessageList;

    /**
     * Returned by getItemViewType and switched on in both onCreateViewHolder and onBindViewHolder,
     * so all three must use these same two values.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;



    public tblAdapterMsg(Context context, ArrayList<tblTwelveModel> messageList) {
        mContext = context;
        mMessageList = messageList;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    // Determines the appropriate ViewType according to the sender of the message.
    @Override
    public int getItemViewType(int position) {
        tblTwelveModel message = mMessageList.get(position);
        final GlobalVar globalVar = (GlobalVar) mContext.getApplicationContext();

        // Exact string match, e.g. getCol6 "17" against user id "17" gives a sent row; any other
        // text, including extra spaces, gives a received row.
        if (message.getCol6().equals(globalVar.getUserId_2())) {
            return VIEW_TYPE_MESSAGE_SENT;
        }else{
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    // Inflates the appropriate layout according to the ViewType.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_message, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_sub_message_rec, parent, false);
            return new ReceivedMessageHolder(view);
        }

        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    // Passes the message object to a ViewHolder so that the contents can be bound to UI.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final tblTwelveModel message = mMessageList.get(position);

        // Switches on the type stored in the holder rather than recomputing it, so each cast
        // matches the holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(message, position);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(message, position);
        }
    }

    /**
     * Views of the sent layout, found once per inflated row and reused across binds as the row is
     * recycled.
     */
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView  txtMsg,txtTime;
        LinearLayout lyImage,lyDld;
        ImageView imgData;
        ProgressBar pbRotate;
        /**
         * Assigned inside the into(...) call of a picture bind and stays null until then; plainRow
         * clears it so a late picture from an earlier message does not land in this reused row.
         */
        SimpleTarget<Bitmap> imgTarget;


        SentMessageHolder(View itemView) {
            super(itemView);

            txtMsg = itemView.findViewById(R.id.txtMsg);
            txtTime = itemView.findViewById(R.id.txtTime);
            imgData = itemView.findViewById(R.id.imgData);
            lyImage = itemView.findViewById(R.id.lyImage);
            lyDld = itemView.findViewById(R.id.lyDld);
            pbRotate = itemView.findViewById(R.id.pbRotate);


        }

        void bind(final tblTwelveModel message, int position) {
            // Needed only by the picture click handlers, which pass the scaled bitmap through it.
            final GlobalVar globalVar = (GlobalVar) mContext.getApplicationContext();

            // Must run before the getCol2 branches, because they only change the views they need;
            // without the reset, a recycled picture or file row would keep its old visibility and
            // click handler.
            plainRow(imgTarget, txtMsg, lyImage, lyDld, imgData, pbRotate);

            // Default text; the file branches overwrite it with a name and the picture branches
            // hide it.
            txtMsg.setText(message.getCol4());

            txtTime.setText(message.getCol3());

            // The getCol2 checks compare exact strings, so at most one branch runs, and a value
            // matching none leaves the plain text row.
            if (message.getCol2().equals("fle_")){
                lyDld.setVisibility(View.VISIBLE);
                lyDld.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: "+message.getCol4());
                    }
                });
                // Shows only the last "/"-separated segment, e.g. "a/b/doc.pdf" shows "doc.pdf"; a
                // value without "/" is shown whole.
                String[] pathParts = message.getCol4().split("/");
                String finalTxt = pathParts[pathParts.length - 1];
                txtMsg.setText(finalTxt);
                txtMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: "+message.getCol4());
                    }
                });
            }
            if (message.getCol2().equals("fle")) {
                lyDld.setVisibility(View.VISIBLE);
                // The link uses the full stored getCol4 path under the server's "chat/" folder,
                // while the name shown and passed to download is trimmed below.
                final String fileUrl = GlobalVar.getServerUrl() + "chat/" + message.getCol4();
                // The displayed name drops the first three "_"-separated parts of the file name.
                String[] pathParts = message.getCol4().split("/");
                String[] nameParts = pathParts[pathParts.length - 1].split("_");
                // E.g. a last segment "a_b_c_report_v2.pdf" splits into five parts; counts 0 to 2
                // skip a, b and c, and the rest rejoin as "report_v2.pdf"; with three parts or
                // fewer the name stays empty.
                String finalTxt = "";
                int counting = 0;
                for (String part : nameParts) {
                    if (counting > 2) {
                        if (finalTxt.equals("")) {
                            finalTxt = part;
                        } else {
                            finalTxt = finalTxt + "_" + part;
                        }
                    }
                    ++counting;
                }
                // Copied into a final local so the anonymous listeners can capture it.
                final String fileName = finalTxt;
                lyDld.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(fileUrl, fileName);
                    }
                });

                txtMsg.setText(finalTxt);
                txtMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(fileUrl, fileName);
                    }
                });
            }
            // The progress bar left visible by plainRow shows until Glide delivers the bitmap; the
            // URL is the server's "chat/" folder plus getCol4.
            if (message.getCol2().equals("img")) {
                txtMsg.setVisibility(View.GONE);
                lyImage.setVisibility(View.VISIBLE);
                try {

                    String imgUrl = GlobalVar.getServerUrl() + "chat/" + message.getCol4();
                    // The new target is stored in imgTarget as it is handed to Glide, so the next
                    // plainRow on this holder can clear this request.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .into(imgTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The context is cast to Activity to read the display size, so
                                    // picture rows need an Activity context.
                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                                    // The width target is four fifths of the screen width, and the
                                    // height cap is half the screen height; a picture narrower
                                    // than half that target gets half of both. E.g. on a 1080x1920
                                    // screen the limits are 864 and 960, and a 300x600 picture
                                    // (600 < 864) gets 432 and 480.
                                    int screenWidth = displaymetrics.widthPixels * 4 / 5;
                                    int maxHeight = displaymetrics.heightPixels / 2;

                                    if ((resource.getWidth() * 2) < screenWidth) {
                                        screenWidth = screenWidth / 2;
                                        maxHeight = maxHeight / 2;
                                    }
                                    // Keeps the aspect ratio with integer math: height = width ×
                                    // original height / original width; the 300x600 example
                                    // becomes 432x864.
                                    Bitmap bitmap = Bitmap.createScaledBitmap(resource, screenWidth, screenWidth * resource.getHeight() / resource.getWidth(), true);
                                    if (bitmap.getHeight() > maxHeight) {
                                        // Shrinks both sides so the height equals the cap, keeping
                                        // the ratio; 432x864 over a cap of 480 becomes 240x480.
                                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, true);
                                    }
                                    imgData.setImageBitmap(bitmap);
                                    pbRotate.setVisibility(View.GONE);
                                    imgData.setVisibility(View.VISIBLE);
                                    // The full-screen view gets the bitmap through GlobalVar
                                    // rather than the intent; it is stored before startActivity
                                    // runs.
                                    final Bitmap finalBitmap = bitmap;
                                    imgData.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, FullScreenImage.class);
                                            globalVar.setBitmap(finalBitmap);
                                            mContext.startActivity(intent);
                                        }
                                    });

                                }

                            });

                } catch (Error e) {
                    // Only throwables raised while starting the load are caught here;
                    // onResourceReady runs later, outside this try.
                    Log.d(TAG, "bind: " + e.toString());
                }
            }
            // Same as the "img" branch, except getCol4 is used as the whole URL with no server
            // prefix.
            if (message.getCol2().equals("img_")) {
                txtMsg.setVisibility(View.GONE);
                lyImage.setVisibility(View.VISIBLE);
                try {

                    String imgUrl = message.getCol4();
                    Glide.with(mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .into(imgTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                                    // Same width and height limits as the "img" branch above.
                                    int screenWidth = displaymetrics.widthPixels * 4 / 5;
                                    int maxHeight = displaymetrics.heightPixels / 2;

                                    if ((resource.getWidth() * 2) < screenWidth) {
                                        screenWidth = screenWidth / 2;
                                        maxHeight = maxHeight / 2;
                                    }
                                    Bitmap bitmap = Bitmap.createScaledBitmap(resource, screenWidth, screenWidth * resource.getHeight() / resource.getWidth(), true);
                                    if (bitmap.getHeight() > maxHeight) {
                                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, true);
                                    }
                                    imgData.setImageBitmap(bitmap);
                                    pbRotate.setVisibility(View.GONE);
                                    imgData.setVisibility(View.VISIBLE);
                                    final Bitmap finalBitmap = bitmap;
                                    imgData.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, FullScreenImage.class);
                                            globalVar.setBitmap(finalBitmap);
                                            mContext.startActivity(intent);
                                        }
                                    });

                                }
                            });

                } catch (Error e) {
                    Log.d(TAG, "bind: " + e.toString());
                }
            }
        }
    }

    /**
     * Views of the received layout, which adds the sender name and profile picture card to the
     * views of the sent layout.
     */
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView txtMsg, txtTime, txtUser;
        ImageView imgProfile, imgData;
        ProgressBar pbRotate;
        CardView cdvProfile;
        LinearLayout lyImage,lyDld;
        SimpleTarget<Bitmap> imgTarget;


        ReceivedMessageHolder(View itemView) {
            super(itemView);

            txtMsg = itemView.findViewById(R.id.txtMsg);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtUser = itemView.findViewById(R.id.txtUser);
            imgProfile = itemView.findViewById(R.id.imgProfile);
            imgData = itemView.findViewById(R.id.imgData);
            lyImage = itemView.findViewById(R.id.lyImage);
            lyDld = itemView.findViewById(R.id.lyDld);
            pbRotate = itemView.findViewById(R.id.pbRotate);
            cdvProfile = itemView.findViewById(R.id.cdvProfile);

        }

        void bind(final tblTwelveModel message, int position) {

            // Sender of the previous message; consecutive messages from one sender hide the profile.
            String previousSender = "0";
            // Position 0 has no previous row, so with the "0" default the first message shows its
            // sender unless getCol6 is itself "0".
            if (position > 0) {
                tblTwelveModel previousMessage = mMessageList.get(position - 1);
                previousSender = previousMessage.getCol6();
            }

            // Same reset as the sent row, done before the profile and getCol2 branches change any
            // view.
            plainRow(imgTarget, txtMsg, lyImage, lyDld, imgData, pbRotate);

            txtMsg.setText(message.getCol4());

            txtTime.setText(message.getCol3());
            // The sender name comes from getCol5, while sender identity for grouping comes from
            // getCol6.
            txtUser.setText(message.getCol5());

            DbSql sql = new DbSql(mContext);
            final GlobalVar globalVal = (GlobalVar) mContext.getApplicationContext();
            // E.g. three messages in a row from sender "5" show the profile card and name only on
            // the first row; they return when the sender changes.
            if (!message.getCol6().equals(previousSender)) {
                cdvProfile.setVisibility(View.VISIBLE);
                txtUser.setVisibility(View.VISIBLE);
                // Cancels any earlier Picasso load into this recycled view and shows the default
                // avatar first, so another sender's late picture cannot replace it, and a blank
                // getCol7 leaves the avatar.
                Picasso.with(mContext).cancelRequest(imgProfile);
                imgProfile.setImageResource(R.drawable.avatar);
                try {
                    if (!message.getCol7().equals("") && !message.getCol7().equals(" ")) {
                        // The base comes from DbSql.getUrlval for the server URL, then
                        // "/pict/small_me", the sender id getCol6 and getCol7 are appended.
                        String urlValue = sql.getUrlval(GlobalVar.getServerUrl()) + "/pict/small_me" + message.getCol6() + message.getCol7();
                        // Building a URL checks only its form; a MalformedURLException skips the
                        // load and keeps the avatar.
                        URL imageUrl = new URL(urlValue);
                        Picasso.with(mContext)
                                .load(String.valueOf(imageUrl))

                                .into(imgProfile);
                    }
                } catch (MalformedURLException ex) {
                    Log.d(TAG, ex.toString());
                }


            } else {
                cdvProfile.setVisibility(View.GONE);
                txtUser.setVisibility(View.GONE);
            }
            // From here, the file and picture branches repeat those of SentMessageHolder.bind for
            // the same getCol2 values.
            if (message.getCol2().equals("fle_")){
                lyDld.setVisibility(View.VISIBLE);
                lyDld.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: "+message.getCol4());
                    }
                });
                String[] pathParts = message.getCol4().split("/");
                String finalTxt = pathParts[pathParts.length - 1];
                txtMsg.setText(finalTxt);
                txtMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: "+message.getCol4());
                    }
                });
            }
            if (message.getCol2().equals("fle")) {
                lyDld.setVisibility(View.VISIBLE);
                // Same link and "_" trimming as the sent row, e.g. "x_y_z_notes.txt" shows and
                // saves as "notes.txt".
                final String fileUrl = GlobalVar.getServerUrl() + "chat/" + message.getCol4();
                // The displayed name drops the first three "_"-separated parts of the file name.
                String[] pathParts = message.getCol4().split("/");
                String[] nameParts = pathParts[pathParts.length - 1].split("_");
                String finalTxt = "";
                int counting = 0;
                for (String part : nameParts) {
                    if (counting > 2) {
                        if (finalTxt.equals("")) {
                            finalTxt = part;
                        } else {
                            finalTxt = finalTxt + "_" + part;
                        }
                    }
                    ++counting;
                }
                final String fileName = finalTxt;
                lyDld.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(fileUrl, fileName);
                    }
                });

                txtMsg.setText(finalTxt);
                txtMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(fileUrl, fileName);
                    }
                });
            }
            if (message.getCol2().equals("img")) {
                txtMsg.setVisibility(View.GONE);
                lyImage.setVisibility(View.VISIBLE);
                try {
                    // Server "chat/" folder plus getCol4, scaled with the same limits as in the
                    // sent row.
                    String imgUrl = GlobalVar.getServerUrl() + "chat/" + message.getCol4();
                    Glide.with(mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .into(imgTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                                    int screenWidth = displaymetrics.widthPixels * 4 / 5;
                                    int maxHeight = displaymetrics.heightPixels / 2;

                                    if ((resource.getWidth() * 2) < screenWidth) {
                                        screenWidth = screenWidth / 2;
                                        maxHeight = maxHeight / 2;
                                    }
                                    Bitmap bitmap = Bitmap.createScaledBitmap(resource, screenWidth, screenWidth * resource.getHeight() / resource.getWidth(), true);
                                    if (bitmap.getHeight() > maxHeight) {
                                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, true);
                                    }
                                    imgData.setImageBitmap(bitmap);
                                    pbRotate.setVisibility(View.GONE);
                                    imgData.setVisibility(View.VISIBLE);
                                    final Bitmap finalBitmap = bitmap;
                                    imgData.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The bitmap is stored in GlobalVar before the intent
                                            // is started, as in the other picture handlers.
                                            globalVal.setBitmap(finalBitmap);
                                            Intent intent = new Intent(mContext, FullScreenImage.class);
                                            mContext.startActivity(intent);
                                        }
                                    });

                                }

                            });

                } catch (Error e) {
                    Log.d(TAG, "bind: " + e.toString());
                }
            }
            if (message.getCol2().equals("img_")) {
                txtMsg.setVisibility(View.GONE);
                lyImage.setVisibility(View.VISIBLE);
                try {

                    // getCol4 is taken as the full picture URL, as in the sent row's "img_"
                    // branch.
                    String imgUrl = message.getCol4();
                    Glide.with(mContext)
                            .asBitmap()
                            .load(imgUrl)
                            .into(imgTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                                    int screenWidth = displaymetrics.widthPixels * 4 / 5;
                                    int maxHeight = displaymetrics.heightPixels / 2;

                                    if ((resource.getWidth() * 2) < screenWidth) {
                                        screenWidth = screenWidth / 2;
                                        maxHeight = maxHeight / 2;
                                    }
                                    Bitmap bitmap = Bitmap.createScaledBitmap(resource, screenWidth, screenWidth * resource.getHeight() / resource.getWidth(), true);
                                    if (bitmap.getHeight() > maxHeight) {
                                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, true);
                                    }
                                    imgData.setImageBitmap(bitmap);
                                    pbRotate.setVisibility(View.GONE);
                                    imgData.setVisibility(View.VISIBLE);
                                    final Bitmap finalBitmap = bitmap;
                                    imgData.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, FullScreenImage.class);
                                            globalVal.setBitmap(finalBitmap);
                                            mContext.startActivity(intent);
                                        }
                                    });

                                }

                            });

                } catch (Error e) {
                    Log.d(TAG, "bind: " + e.toString());
                }
            }
        }
    }

    /**
     * Shared by both holders: a reused row starts as a plain text row, with any earlier picture
     * load cancelled.
     */
    private void plainRow(SimpleTarget<Bitmap> imgTarget, TextView txtMsg, LinearLayout lyImage, LinearLayout lyDld, ImageView imgData, ProgressBar pbRotate) {
        // Cancels the Glide request still tied to this holder's last target, so a picture for the
        // row's earlier message cannot appear here.
        Glide.with(mContext).clear(imgTarget);
        txtMsg.setVisibility(View.VISIBLE);
        // The file branches set this listener, so it is removed here; lyDld is only hidden, and
        // its listener is replaced when a file row binds again.
        txtMsg.setOnClickListener(null);
        lyImage.setVisibility(View.GONE);
        lyDld.setVisibility(View.GONE);
        imgData.setVisibility(View.GONE);
        // The progress bar is left visible, and only onResourceReady hides it once a picture
        // arrives.
        pbRotate.setVisibility(View.VISIBLE);
    }

    private void download(final String fileUrl, final String fileName) {
        // A new DbSql is built on each tap and given both the full server link and the trimmed
        // display name.
        DbSql sql = new DbSql(mContext);
        sql.downloadAndOpenFile(fileUrl,fileName);
    }

    /**
     * Appends to the shared list after the current entries; an empty list changes nothing.
     */
    public void setItems(ArrayList<tblTwelveModel> newList) {
        for (tblTwelveModel model : newList) {
            mMessageList.add(model);
        }
    }
}
