package unnamed;

import org.jsoup.select.Evaluator;

/** A jsoup selector evaluator with its relative cost: cheaper ones are tried first. */
public abstract class SelectorCondition extends Evaluator {
    public int cost() {
        return 5;
    }
}
