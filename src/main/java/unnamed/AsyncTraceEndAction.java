/*
 * Callback that finishes a piece of work. If it is invoked with a StoppedException, it stops the
 * worker with that exception's reason. Then, when tracing was enabled and a section name was
 * given, it ends the matching asynchronous trace section, using the hash code of the trace
 * holder's key as the cookie. On API 29 and above the public trace API is used; below it, the
 * hidden Trace method is looked up once, cached in TraceReflection and invoked. It always returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Method;

public final class AsyncTraceEndAction implements Callback {
	public final StoppableWorker worker;
	public final boolean traceEnabled;
	public final String sectionName;
	public final WorkTraceInfo traceHolder;

	public AsyncTraceEndAction(StoppableWorker worker, boolean traceEnabled,
		String sectionName, WorkTraceInfo traceHolder) {
		this.worker = worker;
		this.traceEnabled = traceEnabled;
		this.sectionName = sectionName;
		this.traceHolder = traceHolder;
	}

	@Override
	public final Object invoke(Object reason) {
		// Any other argument, including null, skips the stop and goes straight to tracing.
		if (reason instanceof StoppedException) {
			int stopReason = ((StoppedException)reason).reason;
			this.worker.stop(stopReason);
		}
		if (this.traceEnabled && this.sectionName != null) {
			// The same key always gives the same cookie, which lets this end call pair with a
			// section opened under that cookie.
			int cookie = this.traceHolder.key.hashCode();
			if (Build.VERSION.SDK_INT >= 29) {
				TraceApi29.endAsyncSection(cookie, TraceReflection.toSectionName(this.sectionName));
			} else {
				String name = TraceReflection.toSectionName(this.sectionName);
				try {
					// Trace.asyncTraceEnd is hidden below API 29, so it is reached by reflection.
					Method asyncTraceEnd = TraceReflection.asyncTraceEndMethod;
					if (asyncTraceEnd == null) {
						Class[] parameterTypes = {long.class, String.class, int.class};
						asyncTraceEnd = Trace.class.getMethod("asyncTraceEnd", parameterTypes);
						TraceReflection.asyncTraceEndMethod = asyncTraceEnd;
					}
					asyncTraceEnd.invoke(null, TraceReflection.traceTag, name, cookie);
				} catch (Exception e) {
					// Reflection failures are passed on instead of thrown, so the callback still
					// returns Unit.
					TraceReflection.onReflectionFailure("asyncTraceEnd", e);
				}
			}
		}
		return Unit.INSTANCE;
	}
}
