/*
 * Loads the remarks received for a job id into a shared LiveData. loadRemarks returns that same
 * field on every call, so a later response replaces an earlier one.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.RemarksReceivedModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends ViewModel {
    private MutableLiveData<List<RemarksReceivedModel>> remarks = new MutableLiveData<>();

    public LiveData<List<RemarksReceivedModel>> loadRemarks(int jobId) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<List<RemarksReceivedModel>> call = client.getRemarksList("YOUR_CLIENT_ID",jobId,0);

        call.enqueue(new Callback<List<RemarksReceivedModel>>() {
            @Override
            public void onResponse(Call<List<RemarksReceivedModel>> call, Response<List<RemarksReceivedModel>> response) {
                // Only a 2xx response publishes, and a null body is published as null. setValue
                // must run on the main thread.
                if(response.isSuccessful())
                    remarks.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<RemarksReceivedModel>> call, Throwable t) {

            }
        });

        return remarks;
    }
}
