/*
 * Answer of submitPendingHomework; isSuccess is read through isIsSuccess.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkSubmitResponse {
    private boolean isSuccess;

    public boolean isIsSuccess() {
        return isSuccess;
    }
}
