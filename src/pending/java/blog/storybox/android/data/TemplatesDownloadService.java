/*
 * Brings the local template store up to date in three chained stages: download a zip archive,
 * extract it and save its templates to the repository, then fetch each template's sound, overlay
 * and scene media. Each stage feeds the next through flatMap only when it yields true, so a failed
 * stage turns the result to false. startDownload compares version codes held by downloadState to
 * resume at the first unfinished stage. downloadState also receives status messages and stage
 * callbacks. A shared preference flag per template name is cleared at extraction and set once that
 * template's files have downloaded.
 */
package blog.storybox.android.data;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import blog.storybox.android.Application;
import blog.storybox.android.R;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.model.BackgroundSound;
import blog.storybox.android.model.ImageOverlay;
import blog.storybox.android.model.Scene;
import blog.storybox.android.model.Template;
import blog.storybox.android.network.api.RestDataSource;
import blog.storybox.android.media.ImageUtils;

import io.reactivex.Single;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

public class TemplatesDownloadService extends DownloadServiceBase {
    /**
     * Both flags are raised when their stage's Single is built, before it is subscribed, and
     * lowered at the end of that stage's callable.
     */
    private AtomicBoolean unzipping = new AtomicBoolean(), downloadingFiles = new AtomicBoolean();
    /**
     * Holds the version codes that drive startDownload, receives status text and stage callbacks,
     * and supplies the templates found after extraction.
     */
    TemplatesManager downloadState;
    /**
     * The file stage reads saved templates from here, and the extraction stage saves extracted
     * ones here.
     */
    ProjectDao templateRepository;
    RestDataSource templateApi;

    /**
     * Saves the response body to the archive file. A null body or any save error gives false,
     * which skips extraction. onArchiveDownloaded runs only after the archive is fully written,
     * and the body is closed on every path.
     */
    private Single<Boolean> downloadArchive() {
        downloadState.setStatusMessage(getString(R.string.downloading_templates));

        return templateApi.zip()
                .map(response -> {
                    boolean success = false;
                    ResponseBody body = response.body();
                    if (body != null)
                        try {
                            saveArchive(body);
                            success = true;
                            downloadState.onArchiveDownloaded();
                        } catch (Exception ignored) {
                        } finally {
                            body.close();
                        }
                    return success;

                })
                .flatMap(aBoolean -> aBoolean ? unzipArchive() : Single.just(false));
    }

