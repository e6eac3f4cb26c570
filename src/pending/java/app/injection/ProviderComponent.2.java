package app.injection;

// More of ProviderComponent: its full interface list as the first commit has it. The entries whose types are
// not in the build yet wait here; each moves into ProviderComponent.java as its part comes in.

import blog.storybox.data.repository.transition.TransitionContentProvider;
import blog.storybox.data.repository.user.UserContentProvider;
import blog.storybox.data.repository.videos.VideoContentProvider;

/**
 * The nested repository-provider interfaces from each content provider become methods a subclass
 * must implement. This uses ff.a_2.a_3 where other components list an ef interface.
 */
public abstract class ProviderComponent implements ApplicationMembersInjector,
		TransitionContentProvider.TransitionRepositoryProvider, UserContentProvider.UserRepositoryProvider,
		VideoContentProvider.VideoRepositoryProvider, ff.a_2.a_3, jf.b_2.b_3,
		jf.i_2.a_2, lf.a_2 {

}
