/*
 * Notice row from getNoticeList; only the title field is kept.
 */
package dynamic.school.informatics.mvvm.model;

public class NoticeModel {
    private String title;

    public String getTitle() {
        return title;
    }
}
