/*
 * Lazily creates a fixed thread pool sized to the number of available processors and shares it
 * with all callers through static methods. execute wraps each task so that an exception it throws
 * is printed instead of reaching the pool.
 */
package com.galvenix.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPoolManager {

    /**
     * With 8 processors, for example, at most eight tasks run at once and the rest wait in the
     * pool's queue.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private static ExecutorService executor = null;

    private static ThreadPoolManager instance;

    public synchronized static ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    protected ThreadPoolManager() {
        createPool();
    }


    /**
     * 建立Executor线程池
     */
    public static void createPool() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(cpuCount);
        }
    }

    /**
     * 执行传入的线程
     *
     */
    public static void execute(final Runnable task) {
        // Forces the singleton, whose constructor creates the pool, so executor is non-null before
        // it is used.
        ThreadPoolManager.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
