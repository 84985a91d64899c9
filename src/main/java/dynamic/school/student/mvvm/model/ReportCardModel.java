/*
 * Mark-sheet answer; responseMSG is parsed from the key ResponseMSG.
 */
package dynamic.school.student.mvvm.model;

public class ReportCardModel {
    private String responseMSG;

    public String getResponseMSG() {
        return responseMSG;
    }
}
