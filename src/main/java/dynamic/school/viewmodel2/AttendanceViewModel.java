/*
 * Loads a teacher's classes and the students of one class and section for attendance on a chosen
 * date, then saves the marked attendance. The stored date is shared state: setDate records it,
 * loadStudentsForAttendance falls back to the current date when it is unset, and saveAttendance
 * sends it as given. The network client is created by loadClassList on every call, or by
 * loadStudentsForAttendance when none exists yet. saveAttendance reuses that client, so one of
 * those two methods must run before it. Loaded lists reach observers through LiveData once the
 * asynchronous calls complete.
 */
package dynamic.school.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateUtils;
import dynamic.school.utils.MessageUtils;
import dynamic.school.utils.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AttendanceViewModel extends AndroidViewModel {

    /**
     * Every loadClassList call posts to this one instance, so observers keep a single subscription
     * and see whichever response was posted last.
     */
    private MutableLiveData<List<ClassListModel>> classList = new MutableLiveData<>();
    private DateUtils dateHelper;
    private MyNetworkClient client;
    private SessionManager prefs;
    /**
     * This sets the date that we want to perform
     * operations with
     */
    private String date;

    public AttendanceViewModel(@NonNull Application application) {
        super(application);
        prefs = new SessionManager(getApplication().getApplicationContext());
    }

    /**
     * Returns classList at once, before the request completes. A successful response posts its
     * body, which may be null. A non-success response or a failure leaves the previous value
     * unchanged. dateFlag is passed to the server unchanged.
     */
    private LiveData<List<ClassListModel>> loadClassList(int dateFlag) {
        // The employee id read from the session decides whose classes the server returns.
        int employeeId = prefs.getInt("employee_id");
        // Builds a fresh service on every call and replaces the client that saveAttendance and
        // later student loads reuse.
        client = RetrofitProvider.createService(MyNetworkClient.class);
        client.getClassList("YOUR_API_KEY", employeeId, dateFlag)
            .enqueue(new Callback<List<ClassListModel>>() {
                @Override
                public void onResponse(@NonNull Call<List<ClassListModel>> call,
                                       @NonNull Response<List<ClassListModel>> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Timber.d("Received response %s total. For flag %s.", response.body()
                                .size(), dateFlag);
                        }
                        classList.postValue(response.body());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<ClassListModel>> call,
                                      @NonNull Throwable t) {

                }
            });

        return classList;

    }


    /**
     * Creates a new LiveData on each call, unlike classList, so every class and section request
     * gets its own result holder. Only a successful response sets a value, and that value may be
     * null.
     */
    public MutableLiveData<List<StudentListForAttendanceModel>> loadStudentsForAttendance(
        int classId, int sectionId) {
        MutableLiveData<List<StudentListForAttendanceModel>> students = new MutableLiveData<>();

        Timber.d("we are fetching from : fetchStudents");
        Timber.d("day is :: %s", this.date);
        dateHelper = new DateUtils();

        // Reuses the client built by an earlier load call and creates one only when none exists
        // yet.
        if (client == null) client = RetrofitProvider.createService(MyNetworkClient.class);

        // falls back to the current date without storing it
        String requestDate = date == null ? dateHelper.getCurrentDate() : date;

        client.getStudentListForAttendance("YOUR_API_KEY", classId, sectionId, requestDate)
            .enqueue(new Callback<List<StudentListForAttendanceModel>>() {
                @Override
                public void onResponse(@NonNull Call<List<StudentListForAttendanceModel>> call,
                                       @NonNull Response<List<StudentListForAttendanceModel>> response) {
                    if (response.isSuccessful()) {
                        students.postValue(response.body());
                        if (response.body() != null) {
                            Timber.e("received student attendance list for day %s total %s", date, response.body()
                                .size());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<StudentListForAttendanceModel>> call,
                                      @NonNull Throwable t) {
                    Timber.e("onFailure: %s", t.getMessage());
                }
            });
        return students;
    }

    /**
     * Each call starts a new request with this flag and returns the shared classList, so repeated
     * calls refresh the same observers.
     */
    public LiveData<List<ClassListModel>> getClassList(int flag) {
        if (classList == null) {
            classList = new MutableLiveData<>();
        }
        return loadClassList(flag);
    }

    /**
     * Only stores dateTime through setDate, which affects later loadStudentsForAttendance and
     * saveAttendance calls.
     */
    @Deprecated
    public MutableLiveData<List<StudentListForAttendanceModel>> loadStudentsByDate(String dateTime) {
        MutableLiveData<List<StudentListForAttendanceModel>> students = new MutableLiveData<>();

        Timber.d("we are fetching from : fetchStudents");
        this.setDate(dateTime);
        return students;
    }

    /**
     * Sends the attendance for the stored date and the session's user_id, both as strings, and
     * reports the outcome as a message on the given layout. The request goes through the client
     * created by an earlier load call. No current-date fallback is applied here, unlike in
     * loadStudentsForAttendance.
     */
    public void saveAttendance(String classId, String sectionId,
                               List<StudentListSendParams> attendanceArrayList,
                               CoordinatorLayout layout) {
        Timber.d("doing attendance for :: %s", this.date);
        client.getSaveStudentAttendnance("YOUR_API_KEY", classId,
            sectionId, String.valueOf(this.date), String.valueOf(prefs.getInt("user_id")),
            attendanceArrayList).enqueue(new Callback<StudentListReturnParams>() {
            @Override
            public void onResponse(@NonNull Call<StudentListReturnParams> call,
                                   @NonNull Response<StudentListReturnParams> response) {
                if (response.isSuccessful()) {
                    StudentListReturnParams r = response.body();
                    if (r != null) {
                        // On success the message is the server's response text. A successful
                        // response with a null body shows nothing.
                        MessageUtils.showMessage(layout, String.valueOf(r.getResponseMSG()));
                    }

                } else {
                    // An HTTP error and a network failure both show this same generic message.
                    MessageUtils.showMessage(layout, "Could not save attendance.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<StudentListReturnParams> call,
                                  @NonNull Throwable t) {
                Timber.w("onFailure: %s", t.getLocalizedMessage());
                MessageUtils.showMessage(layout, "Could not save attendance.");
            }
        });
    }

    public void setDate(String date) {
        this.date = date;
        Timber.d("Date has been set :: %s", date);
    }
}
