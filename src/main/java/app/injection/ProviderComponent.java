package app.injection;

import app.processing.StopProcessingInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The nested repository-provider interfaces from each content provider become methods a subclass
 * must implement. This uses FragmentGetContextFixEntryPoint where other components list a Hilt
 * component interface.
 */
public abstract class ProviderComponent implements ApplicationMembersInjector, StopProcessingInjector,
		// The content providers' entry points
		blog.selmetec.data.repository.user.UserContentProvider.UserRepositoryProvider,
		blog.selmetec.data.repository.transition.TransitionContentProvider.TransitionRepositoryProvider,
		blog.selmetec.data.repository.scene.SceneContentProvider.SceneRepositoryProvider,
		blog.selmetec.data.repository.videos.VideoContentProvider.VideoRepositoryProvider,
		blog.selmetec.data.repository.project.ProjectContentProvider.RepositoryProvider,
		FragmentGetContextFix.FragmentGetContextFixEntryPoint,
		HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
		ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {

}
