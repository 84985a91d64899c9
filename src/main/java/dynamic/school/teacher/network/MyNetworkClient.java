/*
 * Lists the teacher screens' calls, each led by the key query value. Three paths pair a read with
 * a write: attendance is fetched by GET and saved by POST, marks by GET and PUT, and homework
 * submissions by GET and POST. Every method returns a Call that sends nothing until it is executed
 * or enqueued.
 */
package dynamic.school.teacher.network;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The school's REST API for the teacher screens. Every request carries the API key.
 */
public interface MyNetworkClient {
    /**
     * dateFlag is an int passed as given, beside the employee whose classes are listed.
     */
    @GET("api/teacher/classes")
    Call<List<ClassListModel>> getClassList(@Query("key") String key, @Query("employeeId") int employeeId,
                                            @Query("dateFlag") int dateFlag);

    /**
     * date is text; DateUtils.getCurrentDate gives today as yyyy-MM-dd.
     */
    @GET("api/teacher/attendance")
    Call<List<StudentListForAttendanceModel>> getStudentListForAttendance(@Query("key") String key,
                                                                          @Query("classId") int classId,
                                                                          @Query("sectionId") int sectionId,
                                                                          @Query("date") String date);

    /**
     * Unlike the GET on this path, the class, section and user ids are String, so a null one is
     * dropped from the URL; the list goes as a JSON array body.
     */
    @POST("api/teacher/attendance")
    Call<StudentListReturnParams> getSaveStudentAttendnance(@Query("key") String key, @Query("classId") String classId,
                                                            @Query("sectionId") String sectionId,
                                                            @Query("date") String date,
                                                            @Query("userId") String userId,
                                                            @Body List<StudentListSendParams> attendance);

    /**
     * Takes the same key, classId and sectionId as the attendance list and answers with
     * ScheduleModel rows.
     */
    @GET("api/teacher/classschedule")
    Call<List<ScheduleModel>> getClassSchedule(@Query("key") String key, @Query("classId") int classId,
                                               @Query("sectionId") int sectionId);

    /**
     * Writes back the list that getStudentListForMarkEntry reads, with the same class, section,
     * subject and exam type plus the userId.
     */
    @PUT("api/teacher/marks")
    Call<PutTeacherMarksEntryReturn> putSaveMarkEntry(@Query("key") String key, @Query("userId") int userId,
                                                      @Query("classId") int classId,
                                                      @Query("sectionId") int sectionId,
                                                      @Query("subjectId") int subjectId,
                                                      @Query("examTypeId") int examTypeId,
                                                      @Body List<StudentListForMarkEntryModel> marks);

    /**
     * Takes no ids: the exam type list depends on the key alone.
     */
    @GET("api/teacher/examtypes")
    Call<List<ExamTypeModel>> getExamTypes(@Query("key") String key);

    @GET("api/teacher/marks")
    Call<List<StudentListForMarkEntryModel>> getStudentListForMarkEntry(@Query("key") String key,
                                                                        @Query("classId") int classId,
                                                                        @Query("sectionId") int sectionId,
                                                                        @Query("subjectId") int subjectId,
                                                                        @Query("examTypeId") int examTypeId);

    /**
     * userId, employeeId and tranId match the fields PendingHomeworkParams keeps, with tranId
     * naming the homework whose submissions come back.
     */
    @GET("api/teacher/homeworksubmissions")
    Call<List<PendingHomeworkSubmissionResponse>> getSubmitHomeworkList(@Query("key") String key,
                                                                        @Query("userId") int userId,
                                                                        @Query("employeeId") int employeeId,
                                                                        @Query("tranId") int tranId,
                                                                        @Query("format") String format);

    /**
     * Takes the other five values of PendingHomeworkParams; tranId is not sent here.
     */
    @GET("api/teacher/pendinghomework")
    Call<List<PendingHomeworkResponse>> getPendingHomeworkList(@Query("key") String key, @Query("userId") int userId,
                                                               @Query("employeeId") int employeeId,
                                                               @Query("classId") int classId,
                                                               @Query("sectionId") int sectionId,
                                                               @Query("subjectId") int subjectId,
                                                               @Query("format") String format);

    /**
     * Posts PendingHomeworkSubmitParam rows to the path that getSubmitHomeworkList reads; only
     * isSuccess is read from the answer.
     */
    @POST("api/teacher/homeworksubmissions")
    Call<PendingHomeworkSubmitResponse> submitPendingHomework(@Query("key") String key, @Query("userId") int userId,
                                                              @Query("format") String format,
                                                              @Body List<PendingHomeworkSubmitParam> submissions);

    /**
     * The remark types list likewise needs only the key.
     */
    @GET("api/teacher/remarkstypes")
    Call<List<RemarksTypeModel>> getRemarksTypes(@Query("key") String key);

    /**
     * studentId goes both as a query value and inside the RemarksSendModel body; dateTime is text.
     */
    @POST("api/teacher/remarks")
    Call<RemarksResponseModel> sendRemarks(@Query("key") String key, @Query("dateTime") String dateTime,
                                           @Query("studentId") int studentId, @Body RemarksSendModel remarks);

    /**
     * Keyed by class and exam type only, with no section.
     */
    @GET("api/teacher/studentmarks")
    Call<List<SingleStudentResultModel>> getStudentMark(@Query("key") String key, @Query("classId") int classId,
                                                        @Query("examTypeId") int examTypeId);
}
