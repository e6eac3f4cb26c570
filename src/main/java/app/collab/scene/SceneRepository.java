/*
 * Declares project, scene and asset operations as RxJava Single results, with every identifier
 * passed as an ObjectIdParcelable. Each Single is raw, so subscribers receive untyped values and
 * must cast them to whatever type the implementation emits.
 */
package app.collab.scene;

import blog.selmetec.data.common.ObjectIdParcelable;

import io.reactivex.rxjava3.core.Single;

public interface SceneRepository {

    Single getScene(ObjectIdParcelable valueThe);

    Single getSceneAssets(ObjectIdParcelable valueThe);

    Single deleteScene(ObjectIdParcelable valueThe, ObjectIdParcelable valueThe2);

    Single addAsset(ObjectIdParcelable valueThe, ObjectIdParcelable valueThe2);

    Single setVisible(ObjectIdParcelable valueThe, ObjectIdParcelable valueThe2, boolean b);

    /**
     * Argument order differs here: the label string sits between the two identifiers, while the
     * other per-asset setters take both identifiers before their value.
     */
    Single setLabel(ObjectIdParcelable valueThe, String s, ObjectIdParcelable valueThe2);

    Single listScenes(ObjectIdParcelable projectId);

    Single setOrder(ObjectIdParcelable sceneId, ObjectIdParcelable assetId, int order);

    Single setLocked(ObjectIdParcelable sceneId, ObjectIdParcelable assetId, boolean value);

    Single publishScene(ObjectIdParcelable projectId);

    Single refreshScene(ObjectIdParcelable projectId);

    Single renameScene(ObjectIdParcelable projectId, String newName);

    Single setLayer(ObjectIdParcelable sceneId, ObjectIdParcelable assetId, Integer layerCode);

    Single moveAsset(ObjectIdParcelable srcSceneId, ObjectIdParcelable destSceneId);

    Single duplicateScene(ObjectIdParcelable srcSceneId);

    Single removeScene(ObjectIdParcelable destSceneId);

    Single setScale(ObjectIdParcelable sceneId, ObjectIdParcelable assetId, Double scale);
}
