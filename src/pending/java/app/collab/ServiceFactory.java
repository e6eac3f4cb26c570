/*
 * Component whose static createService returns a new CollaborationInviteUseCase on every call.
 */
package app.collab;

import di.Component;

public abstract class ServiceFactory implements Component {
  public static CollaborationInviteUseCase createService() {
    return new CollaborationInviteUseCase();
  }
}
