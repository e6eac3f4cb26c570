/*
 * Finds fonts whose file in the fonts directory is absent or empty, fetches each from its URL, and
 * reloads fonts on success. Both needsDownload and startDownload rescan the directory through
 * findMissingFonts, so their answers reflect the files on disk at call time. The scan names files
 * by the map key, the download by the font's own name, and downloadMissingFonts checks each file
 * again before fetching it.
 */
package blog.storybox.android.data;

import blog.storybox.android.Application;
import blog.storybox.android.model.UserFont;
import blog.storybox.android.media.FontManager;

import io.reactivex.Single;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FontsDownloadService extends DownloadService {
    FontManager fontManager;

    private void downloadMissingFonts(List<UserFont> missingFonts) throws FileNotFoundException, MalformedURLException {
        File file;
        for (UserFont userFont : missingFonts) {
            file = new File(Application.keys.fontsDir, userFont.getName());
            // An empty file counts as missing, so a zero-length file left by an interrupted write
            // is fetched again.
            if (!file.exists() || file.length() == 0) {
                downloadFile(userFont.getUrl(), file);
            }
        }
    }

    private List<UserFont> findMissingFonts() {
        Map<String, UserFont> userFontsList = fontManager.getUserFonts();
        File file;
        List<UserFont> missingFonts = new ArrayList<>();
        if (userFontsList != null && userFontsList.size() > 0)
            for (Map.Entry<String, UserFont> entry : userFontsList.entrySet()) {
                file = new File(Application.keys.fontsDir, entry.getKey());
                if (!file.exists() || file.length() == 0)
                    missingFonts.add(entry.getValue());
            }
        return missingFonts;
    }

    @Override
    void onDownloadFinished(Boolean success) {
        if (success)
            fontManager.reloadFonts(null);
    }

    @Override
    Single<Boolean> startDownload() {
        // The scan and the downloads run only when the Single is subscribed. Any exception,
        // including one from a single font, ends the loop and yields false instead of an error.
        return Single.fromCallable(() -> {
            try {
                downloadMissingFonts(findMissingFonts());
                return true;
            } catch (Exception ignored) {
                return false;
            }
        });
    }

    @Override
    boolean needsDownload() {
        List<UserFont> missingFonts = findMissingFonts();
        return missingFonts != null && missingFonts.size() > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
