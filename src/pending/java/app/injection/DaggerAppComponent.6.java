/*
 * Wires the app's objects through a chain of nested scopes: a retained scope, then an activity
 * scope, then fragment and view scopes, plus a separate service scope that hangs only off the
 * application component. Each builder takes one required Android object or holder, rejects null
 * when it is set and rejects an unset value at build time, then constructs the matching
 * implementation and passes it its parent components. Lower scopes reach shared objects through
 * static provider accessors on ApplicationComponentImpl and through the activity component's
 * accessors. The expected order is retained component, then activityComponentBuilder, then
 * fragmentComponentBuilder or viewComponentBuilder on the activity component. Inside each
 * implementation, providers are nested classes where an integer switch id picks which object get()
 * returns.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import blog.selmetec.android.MainActivity;
import blog.selmetec.android.common.lottie.SelmetecLottieAnimationView;
import blog.selmetec.android.common.player.SelmetecAudioPlayer;
import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.auth.sso.SSOFragment;
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment;
import blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment;
import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment;
import blog.selmetec.android.service.collaboration.CollaborationService;
import blog.selmetec.android.service.processing.ProcessingService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import account.AccountService;
import addscene.AddSceneViewModel;
import alignment.AlignmentAdapter;
import animation.LottieAnimationListener;
import app.approval.state.ApprovalViewModel;
import app.approval.state.RequestApprovalBinder;
import approval2.ApprovalAdapter;
import approvals.ApprovalRepository;
import app.approvers.ApproverAdapter;
import app.approvals.AddApproversFragmentBinder;
import app.addscene.BackgroundColorFragmentInjector;
import app.ui.subject.BackgroundAdapter;
import builders.ActivityBuilder;
import builders.FragmentBuilder;
import builders.RetainedBuilder;
import builders.ServiceBuilder;
import builders.ViewBuilder;
import builders.ViewWithFragmentBuilder;
import app.camera.CameraApiFactory;
import collaboration.CollaborationController;
import app.project.CollaborationWiring;
import app.color.picker.ColorListAdapter;
import contacts.ContactsSource;
import downloads.DownloadService;
import executor.WorkExecutor;
import export.ExportService;
import app.rx.signals.FontAdapter;
import fontsize.FontSizeAdapter;
import image.ImageViewBinder;
import lifecycle.RetainedLifecycle;
import logo.LogoViewModel;
import app.lottie2.LottieViewInjections;
import app.talvalia.TeldeDexAdapter;
import app.factory.MagicTokenDataSource;
import magictoken.MagicTokenDataSourceFactory;
import app.main.MainViewModel;
import media.MediaLibrary;
import messaging.TopicSubscriber;
import di2.BehaviorSubjectProvider;
import di2.NavigationModule;
import di2.PublishSubjectProvider;
import di2.SubjectModule;
import navigation.Navigator;
import notification.InAppNotificationView;
import notification.InAppNotifier;
import notification.InAppNotifierProvider;
import notification.NotifierFactory;
import editor.scene.OverlayFragmentSetters;
import app.overlay.list.OverlayListAdapter;
import overlaytools.OverlayPresenter;
import permissions.ActivityPermissionChecker;
import permissions.PermissionChecker;
import app.glrender.PlayerBindings;
import projects.CollaborationNotifier;
import app.project.data.ProjectRepository;
import projecttasks.DeleteProjectTask;
import projecttasks.LoadProjectsTask;
import projecttasks.LoadProjectsTaskFactory;
import projecttasks.SyncProjectsTask;
import projecttasks.SyncProjectsTaskFactory;
import provision.Checks;
import provision.InstanceProvider;
import provision.Memoizer;
import push.PushHandler;
import queue.CollaborationQueue;
import app.selmetec.request.GetDisclaimerRequest;
import requests.GetDisclaimerRequestFactory;
import requests.RequestInjector;
import app.selmetec.request.SearchUsersLiteRequest;
import requests.SearchUsersLiteRequestFactory;
import app.selmetec.request.ShareVideoRequest;
import requests.ShareVideoRequestFactory;
import retained.RetainedLifecycleFactory;
import retained.RetainedStateHolder;
import routing.ScreenRouter;
import app.fenvotra.FenvoTraFragmentInjector;
import fenvotra.FenvoTraViewModel;
import app.scene.list.SceneAdapter;
import scenes.SceneRepository;
import app.collaboration.sceneselect.SceneSelectViewModel;
import app.events4.SelectSceneAdapter;
import app.scene2.SceneVideoAdapter;
import services.RecorderProviderFactory;
import app.di2.RepositoryModule;
import services.SessionHelperProviderFactory;
import services.SessionProviderFactory;
import session.CollaborationSession;
import session.SessionStore;
import sharing.ShareService;
import app.sso.CompanySearchPresenter;
import app.sso.SsoFragmentBinder;
import sync.CollaborationRepository;
import app.collaboration2.ObjectIdRequester;
import app.collaboration2.ObjectIdTimestampQuery;
import app.collaboration2.OpenerCloserDeleter;
import app.collaboration2.ProjectUpdater;
import tasks.ProjectUpdaterFactory;
import app.collaboration2.SceneDeleter;
import app.collaboration2.SelectedTransitionUpdater;
import tasks.SelectedTransitionUpdaterFactory;
import app.collaboration2.StringIdRequester;
import tasks.StringIdRequesterFactory;
import app.collaboration2.UpdateSceneTakes;
import tasks.UpdateSceneTakesFactory;
import app.collaboration2.UserProjectLoader;
import app.collaboration2.VirtualBackgroundUpdater;
import tasks.VirtualBackgroundUpdaterFactory;
import template.TemplatesRepository;
import thread.ResultThread;
import tracking.CollaborationTracker;
import usecase.UseCaseInjector;
import userdata.UserRepository;
import users.UserSearchRepository;
import videodetails.VideoDetailsViewModel;
import videos.VideosViewModel;
import app.video.storage.VideoRepository;
import videotasks.LoadVideosTask;
import videotasks.LoadVideosTaskFactory;
import videotasks.TrackVideoTask;

// Dependency graph: builders for the component scopes and the service, activity, view and
// fragment component implementations, together with their providers.
public abstract class DaggerAppComponent {
  /**
   * Gathers the fragment for a fragment-scope component. It keeps the application, retained and
   * activity components it was created with, so the component it builds can read providers from
   * all three levels. Instances come only from ActivityComponentImpl.fragmentComponentBuilder().
   */
  private static final class FragmentComponentBuilder implements FragmentBuilder {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    /**
     * Stays null until fragment(...) is called, and build() refuses to run while it is unset.
     */
    private Fragment fragment;

    private FragmentComponentBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Checks.notNull rejects a null fragment here, when it is set, rather than later at build
     * time. Returning this allows chaining, as in fragmentComponentBuilder().fragment(f).build().
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) Checks.notNull(fragment);
      return this;
    }

    /**
     * Checks.requireSet fails if fragment(...) was never called. Every build makes a new
     * CameraApiFactory and a new NavigationModule, so two fragment components never share those
     * module objects.
     */
    @Override
    public AppGraphComponent build() {
      Checks.requireSet(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedCImpl, activityCImpl,
          new CameraApiFactory(), new NavigationModule(), fragment);
    }
  }

  /**
   * Gathers the view for a view-scope component inside an activity. It is created by
   * ActivityComponentImpl.viewComponentBuilder(), which passes in the activity component and its
   * parents. Its build() is declared to return ServiceComponent, the type that ViewComponentImpl
   * extends.
   */
  private static final class ViewComponentBuilder implements ViewBuilder {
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

    /**
     * Null is rejected at set time, and returning this lets view(...) chain straight into build().
     */
    @Override
    public ViewComponentBuilder view(View view) {
      this.view = (View) Checks.notNull(view);
      return this;
    }

    /**
     * build() fails through Checks.requireSet unless view(...) ran first. It then hands the three
     * parent components and the view to ViewComponentImpl.
     */
    @Override
    public ServiceComponent build() {
      Checks.requireSet(view, View.class);
      return new ViewComponentImpl(appComponentImpl, activityRetainedImpl, activityComponentImpl, view);
    }
  }

  /**
   * Like ViewComponentBuilder, but it also carries a FragmentComponentImpl, so a view hosted in a
   * fragment gets a component whose parent chain includes the fragment scope as well as the
   * activity, retained and application scopes.
   */
  private static final class FragmentViewComponentBuilder implements ViewWithFragmentBuilder {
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
    public FragmentViewComponentBuilder view(View view) {
      this.view = (View) Checks.notNull(view);
      return this;
    }

    /**
     * build() needs the view to be set and returns the result typed as RepositoryComponent. The
     * four parents are passed through unchanged.
     */
    @Override
    public RepositoryComponent build() {
      Checks.requireSet(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponentImpl, activityRetainedImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  /**
   * Service scope needs only the application component, because services have no activity or
   * retained parent. build() makes a new RepositoryModule for each service component.
   */
  private static final class ServiceComponentBuilder implements ServiceBuilder {
    private final ApplicationComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * A null service is rejected immediately, and the builder returns itself for chaining.
     */
    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = (Service) Checks.notNull(service);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Checks.requireSet(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, new RepositoryModule(), service);
    }
  }

  /**
   * Obtained from ActivityRetainedComponentImpl.activityComponentBuilder(), so each activity
   * component points at the retained component that made its builder. build() creates a new
   * SubjectModule and a new NotifierFactory for every activity.
   */
  private static final class ActivityComponentBuilder implements ActivityBuilder {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The activity passed here is the one later handed to ActivityPermissionChecker,
     * InAppNotificationView and the view models that take an Activity.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = (Activity) Checks.notNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Checks.requireSet(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedCImpl, new SubjectModule(), new NotifierFactory(), activity);
    }
  }

  /**
   * The setter is named activityRetainedModule but stores into applicationModule. That
   * RetainedStateHolder must be set before build(), or Checks.requireSet fails.
   */
  private static final class ActivityRetainedComponentBuilder implements RetainedBuilder {
    private final ApplicationComponentImpl appComponentImpl;

    private RetainedStateHolder applicationModule;

    private ActivityRetainedComponentBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder activityRetainedModule(RetainedStateHolder module) {
      this.applicationModule = (RetainedStateHolder) Checks.notNull(module);
      return this;
    }

    /**
     * build() returns the new ActivityRetainedComponentImpl typed as FragmentComponent, the class
     * it extends.
     */
    @Override
    public FragmentComponent build() {
      Checks.requireSet(applicationModule, RetainedStateHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, applicationModule);
    }
  }

  /**
   * Activity-scope component. It holds the activity, its SubjectModule and its NotifierFactory,
   * fills five provider fields in initialize, and exposes static accessors that the nested
   * provider and the fragment component use to read its private state.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl applicationComponentImpl;

    /**
     * A field initializer runs before the constructor body, so componentSelf is already non-null
     * when initialize passes it into every ActivityProvider.
     */
    private final ActivityComponentImpl componentSelf = this;

    private final NotifierFactory presenterModule;

    private final SubjectModule lifecycleModule;

    private final Activity activity;

    /**
     * The five provider fields below are assigned only in initialize, which the constructor calls
     * last, so they stay null until construction finishes.
     */
    private InstanceProvider inAppNotifierProvider;

    private InstanceProvider behaviorSubjectProvider;

    private InstanceProvider publishSubjectProvider;

    private InstanceProvider intermediateProvider;

    private InstanceProvider permissionCheckerProvider;

    private ActivityComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl applicationComponentImpl, SubjectModule subjectModule,
        NotifierFactory notifierFactory, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.applicationComponentImpl = applicationComponentImpl;
      this.lifecycleModule = subjectModule;
      this.presenterModule = notifierFactory;
      this.activity = activityParam;
      // Runs after every final field is assigned. The providers it creates read activity,
      // lifecycleModule and presenterModule through componentSelf when their get() is called
      // later, so those fields must already hold their values.
      initialize(subjectModule, notifierFactory, activityParam);
    }

    /**
     * The static accessors take the component as a parameter and return its private field, which
     * lets ActivityProvider and FragmentComponentImpl read a specific instance's state. Only
     * getPresenterFactory does more than a field read.
     */
    static Activity getActivity(ActivityComponentImpl instance) {
      return instance.activity;
    }

    static SubjectModule getSubjectModule(ActivityComponentImpl instance) {
      return instance.lifecycleModule;
    }

    static InstanceProvider getPermissionCheckerProvider(ActivityComponentImpl instance) {
      return instance.permissionCheckerProvider;
    }

    static InstanceProvider getPublishSubjectProvider(ActivityComponentImpl instance) {
      return instance.publishSubjectProvider;
    }

    static NotifierFactory getNotifierFactory(ActivityComponentImpl instance) {
      return instance.presenterModule;
    }

    static InstanceProvider getBehaviorSubjectProvider(ActivityComponentImpl instance) {
      return instance.behaviorSubjectProvider;
    }

    /**
     * Despite the name, this returns an InAppNotificationView built from this component's
     * activity. It is a new object on every call because createPresenterFactory uses new.
     */
    static InAppNotificationView getPresenterFactory(ActivityComponentImpl instance) {
      return instance.createPresenterFactory();
    }

    private InAppNotificationView createPresenterFactory() {
      return new InAppNotificationView(activity);
    }

    /**
     * Each provider is an ActivityProvider with its own switch id: 0 for the notifier, 1 for the
     * behavior subject, 2 for the publish subject, 3 for the permission checker. Ids 0 to 2 are
     * wrapped directly by Memoizer.memoize. Id 3 is kept unwrapped in intermediateProvider, and
     * its memoized wrapper goes into permissionCheckerProvider, which is the field every caller
     * reads.
     */
    private void initialize(final SubjectModule subjectModule,
        final NotifierFactory notifierFactory, final Activity activityParam) {
      this.inAppNotifierProvider = Memoizer.memoize(new ActivityProvider(appComponentImpl, applicationComponentImpl, componentSelf, 0));
      this.behaviorSubjectProvider = Memoizer.memoize(new ActivityProvider(appComponentImpl, applicationComponentImpl, componentSelf, 1));
      this.publishSubjectProvider = Memoizer.memoize(new ActivityProvider(appComponentImpl, applicationComponentImpl, componentSelf, 2));
      this.intermediateProvider = new ActivityProvider(appComponentImpl, applicationComponentImpl, componentSelf, 3);
      this.permissionCheckerProvider = Memoizer.memoize(intermediateProvider);
    }

    /**
     * Sets seven fields on MainActivity. The first three come from application-level provider
     * accessors, and the last four come from this activity component's providers. Each value is
     * cast to the type the matching MainActivityFieldInjector method takes, and the same instance
     * is returned.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityFieldInjector.injectAccountService(instance, (AccountService) ApplicationComponentImpl.accountServiceProvider(appComponentImpl).get());
      MainActivityFieldInjector.injectCollaborationController(instance, (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get());
      MainActivityFieldInjector.injectPushHandler(instance, (PushHandler) ApplicationComponentImpl.pushHandlerProvider(appComponentImpl).get());
      MainActivityFieldInjector.injectInAppNotifier(instance, (InAppNotifier) inAppNotifierProvider.get());
      MainActivityFieldInjector.injectBehaviorSubject(instance, (BehaviorSubject) behaviorSubjectProvider.get());
      MainActivityFieldInjector.injectPublishSubject(instance, (PublishSubject) publishSubjectProvider.get());
      MainActivityFieldInjector.injectPermissionChecker(instance, (PermissionChecker) permissionCheckerProvider.get());
      return instance;
    }

    /**
     * Every call returns a new builder bound to this activity component and its parents. Views
     * therefore get their scope from whichever activity component created their builder.
     */
    @Override
    public ViewBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(appComponentImpl, applicationComponentImpl, componentSelf);
    }

    /**
     * Public entry point for MainActivity. It delegates to injectMainActivity2 and discards the
     * returned instance.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    /**
     * Returns a new fragment builder each time, bound to this activity component, so fragment
     * components can read this activity's providers through the static accessors.
     */
    @Override
    public FragmentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, applicationComponentImpl, componentSelf);
    }

    /**
     * One class serves all four activity-scope objects. switchId is fixed at construction, and
     * get() branches on it, so the object a provider yields depends only on the id passed in
     * initialize.
     */
    private static final class ActivityProvider implements InstanceProvider {
      private final ApplicationComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl applicationComponentImpl;

      private final ActivityComponentImpl componentSelf;

      private final int switchId;

      ActivityProvider(ApplicationComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl applicationComponentImpl,
          ActivityComponentImpl componentSelf, int switchId) {
        this.appComponentImpl = appComponentImpl;
        this.applicationComponentImpl = applicationComponentImpl;
        this.componentSelf = componentSelf;
        this.switchId = switchId;
      }

      /**
       * As an example, an id of 3 returns a new ActivityPermissionChecker for the component's
       * activity, and id 0 combines the NotifierFactory with a new InAppNotificationView. Any id
       * outside 0 to 3 throws an AssertionError that carries the bad id.
       */
      @Override
      public Object get() {
        switch (switchId) {
          case 0: return InAppNotifierProvider.provide(ActivityComponentImpl.getNotifierFactory(componentSelf), ActivityComponentImpl.getPresenterFactory(componentSelf));

          case 1: return BehaviorSubjectProvider.provide(ActivityComponentImpl.getSubjectModule(componentSelf));

          case 2: return PublishSubjectProvider.provide(ActivityComponentImpl.getSubjectModule(componentSelf));

          case 3: return new ActivityPermissionChecker(ActivityComponentImpl.getActivity(componentSelf));

          default: throw new AssertionError(switchId);
        }
      }
    }
  }

  /**
   * Fragment-scope component, declared as AppGraphComponent. It builds four providers from
   * FragmentProviderSwitch ids and has private methods that assemble view models, tasks and
   * requests. It mixes application providers, the activity component's accessors and its own
   * apiProvider, which callers cast to Navigator.
   */
  private static final class FragmentComponentImpl extends AppGraphComponent {
    private final NavigationModule appModule;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl componentSelf = this;

    private final CameraApiFactory fragmentFactory;

    private final Fragment fragment;

    /**
     * The four provider fields below are assigned in initialize and are null before that.
     */
    private InstanceProvider apiProvider;

    private InstanceProvider factoryProvider;

    private InstanceProvider secondProvider;

    private InstanceProvider repositoryProvider;

    private FragmentComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityCImpl,
        CameraApiFactory fragmentFactory, NavigationModule appModule, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
      this.appModule = appModule;
      this.fragment = fragmentParam;
      this.fragmentFactory = fragmentFactory;
      initialize(fragmentFactory, appModule, fragmentParam);
    }

    /**
     * The switch ids do not follow field order. apiProvider uses 0, repositoryProvider uses 1,
     * factoryProvider uses 2 and secondProvider uses 3. Changing an id changes which object that
     * field yields, and code casts apiProvider's result to Navigator.
     */
    private void initialize(final CameraApiFactory fragmentFactory, final NavigationModule appModule,
        final Fragment fragmentParam) {
      this.apiProvider = Memoizer.memoize(new FragmentProviderSwitch(appComponentImpl, activityRetainedImpl, activityCImpl, componentSelf, 0));
      this.factoryProvider = Memoizer.memoize(new FragmentProviderSwitch(appComponentImpl, activityRetainedImpl, activityCImpl, componentSelf, 2));
      this.secondProvider = Memoizer.memoize(new FragmentProviderSwitch(appComponentImpl, activityRetainedImpl, activityCImpl, componentSelf, 3));
      this.repositoryProvider = Memoizer.memoize(new FragmentProviderSwitch(appComponentImpl, activityRetainedImpl, activityCImpl, componentSelf, 1));
    }


    /**
     * Each injection builds a new AddSceneViewModel and a new BackgroundAdapter, so two
     * BackgroundColorFragment instances never share these two objects.
     */
    private BackgroundColorFragment injectBackgroundColorFragment(BackgroundColorFragment instance) {
      BackgroundColorFragmentInjector.injectViewModel(instance, createAddSceneViewModel());
      BackgroundColorFragmentInjector.injectPresenter(instance, new BackgroundAdapter());
      return instance;
    }


    /**
     * The presenter is built first through createFenvoTraPresenter, which also reads apiProvider
     * and the activity's publish-subject provider. The fragment then gets its event subject from
     * that same activity provider, so the fragment and its view model receive whatever that
     * provider returns. The image-loader slot is filled from the activity's permission-checker
     * provider.
     */
    private FenvoTraFragment injectFenvoTraFragment(FenvoTraFragment instance) {
      FenvoTraFragmentInjector.setPresenter(instance, createFenvoTraPresenter());
      FenvoTraFragmentInjector.setViewModelFactory(instance, new SceneVideoAdapter());
      FenvoTraFragmentInjector.setNavigator(instance, (Navigator) apiProvider.get());
      FenvoTraFragmentInjector.setImageLoader(instance, (PermissionChecker) ActivityComponentImpl.getPermissionCheckerProvider(activityCImpl).get());
      FenvoTraFragmentInjector.setEventSubject(instance, (PublishSubject) ActivityComponentImpl.getPublishSubjectProvider(activityCImpl).get());
      return instance;
    }


    /**
     * Wraps the Navigator that apiProvider yields, and a new ScreenRouter is made on every call.
     */
    private ScreenRouter createScreenRouter() {
      return new ScreenRouter((Navigator) apiProvider.get());
    }

    /**
     * Uses a two-step pattern: newInstance() takes no arguments, then injectLoadProjectsTask sets
     * the task's fields. A task from newInstance alone has not had those fields set.
     */
    private LoadProjectsTask createLoadProjectsTask() {
      return injectLoadProjectsTask(LoadProjectsTaskFactory.newInstance());
    }

    /**
     * Sets the WorkExecutor and ResultThread pair from the application component. The service
     * component's use-case injectors set the same pair through the same UseCaseInjector calls.
     */
    private DeleteProjectTask injectDeleteProjectTask(DeleteProjectTask instance) {
      UseCaseInjector.injectWorkExecutor(instance, (WorkExecutor) ApplicationComponentImpl.workExecutorProvider(appComponentImpl).get());
      UseCaseInjector.injectResultThread(instance, (ResultThread) ApplicationComponentImpl.resultThreadProvider(appComponentImpl).get());
      return instance;
    }

    private SyncProjectsTask createSyncProjectsTask() {
      return injectSyncProjectsTask(SyncProjectsTaskFactory.newInstance());
    }


    private MagicTokenDataSource createMagicTokenDataSource() {
      return injectMagicTokenDataSource(MagicTokenDataSourceFactory.newInstance());
    }

    /**
     * Arguments follow the FenvoTraViewModel constructor's order. A new ShareVideoRequest is built
     * for each presenter, and the activity is passed directly rather than through a provider.
     */
    private FenvoTraViewModel createFenvoTraPresenter() {
      return new FenvoTraViewModel((SceneRepository) ApplicationComponentImpl.sceneRepositoryProvider(appComponentImpl).get(),
          (ProjectRepository) ApplicationComponentImpl.projectRepositoryProvider(appComponentImpl).get(),
          (Navigator) apiProvider.get(),
          (CollaborationTracker) ApplicationComponentImpl.collaborationTrackerProvider(appComponentImpl).get(),
          (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get(),
          createShareVideoRequest(), ActivityComponentImpl.getActivity(activityCImpl),
          (PublishSubject) ActivityComponentImpl.getPublishSubjectProvider(activityCImpl).get());
    }

    private LoadVideosTask createLoadVideosTask() {
      return injectLoadVideosTask(LoadVideosTaskFactory.newInstance());
    }

    /**
     * Combines the project repository and collaboration controller from application scope with a
     * SearchUsersLiteRequest built here and the fragment's Navigator.
     */
    private SceneSelectViewModel createSceneSelectPresenter() {
      return new SceneSelectViewModel((ProjectRepository) ApplicationComponentImpl.projectRepositoryProvider(appComponentImpl).get(),
          createSearchUsersLiteRequest(), (Navigator) apiProvider.get(),
          (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get());
    }

    /**
     * The factory receives the VideoRepository and a presenter as constructor arguments, and
     * injectShareVideoRequest then sets the remaining fields on the result.
     */
    private ShareVideoRequest createShareVideoRequest() {
      return injectShareVideoRequest(ShareVideoRequestFactory.newInstance(
          (VideoRepository) ApplicationComponentImpl.videoRepositoryProvider(appComponentImpl).get(),
          createShareVideoPresenter()));
    }

    /**
     * Built by the factory with no arguments, then given its executor and session store by
     * injectSearchUsersLiteRequest.
     */
    private SearchUsersLiteRequest createSearchUsersLiteRequest() {
      return injectSearchUsersLiteRequest(SearchUsersLiteRequestFactory.newInstance());
    }

    /**
     * All three dependencies come from application-level providers, so this view model needs
     * nothing from the activity or fragment scope.
     */
    private LogoViewModel createLogoViewModel() {
      return new LogoViewModel((ProjectRepository) ApplicationComponentImpl.projectRepositoryProvider(appComponentImpl).get(),
          (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get(),
          (ExportService) ApplicationComponentImpl.exportServiceProvider(appComponentImpl).get());
    }

    /**
     * Takes the media library, scene repository and collaboration controller from application
     * scope, the Navigator from this fragment's apiProvider and the activity from the activity
     * component. It is used by injectBackgroundColorFragment.
     */
    private AddSceneViewModel createAddSceneViewModel() {
      return new AddSceneViewModel((MediaLibrary) ApplicationComponentImpl.mediaLibraryProvider(appComponentImpl).get(),
          (SceneRepository) ApplicationComponentImpl.sceneRepositoryProvider(appComponentImpl).get(),
          (Navigator) apiProvider.get(),
          (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get(),
          ActivityComponentImpl.getActivity(activityCImpl));
    }


    private GetDisclaimerRequest createGetDisclaimerRequest() {
      return injectGetDisclaimerRequest(GetDisclaimerRequestFactory.newInstance());
    }

    /**
     * Uses constructor injection only, with the application's CollaborationTracker. Each call
     * makes a new task.
     */
    private TrackVideoTask createTrackVideoTask() {
      return new TrackVideoTask((CollaborationTracker) ApplicationComponentImpl.collaborationTrackerProvider(appComponentImpl).get());
    }

    /**
     * The FirebaseAnalytics instance comes from the application component's provider alongside the
     * tracker and controller. Only the Navigator is fragment-scoped.
     */
    private VideosViewModel createVideosViewModel() {
      return new VideosViewModel((Navigator) apiProvider.get(),
          (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get(),
          (CollaborationTracker) ApplicationComponentImpl.collaborationTrackerProvider(appComponentImpl).get(),
          (FirebaseAnalytics) ApplicationComponentImpl.firebaseAnalyticsProvider(appComponentImpl).get());
    }

    private OverlayPresenter createOverlayPresenter() {
      return new OverlayPresenter(ActivityComponentImpl.getActivity(activityCImpl));
    }

    /**
     * Uses RequestInjector rather than UseCaseInjector and sets a WorkExecutor and a SessionStore,
     * both from application-level providers.
     */
    private SearchUsersLiteRequest injectSearchUsersLiteRequest(SearchUsersLiteRequest instance) {
      RequestInjector.injectWorkExecutor(instance, (WorkExecutor) ApplicationComponentImpl.workExecutorProvider(appComponentImpl).get());
      RequestInjector.injectSessionStore(instance, (SessionStore) ApplicationComponentImpl.sessionStoreProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Takes eleven constructor arguments. Three are built on each call (the template checker, a
     * LoadVideosTask and a TrackVideoTask), six come from application providers, and the Navigator
     * and activity come from fragment and activity scope.
     */
    private VideoDetailsViewModel createVideoDetailsViewModel() {
      return new VideoDetailsViewModel(createTemplateLastModifiedChecker(), createLoadVideosTask(),
          (UserRepository) ApplicationComponentImpl.userRepositoryProvider(appComponentImpl).get(),
          (ShareService) ApplicationComponentImpl.shareServiceProvider(appComponentImpl).get(),
          (DownloadService) ApplicationComponentImpl.downloadServiceProvider(appComponentImpl).get(),
          (ProjectRepository) ApplicationComponentImpl.projectRepositoryProvider(appComponentImpl).get(),
          (CollaborationController) ApplicationComponentImpl.collaborationControllerProvider(appComponentImpl).get(),
          (ExportService) ApplicationComponentImpl.exportServiceProvider(appComponentImpl).get(),
          (Navigator) apiProvider.get(), createTrackVideoTask(),
          ActivityComponentImpl.getActivity(activityCImpl));
    }
  }

  /**
   * View-scope component inside an activity, declared as ServiceComponent. Its callbacks receive
   * player and animation views and set their fields from application-level providers only.
   */
  private static final class ViewComponentImpl extends ServiceComponent {
    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl applicationComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ViewComponentImpl componentSelf = this;

    private ViewComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl applicationComponentImpl,
        ActivityComponentImpl activityComponentImpl, View view) {
      this.appComponentImpl = appComponentImpl;
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Called with a video player and sets its request handler to the application's Picasso
     * instance through PlayerBindings.
     */
    @Override
    public void onVideoPlayerReady(SelmetecVideoPlayer player) {
      injectSelmetecVideoPlayer(player);
    }

    @Override
    public void onAudioPlayerReady(SelmetecAudioPlayer player) {
    }

    /**
     * Gives the lottie view the application's LottieAnimationListener through
     * LottieViewInjections.
     */
    @Override
    public void onLottieViewReady(SelmetecLottieAnimationView view) {
      injectSelmetecLottieAnimationView(view);
    }

    private SelmetecVideoPlayer injectSelmetecVideoPlayer(SelmetecVideoPlayer instance) {
      PlayerBindings.setRequestHandler(instance, (Picasso) ApplicationComponentImpl.picassoProvider(appComponentImpl).get());
      return instance;
    }

    private SelmetecLottieAnimationView injectSelmetecLottieAnimationView(
        SelmetecLottieAnimationView instance) {
      LottieViewInjections.injectAnimationListener(instance, (LottieAnimationListener) ApplicationComponentImpl.lottieAnimationListenerProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Service-scope component, declared as ViewModelComponent. It keeps the RepositoryModule created
   * by its builder and offers injection entry points for ProcessingService and
   * CollaborationService, plus helpers that build and inject collaboration use cases.
   */
  private static final class ServiceComponentImpl extends ViewModelComponent {
    private final RepositoryModule sceneModule;

    private final ApplicationComponentImpl appComponentImpl;

    private final ServiceComponentImpl componentSelf = this;

    private InstanceProvider processingServiceProvider;

    private InstanceProvider subscriberProvider;

    private InstanceProvider collaborationServiceProvider;

    private ServiceComponentImpl(ApplicationComponentImpl appComponentImpl,
        RepositoryModule sceneModuleParam, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
      this.sceneModule = sceneModuleParam;
    }

    @Override
    public void injectProcessingService(ProcessingService service) {
      injectProcessingService2(service);
    }

    @Override
    public void injectCollaborationService(CollaborationService service) {
      injectCollaborationService2(service);
    }

    /**
     * The queue is taken from collaborationServiceProvider and the repository from
     * subscriberProvider, each cast to the type its CollaborationWiring setter expects.
     */
    private CollaborationService injectCollaborationService2(CollaborationService instance) {
      CollaborationWiring.setCollabQueue(instance, (CollaborationQueue) collaborationServiceProvider.get());
      CollaborationWiring.setCollabRepository(instance, (CollaborationRepository) subscriberProvider.get());
      return instance;
    }

    /**
     * The create helpers below follow the same two steps: the factory's newInstance(), then a
     * matching inject method that sets the use case's fields.
     */
    private UpdateSceneTakes createUpdateSceneTakes() {
      return injectUpdateSceneTakes(UpdateSceneTakesFactory.newInstance());
    }

    /**
     * Sets the WorkExecutor and ResultThread from the application component.
     * injectObjectIdRequester, injectSceneDeleter and injectObjectIdTimestampQuery repeat these
     * same two calls for their own types.
     */
    private OpenerCloserDeleter injectOpenerCloserDeleter(OpenerCloserDeleter instance) {
      UseCaseInjector.injectWorkExecutor(instance, (WorkExecutor) ApplicationComponentImpl.workExecutorProvider(appComponentImpl).get());
      UseCaseInjector.injectResultThread(instance, (ResultThread) ApplicationComponentImpl.resultThreadProvider(appComponentImpl).get());
      return instance;
    }

    private SelectedTransitionUpdater createSelectedTransitionUpdater() {
      return injectSelectedTransitionUpdater(SelectedTransitionUpdaterFactory.newInstance());
    }

    private ObjectIdRequester injectObjectIdRequester(ObjectIdRequester instance) {
      UseCaseInjector.injectWorkExecutor(instance, (WorkExecutor) ApplicationComponentImpl.workExecutorProvider(appComponentImpl).get());
      UseCaseInjector.injectResultThread(instance, (ResultThread) ApplicationComponentImpl.resultThreadProvider(appComponentImpl).get());
      return instance;
    }

    private StringIdRequester createStringIdRequester() {
      return injectStringIdRequester(StringIdRequesterFactory.newInstance());
    }

    private SceneDeleter injectSceneDeleter(SceneDeleter instance) {
      UseCaseInjector.injectWorkExecutor(instance, (WorkExecutor) ApplicationComponentImpl.workExecutorProvider(appComponentImpl).get());
      UseCaseInjector.injectResultThread(instance, (ResultThread) ApplicationComponentImpl.resultThreadProvider(appComponentImpl).get());
      return instance;
    }

    private VirtualBackgroundUpdater createVirtualBackgroundUpdater() {
      return injectVirtualBackgroundUpdater(VirtualBackgroundUpdaterFactory.newInstance());
    }

    private ProjectUpdater createProjectUpdater() {
      return injectProjectUpdater(ProjectUpdaterFactory.newInstance());
    }

    private ObjectIdTimestampQuery injectObjectIdTimestampQuery(ObjectIdTimestampQuery instance) {
      UseCaseInjector.injectWorkExecutor(instance, (WorkExecutor) ApplicationComponentImpl.workExecutorProvider(appComponentImpl).get());
      UseCaseInjector.injectResultThread(instance, (ResultThread) ApplicationComponentImpl.resultThreadProvider(appComponentImpl).get());
      return instance;
    }


    /**
     * Switching provider for service scope. Each case passes the component's module from getModule
     * together with one other object fetched for that id to a provider factory's provide method.
     */
    private static final class ServiceProvider implements InstanceProvider {
      private final ApplicationComponentImpl appComponentImpl;

      private final ServiceComponentImpl serviceComponentImpl;

      private final int switchId;

      ServiceProvider(ApplicationComponentImpl appComponentImpl,
          ServiceComponentImpl serviceComponentImpl, int switchId) {
        this.appComponentImpl = appComponentImpl;
        this.serviceComponentImpl = serviceComponentImpl;
        this.switchId = switchId;
      }

      /**
       * Id 0 yields a session, id 1 a recorder and id 2 a session helper, each through its own
       * factory. Any other id throws an AssertionError that holds the id.
       */
      @Override
      public Object get() {
        switch (switchId) {
          case 0: return SessionProviderFactory.provide(ServiceComponentImpl.getModule(serviceComponentImpl), ServiceComponentImpl.getSessionBuilder(serviceComponentImpl));

          case 1: return RecorderProviderFactory.provide(ServiceComponentImpl.getModule(serviceComponentImpl), ServiceComponentImpl.getRecorder(serviceComponentImpl));

          case 2: return SessionHelperProviderFactory.provide(ServiceComponentImpl.getModule(serviceComponentImpl), ServiceComponentImpl.getSessionHelper(serviceComponentImpl));

          default: throw new AssertionError(switchId);
        }
      }
    }
  }

  /**
   * Retained scope, declared as FragmentComponent. It holds one memoized provider and hands out
   * activity builders that point back to itself, so every activity component built from it shares
   * this retained component.
   */
  private static final class ActivityRetainedComponentImpl extends FragmentComponent {
    private final ApplicationComponentImpl appComponentImpl;

    /**
     * Set by a field initializer, so it is already this when initialize builds the
     * SwitchingProvider.
     */
    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private InstanceProvider provider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl appComponentImpl,
        RetainedStateHolder applicationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(applicationModuleParam);
    }

    /**
     * Only one provider exists here, with switch id 0. It is wrapped by Memoizer.memoize before
     * being stored in provider.
     */
    private void initialize(final RetainedStateHolder applicationModuleParam) {
      this.provider = Memoizer.memoize(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
    }

    /**
     * Despite its name, this returns the RetainedLifecycle that the retained provider yields, cast
     * from Object.
     */
    @Override
    public RetainedLifecycle getAppComponent() {
      return (RetainedLifecycle) provider.get();
    }

    /**
     * Each call returns a new ActivityComponentBuilder that carries this retained component, and
     * that is how an activity component gets its retained parent.
     */
    @Override
    public ActivityBuilder activityComponentBuilder() {
      return new DaggerAppComponent.ActivityComponentBuilder(appComponentImpl, activityRetainedCImpl);
    }

    /**
     * Only id 0 is handled, and get() creates the RetainedLifecycle through
     * RetainedLifecycleFactory.create(). Any other id throws an AssertionError.
     */
    private static final class SwitchingProvider implements InstanceProvider {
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
          case 0: return RetainedLifecycleFactory.create();

          default: throw new AssertionError(switchId);
        }
      }
    }
  }
}
