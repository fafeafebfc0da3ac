// Stand-in for the Facebook SDK: the result of a share screen.
package com.facebook.share;

public interface Sharer {
	final class Result {
	}
}
