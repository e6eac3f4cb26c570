/*
 * Builds the app's dependency graph as a chain of scopes: the application component impl holds
 * app-wide providers, and each builder here takes one required instance (saved-state holder,
 * service, activity or fragment), checks it, and constructs a child impl that receives the parent
 * impls. Control goes from the application to the activity-retained component, to an activity
 * builder, then to a fragment builder. The fragment component keeps three per-fragment cached
 * providers behind an id-switching provider. Its create and inject methods combine those with
 * app-level providers to build view models, presenters and API request objects. A builder's setter
 * must run before build(), or build() throws.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.EventLogger;
import api.ApiRequestInjector;
import app.selmetec.request.DeleteVideo;
import app.selmetec.request.GetDisclaimer;
import app.selmetec.request.GetDisclaimerRequest;
import app.selmetec.request.ShareVideoRequest;
import app.selmetec.request.UpdateVideoRequest;
import api.UpdateVideoRequestFactory;
import app.selmetec.request.VideosRequest;
import api.VideosRequestFactory;
import app.selmetec.request.ZipLastModifiedRequest;
import api.ZipLastModifiedRequestFactory;
import approval.FetchApprovalConfiguration;
import approval.FetchApprovalProcess;
import assets.AssetRepository;
import audio.AudioHelperPresenter;
import app.factory.CompanyPredictionsDataSource;
import auth.CompanyPredictionsDataSourceFactory;
import app.factory.ExchangeTokenDataSource;
import app.factory.ForgotPasswordRepository;
import app.factory.LoginDataSource;
import auth.LoginDataSourceFactory;
import app.factory.LogoutDataSource;
import app.factory.MagicTokenDataSource;
import backgroundcolor.BackgroundColorViewModel;
import backgroundcolors.BackgroundColorsRepository;
import app.addscene2.BackgroundImageSetters;
import app.addscene2.BackgroundImageViewModel;
import app.background2.BackgroundImageAdapter;
import app.backgrounds.data.BackgroundImagesRepository;
import app.scene.backgroundvideo.BackgroundVideoFragmentBindings;
import app.scene.backgroundvideo.BackgroundVideoPresenter;
import app.background.BackgroundVideoAdapter;
import backgroundvideos.BackgroundVideosRepository;
import app.bottomsheet.BottomSheetOptionsBinder;
import app.bottomsheet.BottomSheetOptionsPresenter;
import camera.CameraActivityProvider;
import app.camera.CameraApiFactory;
import camera.CameraController;
import camera.CameraFragmentProvider;
import camera.CameraSelectorProvider;
import app.camera3.CameraFragmentBinder;
import app.collaborators.CollaboratorAdapter;
import app.download.auth.ConnectivityObserver;
import device.DeviceSettings;
import export.ExportManager;
import finishedrecording.FinishedRecordingFragmentBinder;
import app.forgotpassword.ForgotPasswordFragmentSetters;
import app.forgotpassword2.ForgotPasswordSentBinder;
import graphql.GraphqlClient;
import invite.InviteViewModel;
import login.LoginFragmentInjector;
import login.LoginViewModel;
import app.data.logos.LogoRepository;
import app.lut.LutEditViewModel;
import lut.LutRepository;
import magiclink.MagicLinkPresenter;
import messaging.TopicSubscriber;
import di2.FragmentNavigatorProvider;
import di2.NavigationModule;
import di2.SubjectModule;
import network.RetrofitClient;
import notification.NotifierFactory;
import permissions.PermissionHelper;
import projecteditor.ProjectEditor;
import app.project.data.ProjectRepository;
import recording.RecordingViewModel;
import render.RenderViewModel;
import renderdata.RenderService;
import router.Navigator;
import schedulers.AppSchedulers;
import app.di2.RepositoryModule;
import settings.SettingsFragmentInjector;
import video.share.ShareDialogBindings;
import video.share.ShareVideoViewModel;
import shareoptions.ShareOptionsViewModel;
import app.splash.SplashBinder;
import sso.SsoLoginPresenter;
import suggestions.FetchSuggestions;
import templatesapi.TemplatesRequest;
import templatesapi.TemplatesRequestFactory;
import templatesync.TemplateSyncInjector;
import app.transfer.VideoTransfer;
import transition.data.TransitionManager;
import app.trim.SceneTrimPresenter;
import app.trim.TrimFragmentBinder;
import userdata.UserRepository;
import app.collaboration.UsersViewModel;
import app.camera.verify.CameraVerifyViewModel;
import app.camera.verify.VerifyCameraFragmentSetters;
import app.video.storage.VideoRepository;
import app.video.list.VideoAdapter;
import videopreview.VideoPreviewDialogFragmentInjections;
import videopreview.VideoPreviewPresenter;
import app.videos.VideoFragmentInjector;
import app.videos.VideoListPresenter;
import video.VideoTasks;
import app.ui.virtualbackground.FragmentFieldInjector;
import app.ui.virtualbackground.VirtualBackgroundViewModel;
import virtualbackgrounddata.VirtualBackgroundRepository;
import image.ImageViewCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.ActivityRetainedLifecycle;
import app.injection.ActivityComponentBuilder;
import app.injection.ActivityRetainedComponentBuilder;
import app.injection.FragmentComponentBuilder;
import app.injection.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;
import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;
import blog.selmetec.android.features.auth.login.LoginFragment;
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment;
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoFragment;
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment;
import blog.selmetec.android.features.main.projects.camera.CameraFragment;
import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment;
import blog.selmetec.android.features.main.settings.SettingsFragment;
import blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment;
import blog.selmetec.android.features.main.videos.VideoFragment;
import blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment;
import blog.selmetec.android.features.splash.SplashFragment;

/*
 * Generated dependency graph: component builders, component implementations and the
 * fragment-level factory and injection helpers.
 */
