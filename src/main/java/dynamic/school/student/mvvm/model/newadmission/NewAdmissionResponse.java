/*
 * Answer of getURLForNewAdmission, posted by AdmissionCallback; it holds no fields.
 */
package dynamic.school.student.mvvm.model.newadmission;

public class NewAdmissionResponse {
}
