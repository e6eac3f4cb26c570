/*
 * Receives notice of a batch bounded by start and end events, and of an animation changing a
 * layer.
 */
package util.geom;

import anim.keyframe.ValueAnimation;

import java.util.List;

public interface EventDispatcher {

  void notifyBatch( Event startEvent, int size, List textures, Event endEvent );

  void notifyChange( Object layer, ValueAnimation animation );
}
