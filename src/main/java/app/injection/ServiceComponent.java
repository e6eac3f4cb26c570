package app.injection;

import app.glrender.AudioPlayerListener;
import app.glrender.SimpleVideoPlayerListener;
import app.glrender.VideoPlayerListener;
import app.lottie2.LottieViewInjector;
import image.ImageViewCallback;

/**
 * A concrete subclass must implement every method of all seven listed interfaces.
 */
public abstract class ServiceComponent implements ImageViewCallback,
		LottieViewInjector, SimpleVideoPlayerListener,
		AudioPlayerListener, VideoPlayerListener, ef.e_2, lf.a_2 {

}
