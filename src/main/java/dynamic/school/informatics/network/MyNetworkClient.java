/*
 * Describes the public API as Retrofit calls: four form-posted logins that share one field set,
 * and key-and-format GETs for news, notices and the facility lists. Nothing is sent until a
 * returned Call is executed or enqueued.
 */
package dynamic.school.informatics.network;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.informatics.mvvm.model.ParentLoginModel;
import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.informatics.mvvm.model.StudentLogin;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school's public REST API: logins, news, notices and the service lists.
 */
public interface MyNetworkClient {
    /**
     * The fields go url-encoded in the request body, not in the URL; a null field is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<List<LoginModel>> getLogin(@Field("key") String key, @Field("username") String userName,
                                    @Field("password") String password);

    @FormUrlEncoded
    @POST("api/parentlogin")
    Call<List<ParentLoginModel>> parentLogin(@Field("key") String key, @Field("username") String userName,
                                             @Field("password") String password);

    @FormUrlEncoded
    @POST("api/studentlogin")
    Call<List<StudentLogin>> getStudentLogin(@Field("key") String key, @Field("username") String userName,
                                             @Field("password") String password);

    /**
     * Same fields as getLogin and the same LoginModel list type, posted to the admin path.
     */
    @FormUrlEncoded
    @POST("api/adminlogin")
    Call<List<LoginModel>> adminLogin(@Field("key") String key, @Field("username") String userName,
                                      @Field("password") String password);

    /**
     * key and format travel as query values; a null one is dropped from the URL.
     */
    @GET("api/news")
    Call<List<NewsModel>> getNewsList(@Query("key") String key, @Query("format") String format);

    /**
     * Parsed as a NoticeModel list, whose titles NoticeFragment shows.
     */
    @GET("api/notices")
    Call<List<NoticeModel>> getNoticeList(@Query("key") String key, @Query("format") String format);

    /**
     * type: 2 services, 3 facilities, 4 facilities only, 5 academic programs.
     */
    @GET("api/facilities")
    Call<List<ServiceModel>> getFacilitiesList(@Query("key") String key, @Query("type") int type,
                                               @Query("format") String format);
}
