/*
 * Fetches result marks for a class and exam type and publishes them through a LiveData that is
 * shared across calls.
 */
package dynamic.school.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultViewModel extends ViewModel {

    private MutableLiveData<List<SingleStudentResultModel>> studentMarks = new MutableLiveData<>();

    /**
     * Only the exam type id is read from resultParams. classId is passed separately. The shared
     * LiveData is returned at once and updated later.
     */
    public MutableLiveData<List<SingleStudentResultModel>> loadStudentMarks(
            TeacherResultSummaryParam resultParams, int classId) {
        // The exam type id is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException before any request is made.
        RetrofitProvider.createService(MyNetworkClient.class)
                .getStudentMark("YOUR_API_KEY", classId,
                        Integer.parseInt(resultParams.getExamTypeId()))
                .enqueue(new Callback<List<SingleStudentResultModel>>() {
                    @Override
                    public void onResponse(Call<List<SingleStudentResultModel>> call,
                                           Response<List<SingleStudentResultModel>> response) {
                        if (response.isSuccessful()) {
                            // Only a successful response replaces the value, possibly with null. A
                            // failure leaves the previous marks visible.
                            studentMarks.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SingleStudentResultModel>> call, Throwable t) {
                    }
                });
        return studentMarks;
    }
}
