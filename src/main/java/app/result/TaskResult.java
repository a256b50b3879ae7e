/*
 * Extends the state, content and exception holder with the task config. Its factory builds three
 * states: success with content and no config, error with a required config and the exception, and
 * loading with an optional config and no content.
 */
package app.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// A content result that also carries the configuration of the task that produced it
public class TaskResult<TaskConfig, Content> extends Result<Content> {

	@Nullable
	public TaskConfig config;

	@Nullable
	public TaskConfig getConfig() {
		return config;
	}

	public void setConfig(@Nullable TaskConfig config) {
		this.config = config;
	}

	public TaskResult(int state, @Nullable Content content, @Nullable TaskConfig config, @Nullable Exception exception) {
		super(state, content, exception);
		this.config = config;
	}

	public static class Factory {

		/**
		 * Success drops the config, so a success result does not tell which task produced it.
		 */
		public static <TaskConfig, Content> TaskResult<TaskConfig, Content> success(Content content) {
			return new TaskResult<>(1, content, null, null);
		}

		public static <TaskConfig, Content> TaskResult<TaskConfig, Content> error(@NonNull TaskConfig config, Exception exception) {
			return new TaskResult<>(2, null, config, exception);
		}

		public static <TaskConfig, Content> TaskResult<TaskConfig, Content> loading(@Nullable TaskConfig config) {
			return new TaskResult<>(0, null, config, null);
		}
	}
}
