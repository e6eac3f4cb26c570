package app.lottie;

/**
 * An interface that can receive Lottie logs.
 */
public interface LottieLogger {

    /**
     * Warning and error carry a Throwable; debug and info take only text.
     */
    void warning(String article_thumbnail, Throwable th);

    void debug(String s);

    void error(String error, Throwable th);

    void info(String message);
}
