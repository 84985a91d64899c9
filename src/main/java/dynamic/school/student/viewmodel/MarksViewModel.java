/*
 * Loads exam types for an id, and obtained marks either for a group or for a class routine, each
 * together with an exam type id. The two marks loaders share one LiveData, so when both run,
 * observers see whichever response arrives last. Exam types go to their own eagerly created field,
 * which loadExamTypes returns directly. Marks can only be reached through getObtainedMarks.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.ExamTypeModel;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksViewModel extends ViewModel {
    /**
     * Created lazily in getObtainedMarks. Both loaders write to it directly, so that getter must
     * be called before either load completes.
     */
    private MutableLiveData<ObtainedMarksPojo> obtainedMarks;
    /**
     * Created eagerly, unlike obtainedMarks, so loadExamTypes can return it without a prior getter
     * call.
     */
    private MutableLiveData<List<ExamTypeModel>> examTypes = new MutableLiveData<>();

    /**
     * Loads marks by group. Results appear only through getObtainedMarks.
     */
    public void loadGroupObtainedMarks(int groupId, int examTypeId) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<ObtainedMarksPojo> call = client.getGroupObtainedMarks("YOUR_CLIENT_ID",groupId,examTypeId);

        call.enqueue(new Callback<ObtainedMarksPojo>() {
            @Override
            public void onResponse(@NonNull Call<ObtainedMarksPojo> call, @NonNull Response<ObtainedMarksPojo> response) {
                // setValue applies the value at once and must run on the main thread, unlike the
                // postValue used for exam types.
                if(response.isSuccessful())
                    obtainedMarks.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ObtainedMarksPojo> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Loads marks for one class routine and exam type into the same field as
     * loadGroupObtainedMarks, so results appear only through getObtainedMarks.
     */
    public void loadObtainedMarks(int classRoutineId, int examTypeId) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<ObtainedMarksPojo> call = client.getObtainedMarks("YOUR_CLIENT_ID",classRoutineId,examTypeId);

        call.enqueue(new Callback<ObtainedMarksPojo>() {
            @Override
            public void onResponse(@NonNull Call<ObtainedMarksPojo> call, @NonNull Response<ObtainedMarksPojo> response) {
                // Only 2xx responses publish, and the body may be null.
                if(response.isSuccessful())
                    obtainedMarks.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ObtainedMarksPojo> call, @NonNull Throwable t) {

            }
        });
    }

    public LiveData<List<ExamTypeModel>> loadExamTypes(int pId) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<List<ExamTypeModel>> call = client.getExamType("YOUR_CLIENT_ID", pId);

        call.enqueue(new Callback<List<ExamTypeModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExamTypeModel>> call, @NonNull Response<List<ExamTypeModel>> response) {
                // postValue lets this update come from any thread; only 2xx replies publish.
                if(response.isSuccessful())
                    examTypes.postValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<ExamTypeModel>> call, @NonNull Throwable t) {

            }
        });

        return examTypes;
    }

    /**
     * Returns the same instance on every call after the first, so observers registered early keep
     * receiving later loads.
     */
    public MutableLiveData<ObtainedMarksPojo> getObtainedMarks() {
        if(obtainedMarks == null)
            obtainedMarks = new MutableLiveData<>();
        return obtainedMarks;
    }
}
