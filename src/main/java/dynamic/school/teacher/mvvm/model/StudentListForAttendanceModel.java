/*
 * Element type of getStudentListForAttendance; it holds no fields.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListForAttendanceModel {
}
