// Stand-in for the Google HTTP client ByteArrayContent: bytes as upload media.
package com.google.api.client.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ByteArrayContent extends AbstractInputStreamContent {
    final byte[] bytes;

    public ByteArrayContent(String type, byte[] bytes) {
        super(type);
        this.bytes = bytes;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}
