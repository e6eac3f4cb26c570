package app.collaboration.sceneselect

import blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment

/** The fragment component's injector for the scene select screen (SceneSelectBaseFragment calls it). */
interface SceneSelectFragmentInjector {
    fun inject(fragment: SceneSelectFragment)
}
