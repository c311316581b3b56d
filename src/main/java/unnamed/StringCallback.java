package unnamed;

/** Takes one text. */
public interface StringCallback {
    void invoke(String text);
}
