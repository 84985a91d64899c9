/*
 * Answer of sendRemarks; only its response message is read.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksResponseModel {
    private String responseMSG;

    public String getResponseMSG() {
        return responseMSG;
    }
}
