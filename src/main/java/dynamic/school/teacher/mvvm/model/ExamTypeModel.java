/*
 * Element type of the teacher getExamTypes list; it holds no fields.
 */
package dynamic.school.teacher.mvvm.model;

public class ExamTypeModel {
}
