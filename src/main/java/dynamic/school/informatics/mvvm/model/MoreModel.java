/*
 * Immutable menu entry; MainActivity shows the title as the row text and the icon id as a left
 * drawable, where 0 shows none.
 */
package dynamic.school.informatics.mvvm.model;

/**
 * One entry of the "More" menu: its title and its icon's drawable id.
 */
public class MoreModel {
    private final String title;
    private final int icon;

    public MoreModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
