/*
 * Requests new-admission data and returns a LiveData that an AdmissionCallback instance fills when
 * the asynchronous call answers.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;
import dynamic.school.student.network.MyNetworkClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public final class AdmissionViewModel extends ViewModel {
    @NotNull
    public final LiveData<NewAdmissionResponse> loadNewAdmission() {
        // Each call gets a fresh LiveData, so each caller observes only its own request; it stays
        // empty until the callback sets a value.
        MutableLiveData<NewAdmissionResponse> newAdmission = new MutableLiveData<>();
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);

        Call<NewAdmissionResponse> call = client.getURLForNewAdmission("YOUR_CLIENT_ID");
        call.enqueue(new AdmissionCallback(newAdmission));
        return newAdmission;
    }
}
