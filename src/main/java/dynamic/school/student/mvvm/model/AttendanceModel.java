/*
 * Attendance row; attendanceType is parsed from the key AttendanceType.
 */
package dynamic.school.student.mvvm.model;

public class AttendanceModel {
    private int attendanceType;

    public int getAttendanceType() {
        return attendanceType;
    }
}
