package app.injection;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A concrete subclass must implement every method of all listed interfaces (the view injectors
 * still pending are listed in ServiceComponent.2.java).
 */
public abstract class ServiceComponent implements ViewComponent, GeneratedComponent,
        image.ImageViewCallback, app.glrender.SimpleVideoPlayerListener,
        app.glrender.VideoPlayerListener, app.glrender.AudioPlayerListener, app.lottie2.LottieViewInjector {

}
