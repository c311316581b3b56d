package unnamed;

/** The description of a message class: its syntax and its default instance. */
public interface MessageInfo {
    Object getDefaultInstance();
}
