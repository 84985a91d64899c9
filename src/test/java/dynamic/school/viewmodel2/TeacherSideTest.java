/*
 * Checks the teacher view models against the mock server with a teacher already signed in. Before
 * each test, signIn writes a user id and an employee id into the session preferences. The request
 * lines show the view models reading those ids from there instead of taking them as arguments.
 * Several view models keep state between calls, such as the attendance date and the marks
 * selection, so the tests load before they save. Results arrive either in LiveData, read with
 * await, or as toasts, read with awaitToast.
 */
package dynamic.school.viewmodel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import dynamic.school.AppTestBase;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TeacherSideTest extends AppTestBase {
    /**
     * Teacher request lines start their query with the API key, where student request lines start
     * with a client id.
     */
    private static final String KEY = "?key=YOUR_API_KEY";

    /** The signed-in teacher, as the login stores it. */
    @Before
    public void signIn() {
        // commit writes synchronously, so the ids are stored before the test builds any view
        // model. user_id 5 shows up below as userId=5 and employee_id 12 as employeeId=12.
        activity.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 5).putInt("employee_id", 12).commit();
    }

    private String awaitToast() throws InterruptedException {
        // Waits until any toast has been shown. Tests that expect a second toast call
        // ShadowToast.reset first, so an earlier toast cannot end the wait.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void classesOfTheSignedInEmployee() throws Exception {
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> classes = viewModel(AttendanceViewModel.class).getClassList(1);
        // employeeId 12 comes from the session, and the only argument, 1, goes out as dateFlag.
        assertSent("GET /api/teacher/classes" + KEY + "&employeeId=12&dateFlag=1");
        assertEquals(2, await(classes).size());

        server.enqueue(new MockResponse().setResponseCode(204));
        // A 204 with no body leaves the class list null.
        assertNull(await(viewModel(AttendanceViewModel.class).getClassList(1)));
    }

    @Test
    public void studentsForTheSetDateOrToday() throws Exception {
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        serve(200, "[{},{},{}]");
        LiveData<? extends List<?>> students = attendance.loadStudentsForAttendance(3, 4);
        // With no date set, the load uses today's date in ISO form.
        assertSent("GET /api/teacher/attendance" + KEY + "&classId=3&sectionId=4&date=" + LocalDate.now());
        assertEquals(3, await(students).size());
        server.enqueue(new MockResponse().setResponseCode(204));
        assertNull(await(attendance.loadStudentsForAttendance(3, 4)));
        // The request behind the 204 is taken off here, so the next assertSent is matched against
        // the request that follows it.
        request();

        serve(200, "[]");
        // setDate fixes the date that later loads send.
        attendance.setDate("2026-12-01");
        attendance.loadStudentsForAttendance(3, 4);
        assertSent("GET /api/teacher/attendance" + KEY + "&classId=3&sectionId=4&date=2026-12-01");

        serve(200, "[]");
        attendance.loadStudentsByDate("2026-11-30");
        attendance.loadStudentsForAttendance(3, 4);
        // The date handed to loadStudentsByDate is the one this load sends.
        assertSent("GET /api/teacher/attendance" + KEY + "&classId=3&sectionId=4&date=2026-11-30");
    }

    @Test
    public void savedAttendanceShowsTheServersMessage() throws Exception {
        AttendanceViewModel attendance = viewModel(AttendanceViewModel.class);
        serve(200, "[]");
        attendance.setDate("2026-12-01");
        attendance.loadStudentsForAttendance(3, 4);
        // The load fixes the date that the save sends, and its request is taken off so the save's
        // request is checked next.
        request();

        serve(200, "{\"ResponseMSG\":\"Attendance saved\"}");
        attendance.saveAttendance("3", "4", Arrays.asList(new StudentListSendParams(), new StudentListSendParams()),
                new CoordinatorLayout(activity));
        // The save adds userId from the session after the date. The body is the list as JSON, one
        // empty object for each StudentListSendParams with nothing set.
        RecordedRequest request = assertSent("POST /api/teacher/attendance" + KEY
                + "&classId=3&sectionId=4&date=2026-12-01&userId=5");
        assertEquals("[{},{}]", request.getBody().readUtf8());
        // On success the toast shows the server's ResponseMSG.
        assertEquals("Attendance saved", awaitToast());

        // A 500 status and a dropped connection both end in the same local toast.
        for (MockResponse failed : Arrays.asList(new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))) {
            // The reset makes the wait below end only on this save's toast.
            ShadowToast.reset();
            server.enqueue(failed);
            attendance.saveAttendance("3", "4", Arrays.asList(new StudentListSendParams()), new CoordinatorLayout(activity));
            assertEquals("Could not save attendance.", awaitToast());
        }
    }

    @Test
    public void classSchedule() throws Exception {
        serve(200, "[{}]");
        LiveData<? extends List<?>> schedule = viewModel(ClassScheduleViewModel.class).loadClassSchedule(3, 4);
        assertSent("GET /api/teacher/classschedule" + KEY + "&classId=3&sectionId=4");
        assertEquals(1, await(schedule).size());
    }

    @Test
    public void examTypesForMarksEntry() throws Exception {
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> types = viewModel(MarksEntryViewModel.class).getExamTypes();
        assertSent("GET /api/teacher/examtypes" + KEY);
        assertEquals(2, await(types).size());
    }

    @Test
    public void marksAreSubmittedForTheLoadedSelectionAndTheSessionsUser() throws Exception {
        MarksEntryViewModel marks = viewModel(MarksEntryViewModel.class);
        serve(200, "[{},{}]");
        // The load keeps its class, section, subject and exam type. submitMarks, given only the
        // list, sends them again along with userId from the session.
        List<StudentListForMarkEntryModel> students = await(marks.loadStudentMarkEntry(3, 4, 6, 2));
        assertSent("GET /api/teacher/marks" + KEY + "&classId=3&sectionId=4&subjectId=6&examTypeId=2");

        serve(200, "{}");
        await(marks.submitMarks(students));
        RecordedRequest request = assertSent("PUT /api/teacher/marks" + KEY
                + "&userId=5&classId=3&sectionId=4&subjectId=6&examTypeId=2");
        assertEquals("[{},{}]", request.getBody().readUtf8());
    }

    @Test
    public void pendingHomework() throws Exception {
        serve(200, "[{},{}]");
        PendingHomeworkViewModel homework = viewModel(PendingHomeworkViewModel.class);
        // The first five numbers go out as userId, employeeId, classId, sectionId and subjectId,
        // and the last one, 0, is not in this request.
        homework.loadPendingHomework(new PendingHomeworkParams(5, 12, 3, 4, 6, 0));
        assertSent("GET /api/teacher/pendinghomework" + KEY
                + "&userId=5&employeeId=12&classId=3&sectionId=4&subjectId=6&format=json");
        assertEquals(2, await(homework.getPendingHomework()).size());
    }

    @Test
    public void onlyHandedInHomeworkIsSubmitted() throws Exception {
        PendingHomeworkSubmitViewModel submit = viewModel(PendingHomeworkSubmitViewModel.class);
        serve(200, "[{\"TranId\":9,\"StudentId\":1,\"SubmissionDate\":\"2026-12-01\"},"
                + "{\"TranId\":9,\"StudentId\":2,\"SubmissionDate\":\"\"}]");
        // Here the last number, 9, goes out as tranId, and class, section and subject are not
        // sent.
        submit.loadPendingHomework(new PendingHomeworkParams(5, 12, 3, 4, 6, 9));
        assertSent("GET /api/teacher/homeworksubmissions" + KEY + "&userId=5&employeeId=12&tranId=9&format=json");
        List<PendingHomeworkSubmissionResponse> rows = await(submit.getSubmissionList());

        serve(200, "{\"IsSuccess\":true}");
        submit.submitPendingHomework(rows);
        RecordedRequest request = assertSent("POST /api/teacher/homeworksubmissions" + KEY + "&userId=5&format=json");
        // Only the row with a submission date is sent, since the empty string rules out student 2.
        // Each row goes out with the field names Tranid and SummitDate and an empty Remarks.
        assertEquals("[{\"Tranid\":9,\"StudentId\":1,\"Remarks\":\"\",\"SummitDate\":\"2026-12-01\"}]",
                request.getBody().readUtf8());
        assertTrue(await(submit.getSubmitResult()));

        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        submit.submitPendingHomework(rows);
        // The same result holder turns false when the connection drops.
        assertFalse(await(submit.getSubmitResult()));
    }

    @Test
    public void remarks() throws Exception {
        RemarksViewModel remarks = viewModel(RemarksViewModel.class);
        serve(200, "[{},{}]");
        LiveData<? extends List<?>> types = remarks.getRemarksTypes();
        assertSent("GET /api/teacher/remarkstypes" + KEY);
        assertEquals(2, await(types).size());

        serve(200, "{\"ResponseMSG\":\"Remark sent\"}");
        remarks.sendRemarks(new RemarksSendModel(21));
        RecordedRequest request = assertSent("POST /api/teacher/remarks" + KEY + "&dateTime=" + LocalDate.now()
                + "&studentId=21");
        assertEquals("{\"StudentId\":21}", request.getBody().readUtf8());
        assertEquals("Remark sent", awaitToast());

        ShadowToast.reset();
        server.enqueue(new MockResponse().setResponseCode(204));
        remarks.sendRemarks(new RemarksSendModel(21));
        // The 204 send is taken off the server before the failing send is queued, and the toast
        // read after both sends is the local failure text.
        request();
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        remarks.sendRemarks(new RemarksSendModel(21));
        assertEquals("Could not submit remarks.", awaitToast());
    }

    @Test
    public void studentMarks() throws Exception {
        serve(200, "[{},{},{}]");
        LiveData<? extends List<?>> marks = viewModel(StudentResultViewModel.class)
                .loadStudentMarks(new TeacherResultSummaryParam("2"), 3);
        assertSent("GET /api/teacher/studentmarks" + KEY + "&classId=3&examTypeId=2");
        assertEquals(3, await(marks).size());

        assertThrows(NumberFormatException.class, () -> viewModel(StudentResultViewModel.class)
                .loadStudentMarks(new TeacherResultSummaryParam("final"), 3));
        // "final" is not a number, so reading the exam type throws before any request is made, and
        // the server's count stays at the one request above.
        assertEquals(1, server.getRequestCount());
    }
}
