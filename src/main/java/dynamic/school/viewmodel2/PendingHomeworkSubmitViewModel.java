/*
 * Loads the homework submissions for one pending homework and sends back the ones that have a
 * submission date, reporting success as a Boolean. submissionList and submitResult are exposed by
 * getters so the screen can observe them before any request runs. loadPendingHomework fills the
 * list, and submitPendingHomework turns the chosen entries into request parameters. The submission
 * is tied to the user_id held in the session singleton.
 */
package dynamic.school.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingHomeworkSubmitViewModel extends AndroidViewModel {

    private MutableLiveData<List<PendingHomeworkSubmissionResponse>> submissionList=new MutableLiveData<>();
    private MutableLiveData<Boolean> submitResult=new MutableLiveData<>();

    public PendingHomeworkSubmitViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The user id, employee id and transaction id all come from the params object, and "json" is
     * passed as a fixed argument. A successful response posts its body, possibly null. A failure
     * posts nothing.
     */
    public void loadPendingHomework(PendingHomeworkParams pendingHomeworkParams)
    {
        RetrofitProvider.createService(MyNetworkClient.class)
                .getSubmitHomeworkList("YOUR_API_KEY",pendingHomeworkParams.getUserId()
                        ,pendingHomeworkParams.getEmployeeId(),pendingHomeworkParams.getTranId(),"json")
                .enqueue(new Callback<List<PendingHomeworkSubmissionResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<PendingHomeworkSubmissionResponse>> call,
                                           @NonNull Response<List<PendingHomeworkSubmissionResponse>> response) {
                        if (response.isSuccessful())
                        submissionList.postValue(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<PendingHomeworkSubmissionResponse>> call,
                                          @NonNull Throwable t) {

                    }
                });
    }

    public MutableLiveData<Boolean> getSubmitResult() {
        return submitResult;
    }

    public MutableLiveData<List<PendingHomeworkSubmissionResponse>> getSubmissionList() {
        return submissionList;
    }

    /**
     * A null list returns without sending anything. Otherwise the request is sent even when
     * filtering leaves no entries, in which case the list sent is empty.
     */
    public void submitPendingHomework(List<PendingHomeworkSubmissionResponse> list)
    {
        if (list==null) return ;
        List<PendingHomeworkSubmitParam> homeworkSubmitParamList=new ArrayList<>();
            for (PendingHomeworkSubmissionResponse pendingHomeworkSubmissionResponse: list){
                // Only entries with a non-empty submission date are sent. For example, three
                // entries where one has an empty date produce two params. A null date here throws
                // a NullPointerException.
                if (!pendingHomeworkSubmissionResponse.getSubmissionDate().isEmpty()){
                    PendingHomeworkSubmitParam pendingHomeworkSubmitParam= new PendingHomeworkSubmitParam();
                pendingHomeworkSubmitParam.setTranid(pendingHomeworkSubmissionResponse.getTranId());
                pendingHomeworkSubmitParam.setStudentId(pendingHomeworkSubmissionResponse.getStudentId());
                // Remarks are always sent as an empty string, and the transaction and student ids
                // are copied from the response entry.
                pendingHomeworkSubmitParam.setRemarks("");
                pendingHomeworkSubmitParam.setSummitDate(pendingHomeworkSubmissionResponse.getSubmissionDate());
                homeworkSubmitParamList.add(pendingHomeworkSubmitParam);
            }
        }
        SessionManager prefs=SessionManager.getInstance();
        RetrofitProvider.createService(MyNetworkClient.class)
                .submitPendingHomework("YOUR_API_KEY",
                        prefs.getInt("user_id"),"json",homeworkSubmitParamList).
                enqueue(new Callback<PendingHomeworkSubmitResponse>() {
            @Override
            public void onResponse(@NonNull Call<PendingHomeworkSubmitResponse> call,
                                   @NonNull Response<PendingHomeworkSubmitResponse> response) {
                // A successful response posts the server's success flag, or false when the body is
                // null. An HTTP error posts nothing, so observers see no change.
                if (response.isSuccessful())
                {
                    PendingHomeworkSubmitResponse pendingHomeworkSubmitResponse=response.body();
                    if (pendingHomeworkSubmitResponse!=null) {
                        submitResult.postValue(pendingHomeworkSubmitResponse.isIsSuccess());
                    }
                    else
                        submitResult.postValue(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PendingHomeworkSubmitResponse> call,
                                  @NonNull Throwable t) {
                // A network failure always posts false.
                submitResult.postValue(false);
            }
        });
    }

}
