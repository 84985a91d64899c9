/*
 * Row of getFacilitiesList; ServiceFragment lists each title.
 */
package dynamic.school.informatics.mvvm.model;

public class ServiceModel {
    private String title;

    public String getTitle() {
        return title;
    }
}
