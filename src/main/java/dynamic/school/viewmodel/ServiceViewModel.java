/*
 * Fetches lists of ServiceModel entries from the single endpoint getFacilitiesList, varying only
 * an integer argument per list. The constructor starts the first fetch into a field exposed by
 * getFacilities(), and loadAcademicPrograms() fills a second field exposed by
 * getAcademicPrograms(). loadServices() and loadFacilities() instead create and return a fresh
 * LiveData on each call, so their results reach only the caller holding that object. Error
 * statuses and failed calls post an empty list on every path, so observers still get a value.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ServiceViewModel extends ViewModel {
    /**
     * Filled by the constructor's fetch and read through getFacilities(). loadFacilities() never
     * writes here.
     */
    private MutableLiveData<List<ServiceModel>> facilitiesList = new MutableLiveData<>();
    private MutableLiveData<List<ServiceModel>> academicProgramsList = new MutableLiveData<>();
    /**
     * Kept as a field because the load methods issue their requests after construction.
     */
    private MyNetworkClient networkClient;

    public ServiceViewModel() {
        networkClient = RetrofitProvider.createService(MyNetworkClient.class);

        // Started in the constructor, so each ServiceViewModel instance makes this request exactly
        // once.
        networkClient.getFacilitiesList("YOUR_API_KEY", 3, "json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                        // Because of the null check, a successful response with no body is treated
                        // like an error and posts an empty list instead of null.
                        if (response.isSuccessful() && response.body() != null) {
                            facilitiesList.postValue(response.body());
                            for (ServiceModel item : response.body()) {
                                Timber.e("onResponse: %s", item);
                            }
                        } else {
                            facilitiesList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                        facilitiesList.postValue(new ArrayList<>());
                        Timber.e("onFailure: %s", t.getMessage());
                    }
                });
    }

    /**
     * Posts into the shared academicProgramsList, which getAcademicPrograms() exposes. Repeated
     * calls overwrite the previous result.
     */
    public void loadAcademicPrograms() {
        // Differs from the other three requests only in this integer argument.
        networkClient.getFacilitiesList(
                "YOUR_API_KEY",
                5,
                "json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                        if (response.isSuccessful()) {
                            academicProgramsList.postValue(response.body());
                            Timber.e("onResponse: getAcademicPrograms()");
                        } else {
                            academicProgramsList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                        Timber.e("onFailure: %s", t.getMessage());
                        academicProgramsList.postValue(new ArrayList<>());
                    }
                });
    }

    public LiveData<List<ServiceModel>> getFacilities() {
        return facilitiesList;
    }

    /**
     * Each call makes a new LiveData and a new request, so calling twice gives two independent
     * objects. Observers must attach to the one returned.
     */
    public MutableLiveData<List<ServiceModel>> loadServices() {
        MutableLiveData<List<ServiceModel>> serviceList = new MutableLiveData<>();
        networkClient.getFacilitiesList(
                "YOUR_API_KEY",
                2,
                "json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                        if (response.isSuccessful()) {
                            serviceList.postValue(response.body());
                            Timber.e("onResponse: getServicesAndFacilitiesOnly()");
                        } else {
                            serviceList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                        serviceList.postValue(new ArrayList<>());
                        Timber.e("onFailure: getServicesAndFacilitiesOnly() %s", t.getMessage());
                    }
                });

        return serviceList;
    }

    public MutableLiveData<List<ServiceModel>> loadFacilities() {
        // This local shadows the field of the same name, so results go only to the returned object
        // and getFacilities() is unaffected.
        MutableLiveData<List<ServiceModel>> facilitiesList = new MutableLiveData<>();
        networkClient.getFacilitiesList(
                "YOUR_API_KEY", 4, "json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                        if (response.isSuccessful()) {
                            facilitiesList.postValue(response.body());
                            Timber.d("response body: %s", response.body());
                            Timber.e("onResponse: getServicesAndFacilitiesOnly()");
                        } else {
                            facilitiesList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                        Timber.e("onFailure: getServicesAndFacilitiesOnly() %s", t.getMessage());
                        facilitiesList.postValue(new ArrayList<>());
                    }
                });
        return facilitiesList;
    }

    /**
     * Returns the same shared object on every call. It stays empty until the request started by
     * loadAcademicPrograms() completes.
     */
    public MutableLiveData<List<ServiceModel>> getAcademicPrograms() {
        return academicProgramsList;
    }
}
