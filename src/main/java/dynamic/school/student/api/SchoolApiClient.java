/*
 * Each call returns a new proxy built by RetrofitProvider for the base URL in force at that
 * moment.
 */
package dynamic.school.student.api;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.network.MyNetworkClient;

/**
 * The e-library screens' way to the student REST client.
 */
public final class SchoolApiClient {
    private SchoolApiClient() {
    }

    public static MyNetworkClient getInstance() {
        return RetrofitProvider.create(MyNetworkClient.class);
    }
}
