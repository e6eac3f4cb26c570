package app.listitem;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.jvm.functions.Function1;

public interface ItemEvents {
  /**
   * Function1 is Kotlin's one-argument function type, called with a single value.
   */
  Function1 getItemClickHandler();

  PublishSubject getItemSubject();
}
