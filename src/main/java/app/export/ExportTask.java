package app.export;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

public interface ExportTask {

    void setProgressListener(Function1 listener);

    Single runAsync();

    void cancel();

    /**
     * Blocking counterpart of runAsync; failures surface as IOException.
     */
    File run() throws IOException;
}
