package unnamed;

/** The buffered output of an HTTP connection. */
public interface SessionOutputBuffer {
    void write(int b);

    void write(byte[] b, int off, int len);

    void flush();
}
