/*
 * Loads a student's homework list into a lazily created LiveData. getHomework creates and returns
 * that LiveData, while loadHomework only starts the request. Its callback posts into the field
 * without creating it, so getHomework must be called before the response arrives.
 */
package dynamic.school.student.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.HomeworkModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkViewModel extends AndroidViewModel {

    /**
     * Null until getHomework is first called.
     */
    private MutableLiveData<List<HomeworkModel>> homework;

    /**
     * As an AndroidViewModel subclass it takes the Application and passes it to the superclass.
     */
    public HomeworkViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadHomework(long studentId) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);

        Call<List<HomeworkModel>> call = client.getStudentHomeworkList("YOUR_CLIENT_ID",studentId);
        call.enqueue(new Callback<List<HomeworkModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<HomeworkModel>> call, @NonNull Response<List<HomeworkModel>> response) {
                // Only a 2xx response is posted, and the body may be null; postValue delivers it
                // on the main thread.
                if(response.isSuccessful())
                    homework.postValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<HomeworkModel>> call, @NonNull Throwable t) {

            }
        });
    }

    public MutableLiveData<List<HomeworkModel>> getHomework() {
        if(homework == null)
            homework = new MutableLiveData<>();
        return homework;
    }
}
