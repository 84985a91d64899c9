/*
 * Read-only row of getSubmitHomeworkList, filled by the JSON converter; tranId and studentId match
 * what a PendingHomeworkSubmitParam row sends back.
 */
package dynamic.school.teacher.mvvm.model.response;

/**
 * One student's row for a homework; the submission date is empty until the homework is handed in.
 */
public class PendingHomeworkSubmissionResponse {
    private int tranId;
    private int studentId;
    private String submissionDate;

    public int getTranId() {
        return tranId;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }
}
