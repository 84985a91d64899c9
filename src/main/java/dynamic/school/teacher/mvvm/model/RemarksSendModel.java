/*
 * Immutable body of sendRemarks; it carries the same student id that sendRemarks also takes as a
 * query value.
 */
package dynamic.school.teacher.mvvm.model;

/**
 * A remark that the remarks screen sends for one student.
 */
public class RemarksSendModel {
    private final int studentId;

    public RemarksSendModel(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentId() {
        return studentId;
    }
}
