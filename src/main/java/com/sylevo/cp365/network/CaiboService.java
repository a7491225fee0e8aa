/*
 * Declares Retrofit endpoints, each a form-encoded POST whose raw response body arrives as a
 * TypedString through an RxJava Observable. The path argument is placed after ".action" unencoded,
 * so the caller supplies that suffix exactly as it must appear.
 */
package com.sylevo.cp365.network;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

import rx.Observable;

public interface CaiboService {

    @FormUrlEncoded
    @POST("/NurseHome_Control.action{SESSIONID}")
    Observable<TypedString> getCaiboResponse(@Path(value = "SESSIONID", encode = false) String path,
                                             @Field("data") String base64data,
                                             @Field("sign") String sign);

    /**
     * This overload differs from the first by hitting a different action and sending an encryption
     * query flag instead of a sign form field.
     */
    @FormUrlEncoded
    @POST("/NurseHomeControl.action{SESSION}")
    Observable<TypedString> getCaiboResponse(@Path(value = "SESSION", encode = false) String path,
                                 @Field("data") String base64data,
                                 @Query("encryption") boolean encryption);

    @FormUrlEncoded
    @POST("/NurseHome_signUtil.action{SESSIONID}")
    Observable<TypedString> getServerConfig(@Path(value = "SESSIONID", encode = false) String path,
                                            @Field("data") String base64data,
                                            @Query("encryption") boolean encryption);
}
