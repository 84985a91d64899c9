/*
 * Checks the student view models against a mock HTTP server. Each test queues a canned answer with
 * serve, calls one loader, checks the request line that loader produced with assertSent, and then
 * awaits the value the loader publishes. The queue answers requests in the order they arrive, so a
 * test that loads twice queues a second answer just before the second call. Error paths are driven
 * in two ways: an HTTP status with no usable body, and a connection dropped before any reply. The
 * tests pin what each loader publishes then: a local message, an empty list or null.
 */
package dynamic.school.student.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.AppTestBase;
import dynamic.school.customview.pwchange.ComplainResponse;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.mvvm.model.ReportCardModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;

public class StudentSideTest extends AppTestBase {
    /**
     * Every student request line checked below starts its query with this clientId, and the
     * loader's own parameters follow it joined by '&'.
     */
    private static final String CLIENT = "?clientId=YOUR_CLIENT_ID";

    private void failNextRequest() {
        // DISCONNECT_AT_START closes the connection before any status line is sent, so the client
        // sees an I/O failure rather than an HTTP error code.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    }

    @Test
    public void newAdmission() throws Exception {
        serve(200, "{}");
        LiveData<?> admission = viewModel(AdmissionViewModel.class).loadNewAdmission();
        assertSent("GET /api/student/newadmission" + CLIENT);
        assertNotNull(await(admission));
    }

    @Test
    public void monthlyAttendance() throws Exception {
        serve(200, "[{\"AttendanceType\":1},{\"AttendanceType\":3}]");
        LiveData<List<AttendanceModel>> attendance = viewModel(AttendanceViewModel.class)
                .loadMonthlyAttendance(7, 4, 2026);
        // The loader's three numbers become id, month and year in that order, and monthly=true is
        // added although no argument asks for it.
        assertSent("GET /api/student/attendance" + CLIENT + "&id=7&month=4&year=2026&monthly=true");
        // Item 1 is the second JSON row, so its type 3 shows that the rows keep the server's
        // order.
        assertEquals(3, await(attendance).get(1).getAttendanceType());
    }

    @Test
    public void attendanceCountsPerType() throws Exception {
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        SparseIntArray none = attendance.countAttendanceTypes(new ArrayList<>());
        // An empty list still yields keys 1 to 4, each set to 0, so those four types are always
        // present in the counts.
        assertEquals("{1=0, 2=0, 3=0, 4=0}", none.toString());

        serve(200, "[{\"AttendanceType\":1},{\"AttendanceType\":1},{\"AttendanceType\":3},{\"AttendanceType\":6}]");
        List<AttendanceModel> month = await(attendance.loadMonthlyAttendance(7, 4, 2026));
        // Rows of types 1, 1, 3 and 6 count as 1=2 and 3=1, and the unknown type 6 gets its own
        // key instead of being dropped. SparseIntArray prints its keys in ascending order.
        assertEquals("{1=2, 2=0, 3=1, 4=0, 6=1}", attendance.countAttendanceTypes(month).toString());
    }

    @Test
    public void classSchedule() throws Exception {
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> schedule = viewModel(ClassScheduleViewModel.class).loadClassSchedule(2026, 4);
        assertSent("GET /api/student/classschedule" + CLIENT + "&year=2026&month=4");
        assertEquals(2, await(schedule).size());
    }

    private String complain() throws InterruptedException {
        ComplainViewModel complain = viewModel(ComplainViewModel.class);
        // The holder is taken before sendComplain so that await watches the same LiveData the send
        // fills.
        MutableLiveData<ComplainResponse> response = complain.getComplainResponse();
        complain.sendComplain(new ComplainPojo());
        return await(response).getMessage();
    }

    @Test
    public void complainGetsTheServersAnswer() throws Exception {
        serve(200, "{\"Success\":true,\"Message\":\"Complaint received\"}");
        assertEquals("Complaint received", complain());
        RecordedRequest request = assertSent("POST /api/student/complain" + CLIENT);
        // A ComplainPojo with nothing set goes out as an empty JSON object.
        assertEquals("{}", request.getBody().readUtf8());
    }

    @Test
    public void complainAnswersLocallyWithoutAnAnswer() throws Exception {
        // A 204 carries no body, so the view model answers with its own text. The failed
        // connection after it yields a different local text, which keeps the two cases apart.
        server.enqueue(new MockResponse().setResponseCode(204));
        assertEquals("Did not receive anything from server.", complain());
        failNextRequest();
        assertEquals("There was an error sending data. Check internet connection.", complain());
    }

    @Test
    public void eLibraryTypes() throws Exception {
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> types = viewModel(ELibraryViewModel.class).loadELibraryTypes(3);
        assertSent("GET /api/student/elibrarytype" + CLIENT + "&groupId=3");
        assertEquals(2, await(types).size());
    }

    @Test
    public void eLibrary() throws Exception {
        serve(200, "[{}]");
        LiveData<? extends List<?>> documents = viewModel(ELibraryViewModel.class).loadELibrary(1, 9);
        assertSent("GET /api/student/elibrary" + CLIENT + "&dateType=1&documentId=9");
        assertEquals(1, await(documents).size());
    }

    @Test
    public void examSchedule() throws Exception {
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> schedule = viewModel(ExamScheduleViewModel.class).loadExamSchedule(2);
        assertSent("GET /api/student/examschedule" + CLIENT + "&examTypeId=2");
        assertEquals(2, await(schedule).size());
    }

    @Test
    public void examScheduleIsEmptyOnErrorAndOnFailure() throws Exception {
        serve(500, "");
        // A 500 status and a dropped connection both publish an empty list rather than null.
        assertTrue(await(new ExamScheduleViewModel().loadExamSchedule(2)).isEmpty());
        failNextRequest();
        assertTrue(await(new ExamScheduleViewModel().loadExamSchedule(2)).isEmpty());
    }

    @Test
    public void feeDetails() throws Exception {
        serve(200, "{}");
        LiveData<?> fees = viewModel(FeeViewModel.class).loadFeeDetails(5);
        assertSent("GET /api/student/fee" + CLIENT + "&pId=5");
        assertNotNull(await(fees));
    }

    @Test
    public void homework() throws Exception {
        serve(200, "[{},{},{}]");
        HomeworkViewModel homework = viewModel(HomeworkViewModel.class);
        // The holder is read before loadHomework, which fills that holder rather than returning a
        // new one. The student id 42 goes out as studentId.
        LiveData<? extends List<?>> list = homework.getHomework();
        homework.loadHomework(42L);
        assertSent("GET /api/student/homework" + CLIENT + "&studentId=42");
        assertEquals(3, await(list).size());
    }

    @Test
    public void examTypes() throws Exception {
        serve(200, "[{}]");
        LiveData<? extends List<?>> types = viewModel(MarksViewModel.class).loadExamTypes(5);
        assertSent("GET /api/student/examtype" + CLIENT + "&pId=5");
        assertEquals(1, await(types).size());
    }

    @Test
    public void obtainedMarksFromBothLoaders() throws Exception {
        MarksViewModel marks = viewModel(MarksViewModel.class);
        // Both loaders below publish into this one holder.
        LiveData<ObtainedMarksPojo> obtained = marks.getObtainedMarks();

        serve(200, "{}");
        marks.loadObtainedMarks(3, 2);
        assertSent("GET /api/student/obtainedmarks" + CLIENT + "&classRoutineId=3&examTypeId=2");
        ObtainedMarksPojo byRoutine = await(obtained);

        serve(200, "{}");
        marks.loadGroupObtainedMarks(8, 2);
        assertSent("GET /api/student/groupobtainedmarks" + CLIENT + "&groupId=8&examTypeId=2");
        assertNotNull(await(obtained));
        // The group load replaced the value with a new object rather than changing the one the
        // first load published.
        assertNotSame(byRoutine, obtained.getValue());
    }

    @Test
    public void remarks() throws Exception {
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> remarks = viewModel(RemarksViewModel.class).loadRemarks(4);
        // loadRemarks takes only the job id, yet this request also carries remarksType=0.
        assertSent("GET /api/student/remarks" + CLIENT + "&jobId=4&remarksType=0");
        assertEquals(2, await(remarks).size());
    }

    @Test
    public void reportCards() throws Exception {
        ReportCardViewModel reportCard = viewModel(ReportCardViewModel.class);
        serve(200, "{\"ResponseMSG\":\"Passed\"}");
        LiveData<ReportCardModel> card = reportCard.loadReportCard(7, 2);
        assertSent("GET /api/student/marksheet" + CLIENT + "&studentId=7&examTypeId=2");
        assertEquals("Passed", await(card).getResponseMSG());

        serve(200, "{\"ResponseMSG\":\"Group passed\"}");
        // The group loader's two arguments go out as groupId and classRoutineId, while the student
        // loader's second argument goes out as examTypeId.
        card = reportCard.loadGroupReportCard(8, 3);
        assertSent("GET /api/student/groupmarksheet" + CLIENT + "&groupId=8&classRoutineId=3");
        assertEquals("Group passed", await(card).getResponseMSG());
    }

    @Test
    public void reportCardIsNullOnErrorAndOnFailure() throws Exception {
        ReportCardViewModel reportCard = viewModel(ReportCardViewModel.class);
        serve(404, "");
        // Unlike the exam schedule, which falls back to an empty list, a 404 and a dropped
        // connection leave the report card null.
        assertNull(await(reportCard.loadReportCard(7, 2)));
        failNextRequest();
        assertNull(await(reportCard.loadGroupReportCard(8, 3)));
    }
}
