package app.di.module.task;

import android.content.Context;

import app.android.injection.ValueHolder;
import app.config.cache.ConfigAwareCache;
import app.files.queue.DefaultPriorityExecutor;
import app.files.queue.PriorityThreadPoolExecutor;
import app.task.events.EventDispatcher;
import app.task.events.TaskRegistry;
import task.binding.TaskCoordinator;
import task.binding.TaskFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides the task machinery: the retained-task cache (which follows the screen orientation), the
 * task registry, the executors and the coordinator over them.
 */
public class CacheModule {

    /**
     * Holds the orientation the cache compares against on configuration changes.
     */
    public ValueHolder provideValueHolder(Context context) {
        return new ValueHolder(context.getResources().getConfiguration().orientation);
    }

    public ConfigAwareCache provideConfigAwareCache(ValueHolder orientationHolder) {
        return new ConfigAwareCache(orientationHolder);
    }

    public TaskRegistry provideTaskRegistry() {
        return new EventDispatcher();
    }

    /**
     * Tasks of one priority share one executor, created on first use.
     */
    public TaskFactory provideTaskFactory() {
        final Map<Integer, PriorityThreadPoolExecutor> executors = new HashMap<>();
        return tag -> {
            synchronized (executors) {
                PriorityThreadPoolExecutor executor = executors.get(tag.getPriority());
                if (executor == null) {
                    executor = new DefaultPriorityExecutor(Runtime.getRuntime().availableProcessors());
                    executors.put(tag.getPriority(), executor);
                }
                return executor;
            }
        };
    }

    public TaskCoordinator provideTaskCoordinator(ConfigAwareCache cache, TaskRegistry registry, TaskFactory taskFactory) {
        return new TaskCoordinator(cache, registry, taskFactory);
    }
}
