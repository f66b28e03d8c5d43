package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.l.ai;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {

    /**
     * One shared zero-capacity direct buffer in native byte order. With no capacity, any put into
     * it overflows.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    AudioFormat configure(AudioFormat inputFormat) throws UnhandledFormatException;

    void queueInput(ByteBuffer byteBuffer);

    boolean isActive();

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void flush();

    void reset();

    public static final class AudioFormat {

        /**
         * NOT_SET uses -1 for all three fields, so its bytesPerFrame depends on ai.d(-1).
         */
        public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);
        public final int sampleRate;
        public final int channelCount;
        public final int encoding;
        public final int bytesPerFrame;

        @Override
        public String toString() {
            return "AudioFormat[sampleRate=" + this.sampleRate + ", channelCount=" + this.channelCount + ", encoding=" + this.encoding + ']';
        }

        public AudioFormat(int sampleRate, int channelCount, int encoding) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;

            // bytesPerFrame is -1 whenever ai.d(encoding) is false. Otherwise it is ai.c(encoding,
            // channelCount).
            this.bytesPerFrame = ai.d(this.encoding) 
                    ? ai.c(this.encoding, this.channelCount) : -1;
        }
    }

    public static final class UnhandledFormatException extends Exception {

        public UnhandledFormatException(AudioFormat inputFormat) {
            super("Unhandled format: " + inputFormat);
        }
    }
}
