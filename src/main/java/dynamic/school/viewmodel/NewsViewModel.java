/*
 * Fetches the news list once, when the ViewModel is created, and exposes the result as LiveData. A
 * ViewModel outlives configuration changes of its owner, so rotating the screen reuses the same
 * result instead of fetching again.
 */
package dynamic.school.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.RetrofitProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsViewModel extends ViewModel {
    private MutableLiveData<List<NewsModel>> newsList = new MutableLiveData<>();

    public NewsViewModel() {
        super();
        MyNetworkClient client = RetrofitProvider.createService(MyNetworkClient.class);
        client.getNewsList("YOUR_API_KEY", "json")
                .enqueue(new Callback<List<NewsModel>>() {
                    @Override
                    public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                        // Only a successful response is posted. Otherwise getNewsList() holds no
                        // value and observers are never called.
                        if (response.isSuccessful())
                            newsList.postValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<NewsModel>> call, Throwable t) {

                    }
                });
    }

    public LiveData<List<NewsModel>> getNewsList() {
        return newsList;
    }
}
