/*
 * Fetches the pending homework for the class, section and subject given in a params object, and
 * publishes the list through a LiveData that observers get from getPendingHomework.
 */
package dynamic.school.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PendingHomeworkViewModel extends ViewModel {

    private MutableLiveData<List<PendingHomeworkResponse>> pendingHomework = new MutableLiveData<>();

    public PendingHomeworkViewModel() {



    }

    /**
     * All ids come from pendingHomeworkP, and "json" is passed as a fixed argument. A successful
     * response replaces the list, possibly with null. A failure is only logged, and the last list
     * stays in place.
     */
    public void loadPendingHomework(PendingHomeworkParams pendingHomeworkP)
    {
        RetrofitProvider.createService(MyNetworkClient.class)
                .getPendingHomeworkList("YOUR_API_KEY"
                ,pendingHomeworkP.getUserId(),pendingHomeworkP.getEmployeeId(),
                        pendingHomeworkP.getClassId(),pendingHomeworkP.getSectionId(),
                        pendingHomeworkP.getSubjectId(),"json").enqueue(new Callback<List<PendingHomeworkResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PendingHomeworkResponse>> call,
                                   @NonNull Response<List<PendingHomeworkResponse>> response) {
                if (response.isSuccessful()){
                    // The value is posted before the count is logged. A null body is posted too,
                    // but it is not logged.
                    pendingHomework.postValue(response.body());
                    if (response.body() != null) {
                        Timber.e("Data count of new data in the %s", response.body()
                                .size());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PendingHomeworkResponse>> call, @NonNull Throwable t) {
                Timber.d("Bad Response");
            }
        });
    }

    /**
     * Returns the same instance on every call, so observers attached before or after
     * loadPendingHomework all receive its result.
     */
    public LiveData<List<PendingHomeworkResponse>> getPendingHomework() {

        return pendingHomework;
    }
}
