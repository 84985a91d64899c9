/*
 * The exam type id is kept as the picker's text, set once and never parsed here.
 */
package dynamic.school.teacher.mvvm.model;

/**
 * The result screen's choice; the exam type id comes as text from its picker.
 */
public class TeacherResultSummaryParam {
    private final String examTypeId;

    public TeacherResultSummaryParam(String examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getExamTypeId() {
        return examTypeId;
    }
}
