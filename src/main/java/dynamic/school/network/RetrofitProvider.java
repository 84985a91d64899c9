/*
 * Every client goes through createService, which holds the class lock while it compares the
 * property with the cached Retrofit's base URL and rebuilds on a mismatch.
 */
package dynamic.school.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the REST clients of every part of the app from one Retrofit. The base URL is the system
 * property school.api.url, read each time a client is made; a changed URL gets a new Retrofit.
 */
public final class RetrofitProvider {
    /**
     * Shared by all callers; read and replaced only inside the synchronized createService.
     */
    private static Retrofit retrofit;

    private RetrofitProvider() {
    }

    /**
     * The name the student screens use; the same Retrofit as createService.
     */
    public static <T> T create(Class<T> service) {
        return createService(service);
    }

    public static synchronized <T> T createService(Class<T> service) {
        String baseUrl = System.getProperty("school.api.url", "http://localhost:8080/");
        // Example: a test sets the property to a new server's root, the stored string differs, and
        // the next call builds a Retrofit for that server.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // JSON names are the getters' names: ResponseMSG, IsSuccess.
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                            .create()))
                    // Callbacks run on the main thread, as on a device.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        // Each call gets a new proxy; proxies made earlier keep the Retrofit they were made from.
        return retrofit.create(service);
    }
}
