/*
 * Declares an injector that fills the dependencies of a NewBlankSceneFragment.
 */
package app.scene.add;

import blog.selmetec.android.features.main.projects.addscene.blankscene.NewBlankSceneFragment;

public interface BlankSceneComponent {

  void inject( NewBlankSceneFragment fragment );

}
