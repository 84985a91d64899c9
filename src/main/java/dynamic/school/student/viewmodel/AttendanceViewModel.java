/*
 * Fetches a student's monthly attendance records into a LiveData and counts records per attendance
 * type. loadMonthlyAttendance enqueues the request and returns the same field on every call, so a
 * later response replaces an earlier one for all observers. countAttendanceTypes is a separate
 * pure helper over a list the caller supplies.
 */
package dynamic.school.student.viewmodel;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitProvider;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceViewModel extends ViewModel {
    /**
     * Shared across calls, so with overlapping requests observers see whichever response arrives
     * last.
     */
    private MutableLiveData<List<AttendanceModel>> attendance = new MutableLiveData<>();

    public LiveData<List<AttendanceModel>> loadMonthlyAttendance(int id, int month, int yr) {
        MyNetworkClient client = RetrofitProvider.create(MyNetworkClient.class);
        Call<List<AttendanceModel>> call = client.getMonthlyAttendance("YOUR_CLIENT_ID",id,month,yr,true);

        call.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                // Only a 2xx response publishes, and its body may be null.
                if(response.isSuccessful())
                    attendance.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {

            }
        });

        return attendance;
    }

    // Counts records per attendance type; types 1 to 4 always start at zero.
    public SparseIntArray countAttendanceTypes(List<AttendanceModel> attendance) {
        SparseIntArray attendanceCount = new SparseIntArray();

        // append is tuned for increasing keys, but out-of-order keys fall back to a sorted insert,
        // so the array still ends up ordered 1, 2, 3, 4.
        attendanceCount.append(3,0);
        attendanceCount.append(4,0);
        attendanceCount.append(1,0);
        attendanceCount.append(2,0);

        for(AttendanceModel attendanceModel : attendance) {
            int type = attendanceModel.getAttendanceType();

            // get returns 0 for a missing key, so types outside 1 to 4 are counted too. For
            // example, types [1, 1, 3, 7] give 1→2, 2→0, 3→1, 4→0, 7→1. A null list throws
            // NullPointerException.
            int prevCount = attendanceCount.get(type);
            attendanceCount.put(type, prevCount + 1);
        }

        return attendanceCount;
    }
}
