/*
 * Passes bytes to a session output buffer until limit bytes have been written, then silently drops
 * the rest; writes after close fail through StreamErrors. Closing only flushes the buffer, and
 * flush always passes through.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class LimitedOutputStream extends OutputStream {
   public final SessionOutputBuffer out;

   public boolean closed;

   public final long limit;
   public long written;

   public LimitedOutputStream(SessionOutputBuffer sessionbuffer, long maxlen) {
      Args.notNull(sessionbuffer, "Session output buffer");
      this.out = sessionbuffer;
      // A limit of zero turns every write into a no-op.
      Args.notNegative(maxlen);
      this.limit = maxlen;
   }

   @Override
   public final void write(int b) {

      if (!this.closed) {
         if (this.written < this.limit) {
            this.out.write(b);
            ++this.written;
         }
      } else {
         StreamErrors.fail("Attempted write to closed stream.");
      }
   }

   @Override
   public final void flush() throws IOException {
      this.out.flush();
   }

   @Override
   public final void close() throws IOException {
      // A repeated close does nothing.
      if (!this.closed) {

         this.closed = true;
         this.out.flush();
      }
   }

   @Override
   public final void write(byte[] buffer, int off, int len) {

      if (!this.closed) {
         if (this.written < this.limit) {
            // Example: limit 10, written 8, len 5 gives remaining 2, so 2 bytes go out and written
            // becomes 10.
            long remaining = this.limit - this.written;
            if (len > remaining) {
               len = (int) remaining;
            }
            this.out.write(buffer, off, len);
            this.written += len;
         }
      } else {
         StreamErrors.fail("Attempted write to closed stream.");
      }
   }

   @Override
   public final void write(byte[] buffer) {
      this.write(buffer, 0, buffer.length);
   }
}