public abstract class DaggerAppComponent {
  /**
   * Builder for the activity-retained scope. It keeps the application impl so that every retained
   * component it builds shares the same app-level providers.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl appComponentImpl;

    /**
     * Stays null until the setter runs. build() checks this field rather than assuming it was set.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a missing holder fails
      // here at the setter call. Returning this lets the setter and build() be chained.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppActivityRetainedComponent build() {
      // If the setter was never called, this throws IllegalStateException naming
      // SavedStateHandleHolder. Each successful call makes a new component, so two build() calls
      // give two retained components over the same application impl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component impl one scope below the application. It owns the retained-lifecycle provider and
   * passes itself to every activity builder it creates, so activity components can reach this
   * scope.
   */
  private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
    /**
     * Set only in initialize(). DoubleCheck makes it create the lifecycle object once per retained
     * component and then return that same object.
     */
    private Provider lifecycleProvider;

    /**
     * Self reference that is handed to the SwitchingProvider and to ActivityCBuilder so child
     * objects can reach this scope.
     */
    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private final ApplicationComponentImpl appComponentImpl;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponentImpl = appComponentImpl;

      // Runs after appComponentImpl is assigned, because initialize() passes that field into the
      // SwitchingProvider. Calling it earlier would capture null.
      initialize(savedStateHandleHolderParam);

    }

    private void initialize(SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 picks the lifecycle case in SwitchingProvider.get(). DoubleCheck.provider caches the
      // first result, so every getActivityRetainedLifecycle() call returns one object for this
      // component.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The raw Provider returns Object, hence the cast. The first call creates the lifecycle and
      // later calls reuse it.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a fresh builder. All activity components built from these builders share
      // this retained component and the application impl.
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    /**
     * Maps an integer id to one binding, so a single class can back several providers. Only id 0
     * exists at this scope.
     */
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 is wired in initialize(). Any other id reaches the default branch and throws
        // AssertionError carrying that id.
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for service-scoped components. It holds the application impl and the one required
   * Service.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    private final ApplicationComponentImpl appComponentImpl;

    private ServiceCBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppServiceComponent build() {
      // Throws IllegalStateException naming Service if service() was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A new RepositoryModule is created on every build(), so service components do not share a
      // module object.
      return new ServiceComponentImpl(appComponentImpl, new RepositoryModule(), service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws NullPointerException here rather than in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builder for fragment components. It carries all three ancestor impls because fragment bindings
   * use app-level providers, the activity-retained scope and the activity itself.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentCBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AppFragmentComponent build() {
      // Throws IllegalStateException naming Fragment when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Fresh CameraApiFactory and NavigationModule objects go into each fragment component, so
      // camera and navigation bindings are built from per-fragment module objects.
      return new FragmentComponentImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, new CameraApiFactory(), new NavigationModule(), fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Innermost scope, created per view inside a fragment. It stores references to all four
   * enclosing impls. The View passed to the constructor is not kept.
   */
  private static final class ViewComponentImpl extends AppViewWithFragmentComponent {
    private final ViewComponentImpl viewCImpl = this;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private ViewComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder for activity components. It needs the Activity and links the result to the retained
   * scope that created this builder.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private ActivityCBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Throws IllegalStateException naming Activity when activity() was not called before
      // build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity component receives its own new SubjectModule and NotifierFactory instances
      // along with the activity.
      return new ActivityComponentImpl(appComponentImpl, activityRetainedCImpl, new SubjectModule(), new NotifierFactory(), activity);
    }
  }

  /**
   * Fragment-scoped component. It holds three cached providers plus the fragment and module
   * objects they read, and it supplies the create and inject methods that assemble fragment
   * dependencies.
   */
  private static final class FragmentComponentImpl extends AppFragmentComponent {
    /**
     * Backed by SwitchingProvider id 0. Because it is cached, every view model or presenter in
     * this fragment component that asks for a Navigator gets the same instance.
     */
    private Provider navigatorProvider;

    /**
     * Backed by id 2, so the camera is built from the activity, not the fragment.
     */
    private Provider activityCameraProvider;

    /**
     * Backed by id 1, the camera-selector case. The field order here does not follow the id order.
     */
    private Provider cameraControllerProvider;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityCImpl;

    private final NavigationModule navigationModule;

    private final Fragment fragment;

    private final CameraApiFactory cameraApiFactory;

    private FragmentComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        CameraApiFactory cameraApiFactoryParam, NavigationModule navigationModuleParam,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityCImpl = activityCImpl;
      this.cameraApiFactory = cameraApiFactoryParam;
      this.navigationModule = navigationModuleParam;
      this.fragment = fragmentParam;
      // SwitchingProvider reads fragmentCImpl fields only when get() is first called, so the
      // fields assigned above are already set by then. DoubleCheck caches each result for the life
      // of this fragment component.
      this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, this, 0));
      // Id 1 builds a CameraSelectorProvider result, and later callers cast it to
      // CameraController.
      this.cameraControllerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, this, 1));
      // Id 2 uses the activity instead of the fragment, so it is a different cached object from
      // the id 1 result.
      this.activityCameraProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, this, 2));
    }

    // Creates the fragment-scoped bindings, selected by id.
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ActivityComponentImpl activityCImpl;

      private final FragmentComponentImpl fragmentCImpl;

      /**
       * Chooses the case in get(). The constructor above uses ids 0, 1 and 2.
       */
      private final int id;

      SwitchingProvider(ApplicationComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
          FragmentComponentImpl fragmentCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // The navigator depends on three things together: the per-fragment NavigationModule,
          // this fragment, and the activity held by the activity component.
          return FragmentNavigatorProvider.provide(fragmentCImpl.navigationModule, fragmentCImpl.fragment, activityCImpl.activity);

          case 1:
          // Calls createCameraApiSelector() on the fragment component each time this case runs.
          // The DoubleCheck wrapper limits that to once per component.
          return CameraSelectorProvider.provide(fragmentCImpl.cameraApiFactory, fragmentCImpl.createCameraApiSelector());

          case 2:
          // Same factory object as id 1, but the camera binding is tied to the activity.
          return CameraActivityProvider.provide(fragmentCImpl.cameraApiFactory, activityCImpl.activity);

          case 3:
          // Fragment-bound variant that uses the same factory, with this fragment in place of the
          // activity.
          return CameraFragmentProvider.provide(fragmentCImpl.cameraApiFactory, fragmentCImpl.fragment);

          // An unrecognised id fails fast with AssertionError instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Fills a BackgroundImageFragment. Each call builds a new view model and a new adapter, while
     * the navigator inside the view model is the cached per-fragment one.
     */
    private BackgroundImageFragment injectBackgroundImageFragment2(BackgroundImageFragment instance) {
      BackgroundImageSetters.injectViewModel(instance, createBackgroundImageViewModel());
      BackgroundImageSetters.injectAdapter(instance, new BackgroundImageAdapter());
      return instance;
    }

    /**
     * Sets a fresh presenter and a fresh adapter on the fragment through the binding helpers, then
     * returns the same instance.
     */
    private BackgroundVideoFragment injectBackgroundVideoFragment2(BackgroundVideoFragment instance) {
      BackgroundVideoFragmentBindings.setPresenter(instance, createBackgroundVideoPresenter());
      BackgroundVideoFragmentBindings.setAdapter(instance, new BackgroundVideoAdapter());
      return instance;
    }


    /**
     * Shared pattern for API request objects: take the Retrofit client and connectivity observer
     * from application-level providers and set them on the instance. The methods below that use
     * ApiRequestInjector follow these same two steps.
     */
    private ShareVideoRequest injectShareVideoRequest(ShareVideoRequest instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    /**
     * The project editor, repository and schedulers come from the application. The navigator comes
     * from the fragment cache, so it is shared with other objects built by this fragment
     * component.
     */
    private SceneTrimPresenter createTrimPresenter() {
      return new SceneTrimPresenter((ProjectEditor) appComponentImpl.projectEditorProvider.get(), (ProjectRepository) appComponentImpl.projectRepositoryProvider.get(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(),
          (Navigator) navigatorProvider.get());
    }

    private TemplatesRequest createTemplatesRequest() {
      // The factory creates the request and injection runs before it is returned, so callers never
      // get one without its clients.
      return injectTemplatesRequest(TemplatesRequestFactory.create());
    }

    private UpdateVideoRequest createUpdateVideoRequest() {
      // Create-then-inject, as with the templates request, but through the ApiRequestInjector
      // pair.
      return injectUpdateVideoRequest(UpdateVideoRequestFactory.create());
    }

    private FetchSuggestions injectFetchSuggestions(FetchSuggestions instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    /**
     * Built fresh on every call. Only the navigator is fragment-scoped.
     */
    private UsersViewModel createUsersViewModel() {
      return new UsersViewModel((ProjectRepository) appComponentImpl.projectRepositoryProvider.get(), (Navigator) navigatorProvider.get());
    }

    private ExchangeTokenDataSource injectExchangeTokenDataSource(ExchangeTokenDataSource instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    /**
     * Only the presenter is set. createTrimPresenter() builds a new one on each injection.
     */
    private TrimFragment injectTrimFragment2(TrimFragment instance) {
      TrimFragmentBinder.setPresenter(instance, createTrimPresenter());
      return instance;
    }

    private CameraVerifyViewModel createCameraVerifyViewModel() {
      // Combines app-level user repository and device settings with two fragment-cached objects,
      // the navigator (id 0) and the camera controller (id 1).
      return new CameraVerifyViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(), (Navigator) navigatorProvider.get(), (CameraController) cameraControllerProvider.get(), (DeviceSettings) appComponentImpl.deviceSettingsProvider.get());
    }

    private DeleteVideo injectDeleteVideo(DeleteVideo instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    /**
     * Unlike the ApiRequestInjector pair, this sets a GraphqlClient next to the Retrofit client
     * and no connectivity observer.
     */
    private TemplatesRequest injectTemplatesRequest(TemplatesRequest instance) {
      TemplateSyncInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      TemplateSyncInjector.injectGraphqlClient(instance, (GraphqlClient) appComponentImpl.graphqlClientProvider.get());
      return instance;
    }

    private GetDisclaimer injectGetDisclaimer(GetDisclaimer instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private UpdateVideoRequest injectUpdateVideoRequest(UpdateVideoRequest instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }


    private MagicTokenDataSource injectMagicTokenDataSource(MagicTokenDataSource instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }



    private VideosRequest createVideosRequest() {
      // The factory instance is passed straight into injectVideosRequest, so the returned request
      // already has its Retrofit client and connectivity observer.
      return injectVideosRequest(VideosRequestFactory.create());
    }


    /**
     * The virtual-background repository and schedulers come from the application, and the
     * navigator from the fragment cache.
     */
    private VirtualBackgroundViewModel createVirtualBackgroundViewModel() {
      return new VirtualBackgroundViewModel((ProjectEditor) appComponentImpl.projectEditorProvider.get(), (Navigator) navigatorProvider.get(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(),
          (VirtualBackgroundRepository) appComponentImpl.virtualBackgroundRepositoryProvider.get());
    }

    private LogoutDataSource injectLogoutDataSource(LogoutDataSource instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private ZipLastModifiedRequest createZipLastModifiedRequest() {
      // Create-then-inject: the injected request is the only one that leaves this method.
      return injectZipLastModifiedRequest(ZipLastModifiedRequestFactory.create());
    }

    private VideosRequest injectVideosRequest(VideosRequest instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }


    private FetchApprovalProcess injectFetchApprovalProcess(FetchApprovalProcess instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private ZipLastModifiedRequest injectZipLastModifiedRequest(ZipLastModifiedRequest instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private FetchApprovalConfiguration injectFetchApprovalConfiguration(
        FetchApprovalConfiguration instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private ForgotPasswordRepository injectForgotPasswordRepository(ForgotPasswordRepository instance) {
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private InviteViewModel createInviteViewModel() {
      // Passes the activity itself and activityCImpl.activityLauncher() along with the
      // collaboration and invite-search objects. The navigator is the fragment-cached one.
      return new InviteViewModel(createCollaborationUseCase(), (ProjectRepository) appComponentImpl.projectRepositoryProvider.get(), createInviteSearch(), activityCImpl.activity, activityCImpl.activityLauncher(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(),
          (Navigator) navigatorProvider.get());
    }

    private RenderViewModel createRenderViewModel() {
      // Mixes activity-level, fragment-level and application-level bindings: the activity, the
      // cached navigator, render options from the application impl, and several app providers.
      return new RenderViewModel(activityCImpl.activity, createCollaborationUseCase(), appComponentImpl.renderOptions(), (Navigator) navigatorProvider.get(), (VideoTasks) appComponentImpl.videoTasksProvider.get(),
          (RenderService) appComponentImpl.renderServiceProvider.get(), (VideoRepository) appComponentImpl.videoRepositoryProvider.get());
    }

    private LoginDataSource createLoginDataSource() {
      // The base URL string from the application provider is given to the factory at construction.
      // The Retrofit client and connectivity observer are then set by injectLoginDataSource.
      return injectLoginDataSource(LoginDataSourceFactory.create((String) appComponentImpl.baseUrlProvider.get()));
    }

    private ShareOptionsViewModel createShareOptionsViewModel() {
      // Needs only the activity and two helper objects, and uses no navigator or application
      // providers.
      return new ShareOptionsViewModel(activityCImpl.activity, createShareTargets(), createShareIntentHelper());
    }

    /**
     * Uses TemplateSyncInjector like the templates request, so this object gets a GraphqlClient
     * and no connectivity observer.
     */
    private GetDisclaimerRequest injectGetDisclaimerRequest(GetDisclaimerRequest instance) {
      TemplateSyncInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      TemplateSyncInjector.injectGraphqlClient(instance, (GraphqlClient) appComponentImpl.graphqlClientProvider.get());
      return instance;
    }

    private RecordingViewModel createRecordingViewModel() {
      // Takes the activity as its last argument, after the repository, the cached navigator and
      // the schedulers.
      return new RecordingViewModel((ProjectRepository) appComponentImpl.projectRepositoryProvider.get(), (Navigator) navigatorProvider.get(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(), activityCImpl.activity);
    }


    private BackgroundColorViewModel createBackgroundColorViewModel() {
      // Colours come from an application-level repository, and edits go through the shared project
      // editor.
      return new BackgroundColorViewModel((ProjectEditor) appComponentImpl.projectEditorProvider.get(), (Navigator) navigatorProvider.get(), (BackgroundColorsRepository) appComponentImpl.backgroundColorsRepositoryProvider.get(),
          (AppSchedulers) appComponentImpl.appSchedulersProvider.get(), activityCImpl.activity);
    }


    private CompanyPredictionsDataSource createCompanyPredictionsDataSource() {
      // The factory takes no arguments. Clients are set afterwards by
      // injectCompanyPredictionsDataSource before the source is returned.
      return injectCompanyPredictionsDataSource(CompanyPredictionsDataSourceFactory.create());
    }

    private BackgroundImageViewModel createBackgroundImageViewModel() {
      // The same set of dependencies as the background-video presenter, with the image repository
      // in place of the video one.
      return new BackgroundImageViewModel((ProjectEditor) appComponentImpl.projectEditorProvider.get(), (Navigator) navigatorProvider.get(), (BackgroundImagesRepository) appComponentImpl.backgroundImagesRepositoryProvider.get(),
          (AssetRepository) appComponentImpl.assetRepositoryProvider.get(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(), activityCImpl.activity);
    }

    private AudioHelperPresenter createAudioHelperPresenter() {
      // Depends only on the fragment-cached navigator.
      return new AudioHelperPresenter((Navigator) navigatorProvider.get());
    }

    private BackgroundVideoPresenter createBackgroundVideoPresenter() {
      // Built new for each BackgroundVideoFragment injection. The repositories, asset store and
      // schedulers come from application providers.
      return new BackgroundVideoPresenter((ProjectEditor) appComponentImpl.projectEditorProvider.get(), (Navigator) navigatorProvider.get(), (BackgroundVideosRepository) appComponentImpl.backgroundVideosRepositoryProvider.get(),
          (AssetRepository) appComponentImpl.assetRepositoryProvider.get(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(), activityCImpl.activity);
    }


    private LutEditViewModel createLutEditViewModel() {
      // Takes both the project editor and the project repository, plus the LUT and asset
      // repositories. The navigator is fragment-scoped.
      return new LutEditViewModel((ProjectEditor) appComponentImpl.projectEditorProvider.get(), (ProjectRepository) appComponentImpl.projectRepositoryProvider.get(), (LutRepository) appComponentImpl.lutRepositoryProvider.get(),
          (Navigator) navigatorProvider.get(), (AppSchedulers) appComponentImpl.appSchedulersProvider.get(), (AssetRepository) appComponentImpl.assetRepositoryProvider.get());
    }

    private LoginDataSource injectLoginDataSource(LoginDataSource instance) {
      // The same two steps as the other ApiRequestInjector methods. A LoginDataSource from
      // createLoginDataSource() arrives here already holding its base URL.
      ApiRequestInjector.injectRetrofitClient(instance, (RetrofitClient) appComponentImpl.retrofitClientProvider.get());
      ApiRequestInjector.injectConnectivityObserver(instance, (ConnectivityObserver) appComponentImpl.connectivityObserverProvider.get());
      return instance;
    }

    private SsoLoginPresenter createSsoLoginPresenter() {
      // Uses createAuthUseCase() and the activity along with the cached navigator, so each call
      // yields a new presenter over a shared navigator.
      return new SsoLoginPresenter((Navigator) navigatorProvider.get(), createAuthUseCase(), activityCImpl.activity);
    }
  }
}
