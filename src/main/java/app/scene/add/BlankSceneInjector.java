/*
 * Wires a SceneAddViewModel into a NewBlankSceneFragment by assigning it directly to the
 * fragment's presenter field.
 */
package app.scene.add;

import blog.selmetec.android.features.main.projects.addscene.blankscene.NewBlankSceneFragment;

public abstract class BlankSceneInjector {

  public static void injectComponent(
      NewBlankSceneFragment fragment, SceneAddViewModel viewModel) {
    fragment.presenter = viewModel;
  }

}
