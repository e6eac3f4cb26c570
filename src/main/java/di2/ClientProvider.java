package di2;

import app.events5.PublishSubjectProvider;
import app.events5.SubjectHolder;

public abstract class ClientProvider implements dagger.internal.Provider {
  /**
   * Builds the SubjectHolder from the publish subject provider, passed through Preconditions.checkNotNullFromProvides.
   */
  public static SubjectHolder provideClient(MessagingModule module,
      PublishSubjectProvider publishSubjectProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMessageReceiver(publishSubjectProvider));
  }
}
