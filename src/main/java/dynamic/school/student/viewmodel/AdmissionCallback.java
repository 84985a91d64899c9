/*
 * Bridges one Retrofit call to a LiveData holder owned elsewhere: a 2xx answer is posted, a
 * failure is only logged, and any other answer is dropped.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Publishes the new-admission answer into the holder it is given. An error response or a failure
 * posts nothing.
 */
public class AdmissionCallback implements Callback<NewAdmissionResponse> {
    private final MutableLiveData<NewAdmissionResponse> newAdmission;

    public AdmissionCallback(MutableLiveData<NewAdmissionResponse> newAdmission) {
        this.newAdmission = newAdmission;
    }

    @Override
    public void onResponse(@NonNull Call<NewAdmissionResponse> call, @NonNull Response<NewAdmissionResponse> response) {
        // postValue works from any thread and delivers on the main one; a 204 or 205 answer gives
        // a null body, which is posted as is.
        if (response.isSuccessful())
            newAdmission.postValue(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<NewAdmissionResponse> call, @NonNull Throwable t) {
        // Logged through Timber, which reaches logcat once a tree is planted, as SchoolApplication
        // does.
        Timber.e(t, "Error while fetching the new admission.");
    }
}