    /**
     * Reads all templates synchronously and downloads each one's assets in turn. A failure on one
     * template does not stop the loop: it leaves that template's flag unset and makes the overall
     * result false, while later templates are still attempted.
     */
    private Single<Boolean> downloadTemplateFiles() {
        downloadingFiles.set(true);
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean success = true;
                List<Template> templateList = templateRepository.getTemplates().blockingGet();
                int index = 0;
                for (Template template : templateList) {
                    index++;
                    // The status uses a one-based position, so the third of ten templates reports
                    // 3 and 10. The failure text subtracts one, which gives 2 for the same
                    // template.
                    downloadState.setStatusMessage(getString(R.string.downloading_template_files, index, templateList.size()));
                    try {
                        downloadTemplateAssets(template);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit().putBoolean("template_download_" + template.templateName, true).apply();
                    } catch (Exception e) {
                        k.a.a.d(e, "doDownloadSingleFiles - Exception by downloading template " + (index - 1) + " of " + templateList.size() + ": ");
                        success = false;
                    }
                }
                downloadingFiles.set(false);
                return success;

            }
        });
    }

    /**
     * Extracts the archive from the same path saveArchive writes, marks every extracted template
     * as not yet downloaded, and saves them. Success requires the repository save to emit true,
     * and save errors map to false. Only then does the chain move on to the file stage.
     */
    private Single<Boolean> unzipArchive() {
        File zip = new File(Application.keys.zipDir, "zip");
        unzipping.set(true);
        downloadState.setStatusMessage(getString(R.string.extracting_templates));

        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean success = false;
                try {
                    extractZip(zip);
                    List<Template> templates = downloadState.getExtractedTemplates();
                    for (Template template : templates)
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit().putBoolean("template_download_" + template.templateName, false).apply();
                    success = templateRepository.saveTemplates(templates)
                            .onErrorReturn(throwable -> false).blockingGet();
                } catch (Exception e) {
                    k.a.a.d(e, "doUnzip - Exception by extracting zip: ");
                }
                unzipping.set(false);
                return success;
            }
        }).flatMap(aBoolean -> aBoolean ? downloadTemplateFiles() : Single.just(false));
    }

    /**
     * Walks scenes depth first, recursing into sub-scenes. The single placeholder, image, video
     * and sample files are fetched only when their name is non-empty and the file is absent or
     * zero length. Entries of the placeholder-image and original-video maps are fetched every
     * time, under names derived from their URLs.
     */
    private void downloadSceneFiles(List<Scene> scenes) throws FileNotFoundException, MalformedURLException {
        for (Scene scene : scenes) {
            File placeholderFile = TextUtils.isEmpty(scene.getPlaceholderImageFilename()) ? null : new File(Application.keys.placeholderDir, scene.getPlaceholderImageFilename());

            if (placeholderFile != null && (!placeholderFile.exists() || placeholderFile.length() == 0))
                downloadFile(scene.getPlaceholderImageUrl(), placeholderFile);

            if (scene.getPlaceholderImages() != null)
                for (String placeholderImageLocation : scene.getPlaceholderImages().values()) {
                    File placeholderImageFile = new File(Application.keys.placeholderDir, ImageUtils.getFileNameFromUrl(placeholderImageLocation));
                    downloadFile(placeholderImageLocation, placeholderImageFile);
                }

            if (scene.getOriginalVideoLocations() != null)
                for (String originalVideoLocation : scene.getOriginalVideoLocations().values()) {
                    File originalVideoFile = new File(Application.keys.videoDir, ImageUtils.getFileNameFromUrl(originalVideoLocation));
                    downloadFile(originalVideoLocation, originalVideoFile);
                }

            File originalImageFile = TextUtils.isEmpty(scene.getImageLocation()) ? null : new File(Application.keys.videoDir, scene.getImageLocation());
            if (originalImageFile != null && (!originalImageFile.exists() || originalImageFile.length() == 0))
                downloadFile(scene.getOriginalImageUrl(), originalImageFile);

            File originalVideoFile = TextUtils.isEmpty(scene.getVideoLocation()) ? null : new File(Application.keys.videoDir, scene.getVideoLocation());
            if (originalVideoFile != null && (!originalVideoFile.exists() || originalVideoFile.length() == 0))
                downloadFile(scene.getOriginalVideoUrl(), originalVideoFile);

            File sampleVideoFile = TextUtils.isEmpty(scene.getSampleVideoFilename()) ? null : new File(Application.keys.videoDir, scene.getSampleVideoFilename());

            if (sampleVideoFile != null && (!sampleVideoFile.exists() || sampleVideoFile.length() == 0))
                downloadFile(scene.getSampleVideoUrl(), sampleVideoFile);

            if (scene.subScenes != null && scene.subScenes.size() > 0)
                downloadSceneFiles(scene.subScenes);
        }
    }

    /**
     * Fetches missing background sounds and image overlays, then the scene tree. Any download
     * exception reaches the caller and abandons the rest of this template.
     */
    private void downloadTemplateAssets(Template template) throws FileNotFoundException, MalformedURLException {
        File soundFile, overlayFile;
        for (BackgroundSound backgroundSound : template.videoProject.availableBackgroundSounds) {
            soundFile = new File(Application.keys.soundDir, backgroundSound.getFileName());
            if (!soundFile.exists() || soundFile.length() == 0)
                downloadFile(backgroundSound.getRemoteLocation(), soundFile);
        }
        Bitmap bitmap = null;
        for (ImageOverlay imageOverlay : template.videoProject.imageOverlay) {
            overlayFile = new File(Application.keys.overlayDir, imageOverlay.getFileName());
            // Only newly fetched overlays are rescaled, and files already present are left alone.
            // A failed rescale keeps the downloaded file, and the bitmap is recycled either way.
            if (!overlayFile.exists() || overlayFile.length() == 0) {
                downloadFile(imageOverlay.getRemoteLocation(), overlayFile);
                if (overlayFile.exists() && overlayFile.length() > 0) {
                    // Downscale the overlay and store it back as PNG
                    bitmap = ImageUtils.decodeScaledBitmap(overlayFile, 60000, 400, 400);
                    try {
                        if (bitmap != null)
                            ImageUtils.saveBitmap(bitmap, overlayFile.getAbsolutePath(), Bitmap.CompressFormat.PNG);

                    } catch (Exception ignored) {
                    } finally {
                        if (bitmap != null)
                            bitmap.recycle();
                    }
                }

            }
        }
        downloadSceneFiles(template.videoProject.sceneList);
    }

    /**
     * Copies every entry into the extract directory, creating directory entries as needed.
     * openOutputStream also creates missing parent folders for file entries. Any entry error is
     * rethrown and aborts extraction, and the zip is closed on every path. onArchiveExtracted is
     * reached only when all entries were processed.
     */
    private void extractZip(File zip) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            ZipEntry zipEntry;
            File entryDestination;
            while (entries.hasMoreElements()) {
                try {
                    zipEntry = entries.nextElement();
                    entryDestination = new File(Application.keys.extractDir, zipEntry.getName());
                    // Entries whose resolved path leaves the extract directory, such as a name
                    // starting with "../", are skipped instead of written.
                    if (!isInsideDirectory(Application.keys.extractDir, entryDestination))
                        continue;
                    if (!zipEntry.isDirectory()) {
                        try (InputStream in = zipFile.getInputStream(zipEntry);
                             OutputStream out = org.apache.commons.io.FileUtils.openOutputStream(entryDestination)) {
                            org.apache.commons.io.IOUtils.copy(in, out);
                        }
                    } else
                        if (!entryDestination.exists())
                        entryDestination.mkdirs();

                } catch (Exception ignored) {
                    k.a.a.d(ignored, "Exception during extraction: ");
                    throw ignored;
                }
            }
        } finally {
            zipFile.close();
        }
        downloadState.onArchiveExtracted();
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. With base
     * /data/x the prefix is /data/x/. /data/x/a.json passes, but /data/xy/a.json fails because the
     * separator is part of the prefix. The base itself also passes.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private void saveArchive(ResponseBody responseBody) throws IOException {
        File zip = new File(Application.keys.zipDir, "zip");
        // Creates the extract directory ahead of extraction. copyInputStreamToFile creates the
        // archive's own parent folder and overwrites any earlier archive.
        if (!Application.keys.extractDir.exists())
            Application.keys.extractDir.mkdirs();
        org.apache.commons.io.FileUtils.copyInputStreamToFile(responseBody.byteStream(), zip);
    }

    @Override
    void onDownloadFinished(Boolean success) {
        if (success)
            downloadState.onDownloadSucceeded();
        else
            downloadState.onDownloadFailed();
    }

    @Override
    Single<Boolean> startDownload() {
        // Example: current 5 with archived 4 and extracted 4 downloads the archive. Extracted 5
        // and downloaded 4 restarts at extraction. Extracted and downloaded both 5 go straight to
        // the template files. Archived 5 returns true without any work.
        final long currentVersion = downloadState.getCurrentVersion();
        final long archivedVersion = downloadState.getArchivedVersion();
        final long extractedVersionCode = downloadState.getExtractedVersionCode();
        final long downloadedVersionCode = downloadState.getDownloadedVersionCode();
        Single<Boolean> downloadAction = null;
        try {
            // Resume with the first unfinished step: archive download, extraction, then template files
            if (archivedVersion < currentVersion)
                if (currentVersion > extractedVersionCode)
                    downloadAction = downloadArchive();
                else if (extractedVersionCode > downloadedVersionCode)
                    downloadAction = unzipArchive();

                else
                    downloadAction = downloadTemplateFiles();
            else
                downloadAction = Single.just(true);

        } catch (Exception ignored) {
            k.a.a.d(ignored, "doInternalDownload - Exception: ");
        }
        return downloadAction;
    }

    @Override
    boolean needsDownload() {
        // Uses the same test as the outer branch of startDownload, so this is true exactly when
        // startDownload would start a real stage.
        long currentVersion = downloadState.getCurrentVersion();
        long archivedVersion = downloadState.getArchivedVersion();
        return archivedVersion < currentVersion;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
