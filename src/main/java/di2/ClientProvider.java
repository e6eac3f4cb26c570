package di2;

import app.events5.PublishSubjectProvider;
import app.events5.SubjectHolder;

public abstract class ClientProvider implements mf.c_2 {
  /**
   * Builds the SubjectHolder from the publish subject provider, passed through mf.b_2.c.
   */
  public static SubjectHolder provideClient(MessagingModule module,
      PublishSubjectProvider publishSubjectProvider) {
    return (SubjectHolder) mf.b_2.c(module.provideMessageReceiver(publishSubjectProvider));
  }
}
