package com.applovin.exoplayer2.b;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.l.ai;

/**
 * Audio renderer callbacks. When delivered through EventDispatcher, they run on that dispatcher's
 * handler.
 */
public interface AudioRendererEventListener {
    void onAudioUnderrun(int bufferSize, long timestampMs, long bufferPtsUs);

    void onAudioPositionAdvancing(long timeUs);

    /**
     * Still called by the dispatcher, immediately before the two-argument overload.
     */
    @Deprecated
    void onAudioInputFormatChanged(com.applovin.exoplayer2.v_2 format);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioEnabled(com.applovin.exoplayer2.c.e_2 counters);

    void onAudioDisabled(com.applovin.exoplayer2.c.e_2 counters);

    void onAudioInputFormatChanged(com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 evaluation);

    void onAudioSinkError(Exception exc);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioCodecError(Exception exc);

    /**
     * Posts each event to a handler. Without a listener there is no handler, so every event is
     * dropped, except that disabled() still calls counters.a().
     */
    final class EventDispatcher {
        @Nullable
        private final Handler handler;
        @Nullable
        private final AudioRendererEventListener listener;

        public EventDispatcher(@Nullable Handler handler, @Nullable AudioRendererEventListener audioRendererEventListener) {
            Handler handler2;
            // A handler is kept only together with a non-null listener. A null listener always
            // leaves it null.
            if (audioRendererEventListener != null) {
                handler2 = com.applovin.exoplayer2.l.a_2.b(handler);
            } else {
                handler2 = null;
            }
            this.handler = handler2;
            this.listener = audioRendererEventListener;
        }

        // Entry points used by the runnables posted to the handler.
        public static void dispatchSkipSilenceEnabledChanged(EventDispatcher dispatcher, boolean skipSilenceEnabled) {
            dispatcher.notifySkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        public static void dispatchEnabled(EventDispatcher dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
            dispatcher.notifyEnabled(counters);
        }

        public static void dispatchSinkError(EventDispatcher dispatcher, Exception exc) {
            dispatcher.notifySinkError(exc);
        }

        public static void dispatchInputFormatChanged(EventDispatcher dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
            dispatcher.notifyInputFormatChanged(format, evaluation);
        }

        public static void dispatchDecoderReleased(EventDispatcher dispatcher, String decoderName) {
            dispatcher.notifyDecoderReleased(decoderName);
        }

        public static void dispatchDisabled(EventDispatcher dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
            dispatcher.notifyDisabled(counters);
        }

        public static void dispatchUnderrun(EventDispatcher dispatcher, int bufferSize, long timestampMs, long bufferPtsUs) {
            dispatcher.notifyUnderrun(bufferSize, timestampMs, bufferPtsUs);
        }

        public static void dispatchCodecError(EventDispatcher dispatcher, Exception exc) {
            dispatcher.notifyCodecError(exc);
        }

        /**
         * These run on the handler thread. They are reached only when a handler exists, which
         * implies a non-null listener.
         */
        private void notifyPositionAdvancing(long positionUs) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioPositionAdvancing(positionUs);
        }

        private void notifyEnabled(com.applovin.exoplayer2.c.e_2 counters) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioEnabled(counters);
        }

        private void notifyDecoderReleased(String decoderName) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioDecoderReleased(decoderName);
        }

        /**
         * Both overloads receive every format change, the deprecated one first.
         */
        private void notifyInputFormatChanged(com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioInputFormatChanged(format);
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioInputFormatChanged(format, evaluation);
        }

        private void notifySkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            ((AudioRendererEventListener) ai.a(this.listener)).onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        private void notifySinkError(Exception exc) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioSinkError(exc);
        }

        private void notifyDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        private void notifyUnderrun(int bufferSize, long timestampMs, long bufferPtsUs) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioUnderrun(bufferSize, timestampMs, bufferPtsUs);
        }

        /**
         * counters.a() runs here on the handler thread as well, after disabled() already called it
         * on the caller's thread.
         */
        private void notifyDisabled(com.applovin.exoplayer2.c.e_2 counters) {
            counters.a();
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioDisabled(counters);
        }

        private void notifyCodecError(Exception exc) {
            ((AudioRendererEventListener) ai.a(this.listener)).onAudioCodecError(exc);
        }

        /**
         * The public methods only capture arguments and post them. Apart from counters.a() in
         * disabled(), nothing runs synchronously.
         */
        public void positionAdvancing(long timeUs) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> notifyPositionAdvancing(timeUs));
            }
        }

        public void enabled(com.applovin.exoplayer2.c.e_2 counters) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new MiscTaskRunnable(this, counters, 0));
            }
        }

        public void inputFormatChanged(com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 evaluation) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new TripleArgRunnable(this, format, evaluation, 0));
            }
        }

        public void audioSinkError(Exception exc) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new androidx.browser.trusted.d_2(this, exc, 2));
            }
        }

        public void decoderReleased(String decoderName) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new StateRunnable(this, decoderName, 0));
            }
        }

        public void decoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> notifyDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        public void skipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new BooleanRunnable(this, skipSilenceEnabled, 0));
            }
        }

        public void underrun(int bufferSize, long timestampMs, long bufferPtsUs) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new PositionRunnable(this, bufferSize, timestampMs, bufferPtsUs, 0));
            }
        }

        public void disabled(com.applovin.exoplayer2.c.e_2 counters) {
            // This runs on the caller's thread even when no handler exists and the event is
            // dropped.
            counters.a();
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new AudioListenerRunnable(this, counters, 0));
            }
        }

        public void audioCodecError(Exception exc) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new CallbackRunnable(this, exc, 0));
            }
        }
    }
}
