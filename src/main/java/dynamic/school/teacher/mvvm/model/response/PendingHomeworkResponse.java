/*
 * Element type of getPendingHomeworkList; it holds no fields.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkResponse {
}
