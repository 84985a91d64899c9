/*
 * Loads the notice list through the Retrofit client and exposes it as read-only LiveData. The
 * request starts from the constructor, so each new instance makes one call and observers receive
 * the list once it is posted.
 */
package dynamic.school.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.RetrofitProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeViewModel extends ViewModel {
    private MutableLiveData<List<NoticeModel>> noticeList = new MutableLiveData<>();

    /**
     * The fetch runs once at construction. The result is read through getNoticeList().
     */
    public NoticeViewModel() {
        super();
        MyNetworkClient client = RetrofitProvider.createService(MyNetworkClient.class);
        client.getNoticeList("YOUR_API_KEY", "json")
                .enqueue(new Callback<List<NoticeModel>>() {
                    @Override
                    public void onResponse(Call<List<NoticeModel>> call, Response<List<NoticeModel>> response) {
                        // An error status posts nothing and is not logged. Only a thrown failure
                        // reaches the log line in onFailure.
                        if (response.isSuccessful()) {
                            noticeList.postValue(response.body());
                            Log.i("AboutSchoolViewModel", "onResponse: ");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NoticeModel>> call, Throwable t) {
                        // Failures are logged but not posted, so observers see no change.
                        Log.i("AboutSchoolViewModel", "onFailure: " + t.getMessage());
                    }
                });
    }

    public LiveData<List<NoticeModel>> getNoticeList() {
        return noticeList;
    }
}
