/*
 * Sends a complaint to the server and reports the outcome through one shared LiveData. The caller
 * first gets that LiveData from getComplainResponse, which creates it, and then calls
 * sendComplain; both callbacks post into it. A 2xx reply with a body is forwarded as is. Every
 * other outcome becomes a ComplainResponse with success false and a message describing the
 * failure.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.customview.pwchange.ComplainResponse;
import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.network.MyNetworkClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ComplainViewModel extends ViewModel {
    private MutableLiveData<ComplainResponse> complainResponse;

    /**
     * Call this before sendComplain, because its callbacks post to this field without creating
     * it.
     */
    public MutableLiveData<ComplainResponse> getComplainResponse() {
        if (complainResponse == null) {
            complainResponse = new MutableLiveData<>();
        }
        return complainResponse;
    }

    public void sendComplain(ComplainPojo complainPojo) {
        Timber.e("Calling API for complain");

        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<ComplainResponse> call = client.sendComplain("YOUR_CLIENT_ID", complainPojo);

        call.enqueue(new Callback<ComplainResponse>() {
            @Override
            public void onResponse(@NonNull Call<ComplainResponse> call, @NonNull Response<ComplainResponse> response) {
                // A 2xx status with a null body is handled like an error, so this class never
                // posts null to observers.
                if (response.isSuccessful() && response.body() != null) {
                    Timber.e("Complain sending response.%s", response.body().getMessage());
                    // postValue hands the value to the main thread, so observers update whatever
                    // thread runs the callback; several quick posts may collapse into the last
                    // one.
                    complainResponse.postValue(response.body());
                } else {
                    // This local variable shadows the field, which is why the field is reached
                    // through ComplainViewModel.this below.
                    ComplainResponse complainResponse = new ComplainResponse();
                    complainResponse.setSuccess(false);
                    complainResponse.setMessage("Did not receive anything from server.");
                    ComplainViewModel.this.complainResponse.postValue(complainResponse);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ComplainResponse> call, @NonNull Throwable t) {
                Timber.w("Failure : %s", t.getLocalizedMessage());

                ComplainResponse complainResponse = new ComplainResponse();
                complainResponse.setSuccess(false);
                complainResponse.setMessage("There was an error sending data. Check internet connection.");
                ComplainViewModel.this.complainResponse.postValue(complainResponse);
            }
        });
    }
}
