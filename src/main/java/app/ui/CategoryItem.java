/*
 * Fixed values for one category list row: an int image, a title and a subtitle.
 */
package app.ui;

public class CategoryItem {
    public final int image;
    public final String title;
    public final String subTitle;

    public CategoryItem(int image, String title, String subTitle) {
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
    }
}
