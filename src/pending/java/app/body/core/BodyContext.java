/*
 * Combines camera data events and a coroutine scope with getters for four collaborators; the
 * nested helper derives a coroutine context from getHolder().
 */
package app.body.core;

import events.ChangeLooping;
import events.CameraDataEvent;
import events.MainTabAction;

import app.attribute.AttributeStore;

import audio.AudioRequest;

import kotlin.coroutines.CoroutineContext;

import scope.RealmCoroutineScope;

public interface BodyContext extends CameraDataEvent, RealmCoroutineScope {
	AudioRequest getHolder();
	@Override
	CoroutineContext getCoroutineContext();
	MainTabAction getMethod();
	ChangeLooping getRegistry();
	AttributeStore getMetrics();
	
	abstract class BodyContextUtil {
		public static CoroutineContext coroutineContextOf(BodyContext self) {
			// This delegates to the holder, so a null holder throws here.
			return self.getHolder().getCoroutineContext();
		}
	}
}
