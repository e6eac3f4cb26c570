package usecase;

import app.selmetec.request.ZipLastModifiedRequest;
import data.template.sync.TemplateLastModifiedChecker;
import template.UserTemplateRepository;

/**
 * Creates the check for new templates from the stored templates and the server zip's date request.
 */
public final class TemplateLastModifiedCheckerFactory {
  private TemplateLastModifiedCheckerFactory() {}

  public static TemplateLastModifiedChecker newInstance(UserTemplateRepository templatesRepository,
      ZipLastModifiedRequest zipLastModifiedDataSource) {
    return new TemplateLastModifiedChecker(templatesRepository, zipLastModifiedDataSource);
  }
}
