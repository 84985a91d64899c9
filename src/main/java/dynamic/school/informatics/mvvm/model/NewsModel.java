/*
 * Element type of the getNewsList answer; it holds no fields.
 */
package dynamic.school.informatics.mvvm.model;

public class NewsModel {
}
