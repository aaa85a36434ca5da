/*
 * Runs tasks on a thread pool that a subclass supplies through createExecutor, created on the
 * first execute call rather than at construction. Creation uses double-checked locking on a
 * private lock, and the volatile field lets other threads see the created pool. The hook from
 * createExecutionHook renames and reprioritises the worker thread before a NamedPriorityRunnable
 * runs.
 */
package unnamed;

/**
 * 包含线程池的通用功能类
 */
public abstract class LazyTaskExecutor {
    /** 线程池 */
    protected volatile TaskThreadPool executor;

    /** 用于锁定 */
    private byte[] lock = new byte[0];

    /**
     * 创建线程池
     *
     * @return 返回线程池实例
     */
    protected abstract TaskThreadPool createExecutor();

    /**
     * 创建任务执行前后的回调，执行前设置线程名称和优先级
     *
     * @return 返回回调
     */
    protected TaskThreadPool.ExecutionHook createExecutionHook() {
        return new TaskThreadPool.ExecutionHook() {
            @Override
            public void afterExecute(Runnable t, Throwable e) {
            }

            @Override
            public void beforeExecute(Thread t, Runnable r) {
                // Other runnables leave the thread unchanged. afterExecute does nothing, so a name
                // and priority set here stay on the pooled thread for later tasks.
                if (r instanceof NamedPriorityRunnable) {
                    NamedPriorityRunnable task = (NamedPriorityRunnable) r;
                    if (task.threadName != null) t.setName(task.threadName);
                    // Thread.setPriority rejects values outside 1 to 10 with
                    // IllegalArgumentException, and the field defaults to 0, so priority has to be
                    // set.
                    t.setPriority(task.priority);
                }
            }
        };
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    executor = createExecutor();
                }
            }
        }

        executor.execute(runnable);
    }

    public static class NamedPriorityRunnable implements Runnable {
        @Override
        public void run() {
            target.run();
        }

        public Runnable target;
        public int priority;
        public String threadName;
    }
}
