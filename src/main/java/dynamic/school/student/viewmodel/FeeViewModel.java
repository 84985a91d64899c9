/*
 * Loads fee details for one id into a LiveData held for the life of the view model. The network
 * service is created once in the constructor and reused by every call to loadFeeDetails. That
 * method returns the same LiveData each time, so a later response replaces an earlier one.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.feeDetails.FeeDetailsModel;
import dynamic.school.student.network.MyNetworkClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class FeeViewModel extends ViewModel {

    private final MutableLiveData<FeeDetailsModel> feeDetails = new MutableLiveData<>();
    private final MyNetworkClient networkClient;

    public FeeViewModel() {
        // Created once, so repeated loads share one service instance.
        networkClient = RetrofitProvider.create(MyNetworkClient.class);
    }

    @NotNull
    public final LiveData<FeeDetailsModel> loadFeeDetails(int pId) {
        networkClient.getFeeDetails("YOUR_CLIENT_ID", pId).enqueue(new Callback<FeeDetailsModel>() {
            @Override
            public void onResponse(@NotNull Call<FeeDetailsModel> call, @NotNull Response<FeeDetailsModel> response) {
                if (response.isSuccessful()) {
                    // Only 2xx responses are posted, and the body may be null. A failure is only
                    // logged and leaves the last value in place.
                    feeDetails.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NotNull Call<FeeDetailsModel> call, @NotNull Throwable t) {
                Timber.e(t, "Error while fetching fees.");
            }
        });
        return feeDetails;
    }
}
