/*
 * A RecordingState subtype that holds a scene id as an ObjectIdParcelable.
 */
package app.recording.state

import blog.selmetec.data.common.ObjectIdParcelable

class SceneIdState(val sceneId: ObjectIdParcelable) : RecordingState()
