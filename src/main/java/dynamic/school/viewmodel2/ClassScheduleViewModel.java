/*
 * Fetches the timetable for one class and section and publishes it through a LiveData that is
 * shared across calls.
 */
package dynamic.school.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleViewModel extends ViewModel {

    private MutableLiveData<List<ScheduleModel>> classSchedule = new MutableLiveData<>();

    /**
     * Returns the shared LiveData at once. A later successful response replaces its value,
     * possibly with null, while a failure or non-success response leaves the previous schedule in
     * place.
     */
    public MutableLiveData<List<ScheduleModel>> loadClassSchedule(int classId, int sectionId) {
        RetrofitProvider.createService(MyNetworkClient.class)
                .getClassSchedule("YOUR_API_KEY", classId, sectionId)
                .enqueue(new Callback<List<ScheduleModel>>() {
                    @Override
                    public void onResponse(Call<List<ScheduleModel>> call, Response<List<ScheduleModel>> r) {
                        if(r.isSuccessful()){
                            classSchedule.setValue(r.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ScheduleModel>> call, Throwable t) {

                    }
                });
        return classSchedule;
    }

}
