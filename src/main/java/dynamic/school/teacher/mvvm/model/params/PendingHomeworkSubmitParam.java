/*
 * Setters fill this row and the JSON converter reads the fields directly, so renaming tranid or
 * summitDate changes the request body.
 */
package dynamic.school.teacher.mvvm.model.params;

/**
 * One submitted homework as the teacher sends it.
 */
public class PendingHomeworkSubmitParam {
    private int tranid;
    private int studentId;
    private String remarks;
    private String summitDate;

    public void setTranid(int tranid) {
        this.tranid = tranid;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSummitDate(String summitDate) {
        this.summitDate = summitDate;
    }
}
