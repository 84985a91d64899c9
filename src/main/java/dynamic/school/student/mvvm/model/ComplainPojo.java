/*
 * Body of sendComplain; with no fields it serializes as an empty JSON object.
 */
package dynamic.school.student.mvvm.model;

public class ComplainPojo {
}
