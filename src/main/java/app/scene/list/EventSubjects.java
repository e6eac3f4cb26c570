/*
 * Exposes sixteen raw PublishSubject getters, one per screen event such as back, refresh, sign in
 * or tap.
 */
package app.scene.list;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * A PublishSubject relays to a subscriber only items emitted after it subscribes, so earlier
 * events are not replayed.
 */
public interface EventSubjects {
  PublishSubject getBackSubject();

  PublishSubject getDismissSubject();

  PublishSubject getExitSubject();

  PublishSubject getHintSubject();

  PublishSubject getInputSubject();

  PublishSubject getJoinSubject();

  PublishSubject getLicenceSubject();

  PublishSubject getMessageSubject();

  PublishSubject getPasswordSubject();

  PublishSubject getRefreshSubject();

  PublishSubject getSelectSubject();

  PublishSubject getSignInSubject();

  PublishSubject getSignUpSubject();

  PublishSubject getTapSubject();

  PublishSubject getViewSubject();

  PublishSubject getWebSubject();
}
