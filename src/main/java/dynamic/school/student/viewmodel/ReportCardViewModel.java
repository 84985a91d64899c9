/*
 * Loads a report card either for a group and class routine or for a student and exam type. Each
 * call creates its own LiveData, so every caller observes only its own request. That LiveData
 * receives one value: the body on a 2xx reply, or null on an error status or a network failure.
 * Both loaders also store the server's response message in the shared responseMessage field, and
 * reset it to an empty string whenever no body is available.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.ReportCardModel;
import dynamic.school.student.network.MyNetworkClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardViewModel extends ViewModel {
    /**
     * Both loaders write this field, so it holds the message from whichever report card reply
     * arrived last; it is null until the first reply.
     */
    private String responseMessage;

    public LiveData<ReportCardModel> loadGroupReportCard(int groupId, int classRoutineId) {
        final MutableLiveData<ReportCardModel> reportCard = new MutableLiveData<>();
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);

        Call<ReportCardModel> call = client.getGroupMarkSheet("YOUR_CLIENT_ID", groupId, classRoutineId);

        call.enqueue(new Callback<ReportCardModel>() {
            @Override
            public void onResponse(@NonNull Call<ReportCardModel> call, @NonNull Response<ReportCardModel> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply is published even when its body is null; the null check below
                    // only decides the message.
                    reportCard.setValue(response.body());

                    if (response.body() != null) {
                        responseMessage = response.body().getResponseMSG();
                    } else {
                        responseMessage = "";
                    }
                } else {
                    responseMessage = "";
                    // Publishing null means observers are notified of the failure, since a new
                    // LiveData delivers nothing until a value is set.
                    reportCard.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReportCardModel> call, @NonNull Throwable t) {
                responseMessage = "";
                reportCard.setValue(null);
            }
        });

        return reportCard;
    }

    /**
     * Follows the same flow as loadGroupReportCard, but is keyed by student id and exam type id
     * and goes through getMarkSheet.
     */
    public LiveData<ReportCardModel> loadReportCard(int studentId, int examTypeId) {
        final MutableLiveData<ReportCardModel> reportCard = new MutableLiveData<>();
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);

        Call<ReportCardModel> call = client.getMarkSheet("YOUR_CLIENT_ID", studentId, examTypeId);

        call.enqueue(new Callback<ReportCardModel>() {
            @Override
            public void onResponse(@NonNull Call<ReportCardModel> call, @NonNull Response<ReportCardModel> response) {
                if(response.isSuccessful()) {
                    reportCard.setValue(response.body());

                    if (response.body() != null) {
                        responseMessage = response.body().getResponseMSG();
                    } else {
                        responseMessage = "";
                    }
                } else {
                    reportCard.setValue(null);
                    responseMessage = "";
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReportCardModel> call, @NonNull Throwable t) {
                responseMessage = "";
                reportCard.setValue(null);
            }
        });

        return reportCard;
    }
}
