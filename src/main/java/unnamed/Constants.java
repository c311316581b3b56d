/*
 * Holds shared singletons: an IntValue of -1 and one instance each of five factory classes,
 * created once when the class is first loaded.
 */
package unnamed;

public abstract class Constants {
    public static final IntValue MINUS_ONE = new IntValue(-1);
    public static final FirstFactory FIRST_FACTORY = new FirstFactory();
    public static final SecondFactory SECOND_FACTORY = new SecondFactory();
    public static final ThirdFactory THIRD_FACTORY = new ThirdFactory();
    public static final FourthFactory FOURTH_FACTORY = new FourthFactory();
    public static final FifthFactory FIFTH_FACTORY = new FifthFactory();
}
