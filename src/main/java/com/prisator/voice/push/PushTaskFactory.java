package com.prisator.voice.push;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue between the arriving payment notices and the voice: a ProductTask puts one notice in
 * the queue; the ConsumerTask takes them out one at a time, posts each as an EventBus event, and
 * waits until finishCurrent() says that notice is done (spoken, failed, or dropped as a duplicate)
 * before it takes the next, so two notices are never spoken over each other.
 */
public class PushTaskFactory {

    /**
     * The queue is unbounded, so put() in practice never waits.
     */
    public final BlockingQueue<VoiceMessage> queue = new LinkedBlockingQueue<>();

    private final Object lock = new Object();
    /** True while a posted notice is not finished yet. */
    private boolean busy = false;

    /** The current notice is done; lets the consumer take the next one. */
    public void finishCurrent() {
        // This must be called once for every posted notice, or the consumer waits forever.
        synchronized (lock) {
            busy = false;
            lock.notifyAll();
        }
    }

    public class ProductTask implements Runnable {
        private final BlockingQueue<VoiceMessage> queue;
        private final VoiceMessage message;

        public ProductTask(BlockingQueue<VoiceMessage> queue, VoiceMessage message) {
            this.queue = queue;
            this.message = message;
        }

        @Override
        public void run() {
            try {
                queue.put(message);
            } catch (InterruptedException e) {
                // The notice is dropped and the interrupt status is kept.
                Thread.currentThread().interrupt();
            }
        }
    }

    public class ConsumerTask implements Runnable {
        private final BlockingQueue<VoiceMessage> queue;

        public ConsumerTask(BlockingQueue<VoiceMessage> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            try {
                // An interrupt stops the loop. take() and wait() throw InterruptedException, so
                // the loop also stops while blocked.
                while (!Thread.currentThread().isInterrupted()) {
                    VoiceMessage message = queue.take();
                    synchronized (lock) {
                        // busy is set before posting. A finishCurrent() that comes during post(),
                        // before wait(), then clears it, so the loop skips wait() instead of
                        // missing the wake-up.
                        busy = true;
                    }
                    EventBus.getDefault().post(message);
                    synchronized (lock) {
                        while (busy) {
                            lock.wait();
                        }
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
