/*
 * Element type of getRemarksTypes; it holds no fields.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksTypeModel {
}
