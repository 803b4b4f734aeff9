/*
 * Holds an immutable page link with a title, label, slug, URL and a boxed position that may be
 * null. The constructor takes position second, not in field order.
 */
package model;

public final class PageLink {
  public final String title;
  public final String label;
  public final String slug;
  public final String url;
  public final Integer position;

  public PageLink(String title, Integer position, String label, String slug,
                  String url) {
    this.title = title;
    this.label = label;
    this.slug = slug;
    this.url = url;
    this.position = position;
  }

  public String getUrl() {
    return this.url;
  }
}
