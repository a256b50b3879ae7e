/*
 * Holds a loaded value together with an integer state and an optional exception, all mutable
 * through setters. TaskResult.Factory uses state 0 for loading, 1 for success and 2 for error.
 */
package app.result;

import androidx.annotation.Nullable;

public class Result<Content> {

	@Nullable
	public Content content;
	@Nullable
	public Exception exception;
	public int state;

	public Result(int state, @Nullable Content content, @Nullable Exception exception) {
		this.state = state;
		this.content = content;
		this.exception = exception;
	}

	@Nullable
	public Content getContent() {
		return content;
	}

	public void setContent(@Nullable Content content) {
		this.content = content;
	}

	@Nullable
	public Exception getException() {
		return exception;
	}

	public void setException(@Nullable Exception exception) {
		this.exception = exception;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "ContentState{" +
				"state=" + state +
				"\n," +
				"\n content=" + content +
				",\n exception=" + exception +
				'}';
	}
}
