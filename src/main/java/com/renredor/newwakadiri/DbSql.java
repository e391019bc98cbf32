/*
 * Keeps a small on-device SQLite store and talks to the app's server. Inside the store, the
 * holdval table is used as a key-value map through setVal and getVal, next to general insert,
 * update, delete and lookup helpers that each open and close the database on every call. The
 * server methods build a Retrofit client from GlobalVar's server URL and send the user id. On HTTP
 * 200 they hand the parsed rows to the activity named by a kind string, by casting ctx, so the
 * Context given to the constructor must be that activity. Other methods upload a file as
 * multipart, turn server rows into system notifications and queue DownloadManager downloads after
 * a storage permission check. GlobalVar's loader flag is shared state: saveFile sets it around a
 * chat refresh, and getDbTwelve reads it to decide whether to show a progress dialog.
 */
package com.renredor.newwakadiri;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SQLite helper for the file db_waka.db. The same instance also serves as the gateway to the
 * server and to downloads for whichever activity created it.
 */
public class DbSql extends SQLiteOpenHelper
{
    //----------------------------------------------------------------------------------------
    String TAG="DbSql";
    String key="YOUR_AES_KEY";
    String iv="YOUR_AES_IV";
    //----------------------------------------------------------------------------------------

    Context ctx;
    ProgressDialog progress;
    public Integer MembId;
    public Integer MemberId;
    public String pasWd;
    public String KND;
    public Integer grp;

    // ---------------- Sqlite Db ------------------------------------------------------------
    public DbSql (Context context)
    {
        // Opens or creates db_waka.db at schema version 1. onCreate runs only when the file does
        // not exist yet, and onUpgrade is empty, so raising this number would run no migration at
        // all.
        super(context, "db_waka.db", null, 1);
        ctx = context;
    }

