/*
 * An InviteChange carrying a SearchLiteContent value, which getContent returns as the same
 * reference it was given.
 */
package app.invite;

import blog.selmetec.data.entity.search.SearchLiteContent;

public final class ContentState extends InviteChange {
  private final SearchLiteContent content;

  public ContentState(SearchLiteContent content) {
    super();
    this.content = content;
  }

  public final SearchLiteContent getContent() {
    return this.content;
  }
}
