/*
 * Loads the class schedule for a given year and month into a LiveData kept in a field. Every call
 * to loadClassSchedule returns that same LiveData, so observers see whichever response arrives
 * last.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.DailyScheduleModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleViewModel extends ViewModel {
    private MutableLiveData<List<DailyScheduleModel>> classSchedule = new MutableLiveData<>();

    public LiveData<List<DailyScheduleModel>> loadClassSchedule(int year, int month) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<List<DailyScheduleModel>> call = client.getClassSchedule("YOUR_CLIENT_ID",year,month);

        call.enqueue(new Callback<List<DailyScheduleModel>>() {
            @Override
            public void onResponse(Call<List<DailyScheduleModel>> call, Response<List<DailyScheduleModel>> response) {
                // Only a 2xx response is published, and its body may be null. setValue applies the
                // value at once and must run on the main thread.
                if(response.isSuccessful())
                    classSchedule.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<DailyScheduleModel>> call, Throwable t) {

            }
        });

        return classSchedule;
    }
}
