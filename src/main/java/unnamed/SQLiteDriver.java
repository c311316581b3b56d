package unnamed;

/** A SQLite driver that opens a connection by file name (":memory:" for a private in-memory database; ActionDispatcher kind 8). */
public interface SQLiteDriver {
    Object open(String fileName);
}
