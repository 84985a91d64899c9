/*
 * Loads e-library document types for a group, and e-library entries for a date type and document
 * id, each into its own LiveData field. The two loaders are independent and neither reads the
 * other's result. Each loader returns the same field on every call, so a repeated call overwrites
 * the earlier result.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.student.api.SchoolApiClient;
import dynamic.school.student.mvvm.model.ElibraryModel;
import dynamic.school.student.mvvm.model.GetELibraryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ELibraryViewModel extends ViewModel {
    /**
     * Written only by loadELibraryTypes.
     */
    private MutableLiveData<List<ElibraryModel>> elibraryTypes = new MutableLiveData<>();
    /**
     * Written only by loadELibrary.
     */
    private MutableLiveData<List<GetELibraryModel>> elibrary = new MutableLiveData<>();

    public LiveData<List<GetELibraryModel>> loadELibrary(int dateType, int documentId) {
        // Goes through the SchoolApiClient singleton rather than creating a service with
        // RetrofitProvider.
        SchoolApiClient.getInstance().getELibrary("YOUR_CLIENT_ID",dateType,documentId)
                .enqueue(new Callback<List<GetELibraryModel>>() {
                    @Override
                    public void onResponse(Call<List<GetELibraryModel>> call, Response<List<GetELibraryModel>> response) {
                        if(response.isSuccessful()) {
                            // postValue delivers the update on the main thread whichever thread
                            // runs the callback; a 2xx body may still be null.
                            elibrary.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<GetELibraryModel>> call, Throwable t) {

                    }
                });

        return elibrary;
    }

    public LiveData<List<ElibraryModel>> loadELibraryTypes(int groupId) {
        SchoolApiClient.getInstance().getELibraryType("YOUR_CLIENT_ID",groupId)
                .enqueue(new Callback<List<ElibraryModel>>() {
                    @Override
                    public void onResponse(Call<List<ElibraryModel>> call, Response<List<ElibraryModel>> response) {
                        if(response.isSuccessful()) {
                            elibraryTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ElibraryModel>> call, Throwable t) {

                    }
                });

        return elibraryTypes;
    }
}
