/*
 * Decodes a list of audio sources one after another into a single 16-bit PCM stream at a fixed
 * output sample rate and channel count, which a consumer pulls in fixed-size reads. For each
 * source, selectNextAudioExtractor records its time range, silence flag, gain, channel count and
 * sample rate on one shared timeline, and initNextAudioDecoder starts an asynchronous MediaCodec
 * whose callbacks feed compressed samples in and queue decoded buffers. prepareDecoderOutput
 * converts each queued buffer (gain, fade, mono duplication, resampling) into outputArray between
 * readPos and writePos. pollOutputBuffer reads from readPos, pads with silence and moves to the
 * next source once one has ended. Sources without usable audio get no decoder, and pollSilence
 * serves zeros until their range ends.
 */
package app.files;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import androidx.core.util.Pair;

import com.github.nihad.sampleconverter.SampleConverter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;
import app.media.MediaUtils;
import app.media.MediaUtils2;

/**
 * State for one sequence: the extractor, decoder and source index move forward together per
 * source, while the output array and its byte counters persist across sources so the stream stays
 * continuous.
 */
public class AudioSequenceDecoder {
    /**
     * Logging switches; each only gates Logger calls and changes no decoding behaviour.
     */
    private boolean verbose = false;
    private boolean traceOutput = false;
    private boolean traceDecoder = false;
    private boolean traceSync = false;

    private String logTag;
    /**
     * FileCacheConfig entries in playback order; each element is cast on use, so any other element
     * type fails with ClassCastException.
     */
    private List inputs;
    private final int inputCount;
    /**
     * Source the current extractor reads; its size bounds how far samples are read and, for type
     * 2, drives the fade-out.
     */
    private FileCacheConfig currentSource;

    private MediaExtractor extractor = null;
    private MediaCodec decoder = null;
    private MediaFormat outputFormat = null;
    /**
     * Taken only by onInputBufferAvailable while it reads the extractor and updates the done
     * flags.
     */
    private final Object lock = new Object();

    /**
     * extractorDone ends input feeding for the whole sequence; decoderDone is reported through
     * hasOutputContent once the final end-of-stream buffer has been handled.
     */
    private boolean extractorDone = false;
    private boolean decoderDone = false;
    /**
     * decodedFrameCount counts compressed samples queued and outputCount decoded buffers over the
     * whole run; decodedFrames counts only the current decoder's buffers and is reset by
     * initNextAudioDecoder, so the chunk size is derived again at each decoder's third buffer.
     */
    private int decodedFrameCount = 0;
    private int outputCount = 0;
    private int decodedFrames = 0;

    /**
     * Timeline time of the last sample queued to the decoder; the constructor seeds it with a
     * negative value so initNextAudioDecoder can tell the first source has not started.
     */
    private long lastPresentationTimeUs;
    /**
     * bytesPerChunk is the PCM size of one decoded buffer in the source format;
     * bytesPerChunkOutput is that size after channel and sample-rate conversion, rounded up to a
     * multiple of 4 bytes.
     */
    private int bytesPerChunk;
    private int bytesPerChunkOutput;
    private long lastChunkDurationUs;
    /**
     * Threshold prepareDecoderOutput uses both for free space after writePos and for unread data;
     * set to 4096 when a chunk size is derived.
     */
    private int expectedOutputSize;
    /**
     * Set when the current decoder delivers end-of-stream after its extractor ran dry;
     * prepareDecoderOutput and pollOutputBuffer then open the next source.
     */
    public boolean canStartNextDecoder;
    /**
     * Sum of the positive source sizes, read as microseconds; pollSilence marks decoding done once
     * output time passes it.
     */
    private long totalDurationUs;
    private DecoderListener listener;
    /**
     * Parallel lists with one entry per source in first-pass order: sourceRanges holds (start,
     * end) times, silences and volumeConfigs the silence flag and gain for that range, while
     * channelRanges and sampleRateRanges hold (cumulative end time, value) pairs.
     */
    private List silences;
    private List sourceRanges;
    private List volumeConfigs;
    private List channelRanges;
    private List sampleRateRanges;
    /**
     * Starts at -1 so the first increment in selectNextAudioExtractor yields source 0.
     */
    private int currentExtractorIndex;
    /**
     * Timeline time at which the current source begins; it is added to every sample time so all
     * sources share one clock.
     */
    private long initialPresentationTime;
    /**
     * End of the current silent source's range; pollSilence opens the next source once output time
     * reaches it.
     */
    private long silenceEndUs;
    /**
     * Video and audio track durations of the current file; when the audio is shorter,
     * selectNextAudioExtractor pads the difference with silence before the next source.
     */
    private double videoDurationUs;
    private double audioDurationUs;
    /**
     * Running totals over all opened files, read only by the sync log line in createExtractor.
     */
    private double cumulativeVideoUs;
    private double cumulativeAudioUs;
    /**
     * Channel count and sample rate recorded in the range lists for silent sources, which have no
     * track to read them from.
     */
    private int defaultSampleRate;
    private int defaultChannelCount;

    private int outputSampleRate;
    private int outputChannelCount;
    /**
     * Resampler shared by all sources; it is cleaned whenever a decoder is started or stopped.
     */
    private SampleConverter sampleConverter;

    /**
     * Decoder output buffer indexes waiting to be copied, in arrival order; outputInfos holds the
     * matching BufferInfo at the same position, and both are always added, removed and cleared
     * together.
     */
    private LinkedList outputIndices;

    private LinkedList outputInfos;

    /**
     * Bytes of silence still owed to the output because they did not fit behind writePos;
     * flushOutputBuffer and pollOutputBuffer pay them off.
     */
    private long silenceToWrite;
    /**
     * Re-entry guard: flushOutputBuffer calls emptyDecoderOutputBuffer, which calls
     * prepareDecoderOutput, which can flush again.
     */
    private boolean emptyingOutput;
    /**
     * When set, the source index wraps to 0 and the last source's end-of-stream does not end
     * decoding.
     */
    private boolean looping;

    /**
     * Set by stopDecoder and releaseDecoder; the input and output callbacks return early once it
     * is set.
     */
    private boolean stopped;
    /**
     * Whether the current source is served as silence, either by its type or because no supported
     * audio track was found.
     */
    private boolean isSilence;
    private ByteBuffer outputBuffer;
    /**
     * Backing array of outputBuffer; unread PCM lies in [readPos, writePos) and flushOutputBuffer
     * moves it to the front.
     */
    private byte[] outputArray = new byte[128*1024];
    private ByteBuffer silenceBuffer;
    private ByteBuffer decodeByteBuffer;
    private ByteBuffer scratchBuffer;
    /**
     * Only ever wrapped and read, never filled, so it holds zeros; pollSilence cannot serve more
     * than its 16384 bytes per call.
     */
    private byte[] silenceArray = new byte[16 * 1024];
    /**
     * readPos is the next byte the consumer gets and writePos the next free byte in outputArray.
     */
    private int readPos = 0;
    private int writePos = 0;
    /**
     * Running totals that compaction never resets; their difference is the data written but not
     * yet read.
     */
    private int totalWrittenBytes = 0;
    private int totalReadBytes = 0;
    /**
     * Scratch arrays reused between decoder buffers and reallocated only when the needed length
     * changes.
     */
    private byte[] decodeBuffer;
    private byte[] monoBuffer;
    private byte[] resampleBuffer;
    private byte[] scratchArray;
    /**
     * Set by each compaction and cleared after each new decoder output; prepareDecoderOutput's
     * low-data compaction runs only while it is false or silence is owed.
     */
    private boolean outputFlushed;

