/*
 * Supports teacher mark entry: it loads the exam types and the students of a class, section,
 * subject and exam type, then submits their marks. loadStudentMarkEntry records the four ids in
 * fields, and putMarks later sends them with the marks. Because of that, the student list must be
 * loaded before submitMarks for the submission to target the right group. Each result goes into a
 * LiveData field that is reused across calls, so a new request overwrites what observers saw
 * before.
 */
package dynamic.school.viewmodel2;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksEntryViewModel extends AndroidViewModel {

    /**
     * Created once in the constructor and shared by all three requests.
     */
    private MyNetworkClient client;

    private MutableLiveData<List<ExamTypeModel>> examTypes = new MutableLiveData<>();

    private MutableLiveData<List<StudentListForMarkEntryModel>> studentMarkList = new MutableLiveData<>();

    private MutableLiveData<PutTeacherMarksEntryReturn> markEntryResult = new MutableLiveData<>();

    /**
     * Set only by loadStudentMarkEntry. Before that call they keep Java's default of 0, and
     * putMarks would send those zeros.
     */
    private int classId, sectionId, subjectId, examTypeId;


    public MarksEntryViewModel(Application application) {
        super(application);
        client = RetrofitProvider.createService(MyNetworkClient.class);
    }

    /**
     * Submits the edited student list together with the ids stored by the last
     * loadStudentMarkEntry call and the session's user_id. The result arrives later in
     * markEntryResult. A non-success response posts nothing, and a failure is only logged.
     */
    private LiveData<PutTeacherMarksEntryReturn> putMarks(List<StudentListForMarkEntryModel> studentListForMarkEntry) {

        int userId = SessionManager.getInstance()
                .getInt("user_id");
        client.putSaveMarkEntry("YOUR_API_KEY", userId,
                classId, sectionId, subjectId, examTypeId,
                studentListForMarkEntry)
                .enqueue(new Callback<PutTeacherMarksEntryReturn>() {
                    @Override
                    public void onResponse(Call<PutTeacherMarksEntryReturn> call,
                                           Response<PutTeacherMarksEntryReturn> response) {
                        if (response.isSuccessful()) {
                            markEntryResult.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<PutTeacherMarksEntryReturn> call, Throwable t) {
                        Log.i("TeacherMarksEntryViewMo",
                                "onFailure: " + t.getLocalizedMessage());
                    }
                });
        return markEntryResult;

    }

    /**
     * Each call starts a new request. A successful response replaces the shared list, possibly
     * with null. A failure is ignored.
     */
    private LiveData<List<ExamTypeModel>> loadExamTypes() {
        client.getExamTypes("YOUR_API_KEY")
                .enqueue(new Callback<List<ExamTypeModel>>() {
                    @Override
                    public void onResponse(Call<List<ExamTypeModel>> call,
                                           Response<List<ExamTypeModel>> response) {
                        if (response.isSuccessful()) {
                            examTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ExamTypeModel>> call, Throwable t) {

                    }
                });

        return examTypes;
    }

    /**
     * The token is taken as a parameter here, while the other requests in this class pass the key
     * inline.
     */
    private LiveData<List<StudentListForMarkEntryModel>> loadStudentsForMarkEntry(String token,
                                                                                  int classId,
                                                                                  int sectionId,
                                                                                  int subjectId,
                                                                                  int examTypeId) {
        client.getStudentListForMarkEntry(token, classId, sectionId, subjectId, examTypeId)
                .enqueue(new Callback<List<StudentListForMarkEntryModel>>() {
                    @Override
                    public void onResponse(Call<List<StudentListForMarkEntryModel>> call,
                                           Response<List<StudentListForMarkEntryModel>> response) {
                        if (response.isSuccessful()) {
                            // Posting from the callback replaces any earlier student list, so the
                            // list loaded last wins, whatever order the responses arrive in.
                            studentMarkList.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StudentListForMarkEntryModel>> call,
                                          Throwable t) {
                        Log.i("TeacherMarksEntryViewMo",
                                "onFailure: " + t.getLocalizedMessage());
                    }
                });
        return studentMarkList;

    }

    public LiveData<List<ExamTypeModel>> getExamTypes() {


        return loadExamTypes();
    }

    /**
     * The ids are stored before the request so that a later submitMarks sends marks for this same
     * selection.
     */
    public LiveData<List<StudentListForMarkEntryModel>> loadStudentMarkEntry(int classId,
                                                                             int sectionId,
                                                                             int subjectId,
                                                                             int examTypeId) {
        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        this.examTypeId = examTypeId;
        return loadStudentsForMarkEntry("YOUR_API_KEY", classId, sectionId,
                subjectId, examTypeId);
    }

    /**
     * Returns the same markEntryResult instance on every call, so an observer may first see the
     * previous submission's result.
     */
    public LiveData<PutTeacherMarksEntryReturn> submitMarks(
            List<StudentListForMarkEntryModel> studentListForMarkEntrySend) {
        return putMarks(studentListForMarkEntrySend);
    }
}