    //----------------------------------------------------------------------------------------
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String qry_cr;
        // holdval has no primary key and no unique constraint on Descr. Keeping one row per key
        // relies on setVal checking for an existing row before it inserts.
        qry_cr="CREATE TABLE holdval( Descr  TEXT,Details  TEXT)";
        db.execSQL(qry_cr);
    }
    //----------------------------------------------------------------------------------------
    public void dbAddTable(String qry)
    {
        // Runs the given text as a single statement that returns no rows, then closes the
        // connection again.
        SQLiteDatabase sql = getWritableDatabase();
        sql.execSQL(qry);
        sql.close();
    }

    public void UpdateData(String table, ContentValues dataVals, String pgm)
    {
        SQLiteDatabase sql = getWritableDatabase();
        // pgm is a complete WHERE clause with no bound arguments. A null clause would update every
        // row of the table, and the count of changed rows is not returned to the caller.
        sql.update(table, dataVals, pgm, null);
        sql.close();
    }

    public boolean isConnected(Context mContext)
    {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only Wi-Fi and mobile data are checked, so a device that is online only through another
        // transport counts as disconnected here.
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (activeNetwork != null && activeNetwork.isConnected()) || (mobNetwork != null && mobNetwork.isConnected());
    }


    public boolean selectDataAvail(String colName, String dtaVal)
    {
        SQLiteDatabase db = getReadableDatabase();
        // The table name and the clause are simply joined. For example, setVal passes "holdval "
        // and " where Descr='k'", which gives "select * from holdval  where Descr='k'". The only
        // result is whether at least one row matched.
        String qry="select * from " + colName + dtaVal;
        Boolean row=false;
        Cursor cursor=db.rawQuery(qry,null);
        if (cursor.moveToFirst())
        {
            row=true;
        }else
        {
            row=false;
        }
        cursor.close();
        db.close();
        return row;
    }
    //-----------------------------------------------------------------------------------
     public String encryptData(String encPwd) throws Exception
    {
       // Hands the text to the static Java_AES_Cipher.encrypt. This class's key and iv fields are
       // not passed to it.
       return  Java_AES_Cipher.encrypt(encPwd);
    }

    public String decryptData(String encPwd) throws Exception
    {
       // Reverses encryptData through the same cipher class. Any exception it throws reaches the
       // caller.
       return  Java_AES_Cipher.decrypt(encPwd);
    }

    //-----------------------------------------------------------------------------------
    public void insertData(String table, ContentValues dataVals)
    {
        SQLiteDatabase sql=getWritableDatabase();
        // nullColumnHack is null, so the database cannot insert an empty ContentValues. The row id
        // that insert returns is not passed on.
        sql.insert(table,null,dataVals);
        sql.close();
    }

    public String getValue(String qry_str,String col_name)
    {
        SQLiteDatabase db;
        String colVal="";
        db = getReadableDatabase();
        Cursor cursor=db.rawQuery(qry_str, null);
       if (cursor.moveToFirst())
        {
            // Only the first row is read. When nothing matches, colVal keeps its initial value.
            // When col_name is not in the result, getColumnIndex gives -1 and getString fails.
            colVal=cursor.getString(cursor.getColumnIndex(col_name));
        }
        cursor.close();
        db.close();
        return colVal;
    }

    public void delData(String table, String qry_str)
    {
        SQLiteDatabase sql = getWritableDatabase();
        // qry_str is used as the WHERE clause with no bound arguments. A null clause would delete
        // every row of the table.
        sql.delete(table,qry_str,null);
        sql.close();
    }
    /**
     * Upsert into holdval. An existing row gets only its Details replaced; otherwise a new row is
     * inserted that holds both Descr and Details.
     */
    public void setVal(String key,String val)
    {
        ContentValues saveData;
        saveData = new ContentValues();
        saveData.put("Details", val);
        // sqlEscapeString quotes the key and doubles inner quotes, so the key O'Neil becomes
        // 'O''Neil'. That string can then be put directly into the WHERE text used by
        // selectDataAvail and UpdateData.
        String escKey = DatabaseUtils.sqlEscapeString(String.valueOf(key));
        if (selectDataAvail("holdval "," where Descr="+escKey)==true)
        {
            UpdateData("holdval ", saveData,"Descr="+escKey);
        }else
        {
            // The insert path stores the raw key, because ContentValues binds its values and needs
            // no quoting.
            saveData.put("Descr", key);
            insertData("holdval", saveData);
        }
    }

    public String getVal(String key)
    {
        String outval="";
        // Uses the same escaping as setVal, so a key written there matches here. When no row is
        // found, outval keeps its initial value.
        String qry_str="select Details from holdval where Descr="+DatabaseUtils.sqlEscapeString(String.valueOf(key));
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(qry_str, null);
        if (cursor.moveToFirst())
        {
            outval = cursor.getString(cursor.getColumnIndex("Details"));
        }
        cursor.close();
        db.close();
        return outval;
    }
    //------------------- Server requests --------------------------------------------------------------------------------------
    public void getDbTwelve(final String tblNme,final String kndVal,String TrIds)
    {
        // When the loader flag is nonzero, no dialog is created and loading stays null. Every
        // later dismiss is guarded by the same flag for this reason.
        ProgressDialog loading=null;
        if (isConnected(ctx)) {
            final GlobalVar gloVal = (GlobalVar) ctx.getApplicationContext();
            // ldr is read once, at call time, and the callbacks capture it. Changing the flag
            // after this call does not change how that request's response is handled.
            int ldr =gloVal.getLdLoader();
            if (ldr ==0 ){
                loading = ProgressDialog.show(ctx, "Please wait..", null, true, true);
            }
            String userId = gloVal.getUserId_2();
            String serverUrl = GlobalVar.getServerUrl();
            final ProgressDialog finalLoading = loading;
            // A new Retrofit client is built for each request. On Android, Retrofit delivers
            // enqueue callbacks on the main thread, which is why they can touch dialogs and
            // activities directly.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
            RetroAPI api = retrofit.create(RetroAPI.class);
            Call<ArrayList<tblTwelveModel>> response = api.getTwelveTblTr(tblNme, userId,TrIds);
            response.enqueue(new Callback<ArrayList<tblTwelveModel>>() {
                @Override
                public void onResponse(Call<ArrayList<tblTwelveModel>> call, Response<ArrayList<tblTwelveModel>> response) {
                    // Only status 200 counts as success. Any other status, including 201 or 204,
                    // is passed to onFailure wrapped in an HttpException.
                    if (response.code() == 200) {
                        ArrayList<tblTwelveModel> d = response.body();
                        // Each kind check is independent and casts ctx to one activity type. A
                        // kind that matches nothing drops the data but still dismisses the dialog.
                        // A context of the wrong activity type throws ClassCastException.
                        if (kndVal.equals("Ld_Acc")) {
                            ((AccountActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_Acc_Det")) {
                            ((AccountListActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_Sch")) {
                            ((AccountListShedActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_Pay")) {
                            ((PaymentsActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_CalSch")) {
                            ((LoanCalcActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_Gua")) {
                            ((GuarantorsActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_nok")) {
                            ((NextOfKinActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("chtMsg")) {
                            ((MessageActivity) ctx).loadData(d);
                        }
                        if (ldr==0){
                            finalLoading.dismiss();
                        }

                    }
                    else onFailure(call, new HttpException(response));
                }
                @Override
                public void onFailure(Call<ArrayList<tblTwelveModel>> call,Throwable t)
                {
                    Log.d(TAG, t.toString());
                    // When the loader flag is set, failures are only logged, so a background
                    // refresh shows no error toast.
                    if (ldr==0){
                        Toast.makeText(ctx, "stgh wrong", Toast.LENGTH_SHORT).show();
                        finalLoading.dismiss();
                    }
                }
            });
        } else {
            Toast.makeText(ctx, "Check Your internet Connection ", Toast.LENGTH_SHORT).show();
        }

    }
    public void getDbFive(final String tblNme, final String kndVal,String TrIds)
    {
        if (isConnected(ctx)) {
            // This dialog is shown before the user-id check, so the branch that skips the request
            // must dismiss it too, as the final else does.
            ProgressDialog loading = ProgressDialog.show(ctx, "Please wait..", null, true, true);
            final GlobalVar gloVal = (GlobalVar) ctx.getApplicationContext();
            String userId = gloVal.getUserId_2();
            // The request goes ahead when a user id is stored, or when none is stored and the kind
            // is Log_In or Reg_In. For example, an empty user id with kind Pr_Det sends nothing
            // and only closes the dialog, with no message.
            if ( userId.equals("") != true || (userId.equals("")==true
                    && (kndVal.equals("Log_In")==true || kndVal.equals("Reg_In") ==true))) {
                String serverUrl = GlobalVar.getServerUrl();
                Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
                RetroAPI api = retrofit.create(RetroAPI.class);
                Call<ArrayList<tblFiveModel>> response = api.getFiveTbl_Id(tblNme, userId,TrIds);
                response.enqueue(new Callback<ArrayList<tblFiveModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<tblFiveModel>> call, Response<ArrayList<tblFiveModel>> response) {
                        if (response.code() == 200) {

                            ArrayList<tblFiveModel> d = response.body();
                            // For Ld_Hom with a non-empty TrIds, the rows are ignored and
                            // NewsActivity is simply finished.
                            if (kndVal.equals("Ld_Hom") && TrIds.equals("")!=true) {
                                ((NewsActivity) ctx).finish();

                            }
                            if (kndVal.equals("Pr_Det")) {
                                ((ProfileActivity) ctx).loadData(d);
                            }
                            if (kndVal.equals("Log_In")) {
                                ((LoginActivity) ctx).loadData(d);
                            }
                            if (kndVal.equals("Reg_In")) {
                                ((RegisterActivity) ctx).loadData(d);
                            }
                            if (kndVal.equals("Ld_ChangePwd")) {
                                ((ChangePwdActivity) ctx).pwdData(d);
                            }
                            if (kndVal.equals("Ld_MsgMem")) {
                                ((MsgMembersActivity) ctx).loadData(d);
                            }
                            if (kndVal.equals("Ld_pdfData")) {
                                String pdfUrl = GlobalVar.getServerPdf();
                                // Only the first row is used. col2 is appended directly to the PDF
                                // base URL, with no separator added, and col1 becomes the file
                                // name in Downloads. An empty body makes get(0) throw.
                                Log.d(TAG,"onResponse: "+pdfUrl+d.get(0).getCol2());
                                downloadAndOpenPDF(pdfUrl+d.get(0).getCol2(),d.get(0).getCol1());
                            }

                            loading.dismiss();
                        }
                        else onFailure(call, new HttpException(response));
                    }

                    @Override
                    public void onFailure(Call<ArrayList<tblFiveModel>> call, Throwable t) {
                        Log.d(TAG, t.toString());
                        loading.dismiss();
                        Toast.makeText(ctx, "stgh wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else loading.dismiss();
        } else {
            Toast.makeText(ctx, "Check Your internet Connection ", Toast.LENGTH_SHORT).show();
        }

    }
    public void getDb5_12(final String tblNme, final String kndVal,String TrIds)
    {
        if (isConnected(ctx)) {
            ProgressDialog loading = ProgressDialog.show(ctx, "Please wait..", null, true, true);
            final GlobalVar gloVal = (GlobalVar) ctx.getApplicationContext();
            String userId = gloVal.getUserId_2();
            String serverUrl = GlobalVar.getServerUrl();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
            RetroAPI api = retrofit.create(RetroAPI.class);
            Call<tbl5_12> response = api.get5_12(tblNme, userId,TrIds);
            response.enqueue(new Callback<tbl5_12>() {
                @Override
                public void onResponse(Call<tbl5_12> call, Response<tbl5_12> response) {
                    if (response.code() == 200) {

                        tbl5_12 d = response.body();
                        // For Ld_Hom, a non-empty TrIds only finishes NewsActivity. An empty TrIds
                        // passes the result to MainActivity instead.
                        if (kndVal.equals("Ld_Hom")) {
                            if (TrIds.equals("")!=true) {
                                ((NewsActivity) ctx).finish();
                            }
                            else{
                                ((MainActivity) ctx).loadData(d);
                            }
                        }
                        if (kndVal.equals("Ld_LoanTyp"))
                        {
                            ((LoanActivity) ctx).loadData(d);
                        }
                        if (kndVal.equals("Ld_LoanNewTyp"))
                        {
                            Log.d(TAG,TrIds);
                            // The result is kept in the application object before LoanNewActivity
                            // finishes, so it remains available after that activity is gone.
                            gloVal.setTbl5_12(d);
                            ((LoanNewActivity) ctx).finish();
                        }

                        loading.dismiss();
                    }
                    else onFailure(call, new HttpException(response));
                }

                @Override
                public void onFailure(Call<tbl5_12> call, Throwable t) {
                    Log.d(TAG, t.toString());
                    loading.dismiss();
                    Toast.makeText(ctx, "stgh wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(ctx, "Check Your internet Connection ", Toast.LENGTH_SHORT).show();
        }

    }
    public void getGuarantor(final String tblNme,final String kndVal,tblAdapterLoanNew.ViewHolder holder,String col4,String regdNo)
    {
        if (isConnected(ctx)) {
            // The registration number is shown in the dialog and sent as the id argument. holder
            // and col4 are passed through unchanged, so setGuarantor can fill the list row that
            // started the search.
            ProgressDialog loading = ProgressDialog.show(ctx, "searching..."+regdNo, null, true, true);
            final GlobalVar gloVal = (GlobalVar) ctx.getApplicationContext();
            String userId = gloVal.getUserId_2();
            String serverUrl = GlobalVar.getServerUrl();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
            RetroAPI api = retrofit.create(RetroAPI.class);
            Call<ArrayList<tblFiveModel>> response = api.getFiveTbl_Id(tblNme, userId,regdNo);
            response.enqueue(new Callback<ArrayList<tblFiveModel>>() {
                @Override
                public void onResponse(Call<ArrayList<tblFiveModel>> call, Response<ArrayList<tblFiveModel>> response) {
                    if (response.code() == 200) {

                        ArrayList<tblFiveModel> d = response.body();
                        try {
                            if (kndVal.equals("Ld_ChkGua")) {
                                ((LoanNewActivity) ctx).setGuarantor( holder, col4,d);
                            }
                        }catch (ActivityNotFoundException e)
                        {
                            Log.d(TAG, "Error");
                            loading.dismiss();
                        }
                        loading.dismiss();
                    }
                    else onFailure(call, new HttpException(response));
                }

                @Override
                public void onFailure(Call<ArrayList<tblFiveModel>> call, Throwable t) {
                    // Unlike the other requests, a failed guarantor search only logs and closes
                    // the dialog, and shows no toast.
                    Log.d(TAG, t.toString());
                    loading.dismiss();
                }
            });
        } else {
            Toast.makeText(ctx, "Check Your internet Connection ", Toast.LENGTH_SHORT).show();
        }

    }
    public void saveFile(final String kndVal,String imagePath,String sndr, Bitmap imgBmp)
    {
        final GlobalVar gloVal = (GlobalVar) ctx.getApplicationContext();
        final ProgressDialog loading = ProgressDialog.show(ctx, "Please wait..",null,true,true);
        String userId=gloVal.getUserId_2();
        File path=null;
        // Without a given path the bitmap is first written to the Downloads folder
        String ImagePath2=imagePath;
        // With a non-empty imagePath that file is uploaded as it is. Otherwise imgBmp is written
        // out first, and ImagePath2 keeps the path that is used later to build the upload part.
        if(imagePath.equals("")!= true)
        {
            path=new File(imagePath);
        }else
        {
            try
            {
                File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // sndr is used as the file name. For example, sndr img1.jpg gives
                // Downloads/img1.jpg, and FileOutputStream replaces any file already at that path.
                ImagePath2=root+"/"+sndr;
                path = new File(ImagePath2);
                OutputStream fOut = new BufferedOutputStream(new FileOutputStream(path));
                // JPEG at quality 100, the highest setting for Bitmap.compress.
                imgBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (FileNotFoundException e) {
                Log.d(TAG,e.toString());
                loading.dismiss();
                Toast.makeText(ctx, "stgh wrong", Toast.LENGTH_SHORT).show();
                // On a write error the dialog is closed and the method returns before any request
                // is built.
                return;
            }
            catch (IOException e) {
                Log.d(TAG,e.toString());
                loading.dismiss();
                Toast.makeText(ctx, "stgh wrong", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        File file = path;
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody Rfile =
                createPartFromString(sndr);
        HashMap<String, RequestBody> map = new HashMap<>();
        // The upload carries three text parts: fileName (sndr) in one map, and knd and UserId in
        // the other. Each part is sent as a form field.
        map. put("fileName", Rfile);

        RequestBody knd = createPartFromString(kndVal);
        HashMap<String, RequestBody> Fmap = new HashMap<>();
        Fmap. put("knd", knd);
        RequestBody name = createPartFromString(userId);
        Fmap. put("UserId", name);
        //------------------------------------------------------------

        String serverUrl = GlobalVar.getServerUrl();
        Uri fileUri = Uri.parse(ImagePath2);
        // Uri.parse of a plain file path keeps that path, so prepairFiles gets ImagePath2 back
        // from getPath and sends it under the part name image.
        MultipartBody.Part filePart = prepairFiles("image", fileUri);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
        RetroAPI api = retrofit.create(RetroAPI.class);
        Call<String> response = api.saveFile(filePart,map,Fmap);
        response.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200)
                {
                    loading.dismiss();

                    // The loader flag is 1 while checkChat runs. Any getDbTwelve call made during
                    // it therefore captures a nonzero value and shows no dialog or failure toast.
                    // The flag goes back to 0 at once, but such a request keeps the value it
                    // captured.
                    if ("SV_file".equals(kndVal)) {
                        gloVal.setLdLoader(1);
                        ((MessageActivity) ctx).checkChat();
                        gloVal.setLdLoader(0);
                    }

                    Log.d(TAG, response.body());
                }
                else onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, t.toString());
                Toast.makeText(ctx, "stgh wrong", Toast.LENGTH_SHORT).show();
                loading.dismiss();
            }
        });

    }
    private MultipartBody.Part prepairFiles(String partName, Uri fileUri)
    {
        File file = new File(fileUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
    public RequestBody createPartFromString(String value)
    {
        // MultipartBody.FORM is multipart/form-data, so each string becomes a plain text field of
        // the multipart request.
        return RequestBody.create(MultipartBody.FORM, value);
    }
    //-------------------------------------------------------------------------------
    // Drops the last two path segments of the given URL
    public String getUrlval(String val)
    {
        String url_down="";
        try
        {
            URL url = new URL(val);
            // A malformed URL is only printed, and url_down keeps its empty start value. That
            // splits into a single token, so the loop below never runs.
            url_down=url.toString();
        }catch (Exception e)
        {
            System.out.println(e);
        }
         try
        {
            List<String> num = Arrays.asList(url_down.split("/"));
            for (int cr = 0; cr<num.size()-2;cr++)
            {
                if (cr==0)
                {
                    url_down=num.get(cr);
                }else
                {
                    url_down = url_down+"/"+num.get(cr);
                }
            }
         }catch (Exception e)
        {
            System.out.println(e);
        }
        return url_down;
    }
//    --End-------------------------------------------------------------------------

    public void getNotFic(String tblNme,String TrIds)
    {
        if (isConnected(ctx)) {
            // The user id is read from the holdval store under the key UserId, not from GlobalVar,
            // so this request can run without an activity having set the application state.
            String userId = getVal("UserId");
            String serverUrl = GlobalVar.getServerUrl();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
            RetroAPI api = retrofit.create(RetroAPI.class);
            Call<ArrayList<tblFiveModel>> response = api.getFiveTbl_Id(tblNme, userId,TrIds);
            response.enqueue(new Callback<ArrayList<tblFiveModel>>() {
                @Override
                public void onResponse(Call<ArrayList<tblFiveModel>> call, Response<ArrayList<tblFiveModel>> response) {
                    // A non-200 response is ignored here without a message. Each returned row
                    // becomes one notification.
                    if (response.code() == 200) {
                        for (tblFiveModel d : response.body()) {
                            Intent notifyIntent = new Intent(ctx, MainActivity.class);
                            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Tapping a notification brings an existing MainActivity to the front
                            // and clears any activities above it, instead of starting a new copy.
                            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Every row uses request code 0 with an equal intent, so all
                            // notifications share one PendingIntent. FLAG_IMMUTABLE is required
                            // for apps that target Android 12 or later.
                            PendingIntent pendingNotify = PendingIntent.getActivity(ctx, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
                            Notification notifyn = new NotificationCompat.Builder(ctx, "wakadirisaccoServiceChannel")
                                    .setContentTitle(d.getCol3())
                                    .setContentText(d.getCol4())
                                    .setSmallIcon(R.drawable.logo3)
                                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                    .setOnlyAlertOnce(true)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingNotify)
                                    .build();
                            // col1 is parsed as the notification id. A repeated id replaces the
                            // earlier notification, and a value that is not numeric throws
                            // NumberFormatException inside the callback.
                            GlobalVar.manager.notify(Integer.parseInt(d.getCol1()), notifyn);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<tblFiveModel>> call, Throwable t) {
                    Log.d(TAG, t.toString());
                }
            });
        }
    }
    public void downloadAndOpenPDF(String pdfURL, String pdfName) {

        URL url = null;
        try {
            url = new URL(pdfURL);

        } catch (MalformedURLException e) {
           Log.d(TAG,e.toString());
        }

        // Both branches enqueue the same download. requestPermissions only shows the prompt and
        // returns. Before Android 10 the public Downloads folder needs the permission, so nothing
        // is queued until the PDF is asked for again once it is granted; from Android 10 on the
        // download is queued without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

            // When new URL failed, url is null and the string "null" is parsed here.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("" + url));
            request.setTitle(pdfName);
            request.setMimeType("application/pdf");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfName);
            // This second call replaces the VISIBLE setting above, so the system notification
            // stays visible after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager dlManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
            dlManager.enqueue(request);
        }else
        {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("" + url));
            request.setTitle(pdfName);
            request.setMimeType("application/pdf");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager dlManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
            dlManager.enqueue(request);
        }
    }
    /**
     * Unlike downloadAndOpenPDF, this method has no branch by Android version. Without the
     * permission it only shows the prompt and queues nothing, on every version.
     */
    public void downloadAndOpenFile(String fileURL, String fileName) {
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

        } else {
            URL url = null;
            try { url = new URL(fileURL);
            } catch (MalformedURLException e) {
                Log.d(TAG,e.toString());
            }
            // No MIME type is set, unlike the PDF path. This request also allows roaming networks.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("" + url));
            request.setTitle(fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager dlManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
            dlManager.enqueue(request);
        }
    }
    public void download(String fileURL  , String fileName) {
        Log.d(TAG,"download: "+fileURL);
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        } else {
            // The text is parsed as given, without URL validation, and the network and title
            // settings are left at DownloadManager's defaults.
            Uri uri = Uri.parse(fileURL);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName );
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        }
    }


    // Progress Dialog types
   private ProgressDialog pDialog;

    /**
     * Dialog id handled by onCreateDialog.
     */
    public static final int progress_bar_type = 0;

    /**
     * Showing Dialog
     * */
    protected Dialog onCreateDialog(int id) {
        // Any id other than progress_bar_type yields null. The dialog built here is kept in
        // pDialog, which onProgressUpdate writes to, so it has to exist before the task publishes
        // progress.
        switch (id)
        {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(ctx);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Background Async Task to download file
     * */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // The size reported by the connection is used only to compute percentages. The
                // data itself is read from a second stream opened by url.openStream.
                conection.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString()
                        + f_url[1]);

                // Data is copied in blocks of 1024 bytes. The input stream is buffered at 8192
                // bytes.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(""+(int)((total*100)/lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any exception ends the copy and is only logged, so nothing reaches the UI.
                Log.e("Error: ", e.getMessage());
            }

            // The result is always null, and onPostExecute does nothing with it.
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
