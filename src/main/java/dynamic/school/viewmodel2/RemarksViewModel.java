/*
 * Loads the available remark types and sends one remark for a student, stamped with the current
 * date. The types go to a shared LiveData. The outcome of sending a remark is shown to the user as
 * a Toast using the application context, since no view is passed in. A single client, created in
 * the constructor, serves both requests.
 */
package dynamic.school.viewmodel2;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends AndroidViewModel {

    private MutableLiveData<List<RemarksTypeModel>> remarksTypes = new MutableLiveData<>();

    private MyNetworkClient client;

    public RemarksViewModel(@NonNull Application application) {
        super(application);
        client = RetrofitProvider.createService(MyNetworkClient.class);

    }

    /**
     * Each call starts a new request and returns the shared remarksTypes at once. A successful
     * response posts its body, possibly null, and a failure is only logged.
     */
    private MutableLiveData<List<RemarksTypeModel>> loadRemarksTypes() {
        client.getRemarksTypes("YOUR_API_KEY")
                .enqueue(new Callback<List<RemarksTypeModel>>() {
                    @Override
                    public void onResponse(Call<List<RemarksTypeModel>> call, Response<List<RemarksTypeModel>> response) {
                        if (response.isSuccessful()) {
                            remarksTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RemarksTypeModel>> call, Throwable t) {
                        Log.i("RemarksDialogViewModel",
                                "onResponse: AN ERROR HAS OCCURED => " + t.getMessage());
                    }
                });
        return remarksTypes;
    }

    public LiveData<List<RemarksTypeModel>> getRemarksTypes() {
        return loadRemarksTypes();
    }

    /**
     * The request date is taken from DateUtils at call time, and the student id is read from the
     * model, which is also sent as the body. The outcome reaches the user only through a Toast in
     * the callback, because the method returns before the request finishes.
     */
    public boolean sendRemarks(RemarksSendModel remarkModel) {
        String dateTime = new DateUtils()
                .getCurrentDate();
        client.sendRemarks("YOUR_API_KEY", dateTime, remarkModel.getStudentId(),
                remarkModel).enqueue(new Callback<RemarksResponseModel>() {
            @Override
            public void onResponse(Call<RemarksResponseModel> call,
                                   Response<RemarksResponseModel> response) {
                // The server's message is shown only for a successful response with a body. HTTP
                // errors show no Toast but are still logged below.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(getApplication(), response.body()
                            .getResponseMSG(), Toast.LENGTH_SHORT).show();
                }
                Log.i("RemarksDialogViewModel", "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<RemarksResponseModel> call, Throwable t) {
                Toast.makeText(getApplication(), "Could not submit remarks.", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        return false;
    }
}
