/*
 * Loads the exam schedule for one exam type into a shared LiveData and always gives observers a
 * non-null list. A successful reply with a body is published as is. An error status, a null body
 * or a network failure each publish an empty list, so observers see an empty schedule instead of
 * keeping the previous one.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ExamScheduleViewModel extends ViewModel {
    private MutableLiveData<List<ExamScheduleModel>> examSchedule = new MutableLiveData<>();

    public LiveData<List<ExamScheduleModel>> loadExamSchedule(int examTypeId) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<List<ExamScheduleModel>> call = client.getExamSchedule("YOUR_CLIENT_ID", examTypeId);

        call.enqueue(new Callback<List<ExamScheduleModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExamScheduleModel>> call, @NonNull Response<List<ExamScheduleModel>> response) {
                // Both checks are needed, because a 2xx reply can still carry a null body.
                if (response.isSuccessful() && response.body() != null) {
                    examSchedule.setValue(response.body());
                } else {
                    examSchedule.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ExamScheduleModel>> call, @NonNull Throwable t) {
                // The failure is logged with its stack trace before the empty list is published.
                Timber.e(t, "Error while fetching exam list.");
                examSchedule.setValue(new ArrayList<>());
            }
        });

        return examSchedule;
    }
}
