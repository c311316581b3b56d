package unnamed;

/** A value that is a number. */
public interface NumberModel {
    Number getValue();
}
