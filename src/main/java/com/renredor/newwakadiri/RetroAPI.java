/*
 * Declares the Retrofit calls the app makes to one server script, all_posts_.php. Every
 * form-encoded call sends a knd field to select the request, plus keys that differ per call. Each
 * method returns an unstarted Call, so the caller must enqueue or execute it. Replies are read
 * into model lists, wrapper objects or a plain String.
 */
package com.renredor.newwakadiri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public  interface RetroAPI {
    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<ArrayList<tblFiveModel>>getFiveTbl(@Field("knd") String knd);

    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<ArrayList<tblTwelveModel>>getTwelveTbl(@Field("knd") String knd);

    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<ArrayList<tblFiveModel>>getFiveTbl_Id(@Field("knd") String knd,@Field("UserId") String Uid,@Field("TrIds") String TrIds);

    /**
     * The parameter named Uid goes out under the key TrId here, while getFiveTbl_Id sends its Uid
     * as UserId.
     */
    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<ArrayList<tblTwelveModel>>getTwelveTblTr(@Field("knd") String knd,@Field("TrId") String Uid,@Field("TrIds") String TrIds);

    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<ArrayList<tblTwentyFourModel>>getJn24(@Field("knd") String knd,@Field("TrId") String Uid,@Field("Det") String Det);

    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<tbl5_12> get5_12(@Field("knd") String knd,@Field("TrId") String id,@Field("TrIds") String TrIds);

    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<tbl5_12_5> get5_12_5(@Field("knd") String knd,@Field("TrId") String id,@Field("sTrId") String sTrId);

    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<String> postJnl(@Field("knd") String knd,@Field("JnEntry") String JnEntry,@Field("JnPost") String JnPost);

    /**
     * The form keys are sent exactly as written, including the mixed-case REfAcc, and the UserId
     * argument goes under MsgId.
     */
    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<String> getMsgPost(@Field("knd") String knd,@Field("MsgId") String UserId,@Field("SmsId") String SmsId,@Field("TrDate") String TrDate,@Field("Sacc") String Sacc,@Field("Descr") String Descr,@Field("REfAcc") String REfAcc,@Field("Amount") String Amount);


    /**
     * Sends one file part, and each entry of the two maps becomes another named part of the same
     * request.
     */
    @Multipart
    @POST("all_posts_.php")
    Call<String> saveFile(
            @Part MultipartBody.Part file,
            @PartMap() Map<String, RequestBody>partMap,
            @PartMap() Map<String, RequestBody>partMap1
    );
    /**
     * Because dta is a List, Retrofit repeats the dta field once per element, turning each element
     * into a string.
     */
    @FormUrlEncoded
    @POST("all_posts_.php")
    Call<String> post5(@Field("knd") String knd,@Field("TrId") String TrId,@Field("dta") List<tblFiveModel> tblFive);



}
