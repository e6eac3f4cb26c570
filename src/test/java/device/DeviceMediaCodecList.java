package device;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Device-level stand-in: the codecs a phone lists, an H.264 video encoder and an AAC audio encoder
 * (Robolectric's list starts empty). Both pass their input through (ShadowMediaCodec); the audio
 * one takes the 4 KB PCM chunks the sound pass queues.
 */
@Implements(MediaCodecList.class)
public class DeviceMediaCodecList extends ShadowMediaCodecList {

    @Implementation
    protected static int native_getCodecCount() {
        synchronized (DeviceMediaCodecList.class) {
            // the list is filled anew whenever it is empty (Robolectric empties it for each test)
            if (ShadowMediaCodecList.native_getCodecCount() == 0) {
                add("device.avc.encoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1920),
                    CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel52);
                add("device.aac.encoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2),
                    CodecProfileLevel.AACObjectLC, 0);
                ShadowMediaCodec.addEncoder("device.aac.encoder", new ShadowMediaCodec.CodecConfig(16 * 1024, 16 * 1024, (in, out) -> out.put(in)));
            }
        }
        return ShadowMediaCodecList.native_getCodecCount();
    }

    private static void add(String name, MediaFormat format, int profile, int level) {
        CodecProfileLevel profileLevel = new CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
            .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                .setProfileLevels(new CodecProfileLevel[] {profileLevel})
                .setColorFormats(format.containsKey(MediaFormat.KEY_WIDTH) ? new int[] {CodecCapabilities.COLOR_FormatSurface} : null).build())
            .build());
    }
}
