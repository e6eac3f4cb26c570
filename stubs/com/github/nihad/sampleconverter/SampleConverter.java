// Stand-in for com.github.nihad:sample-converter (not served by any registry): a streaming
// sample-rate converter for interleaved little-endian 16-bit PCM, by linear interpolation.
package com.github.nihad.sampleconverter;

public class SampleConverter {
    // Last frame of the previous chunk, so interpolation runs across chunk boundaries.
    private short[] previousFrame;
    // Read position of the next output frame, in input frames relative to the start of the next
    // chunk; -1 <= position < 0 points between previousFrame and that chunk's first frame.
    private double position;

    /** Forgets the carried-over state, so the next chunk starts a new stream. */
    public void cleanResampler() {
        previousFrame = null;
        position = 0.0;
    }

    /**
     * Converts one chunk of interleaved PCM from inputSampleRate to outputSampleRate. Successive
     * calls continue one stream: the fractional position and last frame carry over, so the
     * output length follows the rate ratio over the whole stream rather than per chunk.
     */
    public byte[] resample(byte[] input, int inputSampleRate, int outputSampleRate,
                           int channelCount, int bitsPerSample) {
        if (bitsPerSample != 16) {
            throw new IllegalArgumentException("Only 16-bit PCM is supported, got " + bitsPerSample);
        }
        if (inputSampleRate <= 0 || outputSampleRate <= 0 || channelCount <= 0) {
            throw new IllegalArgumentException("Invalid rates or channel count");
        }
        int frameBytes = 2 * channelCount;
        int frames = input.length / frameBytes;
        if (frames == 0) {
            return new byte[0];
        }
        if (previousFrame == null || previousFrame.length != channelCount) {
            previousFrame = null;
            position = 0.0;
        }
        double step = (double) inputSampleRate / outputSampleRate;
        double start = position;
        int last = frames - 1;
        int outFrames = start > last ? 0 : (int) Math.floor((last - start) / step) + 1;
        byte[] out = new byte[outFrames * frameBytes];

        for (int k = 0; k < outFrames; k++) {
            double pos = start + k * step;
            int i = (int) Math.floor(pos);
            double frac = pos - i;
            for (int c = 0; c < channelCount; c++) {
                double a = sample(input, i, c, channelCount);
                double value = frac == 0.0 ? a : a + (sample(input, i + 1, c, channelCount) - a) * frac;
                long rounded = Math.round(value);
                if (rounded > Short.MAX_VALUE) rounded = Short.MAX_VALUE;
                if (rounded < Short.MIN_VALUE) rounded = Short.MIN_VALUE;
                int o = (k * channelCount + c) * 2;
                out[o] = (byte) rounded;
                out[o + 1] = (byte) (rounded >> 8);
            }
        }

        position = start + outFrames * step - frames;
        short[] lastFrame = new short[channelCount];
        for (int c = 0; c < channelCount; c++) {
            lastFrame[c] = (short) sample(input, last, c, channelCount);
        }
        previousFrame = lastFrame;
        return out;
    }

    // Frame -1 is the previous chunk's last frame.
    private int sample(byte[] input, int frame, int channel, int channelCount) {
        if (frame < 0) {
            return previousFrame[channel];
        }
        int o = (frame * channelCount + channel) * 2;
        return (short) ((input[o] & 0xff) | (input[o + 1] << 8));
    }
}
