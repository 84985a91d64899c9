/*
 * Lists the student screens' calls; each takes clientId first, then the ids of what it fetches,
 * and returns a Call that does nothing until it is executed or enqueued. Because the client is
 * built through SchoolApiClient, Gson parses answers with upper-camel-case names, so a field named
 * responseMSG reads the key ResponseMSG.
 */
package dynamic.school.student.network;

import dynamic.school.customview.pwchange.ComplainResponse;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.mvvm.model.DailyScheduleModel;
import dynamic.school.student.mvvm.model.ElibraryModel;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.mvvm.model.ExamTypeModel;
import dynamic.school.student.mvvm.model.GetELibraryModel;
import dynamic.school.student.mvvm.model.HomeworkModel;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.mvvm.model.RemarksReceivedModel;
import dynamic.school.student.mvvm.model.ReportCardModel;
import dynamic.school.student.mvvm.model.feeDetails.FeeDetailsModel;
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school's REST API for the student screens. Every request carries the client id.
 */
public interface MyNetworkClient {
    /**
     * Returns one object, not a list, as the fee, marks and mark-sheet calls also do.
     */
    @GET("api/student/newadmission")
    Call<NewAdmissionResponse> getURLForNewAdmission(@Query("clientId") String clientId);

    /**
     * month, year and the monthly flag are sent as text, the flag as true or false.
     */
    @GET("api/student/attendance")
    Call<List<AttendanceModel>> getMonthlyAttendance(@Query("clientId") String clientId, @Query("id") int id,
                                                     @Query("month") int month, @Query("year") int year,
                                                     @Query("monthly") boolean monthly);

    /**
     * Here year is passed before month, unlike getMonthlyAttendance.
     */
    @GET("api/student/classschedule")
    Call<List<DailyScheduleModel>> getClassSchedule(@Query("clientId") String clientId, @Query("year") int year,
                                                    @Query("month") int month);

    /**
     * The only POST: the ComplainPojo goes as a JSON body, and the answer is parsed as a
     * ComplainResponse.
     */
    @POST("api/student/complain")
    Call<ComplainResponse> sendComplain(@Query("clientId") String clientId, @Body ComplainPojo complainPojo);

    /**
     * examTypeId here and in the marks calls is an int.
     */
    @GET("api/student/examschedule")
    Call<List<ExamScheduleModel>> getExamSchedule(@Query("clientId") String clientId,
                                                  @Query("examTypeId") int examTypeId);

    @GET("api/student/fee")
    Call<FeeDetailsModel> getFeeDetails(@Query("clientId") String clientId, @Query("pId") int pId);

    /**
     * studentId is a long here, while getMarkSheet takes it as an int.
     */
    @GET("api/student/homework")
    Call<List<HomeworkModel>> getStudentHomeworkList(@Query("clientId") String clientId,
                                                     @Query("studentId") long studentId);

    /**
     * Same answer type as getObtainedMarks; this call selects by group, that one by class routine.
     */
    @GET("api/student/groupobtainedmarks")
    Call<ObtainedMarksPojo> getGroupObtainedMarks(@Query("clientId") String clientId, @Query("groupId") int groupId,
                                                  @Query("examTypeId") int examTypeId);

    @GET("api/student/obtainedmarks")
    Call<ObtainedMarksPojo> getObtainedMarks(@Query("clientId") String clientId,
                                             @Query("classRoutineId") int classRoutineId,
                                             @Query("examTypeId") int examTypeId);

    /**
     * pId is also the key that getFeeDetails takes.
     */
    @GET("api/student/examtype")
    Call<List<ExamTypeModel>> getExamType(@Query("clientId") String clientId, @Query("pId") int pId);

    @GET("api/student/remarks")
    Call<List<RemarksReceivedModel>> getRemarksList(@Query("clientId") String clientId, @Query("jobId") int jobId,
                                                    @Query("remarksType") int remarksType);

    /**
     * Both mark-sheet calls return a ReportCardModel, whose only field is ResponseMSG.
     */
    @GET("api/student/groupmarksheet")
    Call<ReportCardModel> getGroupMarkSheet(@Query("clientId") String clientId, @Query("groupId") int groupId,
                                            @Query("classRoutineId") int classRoutineId);

    @GET("api/student/marksheet")
    Call<ReportCardModel> getMarkSheet(@Query("clientId") String clientId, @Query("studentId") int studentId,
                                       @Query("examTypeId") int examTypeId);

    /**
     * Lists GetELibraryModel entries; getELibraryType below gives ElibraryModel entries for a
     * group.
     */
    @GET("api/student/elibrary")
    Call<List<GetELibraryModel>> getELibrary(@Query("clientId") String clientId, @Query("dateType") int dateType,
                                             @Query("documentId") int documentId);

    @GET("api/student/elibrarytype")
    Call<List<ElibraryModel>> getELibraryType(@Query("clientId") String clientId, @Query("groupId") int groupId);
}
