/*
 * Turns a stored project into a finished video file on a background intent, then records it and
 * reports progress through notifications. Output size, output path, cloud account and upload flags
 * arrive through the binder and sit in plain fields, so they must be set before an intent is
 * handled; processProject reads them all. startProcessing packs the project id and OutputConfig
 * into an intent, onHandleIntent unpacks it, and processProject runs the engine's tasks in order.
 * After a full run it moves the output file, updates the project and inserts a Video row. The
 * static stop flag lets other code end a run between tasks.
 */
package blog.storybox.android.processing;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import blog.storybox.android.Application;
import blog.storybox.android.R;
import blog.storybox.android.data.NotificationDataSource;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.domain.entities.Video;
import blog.storybox.android.model.Project;
import blog.storybox.android.processing.android.progress.ProgressListener;
import blog.storybox.android.processing.output.OutputConfig;
import blog.storybox.android.processing.tasks.ProcessingTask;
import blog.storybox.android.utils.ImageUtils;

import io.reactivex.Single;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ProcessingService extends BaseIntentService {

    /**
     * Static and volatile so another thread can set it. processProject resets it to false at the
     * start of every run and checks it only before each task, so a task already running finishes
     * first; a stopped run also skips the save and insert stage.
     */
    public static volatile boolean stopRequested;
    /**
     * Set to each task just before the stop check, and left pointing at the last task reached
     * after the run ends.
     */
    public static ProcessingTask currentTask;

    ProjectDao database;
    private String cloudAccount;
    NotificationDataSource projectNotifier;
    private int outputWidth;
    private int outputHeight;
    private String outputPath;
    private boolean autoUpload;
    private boolean wifiOnly;
    blog.storybox.android.data.workers.VideoUploader videoUploader;
    ProcessingEngine processingEngine;

    /**
     * Whole percent, 0 to 100, shared by the progress listener and the final step; reset to 0 per
     * run and only raised within a run.
     */
    public int progress;
    private final IBinder binder = new ServiceBinder();
    /**
     * One thread, so progress notifications are posted in the order submitted and off the
     * processing thread; shut down in onDestroy.
     */
    ExecutorService progressExecutor = Executors.newSingleThreadExecutor();

    /**
     * Fields set here have no synchronization. If setOutputConfig was never called, outputPath is
     * null and new File(null) throws, which the outer catch reports as an error with no project.
     */
    public class ServiceBinder extends IProcessingService.Stub {

        @Override
        public void setCloudAccount(String cloudAccount) {
            ProcessingService.this.cloudAccount = cloudAccount;
        }

        @Override
        public void setOutputConfig(int outputWidth, int outputHeight, String outputPath) {
            ProcessingService.this.outputWidth = outputWidth;
            ProcessingService.this.outputHeight = outputHeight;
            ProcessingService.this.outputPath = outputPath;
        }

        @Override
        public void setFlags(boolean autoUpload, boolean wifiOnly) {
            ProcessingService.this.autoUpload = autoUpload;
            ProcessingService.this.wifiOnly = wifiOnly;
        }
    }
    public ProcessingService() {
        super("ProcessingService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static final String ACTION_PROCESS = "blog.storybox.android.processing.action.PROCESS";
    private static final String EXTRA_FILE_NAME = "blog.storybox.android.processing.extra.FILE_NAME";
    private static final String EXTRA_OUTPUT_CONFIG = "blog.storybox.android.processing.extra.OUTPUT_CONFIG";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        progressExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Starts this service to perform action Process with the given parameters.
     *
     * @see BaseIntentService
     */
    public static void startProcessing(Context context, String fileName, OutputConfig outputConfig) {
        Intent intent = new Intent(context, ProcessingService.class);
        intent.setAction(ACTION_PROCESS);
        // fileName must be the project id as a decimal string, because processProject parses it
        // with Long.parseLong.
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_OUTPUT_CONFIG, outputConfig);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PROCESS.equals(action)) {
                final String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
                OutputConfig outputConfig = (OutputConfig) intent.getSerializableExtra(EXTRA_OUTPUT_CONFIG);
                processProject(fileName, outputConfig);
            }
        }
    }


    private void processProject(String fileName, OutputConfig outputConfig) {
        k.a.a.e("processProject - filename= " + fileName);
        stopRequested = false;
        progress = 0;

        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        // The wake lock is taken only when PowerManager is available; the timeout of 15*60*1000 =
        // 900000 ms bounds the hold even if release is never reached.
        if(pm != null) {
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.wakelock_processing));
            wl.acquire(15*60*1000L /*15 minutes*/);
        }

        try {
            try {
                // Read template and setup output files
                Project project = database.getProject(Long.parseLong(fileName)).c();
                ProgressListener progressListener = new ProgressListener() {
                    @Override
                    public void onProgress(double perc) {
                        // Fractions become whole percent, e.g. 0.237 gives 23; a notification is
                        // queued only when that number rises, so 0.231 then 0.238 post just one
                        // update.
                        int iperc = (int) (perc * 100);
                        if(iperc > progress) {
                            progress = iperc;
                            progressExecutor.submit(() -> {
                                projectNotifier.updateProgress(project, progress, false);
                            });
                        }
                    }

                    @Override
                    public void onOutOfScene(boolean outOfScene) {
                    }
                };

                projectNotifier.showProcessingStarted(this,project);
                projectNotifier.updateProgress(project, 0, true);

                File templatePath = new File(outputPath);
                try {
                    // Process video
                    processingEngine.configure(outputWidth, outputHeight, outputPath);
                    List<ProcessingTask> tasks = processingEngine.createTasks(project, outputConfig, progressListener, 0, null);
                    FileUtils.a(Application.Keys.processingFolder);

                    // A stop seen here breaks before the next task; stopForeground(false) keeps
                    // the notification on screen.
                    for (ProcessingTask task : tasks) {
                        currentTask = task;
                        if(stopRequested) {
                            stopForeground(false);
                            break;
                        }

                        task.getProcessor().run();
                    }

                    if(!stopRequested) {
                        progress = 100;
                        projectNotifier.updateProgress(project, progress, false);

                        // Naming the file by the current millis gives each run a new name in the
                        // videos folder.
                        long date = System.currentTimeMillis();
                        File finalPath = new File(Application.Keys.videosFolder, date + ".mp4");
                        FileUtils.e(new File(Application.Keys.processingFolder, "output.mp4"), finalPath);
                        // The project keeps only the file name, while the Video row below stores
                        // the absolute path.
                        project.videoProject.latestProcessedVideo = finalPath.getName();
                        database.updateProject(project).c();

                        Video video = new Video();
                        video.setProjectId(project.videoProject.projectId);
                        video.setSynchronizationStatus(Video.CloudSynchronization.Local);
                        video.setLocalPath(finalPath.getAbsolutePath());
                        video.setSize(finalPath.length());
                        video.setName(project.videoProject.name);
                        video.setFileName(finalPath.getName());
                        video.setCreationDate(finalPath.lastModified());
                        video.setDurationMillis((long) (ImageUtils.getDuration(finalPath.getPath(), false) / 1000.0));
                        video.setId(database.insertVideo(video, cloudAccount).c());

                        // The done notification fires one second later on an RxJava timer, and
                        // errors are ignored; by then finally has usually already called stopSelf.
                        Single.just(true)
                                .delay(1, TimeUnit.SECONDS)
                                .subscribe(done -> {
                                    projectNotifier.showProcessingDone(this, project, video.getId());
                                }, err -> {});

                        if (autoUpload) {
                            videoUploader.upload(video);
                        }
                    }
                } catch (Exception ex) {
                    k.a.a.d(ex, "Error processing video");
                    projectNotifier.showProcessingError(this, project);
                }
            }
            catch (Exception ex) {
                k.a.a.d(ex, "Error reading template");
                projectNotifier.showProcessingError(this,null);
            }
        }
        finally {
            if(wl != null && wl.isHeld()) {
                wl.release();
            }

            stopForeground(false);
            stopSelf();
        }
    }
}
