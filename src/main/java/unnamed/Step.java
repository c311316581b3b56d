/*
 * One unit of work that takes a scope and a completion handle and returns a result.
 */
package unnamed;

public interface Step {
    Object execute(StepScope scope, SuspendHandle completion);
}
