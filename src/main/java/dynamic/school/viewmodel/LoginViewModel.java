/*
 * Sends credential checks for four kinds of account through a Retrofit client and hands the
 * results to the UI as LiveData lists. The three fetch methods start an asynchronous call and
 * return a field-held LiveData at once, before any result arrives. When the response succeeds, the
 * body is posted into that same field. The admin path returns nothing, and its result is read
 * through getAdminLoginList(). Each LiveData is created once per ViewModel and shared by every
 * call of its kind.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.ParentLoginModel;
import dynamic.school.informatics.mvvm.model.StudentLogin;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.RetrofitProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginViewModel extends ViewModel {

    /**
     * Shared across all getLogin() calls, so an observer attached during an earlier call also sees
     * a later call's result. A new observer receives the last posted list at once.
     */
    private MutableLiveData<List<LoginModel>> loginList = new MutableLiveData<>();
    private MutableLiveData<List<LoginModel>> adminLoginList = new MutableLiveData<>();
    private MutableLiveData<List<StudentLogin>> studentLoginList = new MutableLiveData<>();
    private MutableLiveData<List<ParentLoginModel>> parentLoginList = new MutableLiveData<>();

    /**
     * Built once in the constructor and reused for every request this ViewModel makes.
     */
    private MyNetworkClient apiClient;

    public LoginViewModel() {
        super();
        apiClient = RetrofitProvider.createService(MyNetworkClient.class);
    }

    /**
     * Returns before the network call finishes, so the caller must observe the returned LiveData
     * to get the list. Each call enqueues a new request, even if an earlier one is still pending.
     */
    private LiveData<List<LoginModel>> fetchLogin(String userName, String password) {
        apiClient.getLogin("YOUR_API_KEY", userName, password).enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<LoginModel>> call, @NonNull Response<List<LoginModel>> response) {


                // An error status or a failed call posts nothing, so the LiveData keeps whatever
                // it last held.
                if (response.isSuccessful()) {
                    // postValue hands the value to the main thread, so it works whichever thread
                    // runs this callback. If two responses land before the main thread dispatches,
                    // observers see only the later one.
                    loginList.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<LoginModel>> call, @NonNull Throwable t) {

            }
        });

        return loginList;
    }

    private LiveData<List<ParentLoginModel>> fetchParentLogin(String userName,
                                                              String password) {
        apiClient.parentLogin("YOUR_API_KEY", userName, password)
                .enqueue(new Callback<List<ParentLoginModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ParentLoginModel>> call,
                                           @NonNull Response<List<ParentLoginModel>> response) {

                        if (response.isSuccessful()) {
                            parentLoginList.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ParentLoginModel>> call,
                                          @NonNull Throwable t) {

                    }
                });

        return parentLoginList;
    }

    private LiveData<List<StudentLogin>> fetchStudentLogin(String userName, String password) {
        apiClient.getStudentLogin("YOUR_API_KEY",
                userName, password).enqueue(new Callback<List<StudentLogin>>() {
            @Override
            public void onResponse(@NonNull Call<List<StudentLogin>> call,
                                   @NonNull Response<List<StudentLogin>> response) {


                // Logs the success flag before branching, so unsuccessful student logins still
                // leave a trace.
                Timber.d("response was successful :: %s", response.isSuccessful());


                if (response.isSuccessful()) {
                    studentLoginList.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<StudentLogin>> call,
                                  @NonNull Throwable t) {

            }
        });

        return studentLoginList;
    }

    /**
     * The result is delivered only through getAdminLoginList(). Observing before or after this
     * call both work, since the LiveData replays its latest value to new observers.
     */
    public void adminLogin(String userName, String password) {
        apiClient.adminLogin("YOUR_API_KEY",
                userName, password)
                .enqueue(new Callback<List<LoginModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<LoginModel>> call, @NonNull Response<List<LoginModel>> response) {
                        if(response.isSuccessful()){
                            adminLoginList.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<LoginModel>> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Despite the name, each call issues a new login request rather than reading a cached result.
     */
    public LiveData<List<LoginModel>> getLogin(String userName, String password) {
        return fetchLogin(userName, password);
    }

    public LiveData<List<ParentLoginModel>> getParentLogin(String userName,
                                                           String password) {
        return fetchParentLogin(userName, password);
    }

    public LiveData<List<StudentLogin>> getStudentLogin(String userName, String password) {
        return fetchStudentLogin(userName, password);
    }

    /**
     * Exposed as MutableLiveData, so callers can also post into it.
     */
    public MutableLiveData<List<LoginModel>> getAdminLoginList() {
        return adminLoginList;
    }
}
