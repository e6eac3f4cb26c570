package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class ColorIds {
    private ColorIds() {
    }

    public static final int audioRecording = blog.selmetec.android.R.menu.audio_recording;
}