    /**
     * Validates the inputs, sums their sizes and opens the first source; throws when inputs is
     * null or empty and passes on any failure from opening the first source.
     */
    public AudioSequenceDecoder(List inputs, DecoderListener listener, int outputSampleRate, int outputChannelCount, boolean looping, String logTag) throws Exception {
        this.logTag = logTag;
        this.sampleConverter = new SampleConverter();

        this.looping = looping;
        if (inputs == null || inputs.size() == 0)
            throw new Exception("Invalid number of inputs");
        this.inputs = inputs;
        inputCount = this.inputs.size();
        if (verbose)
            Logger.debug(logTag + "countInputs= " + inputCount);
        try {
            for (int i = 0; i < inputCount; i++) {
                FileCacheConfig input = (FileCacheConfig) this.inputs.get(i);
                if (verbose)
                    Logger.debug(logTag + "" + i + ": " + input.type  + ", duration= " + input.getSize() + ", path: " + (input.getFile() == null ? "NULL" : input.getFile().getPath()));
                // Only positive sizes count, so a source with size zero or less adds nothing to
                // the total.
                if (input.getSize() > 0)
                    totalDurationUs += input.getSize();
            }

            this.listener = listener;
            this.outputSampleRate = outputSampleRate;
            this.outputChannelCount = outputChannelCount;
            this.outputFormat = null;
            this.extractorDone = false;
            this.decoderDone = false;
            this.outputIndices = new LinkedList();
            this.outputInfos = new LinkedList();
            this.decodedFrameCount = 0;
            this.outputCount = 0;
            this.silences = new ArrayList();
            this.sourceRanges = new ArrayList();
            this.volumeConfigs = new ArrayList();
            this.channelRanges = new ArrayList();
            this.sampleRateRanges = new ArrayList();
            // Below zero so the increment in selectNextAudioExtractor selects index 0.
            this.currentExtractorIndex = -1;
            // Any negative value serves here, because initNextAudioDecoder resets the time to 0
            // for the first source.
            this.lastPresentationTimeUs = -22675L;
            // Opens the first source at once, so a decoder, or silence, is in place before the
            // first poll.
            initNextAudioDecoder();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Converts the decoded buffer size into the size after resampling to outputSampleRate and
     * duplicating mono to stereo, rounded up to whole 4-byte frames. Only 22050, 44100, 48000 and
     * 96000 Hz inputs are handled, and an unsupported output rate for one of them throws. Example:
     * 4095 bytes of 44100 Hz stereo to 48000 Hz become 4096, then 4096 * 160 / 147 = 4458, rounded
     * up to 4460.
     */
    private void computeOutputChunkSize(int sampleRate, int channelCount) throws Exception {
        // Mono input is later duplicated to two channels, which doubles the output size.
        int channelConversionFactor = channelCount == 1 ? 2 : 1;
        // Rounds up to an even count so the size holds whole 16-bit samples.
        if (bytesPerChunk % 2 == 1)
            bytesPerChunk += 1;

        // Each factor is the reduced ratio of the two rates, for example 48000 / 44100 = 160 /
        // 147.
        if (sampleRate != outputSampleRate) {
            if (sampleRate == 44100) {
                if (outputSampleRate == 22050)
                    bytesPerChunkOutput = bytesPerChunk / 2;
                else if (outputSampleRate == 48000)
                    bytesPerChunkOutput = bytesPerChunk * 160 / 147;
                else if (outputSampleRate == 96000)
                    bytesPerChunkOutput = bytesPerChunk * 320 / 147;
                else throw new Exception("Sample rate conversion not supported. Input sample rate= " +sampleRate+ "Hz. Output sample rate= " + outputSampleRate);
            } else if (sampleRate == 48000) {
                if (outputSampleRate == 22050)
                    bytesPerChunkOutput = bytesPerChunk * 147 / 320;
                else if (outputSampleRate == 44100)
                    bytesPerChunkOutput = bytesPerChunk * 147 / 160;
                else if (outputSampleRate == 96000)
                    bytesPerChunkOutput = bytesPerChunk * 2;
                else throw new Exception("Sample rate conversion not supported. Input sample rate= " +sampleRate+ "Hz. Output sample rate= " + outputSampleRate);
            } else if (sampleRate == 22050) {
                if (outputSampleRate == 44100)
                    bytesPerChunkOutput = bytesPerChunk * 2;
                else if (outputSampleRate == 48000)
                    bytesPerChunkOutput = bytesPerChunk * 320 / 147;
                else if (outputSampleRate == 96000)
                    bytesPerChunkOutput = bytesPerChunk * 640 / 147;
                else throw new Exception("Sample rate conversion not supported. Input sample rate= " +sampleRate+ "Hz. Output sample rate= " + outputSampleRate);
            } else if (sampleRate == 96000) {
                if (outputSampleRate == 22050)
                    bytesPerChunkOutput = bytesPerChunk * 147 / 640;
                else if (outputSampleRate == 44100)
                    bytesPerChunkOutput = bytesPerChunk * 147 / 320;
                else if (outputSampleRate == 48000)
                    bytesPerChunkOutput = bytesPerChunk / 2;
                else throw new Exception("Sample rate conversion not supported. Input sample rate= " +sampleRate+ "Hz. Output sample rate= " + outputSampleRate);
            }
        } else
            bytesPerChunkOutput = bytesPerChunk;

        // Rounding to a multiple of 4 keeps chunks aligned to 16-bit stereo frames.
        bytesPerChunkOutput *= channelConversionFactor;
        if (bytesPerChunkOutput % 4 != 0)
            bytesPerChunkOutput = bytesPerChunkOutput + (4 - (bytesPerChunkOutput % 4));
    }

    /**
     * Compacts the unread bytes to the front of outputArray, then appends as much owed silence as
     * fits. Example: readPos 100000 and writePos 120000 move 20000 bytes to offset 0, leaving
     * readPos 0 and writePos 20000. Only when no silence is owed any more does it go on to drain
     * queued decoder buffers.
     */
    private void flushOutputBuffer() {
        // Records that a compaction happened since the last decoder output, which gates the
        // low-data compaction in prepareDecoderOutput.
        outputFlushed = true;
        if (writePos > readPos) {
            // The temporary copy keeps the read of [readPos, writePos) apart from the overlapping
            // write at offset 0.
            byte[] array = new byte[writePos - readPos];
            if (traceDecoder) Logger.debug(logTag + "outputByteBuffer2: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity() + ", NEW POS: " + readPos + ", lastWrittenOByte= " + writePos);
            outputBuffer.position(readPos);
            outputBuffer.get(array);
            if (traceOutput) Logger.debug(logTag + "outputByteBuffer3: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity() + ", silenceToWrite= " + this.silenceToWrite + ", NEW POS: " + 0);
            outputBuffer.position(0);
            outputBuffer.put(array);
            writePos = array.length;
        } else {
            outputBuffer.position(0);
            writePos = 0;
        }

        if (this.silenceToWrite > 0) {
            if (traceDecoder || traceSync) Logger.warn(logTag + "outputByteBuffer3c: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity() + ", silenceToWrite= " + this.silenceToWrite + " WRITE SILENCE");
            // After the compaction the position sits at the end of the moved data, so remaining is
            // the free tail of the array.
            int remaining = outputBuffer.remaining();
            if (this.silenceToWrite < remaining) {
                outputBuffer.put(MediaUtils.allocateBuffer((int) this.silenceToWrite));
                writePos += this.silenceToWrite;
                totalWrittenBytes += this.silenceToWrite;
                this.silenceToWrite = 0L;
            } else if (remaining > 0) {
                // Silence larger than the free tail is written only up to the array end; the rest
                // stays in silenceToWrite for a later flush.
                outputBuffer.put(MediaUtils.allocateBuffer(remaining));
                writePos += remaining;
                totalWrittenBytes += remaining;
                this.silenceToWrite -= remaining;
            }
        }

        // After compaction unread data always starts at offset 0.
        readPos = 0;
        // Queued decoder output is held back while silence is owed, so the silence stays ahead of
        // later audio in the stream.
        if (this.silenceToWrite == 0L) {
            emptyDecoderOutputBuffer();
        }
    }

    /**
     * Expands 16-bit mono PCM to interleaved stereo by writing each 2-byte sample twice. Example:
     * input bytes a b c d become a b a b c d c d. At most half of output is filled, so a shorter
     * output array truncates the input.
     */
    private void duplicateChannels(byte[] input, byte[] output) {
        int minLength = input.length;
        if (input.length != output.length / 2)
            minLength = Math.min(input.length, output.length / 2);
        for (int i = 0; i < minLength; i += 2) {
            output[i*2] = input[i];
            output[i*2 + 2] = input[i];

            output[i*2 + 1] = input[i + 1];
            output[i*2 + 3] = input[i + 1];
        }
    }

    /**
     * Creates and starts an asynchronous decoder for the track's MIME type. The callback is
     * installed before configure, as MediaCodec requires for asynchronous mode; it feeds input
     * from the shared extractor and queues decoded buffers for prepareDecoderOutput, so nothing
     * else polls the codec.
     */
    private MediaCodec createAudioDecoder(MediaFormat inputFormat) throws IOException {
        MediaCodec decoder = MediaCodec.createDecoderByType(MediaUtils.getMimeType(inputFormat));
        decoder.setCallback(new MediaCodec.Callback() {
            // Source indexes whose output format has already been compared with the recorded
            // ranges, so each source is checked once per decoder.
            Set indexesRechecked = new HashSet();
            private int pendingCount = 0;
            // Belongs to this callback object, so it starts false for each new decoder; it marks
            // that this source's extractor has no more samples.
            public boolean audioExtractorDone;

            // Fills one codec input buffer with the next compressed sample, or queues an empty
            // end-of-stream buffer once this source or the whole sequence is exhausted. Once
            // extractorDone is set the offered buffer is not queued at all.
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                if (traceDecoder) Logger.info(logTag + "audio decoder: INPUT index= " + index + ", isSilence= " + isSilence + ", lastPresentationTime= " + lastPresentationTimeUs + ", isExtractorDone= " + extractorDone + ", isAudioExtractorDone= " + audioExtractorDone + ", currentAudioExtractorIndex= " + currentExtractorIndex);
                if (stopped) return;
                try {
                    if (!extractorDone) {
                        synchronized (lock) {
                            // Index past the last source: the whole input ends here.
                            if (currentExtractorIndex >= inputCount) {
                                extractorDone = true;
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            } else {
                                if (audioExtractorDone)
                                    codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                else {
                                    // false means no sample was queued, so this source ends with
                                    // an end-of-stream buffer.
                                    if (!fillInputBuffer(codec, index)) {
                                        if (traceDecoder) Logger.debug(logTag + "audio decoder: INPUT index= " + index + ", isSilence= " + isSilence + ", lastPresentationTime= " + lastPresentationTimeUs + ", currentAudioExtractorIndex= " + currentExtractorIndex + " NOT EXTRACTED!!!!!!!!!");
                                        audioExtractorDone = true;
                                        // The whole input ends only when this is the last source
                                        // and its nominal size has been reached; otherwise later
                                        // sources still follow.
                                        if (currentExtractorIndex >= inputCount - 1 && lastPresentationTimeUs - initialPresentationTime >= currentSource.getSize())
                                            extractorDone = true;
                                        codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e, logTag + "onInputBufferAvailable - Exception: ");
                }
            }

            // Reads samples until one is queued into the codec or the source runs out, and returns
            // whether a sample was queued. Times are made relative to the source's start offset, a
            // millisecond value scaled to microseconds, then shifted by initialPresentationTime.
            // Example: offset 1500 ms, a sample at 1520000 µs and initialPresentationTime 10000000
            // give a queued time of 10020000.
            private boolean fillInputBuffer(MediaCodec codec, int index) {
                if (stopped) return false;
                ByteBuffer inputBuffer = codec.getInputBuffer(index);
                while (true) {
                    int bufferSize = extractor.readSampleData(inputBuffer, 0);
                    long presentationTimeUs = extractor.getSampleTime() - ((FileLimitConfig)currentSource.getConfig()).getLimit() * 1000L;

                    long correctedPresentationTime = initialPresentationTime + presentationTimeUs;
                    // samples before the configured start offset are skipped
                    if (presentationTimeUs < 0 && bufferSize >= 0) {
                        extractor.advance();
                        continue;
                    } else if (traceDecoder)
                        Logger.debug(logTag + "audio decoder INPUT - extractor returned buffer of size " + bufferSize + " for time " + presentationTimeUs + " (initialAudioPresentationTime= " + initialPresentationTime + "), correctTime= " + correctedPresentationTime + ", isInSilence= " + isSilentAtTime(correctedPresentationTime));

                    // A zero or negative size queues nothing; the loop then continues or ends
                    // below.
                    if (bufferSize > 0) {
                        lastPresentationTimeUs = correctedPresentationTime;
                        decodedFrameCount++;
                        codec.queueInputBuffer(index, 0, bufferSize, lastPresentationTimeUs, extractor.getSampleFlags());
                    }
                    // The source ends when the extractor cannot advance or the relative time has
                    // reached the source's size; a size of zero or less sets no time limit.
                    audioExtractorDone = (extractor == null || !extractor.advance() || (currentSource.getSize() > 0 && presentationTimeUs - 0 >= currentSource.getSize()));
                    if (traceOutput)
                        logDecoderStatus();

                    // The loop repeats only while samples come back empty and the source is not
                    // finished.
                    if (bufferSize > 0 || audioExtractorDone)
                        return bufferSize > 0;
                }
            }

            // Queues each decoded buffer for conversion and runs prepareDecoderOutput straight
            // away; exceptions go to the listener rather than out of the codec callback.
            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                try {
                    if (traceDecoder || traceSync)
                        Logger.debug(logTag + "audio decoder: OUTPUT buffer: " + index + ", size " + info.size + ", presentationTime= " + info.presentationTimeUs + ", QUEUE DECODER: " + (outputIndices.size() + 1) + ", format= INPUT:" + codec.getInputFormat() + ", OUTPUT:" + codec.getOutputFormat() + ", isAudioExtractorDone= " + audioExtractorDone);

                    if (stopped) return;
                    // Codec-config buffers carry no PCM and are returned at once.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        codec.releaseOutputBuffer(index, false);
                        return;
                    }

                    // the real output format of a source is only known once the decoder emits data
                    int indexAtTime = findSourceIndex(info.presentationTimeUs);
                    // Checked on the first decoded buffer of each source; a buffer at time 0 after
                    // the extractor has ended is excluded from the check.
                    if (!indexesRechecked.contains(indexAtTime) && (!audioExtractorDone || info.presentationTimeUs != 0)) {
                        if(traceDecoder) Logger.verbose(logTag + "audio decoder: OUTPUT buffer: " + index + ", RECHECKING INPUTS for indexAtTime= " + indexAtTime);
                        indexesRechecked.add(indexAtTime);
                        if (indexAtTime >= 0) {
                            Pair<Long, Integer> pair = (Pair<Long, Integer>) sampleRateRanges.get(indexAtTime);
                            Pair<Long, Integer> channelCountPair = (Pair<Long, Integer>) channelRanges.get(indexAtTime);
                            if(traceDecoder) Logger.verbose(logTag + "audio decoder: OUTPUT buffer: " + index + ", RECHECKING - oldSampleRate= " + pair + ", oldChannelCount= " + channelCountPair);
                            if (codec.getOutputFormat().containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                                int newSampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                                if(traceDecoder) Logger.verbose(logTag + "audio decoder: OUTPUT buffer: " + index + ", RECHECKING - newSampleRate= " + newSampleRate);
                                // The add-then-remove pair replaces the entry at indexAtTime with
                                // the decoder's value while keeping its end time.
                                if (newSampleRate != pair.second) {
                                    Pair<Long, Integer> newPair = new Pair<>(pair.first, newSampleRate);
                                    sampleRateRanges.add(indexAtTime, newPair);
                                    sampleRateRanges.remove(indexAtTime + 1);
                                }
                            }
                            if (codec.getOutputFormat().containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                                int newChannelCount = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                                if(traceDecoder) Logger.verbose(logTag + "audio decoder: OUTPUT buffer: " + index + ", RECHECKING - newChannelCount= " + newChannelCount);
                                if (newChannelCount != channelCountPair.second) {
                                    Pair<Long, Integer> newPair = new Pair<>(channelCountPair.first, newChannelCount);
                                    channelRanges.add(indexAtTime, newPair);
                                    channelRanges.remove(indexAtTime + 1);
                                }
                            }
                        }
                    }

                    // End of stream after the extractor finished: the buffer is released instead
                    // of queued, and canStartNextDecoder lets the next source be opened.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && audioExtractorDone) {
                        if (traceDecoder) Logger.info(logTag + "audio decoder: OUTPUT buffer: " + index + ", canStartNextDecoder ");
                        canStartNextDecoder = true;
                        AudioSequenceDecoder.this.decoder.releaseOutputBuffer(index, false);
                    } else {
                        if (traceDecoder) Logger.verbose(logTag + "onOutputBufferAvailable - decoderIndex= " + index + " FIRST INSERT -----------");
                        // All other buffers, including an end-of-stream buffer while
                        // audioExtractorDone is false, join the queue.
                        outputIndices.add(index);
                        outputInfos.add(info);
                        outputCount++;
                        decodedFrames++;
                    }
                    if (traceOutput)
                        logDecoderStatus();

                    try {
                        // Cleared after preparing so the next call may compact again.
                        prepareDecoderOutput();
                        outputFlushed = false;
                    } catch (Exception e) {
                        listener.onError2(e);
                    }
                } catch (Exception e) {
                    listener.onError2(e);
                }
            }

            // Codec errors are only passed to the listener; decoding is not stopped here.
            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                if (verbose) Logger.error(e, logTag + "audio decoder: onError: ");
                listener.onError2(e);
            }

            // Stores the new format; the channel count and sample rate read here feed only
            // logging, while the range lists are corrected in onOutputBufferAvailable.
            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                if (verbose) Logger.verbose(logTag + "audio decoder: OUTPUT format changed: " + format);
                outputFormat = codec.getOutputFormat();
                int channelCount = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                if (verbose) Logger.verbose(logTag + "audio decoder: OUTPUT format changed: " + outputFormat + ", channelsCount= " + channelCount + ", sampleRate= " + sampleRate);
            }
        });

        // No surface and no flags, so the codec decodes into ByteBuffers that prepareDecoderOutput
        // reads.
        decoder.configure(inputFormat, null, null, 0);
        decoder.start();
        return decoder;
    }

    /**
     * Opens an extractor on the source's file and measures its video and audio durations for gap
     * filling; returns null for the file-less types. A failure while measuring durations is
     * swallowed, but a failure opening the file throws IOException.
     */
    private MediaExtractor createExtractor(int index) throws IOException {
        MediaExtractor extractor = null;
        FileCacheConfig input = (FileCacheConfig) inputs.get(index);
        if (verbose) Logger.verbose(logTag + "createExtractor for index: " + index + ", type= " + input.type + ", file= " + (input.getFile() == null ? "NULL" : input.getFile().getPath()));
        // source types 3, 8 and 7 have no file to extract from
        if (input.type != 3 &&
                input.type != 8 && input.type != 7) {
            extractor = new MediaExtractor();
            extractor.setDataSource(input.getFile().getPath());
            try {
                videoDurationUs = MediaUtils2.getFileDuration(input.getFile(), false);
                audioDurationUs = MediaUtils2.getFileDuration(input.getFile(), true);
                // These totals feed only the sync log line below.
                cumulativeVideoUs += videoDurationUs;
                cumulativeAudioUs += audioDurationUs;
                if (traceSync) Logger.verbose(logTag + "V-A-SYNC: index: " + index + ": " + input.getFile().getPath() + ", V: " + videoDurationUs + "us, A: " + audioDurationUs + ", cumulativeV: " + cumulativeVideoUs + ", cumulativeA= " + cumulativeAudioUs + ", cumV-cumA= " + (cumulativeVideoUs - cumulativeAudioUs));
            } catch (Exception e) {

            }
        }
        return extractor;
    }

    /**
     * Entries hold cumulative end times, so the first end later than the time marks the range that
     * contains it. Example: entries ending at 5000000 with 2 channels and 8000000 with 1 channel
     * give 1 for time 6000000 and the default 2 for 9000000.
     */
    private int getChannelCountAtTime(long presentationTimeUs) {
        // We're looking for the first channel range where presentationTimeUs < channelRange.first.
        // This corresponds to "the current block of content."
        for (int i = 0; i < channelRanges.size(); i++) {
            Pair<Long, Integer> channelRange = (Pair<Long, Integer>) channelRanges.get(i);
            if (presentationTimeUs < channelRange.first) {
                return channelRange.second;
            }
        }
        return 2;// Use a default value.
    }

    /**
     * Returns the index of the source range holding the time, start inclusive and end exclusive,
     * or -1 when none does; a time exactly on a boundary belongs to the later source.
     */
    private int findSourceIndex(long presentationTimeUs) {
        for (int i = 0; i < sourceRanges.size(); i++) {
            Pair<Long, Long> sourceRange = (Pair<Long, Long>) sourceRanges.get(i);
            if (presentationTimeUs >= sourceRange.first && presentationTimeUs < sourceRange.second) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same lookup as getChannelCountAtTime, but past every range it falls back to
     * outputSampleRate, so no rate conversion is applied there.
     */
    private int getSampleRateAtTime(long presentationTimeUs) {
        // We're looking for the first sample-rate range where presentationTimeUs < sampleRateRange.first.
        // This corresponds to "the current block of content."
        int result = outputSampleRate;
        for (int i = 0; i < sampleRateRanges.size(); i++) {
            Pair<Long, Integer> sampleRateRange = (Pair<Long, Integer>) sampleRateRanges.get(i);
            if (presentationTimeUs < sampleRateRange.first) {
                result = sampleRateRange.second;
                break;
            }
        }
        return result;
    }

    /**
     * Advances to the next source and replaces the decoder: resets per-decoder state, selects and
     * records the next source, releases the old codec and starts a new one if the source has a
     * usable track. Without a usable track the decoder stays null and silenceEndUs marks where
     * pollSilence moves on; with no next source only the old decoder is released.
     */
    private void initNextAudioDecoder() throws IOException {
        sampleConverter.cleanResampler();
        if (verbose) Logger.debug(logTag + "initNextAudioDecoder - currentAudioExtractorIndex= " + currentExtractorIndex + ", lastPresentationTime= " + lastPresentationTimeUs);
        // prepareDecoderOutput derives the chunk size again from this decoder's first three
        // buffers.
        decodedFrames = 0;
        // Cleared before stopCurrentDecoder, so the old codec is always stopped before it is
        // released here.
        canStartNextDecoder = false;

        boolean hasFoundExtractor = selectNextAudioExtractor();
        if (verbose) Logger.debug(logTag + "initNextAudioDecoder - currentAudioExtractorIndex= " + currentExtractorIndex + ", lastPresentationTime= " + lastPresentationTimeUs + ", hasFoundExtractor= " + hasFoundExtractor);
        // First source: the negative seed time means nothing has played, so the timeline starts at
        // 0.
        if (currentExtractorIndex == 0 && lastPresentationTimeUs < 0) {
            lastPresentationTimeUs = 0L;
            initialPresentationTime = 0;
            currentSource = (FileCacheConfig) inputs.get(0);
        }

        stopCurrentDecoder();
        if (hasFoundExtractor) {
            // Silent sources get no decoder even when their file has a track.
            int audioTrack = extractor != null && !isSilence ? MediaUtils.selectAudioTrack(extractor) : -1;
            MediaFormat inputFormat = audioTrack == -1 ? null : extractor.getTrackFormat(audioTrack);

            if (verbose)
                Logger.info(logTag + (inputFormat == null ? " NO AUDIO TRACK FOUND" :
                        ("inputBitRate(" + (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE) ? "CONTAINED" : "DEFAULT") + ")= " + (inputFormat != null && inputFormat.containsKey(MediaFormat.KEY_BIT_RATE) ? inputFormat.getInteger(MediaFormat.KEY_BIT_RATE) : 131072) +
                                ", inputAACProfile(" + (inputFormat.containsKey(MediaFormat.KEY_AAC_PROFILE) ? "CONTAINED" : "DEFAULT") + ")= " + (inputFormat != null && inputFormat.containsKey(MediaFormat.KEY_AAC_PROFILE) ? inputFormat.getInteger(MediaFormat.KEY_AAC_PROFILE) : 2) +
                                ", inputSampleRate(" + (inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? "CONTAINED" : "DEFAULT") + ")= " + (inputFormat != null && inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100) +
                                ", inputChannelCount(" + (!inputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? "DEFAULT" : "CONTAINED") + ")= " + (inputFormat != null && inputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 2))));

            if (audioTrack > -1) {
                decoder = createAudioDecoder(inputFormat);
            } else {
                // no decoder: silence is produced until the end of this source's range
                silenceEndUs = (Long) ((Pair) sourceRanges.get(currentExtractorIndex)).second;
            }
        }
    }

    /**
     * Returns the silence flag of the source range containing the time, start inclusive and end
     * exclusive, or false outside every range.
     */
    private boolean isSilentAtTime(long presentationTimeUs) {
        int i = 0;
        for (Pair pair : (List<Pair>) sourceRanges) {
            if (presentationTimeUs >= (long) pair.first && presentationTimeUs < (long) pair.second) {
                return (boolean) silences.get(i);
            }
            i++;
        }
        return false;
    }

    /**
     * The input rates computeOutputChunkSize can convert; a track at any other rate is replaced by
     * silence.
     */
    private boolean isSupportedSampleRate(int sampleRate) {
        return sampleRate == 48000 || sampleRate == 44100 || sampleRate == 22050 || sampleRate == 96000;
    }

    /**
     * Logs each source range with its silence flag; called when a volume lookup throws.
     */
    private void logSilences() {
        int i = 0;
        for (Pair pair : (List<Pair>) sourceRanges) {
            if (verbose)
                Logger.info(logTag + "logSilences: " + pair.first + " - " + pair.second + ", SILENCE: " + silences.get(i));
            i++;
        }
    }

    /**
     * Logs the extractor and decoder counters; the only method here synchronized on the instance.
     */
    private synchronized void logDecoderStatus() {
        if (verbose)
            Logger.debug("AUDIO{extr[%2d]:%4d(done:%5b) dec:%4d(done:%5b)(queue: %1d) "
                    , currentExtractorIndex, decodedFrameCount, extractorDone, outputCount, decoderDone
                    , outputIndices.size()
            );
    }

    /**
     * Moves at most one queued decoder buffer into outputArray per call after making room by
     * compaction, or, when the current source has ended and nothing is queued, opens the next
     * source. A buffer is converted to the output format and written at writePos; if it does not
     * fit it returns to the head of the queue. Called from the codec callback and from
     * emptyDecoderOutputBuffer.
     */
    private void prepareDecoderOutput() throws Exception {
        if (traceDecoder) Logger.debug(logTag + "prepareDecoderOutput - decodedFrameCount= " + decodedFrames + " [" + outputCount + "], outputIndices.size()= " + outputIndices.size() + ", totalReadOBytes= " + totalReadBytes + ", totalWrittenOBytes= " + totalWrittenBytes + ", firstWrittenOByte= " + readPos + ", lastWrittenOByte= " + writePos + ", bytesPerChunk= " + bytesPerChunk + ", bytesPerChunkOutput= " + bytesPerChunkOutput + ", canStartNextDecoder= " + canStartNextDecoder + " ++++++++++++++");
        // The first two buffers of each decoder just wait in the queue, because two timestamps are
        // needed before the chunk size is known.
        if (decodedFrames < 3)
            return;
        else if (decodedFrames == 3 && outputInfos.size() >= 3) {
            // The chunk size is derived from the spacing of the last two decoded buffers.
            long presentationTimeUs = ((MediaCodec.BufferInfo)outputInfos.get(outputInfos.size() - 1)).presentationTimeUs;
            int channelCount = getChannelCountAtTime(presentationTimeUs);
            int sampleRate = getSampleRateAtTime(presentationTimeUs);
            lastChunkDurationUs =  presentationTimeUs - ((MediaCodec.BufferInfo)outputInfos.get(outputInfos.size() - 2)).presentationTimeUs;
            // 16-bit samples: bytes = duration × rate × 2 × channels. Example: a gap of 23219 µs
            // at 44100 Hz stereo gives 23219 × 44100 × 4 / 1000000 = 4095 bytes.
            bytesPerChunk = (int) (lastChunkDurationUs * sampleRate * 2L * channelCount / 1000000L);
            computeOutputChunkSize(sampleRate, channelCount);
            expectedOutputSize = 4096;
            if (traceOutput)
                Logger.debug(logTag + "prepareDecoderOutput - inputSampleRate= " + sampleRate + ", inputChannelCount= " + channelCount + ", presentationTimeUs= " + presentationTimeUs + ", bytesPerChunk= " + bytesPerChunk + ", bytesPerChunkOutput= " + bytesPerChunkOutput + " ++++++++++++++");
            // Wrapped here once the first chunk size is known, unless selectNextAudioExtractor
            // already wrapped it to write silence.
            if (outputBuffer == null)
                outputBuffer = ByteBuffer.wrap(outputArray);
        }

        // Less than expectedOutputSize is free after writePos.
        if (outputArray.length - writePos < expectedOutputSize) {
            // Enough unread data is waiting and compaction would reclaim at most one chunk, so the
            // consumer drains first. Example: writePos 129000 leaves 2072 bytes free; with readPos
            // 124000 and a 4460-byte chunk, the buffer is compacted instead.
            if (writePos - readPos >= expectedOutputSize && readPos <= bytesPerChunkOutput) {
                return;
            } else
                flushOutputBuffer();
        } else {
            // Little unread data is left: compaction makes room at the end and lets owed silence
            // and queued buffers be written.
            if (writePos > 0 && (writePos - readPos < expectedOutputSize) && (!outputFlushed || this.silenceToWrite > 0 )) {
                flushOutputBuffer();
            }

            if (traceDecoder) Logger.debug(logTag + "prepareDecoderOutput - outputIndices.size()= " + outputIndices.size() + ", totalReadOBytes= " + totalReadBytes + ", totalWrittenOBytes= " + totalWrittenBytes + ", bytesPerChunkOutput= " + bytesPerChunkOutput + ", canStartNextDecoder= " + canStartNextDecoder + " ++++++++++++++");
            // Takes a buffer only when a whole output chunk fits, and not while the current source
            // has ended with every written byte already read.
            if (outputIndices.size() != 0 && (outputBuffer.remaining() >= bytesPerChunkOutput) &&
                    !(canStartNextDecoder && (totalWrittenBytes == totalReadBytes))) {
                int decoderIndex = (int) outputIndices.poll();
                MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) outputInfos.poll();
                if (traceDecoder) Logger.verbose(logTag + "prepareDecoderOutput - decoderIndex= " + decoderIndex + " -----------");
                boolean isEndOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                // The last buffer of a non-looping sequence ends decoding without being written
                // and without notifying the listener.
                if (isEndOfStream && !looping && currentExtractorIndex >= inputCount - 1) {
                    decoder.releaseOutputBuffer(decoderIndex, false);
                    decoderDone = true;
                    stopCurrentDecoder();
                    return;
                }
                int size = info.size;
                long presentationTimeUs = info.presentationTimeUs;
                int channelCountAtTime = getChannelCountAtTime(presentationTimeUs);
                int sampleRateAtTime = getSampleRateAtTime(presentationTimeUs);
                double sampleRateConversionFactor = (double)sampleRateAtTime / outputSampleRate;
                boolean needDuplicateChannels = channelCountAtTime == 1;
                boolean isSilence = isSilentAtTime(presentationTimeUs);
                // Bytes after mono-to-stereo duplication: mono doubles, stereo stays the same.
                // Example: 2048 mono bytes give 4096.
                int inputSize = size * 2 / channelCountAtTime;
                // Scaled by output rate over input rate and rounded up to 4-byte frames. Example:
                // 4096 bytes from 44100 Hz to 48000 Hz give 4458.2, truncated to 4458 and rounded
                // up to 4460.
                int outputSize = (int) ((double)inputSize / sampleRateConversionFactor);
                if (outputSize % 4 != 0)
                    outputSize += 4 - (outputSize % 4);
                if (traceOutput)
                    Logger.verbose(logTag + "prepareDecoderOutput - audio decoder: pending buffer(index= " + decoderIndex + ") of size " + size + " (outputSize= " + outputSize + ") for time " + presentationTimeUs + ", at offset "
                            + info.offset + ", isEndOfStream= " + isEndOfStream + ", bytesPerChunkOutput= " + bytesPerChunkOutput + ", firstWrittenOByte= " + readPos + ", lastWrittenOByte= " + writePos + ", outputByteBuffer: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity() +  " /////////////////");

                // No room behind writePos for this buffer: it returns to the head of the queue,
                // and compaction runs only if the bytes before readPos plus the free tail exceed
                // its size. An end-of-stream buffer is not held back and goes on to be written.
                if (outputBuffer.capacity() - writePos < outputSize) {
                    if (traceDecoder) Logger.verbose(logTag +"prepareDecoderOutput - decoderIndex= " + decoderIndex + " back in Queue 1 -----------");
                    outputIndices.add(0, decoderIndex);
                    outputInfos.add(0, info);
                    if (outputBuffer.remaining() + readPos > outputSize) {
                        flushOutputBuffer();
                    }
                    if (!isEndOfStream)
                        return;
                }
                // Same guard for a whole output chunk; compaction helps only when bytes before
                // readPos can be reclaimed.
                if (writePos + bytesPerChunkOutput > outputBuffer.capacity()) {
                    if (traceDecoder) Logger.verbose(logTag +"prepareDecoderOutput - decoderIndex= " + decoderIndex + " back in Queue 2 -----------");
                    outputIndices.add(0, decoderIndex);
                    outputInfos.add(0, info);
                    if (readPos > 0) {
                        flushOutputBuffer();
                    }
                    if (!isEndOfStream)
                        return;
                }
                try {
                    ByteBuffer byteBuffer = decoder.getOutputBuffer(decoderIndex);
                    // The duplicate shares the codec's bytes but has its own position and limit,
                    // so the codec buffer's own state is not moved.
                    ByteBuffer duplicate = byteBuffer.duplicate();
                    duplicate.position(info.offset);
                    duplicate.limit(info.offset + size);
                    int written = bytesPerChunkOutput;
                    // An empty decoded buffer still writes one full chunk from
                    // MediaUtils.allocateBuffer.
                    if (size <= 0) {
                        outputBuffer.put(MediaUtils.allocateBuffer(bytesPerChunkOutput));
                        if (traceOutput)
                            Logger.debug(logTag + "prepareDecoderOutput - written5 " + bytesPerChunkOutput + ", outputByteBuffer: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity());
                    } else {
                        if (traceOutput) Logger.debug(logTag + "outputByteBuffer1: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity() + ", NEW POS: " + writePos);
                        outputBuffer.position(writePos);
                        if (traceOutput)
                            Logger.debug(logTag + "outputByteBuffer1: size= " + size + ", outputSize= " + outputSize + ", channelCountAtTime= " + channelCountAtTime + ", sampleRateConversionFactor= " + sampleRateConversionFactor + ", bytesPerChunk= " + bytesPerChunk + ", bytesPerChunkOutput= " + bytesPerChunkOutput);
                        if (needDuplicateChannels) {
                            if (monoBuffer == null || monoBuffer.length != inputSize)
                                monoBuffer = new byte[inputSize];
                        }
                        if (sampleRateConversionFactor != 1.0) {
                            if (resampleBuffer == null || resampleBuffer.length != outputSize)
                                resampleBuffer = new byte[outputSize];
                        }
                        // Silent ranges write scratchArray, which is only ever allocated and read,
                        // never filled, so it holds zeros.
                        if (isSilence) {
                            if (scratchBuffer == null || scratchArray.length != outputSize) {
                                scratchArray = new byte[outputSize];
                                scratchBuffer = ByteBuffer.wrap(scratchArray);
                            }
                            outputBuffer.put(scratchArray);
                            if (traceOutput)
                                Logger.debug(logTag + "prepareDecoderOutput - written2 " + scratchArray.length + ", outputByteBuffer: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity());
                        } else {
                            if (decodeByteBuffer == null || decodeBuffer.length != size) {
                                decodeBuffer = new byte[size];
                                decodeByteBuffer = ByteBuffer.wrap(decodeBuffer);
                            }
                            decodeByteBuffer.position(0);
                            decodeByteBuffer.limit(size);
                            duplicate.get(decodeBuffer, 0, size);
                            // 0.8 is used only when the volume lookup throws; the ranges are then
                            // logged.
                            double volumeConfig2 = 0.8;
                            try {
                                volumeConfig2 = getVolumeAtTime(presentationTimeUs);
                            } catch (Exception e) {
                                logSilences();
                            }
                            // type 2 sources fade out over their last two seconds
                            double fadeFactor = 1.0;
                            if (currentSource.type == 2) {
                                // Example: size 10000000 and time 9000000 give (10000000 -
                                // 9000000) / 2000000 = 0.5; times past the size clamp to 0.
                                if (presentationTimeUs >= currentSource.getSize() - 2_000_000L)
                                    fadeFactor = (currentSource.getSize() - presentationTimeUs) / 2_000_000.0;
                                volumeConfig2 *= fadeFactor < 0.0 ? 0.0 : fadeFactor;
                            }
                            // The gain is mapped by MediaUtils.toPowerCurve before
                            // MediaUtils.scaleVolume applies it to the first size bytes;
                            // decodeBuffer is replaced by the returned array.
                            decodeBuffer = MediaUtils.scaleVolume(decodeBuffer, MediaUtils.toPowerCurve(volumeConfig2), size);
                            if (needDuplicateChannels) {
                                duplicateChannels(decodeBuffer, monoBuffer);
                            }
                            if (sampleRateConversionFactor != 1.0) {
                                // Resampling works on two 16-bit channels, after duplication; the
                                // result's real length replaces the estimated outputSize so only
                                // bytes actually produced are written.
                                resampleBuffer = sampleConverter.resample(needDuplicateChannels ? monoBuffer : decodeBuffer, sampleRateAtTime, outputSampleRate, 2, 16);
                                outputSize = resampleBuffer.length;
                            }
                            if (traceOutput)
                                Logger.debug(logTag + "prepareDecoderOutput - BEFORE WRITING outputSize= " + outputSize + ", sampleRateConversionFactor= " + sampleRateConversionFactor + ", POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity());
                            // Writes the most processed array: resampled, else duplicated, else
                            // only gain-scaled.
                            outputBuffer.put(sampleRateConversionFactor != 1.0 ? resampleBuffer : (needDuplicateChannels ? monoBuffer : decodeBuffer), 0, outputSize);
                            if (traceOutput)
                                Logger.debug(logTag + "prepareDecoderOutput - written3 " + outputSize + ", outputByteBuffer: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity());
                        }
                        // pad the last chunk of the stream up to a full output chunk
                        if (outputSize < bytesPerChunkOutput && isEndOfStream) {
                            int toWrite = bytesPerChunkOutput - outputSize;
                            outputBuffer.put(MediaUtils.allocateBuffer(toWrite));
                            if (traceOutput) Logger.debug(logTag + "prepareDecoderOutput - written4 " + toWrite + ", outputByteBuffer: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity());
                        }
                        // written counts everything put in this branch, the end padding included.
                        written = outputBuffer.position() - writePos;
                    }
                    // The write position advances by the bytes the branch above put. An empty
                    // buffer still takes one full chunk slot.
                    writePos += written;
                    totalWrittenBytes += written;
                } catch (Exception e) {
                    listener.onError2(e);
                }
                // Released after writing, also when writing threw, so the codec gets every
                // dequeued buffer back.
                decoder.releaseOutputBuffer(decoderIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (traceOutput)
                        Logger.warn(logTag + "prepareDecoderOutput - audio decoder: EOS");
                    decoderDone = true;
                }

                // Called once per dequeued buffer, after its data is in outputArray or an error
                // has been reported.
                listener.onFinished();
            } else if (canStartNextDecoder && outputIndices.size() == 0) {
                if (traceDecoder)
                    Logger.debug(logTag + "prepareDecoderOutput - INIT NEXT DECODER");
                // The current source is fully decoded and nothing is queued, so the next source is
                // opened.
                initNextAudioDecoder();
            }
        }
    }

    /**
     * Moves currentExtractorIndex to the next source, writes or defers silence for the gap left by
     * the previous source, opens the new source's extractor, decides whether it is silent and, on
     * the first pass, appends its entries to the range lists. Returns false when a non-looping
     * sequence has no next source or when anything throws; all exceptions are swallowed.
     */
    private boolean selectNextAudioExtractor() {
        boolean extractorFound = false;
        try {
            // Decided before the increment: without looping the current index must be below the
            // last one.
            boolean hasOtherExtractors = looping || currentExtractorIndex < inputCount - 1;
            if (verbose)
                Logger.notice(logTag + "selectNextAudioExtractor - audio extractor: EOS, "
                                + "currentAudioExtractorIndex= " + currentExtractorIndex + ", hasOtherExtractors= " + hasOtherExtractors);

            currentExtractorIndex++;

            // Looping wraps to 0 after the last source.
            if (looping)
                currentExtractorIndex = currentExtractorIndex % inputCount;

            if (hasOtherExtractors) {
                // fill the gap left by the previous source with silence
                long diffUs = 0;
                // isSilence still describes the previous source here; for a silent one the gap is
                // the part of its range the consumer has not yet read.
                if (isSilence) {
                    long presentationTimeUs = getReadTimeUs();
                    if (traceSync) Logger.info(logTag + "selectNextAudioExtractor - IS SILENCE FOR SILENCE: lastPresentationTime= " + presentationTimeUs +", silenceEnd= " + silenceEndUs + ", diffUs= " + diffUs);
                    diffUs = silenceEndUs > presentationTimeUs ? silenceEndUs- presentationTimeUs : 0;
                } else if (audioDurationUs > 0 && videoDurationUs > audioDurationUs) {
                    // For a file, the gap is how much longer its video track is than its audio
                    // track.
                    diffUs = (long) (videoDurationUs - audioDurationUs);
                }

                if (diffUs > 0) {
                    // Bytes of 16-bit PCM at the output format, rounded up to 4-byte frames.
                    // Example: 50000 µs at 48000 Hz stereo is 50000 × 2 × 48000 × 2 / 1000000 =
                    // 9600 bytes.
                    long toWrite = (long) Math.ceil(diffUs * 2.0 * outputSampleRate * outputChannelCount / 1000000.0);
                    if (traceSync) Logger.info(logTag + "selectNextAudioExtractor - FOR SILENCE: diffUs= " + diffUs + ", bytesToWrite= " + toWrite + ", lastWrittenOByte= " + writePos);
                    if (toWrite % 4 != 0)
                        toWrite += 4 - (toWrite % 4);
                    if (outputBuffer == null)
                        outputBuffer = ByteBuffer.wrap(outputArray);
                    outputBuffer.position(writePos);
                    // Too large to append now: the whole amount is deferred and nothing is written
                    // here.
                    if (outputBuffer.remaining() < toWrite) {
                        if (traceSync) Logger.warn(logTag + "selectNextAudioExtractor - WRITE SILENCE FAILED: need to increase outputByteBuffer. Remaining= " + outputBuffer.remaining() + ", toWrite: " + toWrite);
                        silenceToWrite = toWrite;
                    } else {
                        outputBuffer.put(MediaUtils.allocateBuffer((int) toWrite));
                        writePos += toWrite;
                        totalWrittenBytes += toWrite;
                        if (traceSync)
                            Logger.info(logTag + "selectNextAudioExtractor - WRITE SILENCE: duration= " + diffUs + ", bytes= " + toWrite + ", outputByteBuffer: POS= " + outputBuffer.position() + ", LIMIT= " + outputBuffer.limit() + ", REMAINING= " + outputBuffer.remaining() + ", CAPACITY= " + outputBuffer.capacity() + ", lastWrittenOByte= " + writePos + ", totalWrittenAudioOutputByte= " + totalWrittenBytes);
                    }
                }
                if (traceDecoder || traceSync)
                    Logger.notice(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + ", countInputs= " + inputCount + ", lastPresentationTime= " + lastPresentationTimeUs);
                // Time right after the last queued sample: its timestamp plus one chunk duration.
                long expectedInitialPresentationTime = (lastPresentationTimeUs + lastChunkDurationUs);
                // Looping continues from the last sample's time; otherwise the new source starts
                // at the end of the last recorded range, however much the previous source actually
                // decoded.
                if (looping)
                    initialPresentationTime = expectedInitialPresentationTime;
                else {
                    initialPresentationTime = sourceRanges.size() > 0 ? (Long) ((Pair) sourceRanges.get(sourceRanges.size() - 1)).second : 0;
                }
                currentSource = (FileCacheConfig) inputs.get(currentExtractorIndex);

                if (traceDecoder || traceSync)
                    Logger.notice(logTag + "selectNextAudioExtractor - audio extractor: initialAudioPresentationTime= " + initialPresentationTime + ", expectedInitialPresentationTime= " + expectedInitialPresentationTime + ", diff= " + (initialPresentationTime - expectedInitialPresentationTime) + "us" + ", inputType= " + currentSource.type);

                int type = currentSource.type;
                // Types 3, 8, 1 and 7 are silent; of these only type 1 still gets an extractor
                // below.
                isSilence =
                        type == 3 || type == 8 ||
                                type == 1 || type == 7;
                if (verbose)
                    Logger.notice(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + ", isSilence= " + isSilence);
                // The previous source's extractor is released before a new one is opened.
                if (extractor != null) {
                    extractor.release();
                    extractor = null;
                }

                int audioTrack = -1;
                if (type != 3 && type != 8 && type != 7) {
                    try {
                        extractor = createExtractor(currentExtractorIndex);
                        if (extractor == null) {
                            if (verbose)
                                Logger.info(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + ", audioExtractor is null!!!!!");
                            audioTrack = -1;
                        } else
                            audioTrack = MediaUtils.selectAudioTrack(extractor);
                        // SEEK_TO_PREVIOUS_SYNC can land before the start offset, which is why
                        // fillInputBuffer discards negative relative times.
                        extractor.seekTo(((FileLimitConfig) currentSource.getConfig()).getLimit() * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    } catch (IOException e) {
                        audioTrack = -1;
                    }
                }

                if (!isSilence) {
                    if (audioTrack == -1) {
                        if (verbose)
                            Logger.info(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + ", USING SILENCE FOR THIS INDEX!!!!!!!!!");
                        // A non-silent source without an audio track is served as silence.
                        isSilence = true;
                    } else {
                        MediaFormat inputFormat = extractor.getTrackFormat(audioTrack);
                        if (inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                            int sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                            // computeOutputChunkSize cannot convert this rate, so the source
                            // becomes silent and its extractor is dropped.
                            if (!isSupportedSampleRate(sampleRate)) {
                                if (verbose)
                                    Logger.info(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + ", sampleRate= " + sampleRate + ", SAMPLE RATE NOT SUPPORTED, SUBSTITUTING WITH SILENCE!");
                                audioTrack = -1;
                                isSilence = true;
                                extractor.release();
                                extractor = null;
                            }
                        }
                    }
                } else if (audioTrack != -1) {
                    // Only a type 1 source reaches here with a track; its extractor is kept only
                    // when the rate is supported.
                    MediaFormat inputFormat = extractor.getTrackFormat(audioTrack);
                    if (inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        int sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        if (!isSupportedSampleRate(sampleRate)) {
                            if (verbose)
                                Logger.info(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + " isSilence=true, sampleRate= " + sampleRate + ", SAMPLE RATE NOT SUPPORTED, SUBSTITUTING WITH SILENCE!");
                            isSilence = true;
                            extractor.release();
                            extractor = null;
                            audioTrack = -1;
                        }
                    }
                }

                // When looping, ranges are recorded only on the first pass, one for each source.
                // A source replayed within its size, such as a short file under a longer scene,
                // stays inside its range.
                if (!looping || sourceRanges.size() < inputCount) {
                    // The size is read as a duration in microseconds.
                    long duration = currentSource.getSize();
                    // Example: sizes 5000000 and 3000000 record source ranges (0, 5000000) and
                    // (5000000, 8000000), and channel and sample-rate entries ending at 5000000
                    // and 8000000.
                    long startSilenceTimeUs = sourceRanges.size() > 0 ? (Long) ((Pair) sourceRanges.get(sourceRanges.size() - 1)).second : initialPresentationTime;
                    long endSilenceTimeUs = duration + startSilenceTimeUs;
                    sourceRanges.add(new Pair<>(startSilenceTimeUs, endSilenceTimeUs));
                    silences.add(isSilence);
                    // Silent ranges get gain 0; others take the ratio from the source's
                    // FileLimitConfig.
                    if (isSilence)
                        volumeConfigs.add(0.0);
                    else
                        volumeConfigs.add(((FileLimitConfig) currentSource.getConfig()).getRatio());
                    if (verbose)
                        Logger.info(logTag + "selectNextAudioExtractor - currentAudioExtractorIndex= " + currentExtractorIndex + ", isSilence= " + isSilence + ", startSilenceTimeUs= " + startSilenceTimeUs + ", endSilenceTimeUs= " + endSilenceTimeUs + ", volume= " + volumeConfigs.get(volumeConfigs.size() - 1));
                    int channelCount = defaultChannelCount;
                    int sampleRate = defaultSampleRate;
                    // Only a non-silent source with an open track reports its own format; missing
                    // keys fall back to 2 channels and the output rate.
                    if (!isSilence && extractor != null && audioTrack != -1) {
                        MediaFormat inputFormat = extractor.getTrackFormat(audioTrack);
                        channelCount = inputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 2;
                        sampleRate = inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : outputSampleRate;
                        if (verbose)
                            Logger.info(logTag + "selectNextAudioExtractor - inputChannelCount(" + (inputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? "CONTAINED" : "DEFAULT") + ")= " + channelCount + ", inputSampleRate(" + (!inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? "DEFAULT" : "CONTAINED") + ")= " + sampleRate);
                    }
                    // Each entry's first value is the previous end plus this source's size, a
                    // cumulative end time counted from 0.
                    long channelRangeStart = channelRanges.size() > 0 ? (Long) ((Pair) channelRanges.get(channelRanges.size() - 1)).first : 0L;
                    channelRanges.add(new Pair<>(channelRangeStart + duration, Integer.valueOf(channelCount)));
                    long sampleRateRangeStart = sampleRateRanges.size() > 0 ? (Long) ((Pair) sampleRateRanges.get(sampleRateRanges.size() - 1)).first : 0L;
                    sampleRateRanges.add(new Pair<>(sampleRateRangeStart + duration, Integer.valueOf(sampleRate)));
                }

                // Queued indexes belong to the decoder that initNextAudioDecoder releases next, so
                // they are dropped.
                outputIndices.clear();
                outputInfos.clear();

                extractorFound = true;
            }
        } catch (Exception e) {
        }
        if (verbose) Logger.debug(logTag + "selectNextAudioExtractor - extractorFound: " + extractorFound);
        return extractorFound;
    }

    /**
     * Releases the current codec and clears the field; stop() is skipped only while
     * canStartNextDecoder is set.
     */
    private void stopCurrentDecoder() {
        sampleConverter.cleanResampler();
        if (verbose) Logger.debug(logTag + "stopCurrentDecoder - mAudioDecoder!=null: " + (decoder != null));
        if (decoder != null) {
            if (!canStartNextDecoder)
                decoder.stop();
            decoder.release();
            decoder = null;
        }
        if (verbose) Logger.debug(logTag + "stopCurrentDecoder - DONE!");
    }

    /**
     * Drains queued decoder buffers by calling prepareDecoderOutput at most once per buffer queued
     * at entry, stopping early when a pass moves neither position and no further chunk fits in
     * outputArray. With nothing queued it still flushes so owed silence is written. Re-entrant
     * calls return at once.
     */
    public void emptyDecoderOutputBuffer() {
        if (traceDecoder) Logger.info("emptyDecoderOutputBuffer - emptyingDecoderOutputBuffer= " + emptyingOutput + ", lastWrittenOByte= " + writePos + ", firstWrittenOByte= " + readPos + ", silenceToWrite= " + silenceToWrite);
        if (emptyingOutput) return;
        emptyingOutput = true;
        int capacity = outputIndices.size();
        if (capacity > 0) {
            for (int i = 0; i < capacity; i++) {
                try {
                    long lastFirstWrittenByte = readPos;
                    long lastLastWrittenByte = writePos;
                    prepareDecoderOutput();
                    if (traceDecoder) Logger.verbose("emptyDecoderOutputBuffer - lastFirstWrittenByte= " + lastFirstWrittenByte + ", firstWrittenOByte= " + readPos + ", lastLastWrittenByte= " + lastLastWrittenByte + ", lastWrittenOByte= " + writePos + ", sum= " + (bytesPerChunkOutput + lastLastWrittenByte) + ", outputArray.length= " + outputArray.length);
                    // nothing could be written and the buffer is full: stop trying
                    if (lastFirstWrittenByte == readPos && lastLastWrittenByte == writePos && lastLastWrittenByte + bytesPerChunkOutput >= outputArray.length) {
                        if (traceDecoder)
                            Logger.debug("emptyDecoderOutputBuffer - lastWrittenOByte= " + writePos + ", firstWrittenOByte= " + readPos + ", SKIPPING NEXT OUTPUT INDICES");
                        break;
                    }
                } catch (Exception e) {
                    // An error ends the draining; the guard is still cleared below.
                    listener.onError2(e);
                    break;
                }
            }
        } else if (silenceToWrite > 0) {
            flushOutputBuffer();
        }
        if (traceDecoder)
            Logger.notice("emptyDecoderOutputBuffer - COMPLETED - lastWrittenOByte= " + writePos + ", firstWrittenOByte= " + readPos + ", silenceToWrite= " + silenceToWrite);
        emptyingOutput = false;
    }

    /**
     * Playback time of the bytes read so far, as 16-bit PCM at the output format. Example: 96000
     * bytes at 48000 Hz stereo, 192000 bytes per second, are 500000 µs.
     */
    public long getReadTimeUs() {
        return (totalReadBytes * 1_000_000L) / (outputChannelCount * 2 * outputSampleRate);
    }

    /**
     * Same conversion for any byte count.
     */
    public long bytesToMicros(long bytes) {
        return (bytes * 1_000_000L) / (outputChannelCount * 2 * outputSampleRate);
    }

    /**
     * Gain of the source range containing the time; both ends are inclusive, so a boundary time
     * gets the earlier source's gain. Returns 0 outside every range.
     */
    public double getVolumeAtTime(long presentationTimeUs) {
        double res = 0.0;
        for (int i = 0; i < sourceRanges.size(); i++) {
            Pair<Long, Long> sourceRange = (Pair<Long, Long>) sourceRanges.get(i);
            if (presentationTimeUs >= sourceRange.first && presentationTimeUs <= sourceRange.second) {
                res = (Double) volumeConfigs.get(i);
                break;
            }
        }
        if (verbose) Logger.verbose(logTag + "getVolumeConfigAtTime - time= " + presentationTimeUs + ", volume= " + res);
        return res;
    }

    /**
     * Tells the consumer whether a read of size bytes can be served: always with no decoder, never
     * while a decoder exists but no chunk size is known, and with too little data only once the
     * source has ended and nothing is queued, so the read pads with silence and opens the next
     * source; otherwise once enough is buffered or decoding is done.
     */
    public boolean hasOutputContent(int size) {
        if (traceDecoder)
            Logger.notice(logTag + "hasOutputContent: " + (decoder == null ||  (bytesPerChunk != 0 && (writePos - readPos >= size || decoderDone)) ) +
                    ", cond1= " + (decoder == null) + ", cond2: " + (bytesPerChunk == 0) + ", cond3a: " + (writePos - readPos < size) +
                    "(lastWrittenOByte= " + writePos + ", firstWrittenOByte= " + readPos + ", expectedOutputAudioBufferSize= " + expectedOutputSize + ", requestedSize= " + size + ", bytesPerChunk= " + bytesPerChunk + "), cond3b= " + (!decoderDone) + ". canStartNextDecoder= " + canStartNextDecoder + ", outputIndices= " + outputIndices.size());
        if (decoder == null)
            return true;
        else if (bytesPerChunk == 0)
            return false;
        else if (canStartNextDecoder && outputIndices.size() == 0 && writePos - readPos < size)
            return true;
        return writePos - readPos >= size || decoderDone;
    }

    /**
     * Stops the codec without releasing it; stopped makes later callbacks return without feeding
     * or queuing.
     */
    public void stopDecoder() {
        stopped = true;
        if (decoder != null)
            decoder.stop();
    }

    /**
     * Copies size bytes of output into the caller's array. A short buffer is padded with zeros
     * only when the source has ended or silence is owed, and padding then counts against
     * silenceToWrite. Afterwards it compacts when the tail after readPos cannot hold another read,
     * and opens the next source once the ended one has less than size bytes left.
     */
    public void pollOutputBuffer(byte[] outputBuffer, int size) {
        // No decoder and nothing owed: leftovers and then silence are served instead.
        if (decoder == null && totalWrittenBytes - totalReadBytes  < size && silenceToWrite <= 0L) {
            pollSilence(outputBuffer, size);
            return;
        }

        if (traceDecoder) Logger.debug(logTag + "pollOutputBuffer - outputByteBuffer4: POS= " + this.outputBuffer.position() + ", LIMIT= " + this.outputBuffer.limit() + ", REMAINING= " + this.outputBuffer.remaining() + ", CAPACITY= " + this.outputBuffer.capacity() + ", NEW POS: " + readPos + ", lastWrittenOByte= " + writePos + ", outputSize= " + size);
        this.outputBuffer.position(readPos);
        if (writePos - readPos < size) {
            int available = writePos - readPos;
            this.outputBuffer.get(outputBuffer, 0, available);
            readPos += available;
            // Only real bytes advance readPos and totalReadBytes; the padding below moves neither.
            totalReadBytes += available;
            // the missing bytes are filled with silence
            if (canStartNextDecoder || silenceToWrite > 0) {
                if (scratchBuffer == null || scratchArray.length != size) {
                    scratchArray = new byte[size];
                    scratchBuffer = ByteBuffer.wrap(scratchArray);
                }
                if (canStartNextDecoder) {
                    // Padding for an ended source leaves silenceToWrite untouched.
                    System.arraycopy(scratchArray, 0, outputBuffer, available, size - available);
                } else {
                    System.arraycopy(scratchArray, 0, outputBuffer, available, size - available);
                    // Padding pays off owed silence without going below zero.
                    if (size - available > silenceToWrite)
                        silenceToWrite = 0;
                    else
                        silenceToWrite -= (size - available);
                }
            }
        } else {
            this.outputBuffer.get(outputBuffer, 0, size);
            readPos += size;
            totalReadBytes += size;
        }
        if (traceOutput)
            Logger.verbose(logTag + "pollOutputBuffer - COMPLETED:firstWrittenOByte= " + readPos + ", lastWrittenOByte= " + writePos + ", totalReadOBytes= " + totalReadBytes + ", totalWrittenOBytes= " + totalWrittenBytes + ", canStartNextDecoder= " + canStartNextDecoder);
        // Example: with the 131072-byte array, readPos 130000 and size 4096, only 1072 bytes
        // remain, so the data is compacted.
        if (outputArray.length - readPos < size)
            flushOutputBuffer();
        // Fewer than size bytes left of an ended source: switching now lets the next reads get the
        // new source's data.
        if (totalWrittenBytes - totalReadBytes < size && canStartNextDecoder) {
            if (traceDecoder) Logger.info(logTag + "pollOutputBuffer - COMPLETED: INIT NEXT AUDIO DECODER");
            try {
                initNextAudioDecoder();
            } catch (IOException e) {
                if (traceDecoder) Logger.error(e, logTag + "pollOutputBuffer - COMPLETED: INIT NEXT AUDIO DECODER, Exception: ");
            }
        }
    }

    /**
     * Serves any leftover bytes and fills the rest of size from silenceArray, so size must not
     * exceed its 16384 bytes. Both byte totals advance by size, which keeps output time moving
     * through a silent source. Once the time of the next read reaches silenceEndUs, decoding ends
     * if the whole sequence has played, otherwise the next source is opened.
     */
    public void pollSilence(byte[] outputBuffer, int size) {
        if (silenceBuffer == null)
            silenceBuffer = ByteBuffer.wrap(silenceArray);
        int diffOBytes = writePos - readPos;
        if (traceDecoder) Logger.debug(logTag + "pollSilence - outputByteBuffer4: " + (this.outputBuffer == null ? "NULL" : "POS= " + this.outputBuffer.position() + ", LIMIT= " + this.outputBuffer.limit() + ", REMAINING= " + this.outputBuffer.remaining() + ", CAPACITY= " + this.outputBuffer.capacity() + ", totalReadOBytes= " + totalReadBytes + ", firstWrittenOByte= = " + readPos + ", lastWrittenOByte= " + writePos + ", diffOBytes= " + diffOBytes));
        if (diffOBytes > 0) {
            this.outputBuffer.position(readPos);
            this.outputBuffer.get(outputBuffer, 0, diffOBytes);
            readPos += diffOBytes;
            silenceBuffer.position(0);
            silenceBuffer.get(outputBuffer, diffOBytes, size - diffOBytes);
        } else {
            silenceBuffer.position(0);
            silenceBuffer.get(outputBuffer, 0, size);
        }
        // Silence counts as both written and read, so totalWrittenBytes tracks output time.
        totalReadBytes += size;
        totalWrittenBytes += size;
        // Time at the end of the next read. Example: at 48000 Hz stereo, 4096 bytes add about
        // 21333 µs.
        long presentationTimeUs = bytesToMicros(totalWrittenBytes + size);
        if (presentationTimeUs >= silenceEndUs) {
            // Past the sum of all source sizes: nothing is left to play.
            if (presentationTimeUs >= totalDurationUs) {
                decoderDone = true;
            } else {
                if (traceDecoder) Logger.debug(logTag + "pollSilence - presentationTime= " + presentationTimeUs + " > " + silenceEndUs + ", INIT NEXT AUDIO DECODER");
                try {
                    initNextAudioDecoder();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Releases the extractor at once, stops the callbacks from feeding or queuing, and stops and
     * releases the codec on a single-thread executor that is shut down right after its one task is
     * submitted, so its thread ends once the task finishes. The range lists become null, so no
     * lookup method may run afterwards.
     */
    public void releaseDecoder() {
        try {
            if (extractor != null)
                extractor.release();
        } catch (Exception e) {
            listener.onError2(e);
        }
        extractor = null;
        extractorDone = true;
        stopped = true;
        if (traceOutput) Logger.debug(logTag + "released extractor audio");

        ExecutorService releaseExecutor = Executors.newSingleThreadExecutor();
        releaseExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (decoder != null) {
                        decoder.stop();
                        decoder.release();
                        decoder = null;
                    }
                } catch (Exception e) {
                    listener.onError2(e);
                }
                if (traceOutput) Logger.debug(logTag + "released decoder audio");
            }
        });
        releaseExecutor.shutdown();
        silences = null;
        sourceRanges = null;
        channelRanges = null;
        sampleRateRanges = null;
        volumeConfigs = null;
    }

    /**
     * Callbacks to the owner: onFinished after each dequeued decoder buffer is handled, onError2
     * for codec errors and for exceptions raised while handling output or releasing.
     */
    public interface DecoderListener {
        void onFinished();

        void onError2(Exception e);
    }
}
