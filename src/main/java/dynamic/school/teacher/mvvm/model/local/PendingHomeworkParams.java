/*
 * Immutable bundle of six ids passed between the homework screens; every field is set once in the
 * constructor and read only through getters.
 */
package dynamic.school.teacher.mvvm.model.local;

/**
 * What the homework screens ask for: the user and employee, the class, section and subject, and
 * the homework (tranId) whose submissions are listed.
 */
public class PendingHomeworkParams {
    private final int userId;
    private final int employeeId;
    private final int classId;
    private final int sectionId;
    private final int subjectId;
    /**
     * tranId is the value getSubmitHomeworkList takes; the pending-list call has no such query.
     */
    private final int tranId;

    /**
     * The six ints come in field order, userId first and tranId last; the compiler cannot catch
     * two of them swapped.
     */
    public PendingHomeworkParams(int userId, int employeeId, int classId, int sectionId, int subjectId,
                                 int tranId) {
        this.userId = userId;
        this.employeeId = employeeId;
        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        this.tranId = tranId;
    }

    public int getUserId() {
        return userId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public int getClassId() {
        return classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTranId() {
        return tranId;
    }
}
