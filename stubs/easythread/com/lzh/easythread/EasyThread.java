/*
 * Stand-in for the EasyThread library (com.lzh.easythread), which no registry here serves.
 * It holds only what this SDK calls: Builder.createScheduled(n).build() and submit(task),
 * running each task on a scheduled pool of n threads.
 */
package com.lzh.easythread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class EasyThread {

    private final ExecutorService pool;

    private EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    public Future<?> submit(Runnable task) {
        return pool.submit(task);
    }

    public static final class Builder {

        private final int size;

        private Builder(int size) {
            this.size = size;
        }

        public static Builder createScheduled(int size) {
            return new Builder(size);
        }

        public EasyThread build() {
            return new EasyThread(Executors.newScheduledThreadPool(size));
        }
    }
}
