/*
 * Acts as the Application object that every screen casts getApplicationContext() to. Its fields
 * hold what one screen hands to the next, such as message ids, a login row, a loan reply or a
 * picked picture. It also creates the notification channel once per process and provides static
 * helpers for the server address, MD5 hashing and URL checks.
 */
package com.renredor.newwakadiri;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

/**
 * The application: carries the values that one screen hands to the next, the server's address
 * and the notification channel.
 */
public class GlobalVar extends Application {
    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static NotificationManager manager;

    private int ldLoader = 0;
    /**
     * The string fields start as "", so their getters return "" rather than null before any setter
     * runs; tbl12, tbl5_12 and bitmap start as null.
     */
    private String userId = "", logIns = "", logOut = "", msgId = "", msgOld = "", msgText = "", android_id = "";
    private int ckMsg = 0;
    private tblTwelveModel tbl12;
    private tbl5_12 tbl5_12;
    private Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("wakadirisaccoServiceChannel", "Wakadiri Sacco", NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** The server's base address, ending in "/" with two path segments; the setting sacco.server points it elsewhere. */
    public static String getServerUrl() {
        // Without the sacco.server system property set, the local default is used, and
        // getServerPdf appends "pdf/" to whichever base applies.
        return System.getProperty("sacco.server", "http://localhost:8765/sacco/app/");
    }

    public static String getServerPdf() {
        return getServerUrl() + "pdf/";
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger with signum 1 reads the digest as unsigned, and %032x pads it with
            // leading zeros, so the result is always 32 lowercase hex digits even when the first
            // digest byte is 0x0a.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are both required on every Java platform, so this path only wraps the
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    public static boolean IsValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file path behind a picked Uri: a file: Uri is its own path, a content: Uri is looked up. */
    public String getRealPathFromURI(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // For a non-file Uri, the Uri's own path is the fallback when the lookup finds nothing.
        String path = uri.getPath();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A null cursor, an empty result or a null DATA column keeps the fallback;
            // try-with-resources skips close() on a null cursor.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) path = cursor.getString(0);
        }
        return path;
    }

    public int getLdLoader() { return ldLoader; }
    public void setLdLoader(int ldLoader) { this.ldLoader = ldLoader; }
    /** Not getUserId(): ContextWrapper has a hidden int getUserId() that this would clash with. */
    public String getUserId_2() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getLogIns() { return logIns; }
    public void setLogIns(String logIns) { this.logIns = logIns; }
    public String getLogOut() { return logOut; }
    public void setLogOut(String logOut) { this.logOut = logOut; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getMsgOld() { return msgOld; }
    public void setMsgOld(String msgOld) { this.msgOld = msgOld; }
    public String getMsgText() { return msgText; }
    public void setMsgText(String msgText) { this.msgText = msgText; }
    public void setAndroid_id(String android_id) { this.android_id = android_id; }
    public tblTwelveModel getTbl12() { return tbl12; }
    public void setTbl12(tblTwelveModel tbl12) { this.tbl12 = tbl12; }
    public tbl5_12 getTbl5_12() { return tbl5_12; }
    public void setTbl5_12(tbl5_12 tbl5_12) { this.tbl5_12 = tbl5_12; }
    public void setCkMsg(int ckMsg) { this.ckMsg = ckMsg; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
