/*
 * Prepares statements on a SupportSQLiteDatabase, choosing the kind by the first three letters of
 * the trimmed SQL in any case: PRA, SEL or WIT gives a QueryStatement with empty binding arrays,
 * anything else an ExecStatement. close closes the database.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.text.StringsKt;
import java.io.IOException;
import java.util.Locale;

public final class StatementFactory implements DbConnection {
   public final SupportSQLiteDatabase connection;

   public StatementFactory(SupportSQLiteDatabase connection) {
      this.connection = connection;
   }

   @Override
   public final DbStatement prepare(String sql) {
      SupportSQLiteDatabase connection = this.connection;
      String trimmed = StringsKt.trim((CharSequence) sql).toString();
      // Text under three characters after trimming always becomes an ExecStatement.
      if (trimmed.length() >= 3) {
         String prefix = trimmed.substring(0, 3).toUpperCase(Locale.ROOT);
         switch (prefix) {
            case "PRA":
            case "SEL":
            case "WIT": {
               // The statement keeps the untrimmed sql; trimming only picks the kind.
               QueryStatement statement = new QueryStatement(connection, sql);
               statement.bindingTypes = new int[0];
               statement.longBindings = new long[0];
               statement.doubleBindings = new double[0];
               statement.stringBindings = new String[0];
               statement.blobBindings = new byte[0][];
               return statement;
            }
         }
      }
      return new ExecStatement(connection, sql);
   }

   @Override
   public final void close() throws IOException {
      this.connection.close();
   }
}
