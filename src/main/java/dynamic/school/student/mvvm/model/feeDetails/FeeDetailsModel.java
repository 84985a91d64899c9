/*
 * Single answer of getFeeDetails; it holds no fields.
 */
package dynamic.school.student.mvvm.model.feeDetails;

public class FeeDetailsModel {
}
