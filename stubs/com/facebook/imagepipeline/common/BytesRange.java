// Stand-in for com.facebook.imagepipeline.common.BytesRange (its lazily made Content-Range header pattern).
package com.facebook.imagepipeline.common;

import java.util.regex.Pattern;

public final class BytesRange {
    private BytesRange() {
    }

    /** Matches a Content-Range value such as "bytes 0-99/1000". */
    public static Pattern a() {
        return Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");
    }
}
