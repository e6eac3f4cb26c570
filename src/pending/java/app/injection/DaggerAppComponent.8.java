/*
 * Wires a layered object graph for Android screens: each builder collects one Android object
 * (Service, View, Fragment, Activity) or a module, then its build() creates a component
 * implementation that keeps references to the components above it. FragmentComponentImpl builds
 * fragment-level objects by combining instances read from ApplicationComponentImpl getters, the
 * activity component and its own provider fields, and its inject overrides hand each fragment to a
 * matching helper. Switch-based provider classes choose what to build from an integer id fixed at
 * construction and throw AssertionError for any id they do not list. Each builder's a(...) must
 * run before build(), because build() passes the stored value and its class to mf.b_2.a before
 * constructing anything.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import analytics.EventLogger;
import androidx.fragment.app.Fragment;
import approval.PostComment;
import approval.PostCommentFactory;
import app.data.asset.AssetRepository;
import app.backgrounds.data.BackgroundImagesRepository;
import backgroundvideos.BackgroundVideosRepository;
import app.data.batch.BatchRepository;
import blog.selmetec.android.features.auth.AuthFragment;
import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;
import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;
import blog.selmetec.android.features.auth.login.LoginFragment;
import blog.selmetec.android.features.auth.magic.MagicLinkFragment;
import blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment;
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment;
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoFragment;
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment;
import blog.selmetec.android.features.main.projects.camera.CameraFragment;
import blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment;
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment;
import blog.selmetec.android.features.main.projects.fenvotra.lut.LutFragment;
import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment;
import blog.selmetec.android.features.main.settings.SettingsFragment;
import blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment;
import blog.selmetec.android.features.main.videos.VideoFragment;
import blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment;
import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment;
import blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment;
import blog.selmetec.android.features.options.OptionsDialogFragment;
import blog.selmetec.android.features.splash.SplashFragment;
import app.camera.CameraApiFactory;
import app.camera.CameraApiSelector;
import app.camera.CameraFactory;
import camera.CameraModuleFactory;
import camera.CameraProviderFactory;
import camera.CameraViewFactory;
import app.camera.CustomCamera;
import app.camera3.CameraSceneViewModel;
import app.ui.ClipboardManager;
import app.closers.ClosersRepository;
import app.connectivity.NetworkMonitor;
import datasources.DeviceDataSource;
import app.factory.EmptyFactory;
import app.factory.ForgotPasswordRepository;
import app.factory.LogoutDataSource;
import app.factory.ResultFactory;
import datasources.SessionDataSource;
import app.factory.TextFactory;
import di2.FragmentNavigatorProvider;
import di2.NavigationModule;
import di2.SubjectModule;
import download.ProjectDownloadLoader;
import app.events5.SubjectHolder;
import app.facedetect.FaceDetectedViewModel;
import app.recording.state.FinishedRecordingViewModel;
import app.fonts.FontsRepository;
import app.forgotpassword.ForgotPasswordViewModel;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.repository.ItemRepository;
import app.data.logos.LogoRepository;
import lowerthirds.LowerThirdsRepository;
import app.lut.LutFragmentFieldInjector;
import lutlist.LutAdapter;
import lut.LutRepository;
import app.nav.auth.MagicLinkFragmentBinder;
import app.auth.MagicLinkSentBindings;
import app.di2.RepositoryModule;
import calnorel.MusicRepository;
import app.navigation.ProjectActions;
import network.RetrofitClient;
import app.newproject.NewProjectDialogBinder;
import app.newproject.NewProjectPresenter;
import notification.NotifierFactory;
import app.download.auth.ConnectivityObserver;
import openers.OpenersRepository;
import app.options.OptionsDialogFragmentInjector;
import app.options.OptionsPresenter;
import render.ProcessingServiceProvider;
import app.state.ProgressTracker;
import app.project.ProjectClient;
import app.project.data.ProjectRepository;
import app.project.actions.ProjectEditorViewModel;
import projectloading.ProjectLoader;
import app.selmetec.request.DeleteVideo;
import remote.DeleteVideoFactory;
import app.selmetec.request.GetDisclaimer;
import remote.GetDisclaimerFactory;
import remote.LogoutDataSourceInjector;
import editor.scene.SceneEditorViewModel;
import scenes.SceneRepository;
import app.collab.ServiceFactory;
import servicerequest.ServiceRequest;
import sharedstate.SharedViewModel;
import app.template.TemplateDownloadCoordinator;
import app.textbackground.TextBackgroundColorsRepository;
import app.textcolors.TextColorsStore;
import transition.data.TransitionManager;
import app.data.userinfo.UserInfoRepository;
import userdata.UserRepository;
import virtualbackgrounds.VirtualBackgroundRepository;

public abstract class DaggerAppComponent {
  /**
   * Fragment-level component; one instance is created per FragmentComponentBuilder.build() call,
   * and it holds the fragment plus the per-fragment CameraApiFactory and NavigationModule that the
   * provider switch reads.
   */
  private static final class FragmentComponentImpl extends AppGraphComponent {
    /**
     * Kept so viewComponentBuilder() can hand this exact component down to the view-level builder
     * it creates.
     */
    private final FragmentComponentImpl componentSelf = this;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityCImpl;

    private final NavigationModule appModule;

    private final Fragment fragment;

    /**
     * Per-fragment instance created by FragmentComponentBuilder.build(); cases 1 to 3 of
     * FragmentProviderSwitch pass it as the first argument to each camera factory.
     */
    private final CameraApiFactory fragmentFactory;

    private mf.c_2 repositoryProvider;

    private mf.c_2 apiProvider;

    private mf.c_2 factoryProvider;

    private mf.c_2 secondProvider;

    private FragmentComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityCImpl,
        CameraApiFactory fragmentFactory, NavigationModule appModule, Fragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentFactory = fragmentFactory;
      this.appModule = appModule;
      this.fragment = fragment;
    }

    /**
     * Each call creates a fresh service object from ServiceFactory and passes it through
     * injectServiceRequest before returning it.
     */
    private ServiceRequest createServiceRequest() {
      return injectServiceRequest(ServiceFactory.createService());
    }

    /**
     * Sets the RetrofitClient and ConnectivityObserver read from the application component at call
     * time, then returns the same instance so a create method can wrap it in one expression.
     */
    private LogoutDataSource injectEditor(LogoutDataSource instance) {
      LogoutDataSourceInjector.setRetrofitClient(instance, (RetrofitClient) ApplicationComponentImpl.getRetrofitClient(appComponentImpl).get());
      LogoutDataSourceInjector.setConnectivityObserver(instance, (ConnectivityObserver) ApplicationComponentImpl.getConnectivityObserver(appComponentImpl).get());
      return instance;
    }

    /**
     * Each call builds a new instance from EmptyFactory and passes it through
     * injectSessionDataSource.
     */
    private SessionDataSource createSessionDataSource() {
      return injectSessionDataSource(EmptyFactory.create());
    }

    /**
     * Takes one CustomCamera from factoryProvider and one from secondProvider, in that order, so
     * swapping the two get() calls would swap the constructor roles; a new selector is built on
     * every call.
     */
    private CameraApiSelector createCameraApiSelector() {
      return new CameraApiSelector((CustomCamera) factoryProvider.get(), (CustomCamera) secondProvider.get());
    }

    /**
     * Sets the presenter from createCollaborationLoader() and a new LutAdapter as the view model,
     * so every injection gives the fragment its own adapter rather than a shared one.
     */
    private LutFragment injectLutFragment(LutFragment instance) {
      LutFragmentFieldInjector.injectPresenter(instance, createCollaborationLoader());
      LutFragmentFieldInjector.injectViewModel(instance, new LutAdapter());
      return instance;
    }


    /**
     * Builds a new DeleteVideo through DeleteVideoFactory and passes it through injectDeleteVideo
     * before returning it.
     */
    private DeleteVideo createDeleteVideo() {
      return injectDeleteVideo(DeleteVideoFactory.create());
    }


    /**
     * Same pattern as createDeleteVideo: factory call first, then injectGetDisclaimer on the
     * result.
     */
    private GetDisclaimer createGetDisclaimer() {
      return injectGetDisclaimer(GetDisclaimerFactory.create());
    }


    /**
     * The device id String from the application component is read with get() and given to
     * TextFactory.create before injection, so the data source is built around the id current at
     * call time.
     */
    private DeviceDataSource createDeviceDataSource() {
      return injectDeviceDataSource(TextFactory.create((String) ApplicationComponentImpl.getDeviceId(appComponentImpl).get()));
    }

    /**
     * Builds a new PostComment through PostCommentFactory and passes it through injectPostComment
     * before returning it.
     */
    private PostComment createPostComment() {
      return injectPostComment(PostCommentFactory.create());
    }

    /**
     * Built with only the ProjectActions instance read from apiProvider.
     */
    private FaceDetectedViewModel createFilterRepository() {
      return new FaceDetectedViewModel((ProjectActions) apiProvider.get());
    }

    /**
     * Passes 17 constructor arguments whose order must match ProjectEditorViewModel exactly: most
     * come from application component getters, the Activity and PublishSubject come from the
     * activity component, ProjectActions from apiProvider, and createEditorDependency() and
     * createSplashRouter() build fresh objects on every call.
     */
    private ProjectEditorViewModel createVideoSharingRepository() {
      return new ProjectEditorViewModel((ProjectRepository) ApplicationComponentImpl.getProjectRepository(appComponentImpl).get(), (ProjectActions) apiProvider.get(), ActivityComponentImpl.getActivity(activityCImpl), (ProjectDownloadLoader) ApplicationComponentImpl.getProjectDownloadLoader(appComponentImpl).get(), (ProjectLoader) ApplicationComponentImpl.getProjectLoader(appComponentImpl).get(), (ProgressTracker) ApplicationComponentImpl.getProgressTracker(appComponentImpl).get(), (ClipboardManager) ApplicationComponentImpl.getClipboardManager(appComponentImpl).get(), (SceneRepository) ApplicationComponentImpl.getSceneRepository(appComponentImpl).get(), (UserInfoRepository) ApplicationComponentImpl.getUserInfoRepository(appComponentImpl).get(), (NetworkMonitor) ApplicationComponentImpl.getNetworkMonitor(appComponentImpl).get(), createEditorDependency(), (ProcessingServiceProvider) ApplicationComponentImpl.getProcessingServiceProvider(appComponentImpl).get(), (ProjectClient) ApplicationComponentImpl.getProjectClient(appComponentImpl).get(), (PublishSubject) ActivityComponentImpl.getPublishSubjectProvider(activityCImpl).get(), (SubjectHolder) ApplicationComponentImpl.getSubjectHolder(appComponentImpl).get(), createSplashRouter(), (UserRepository) ApplicationComponentImpl.getUserRepository(appComponentImpl).get());
    }

    /**
     * Mixes application-level SceneRepository and ProjectClient with the fragment's ProjectActions
     * and the current Activity, in the constructor's order.
     */
    private FinishedRecordingViewModel createNamesRepository() {
      return new FinishedRecordingViewModel((SceneRepository) ApplicationComponentImpl.getSceneRepository(appComponentImpl).get(), (ProjectActions) apiProvider.get(), (ProjectClient) ApplicationComponentImpl.getProjectClient(appComponentImpl).get(), ActivityComponentImpl.getActivity(activityCImpl));
    }


    /**
     * Builds the result from ResultFactory and passes it through injectForgotPasswordRepository
     * before returning it.
     */
    private ForgotPasswordRepository createAudioEditor() {
      return injectForgotPasswordRepository(ResultFactory.create());
    }

    /**
     * Static accessors like this one let FragmentProviderSwitch read the private fields of the
     * component instance it was given.
     */
    private static NavigationModule getAppModule(FragmentComponentImpl instance) {
      return instance.appModule;
    }

    private static Fragment getFragment(FragmentComponentImpl instance) {
      return instance.fragment;
    }

    private static CameraApiFactory getFragmentFactory(FragmentComponentImpl instance) {
      return instance.fragmentFactory;
    }

    /**
     * Unlike the plain field getters, this one builds a new CameraApiSelector on every call via
     * createCameraApiSelector.
     */
    private static CameraApiSelector getCameraApiSelector(FragmentComponentImpl instance) {
      return instance.createCameraApiSelector();
    }



    @Override
    public void inject(BackgroundImageFragment backgroundImageFragment) {
      injectBackgroundImageFragment(backgroundImageFragment);
    }

    @Override
    public void inject(BackgroundVideoFragment backgroundVideoFragment) {
      injectBackgroundVideoFragment(backgroundVideoFragment);
    }

    /**
     * Each call returns a new builder that carries this component, so a view component built from
     * it can reach fragment-level objects.
     */
    @Override
    public hf.f_2 viewComponentBuilder() {
      return new FragmentViewComponentBuilder(appComponentImpl, activityRetainedImpl, activityCImpl, componentSelf);
    }

    @Override
    public void inject(FenvoTraFragment fenvoTraFragment) {
      injectFenvoTraFragment(fenvoTraFragment);
    }


    @Override
    public void inject(LutFragment lutFragment) {
      injectLutFragment(lutFragment);
    }

    @Override
    public void inject(VideoFragment videoFragment) {
      injectVideoFragment(videoFragment);
    }



    @Override
    public void inject(BackgroundColorFragment backgroundColorFragment) {
      injectBackgroundColorFragment(backgroundColorFragment);
    }







    @Override
    public void inject(BottomSheetShareDialogFragment bottomSheetShareDialogFragment) {
      injectBottomSheetShareDialogFragment(bottomSheetShareDialogFragment);
    }


    /**
     * Sets no members on the AuthFragment; the call returns with the fragment unchanged.
     */
    @Override
    public void inject(AuthFragment authFragment) {
    }




    @Override
    public void inject(TrimFragment trimFragment) {
      injectTrimFragment(trimFragment);
    }

    // Builds the fragment-scoped binding selected by switchId.
    private static final class FragmentProviderSwitch implements mf.c_2 {
      private final ApplicationComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ActivityComponentImpl activityCImpl;

      private final FragmentComponentImpl fragmentCImpl;

      /**
       * Fixed at construction; get() uses it to choose a case, for example id 2 builds a camera
       * provider from the fragment factory and the activity.
       */
      private final int switchId;

      FragmentProviderSwitch(ApplicationComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
          FragmentComponentImpl fragmentCImpl, int switchId) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.switchId = switchId;
      }

      @Override
      public Object get() {
        // Every call constructs its result afresh from the component's current fields; this class
        // keeps no instance between calls.
        switch (switchId) {
          case 0:
          // The navigator receives the fragment's NavigationModule, the fragment itself and its
          // host Activity, all read through the static accessors.
          return FragmentNavigatorProvider.provideNavigator(FragmentComponentImpl.getAppModule(fragmentCImpl), FragmentComponentImpl.getFragment(fragmentCImpl), ActivityComponentImpl.getActivity(activityCImpl));

          case 1:
          // Goes through getCameraApiSelector, so each get() here also builds a new
          // CameraApiSelector from factoryProvider and secondProvider.
          return CameraViewFactory.create(FragmentComponentImpl.getFragmentFactory(fragmentCImpl), FragmentComponentImpl.getCameraApiSelector(fragmentCImpl));

          case 2:
          return CameraProviderFactory.create(FragmentComponentImpl.getFragmentFactory(fragmentCImpl), ActivityComponentImpl.getActivity(activityCImpl));

          case 3:
          return CameraModuleFactory.create(FragmentComponentImpl.getFragmentFactory(fragmentCImpl), FragmentComponentImpl.getFragment(fragmentCImpl));

          // Any id outside 0 to 3 fails at once, for example switchId 4 throws AssertionError(4),
          // instead of returning null to a caller that would cast it.
          default: throw new AssertionError(switchId);
        }
      }
    }
  }

  /**
   * View-level component under a fragment; FragmentViewComponentBuilder.build() creates it, and it
   * stores references to all four enclosing components but not the View it receives.
   */
  private static final class ViewComponentImpl2 extends RepositoryComponent {
    private final ViewComponentImpl2 self = this;

    private final ApplicationComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private ViewComponentImpl2(ApplicationComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builder for the service-level component; build() returns a ServiceComponentImpl typed as
   * ViewModelComponent, with a new RepositoryModule each time.
   */
  private static final class ServiceComponentBuilder implements hf.d_2 {
    private final ApplicationComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceComponentBuilder a(Service service) {
      // The value is stored only after passing through mf.b_2.b; build() reads this field later.
      this.service = (Service) mf.b_2.b(service);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // build() depends on a(...) having stored a Service first; the stored value and
      // Service.class go to mf.b_2.a before the component is made.
      mf.b_2.a(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, new RepositoryModule(), service);
    }
  }

  /**
   * Builder for a view component that sits under an activity, with no fragment; build() returns a
   * ViewComponentImpl typed as ServiceComponent.
   */
  private static final class ViewComponentBuilder implements hf.e_2 {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private View view;

    private ViewComponentBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilder a(View view) {
      this.view = (View) mf.b_2.b(view);
      return this;
    }

    @Override
    public ServiceComponent build() {
      mf.b_2.a(view, View.class);
      // The View collected by a(...) is passed into the new component together with the
      // application, retained and activity components.
      return new ViewComponentImpl(appComponentImpl, activityRetainedImpl, activityComponentImpl, view);
    }
  }

  /**
   * Created by FragmentComponentImpl.viewComponentBuilder(), so it carries that fragment component
   * in addition to the three outer ones.
   */
  private static final class FragmentViewComponentBuilder implements hf.f_2 {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private FragmentViewComponentBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl,
        ActivityComponentImpl activityComponentImpl,
        FragmentComponentImpl fragmentComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public FragmentViewComponentBuilder a(View view) {
      this.view = (View) mf.b_2.b(view);
      return this;
    }

    @Override
    public RepositoryComponent build() {
      mf.b_2.a(view, View.class);
      // Returns a ViewComponentImpl2 typed as RepositoryComponent, giving the view component
      // access to the fragment component that created this builder.
      return new ViewComponentImpl2(appComponentImpl, activityRetainedImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  /**
   * Builder for the fragment component; the fragment given to a(...) becomes the Fragment that
   * provider cases 0 and 3 read.
   */
  private static final class FragmentComponentBuilder implements hf.c_2 {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = (Fragment) mf.b_2.b(fragment);
      return this;
    }

    @Override
    public AppGraphComponent build() {
      mf.b_2.a(fragment, Fragment.class);
      // Creates a new CameraApiFactory and NavigationModule on every build, so two fragments never
      // share these module objects.
      return new FragmentComponentImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, new CameraApiFactory(), new NavigationModule(), fragment);
    }
  }

  /**
   * Builder for the activity component; the Activity stored here is what FragmentComponentImpl
   * later reads through ActivityComponentImpl.getActivity.
   */
  private static final class ActivityComponentBuilder implements hf.a_2 {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = (Activity) mf.b_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      mf.b_2.a(activity, Activity.class);
      // A new SubjectModule and NotifierFactory are made per activity component, alongside the
      // retained and application components.
      return new ActivityComponentImpl(appComponentImpl, activityRetainedCImpl, new SubjectModule(), new NotifierFactory(), activity);
    }
  }

  /**
   * Builder for the retained component; a(...) takes a jf.h_2 module that the new component's
   * initialize step receives.
   */
  private static final class ActivityRetainedComponentBuilder implements hf.b_2 {
    private final ApplicationComponentImpl appComponentImpl;

    private jf.h_2 activityRetainedModule;

    private ActivityRetainedComponentBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder a(
        jf.h_2 activityRetainedModule) {
      this.activityRetainedModule = (jf.h_2) mf.b_2.b(activityRetainedModule);
      return this;
    }

    @Override
    public FragmentComponent build() {
      mf.b_2.a(activityRetainedModule, jf.h_2.class);
      // Returns an ActivityRetainedComponentImpl typed as FragmentComponent.
      return new ActivityRetainedComponentImpl(appComponentImpl, activityRetainedModule);
    }
  }

  /**
   * Retained-level component between the application and activity components;
   * activityComponentBuilder() hands it to each ActivityComponentBuilder it creates.
   */
  private static final class ActivityRetainedComponentImpl extends FragmentComponent {
    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private final ApplicationComponentImpl appComponentImpl;

    /**
     * Assigned once by initialize() during construction, so getAppComponent() can read it as soon
     * as the constructor returns.
     */
    private mf.c_2 provider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl appComponentImpl,
        jf.h_2 activityRetainedModule) {
      this.appComponentImpl = appComponentImpl;

      // Must run inside the constructor: getAppComponent() calls provider.get() and would find no
      // provider if this step were skipped or moved later.
      initialize(activityRetainedModule);

    }

    /**
     * Provider switch for this retained component; it lists only id 0, so any other id throws
     * AssertionError.
     */
    private static final class SwitchingProvider implements mf.c_2 {
      private final ApplicationComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final int switchId;

      SwitchingProvider(ApplicationComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int switchId) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.switchId = switchId;
      }

      @Override
      public Object get() {
        switch (switchId) {
          case 0:
          // The object produced here is what getAppComponent() receives and casts to df.a_2.
          return jf.c_2.a();

          default: throw new AssertionError(switchId);
        }
      }
    }

    @Override
    public df.a_2 getAppComponent() {
      // Reads the object from the provider set in initialize() and casts it to df.a_2.
      return (df.a_2) provider.get();
    }

    @Override
    public hf.a_2 activityComponentBuilder() {
      // Each call creates a new builder that carries this retained component, so every activity
      // component built from it shares the same retained instance.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedCImpl);
    }

    /**
     * The jf.h_2 argument is not used in building the provider; only the application component,
     * this component and id 0 go into the SwitchingProvider, which is then passed through
     * mf.a_2.a.
     */
    private void initialize(final jf.h_2 activityRetainedModule) {
      this.provider = mf.a_2.a(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
    }
  }
}
