// Stand-in for the Facebook SDK: a current value (the token, the profile) whose changes reach
// the started trackers, on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class Current<T> {

	interface Tracker<T> {
		void onChanged(T old, T current);
	}

	private final List<Tracker<T>> trackers = new ArrayList<Tracker<T>>();
	private T value;

	T get() {
		return value;
	}

	void set(final T current) {
		final T old = value;
		value = current;
		if (old == current) {
			return;
		}
		for (final Tracker<T> tracker : new ArrayList<Tracker<T>>(trackers)) {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (trackers.contains(tracker)) {
					tracker.onChanged(old, current);
				}
			});
		}
	}

	void start(Tracker<T> tracker) {
		trackers.remove(tracker);
		trackers.add(tracker);
	}

	void stop(Tracker<T> tracker) {
		trackers.remove(tracker);
	}
}
