package unnamed;

/** A slot of a list that stands for content not shown yet. */
public class Placeholder {
}
