package unnamed;

/** What a parameter of a parse-tree node stands for (left operand, argument...). */
public final class ParameterRole {
    public final String name;

    public ParameterRole(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
