/*
 * Answer of getSaveStudentAttendnance; only its response message is read.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListReturnParams {
    private String responseMSG;

    public String getResponseMSG() {
        return responseMSG;
    }
}
