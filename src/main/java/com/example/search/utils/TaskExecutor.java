package com.example.search.utils;

public final class TaskExecutor {

    /**
     * Runs the task on a new background thread.
     */
    public static void execute(Runnable runnable) {
        new Thread(runnable, "TaskExecutor").start();
    }
}
