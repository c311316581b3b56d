package unnamed;

import java.lang.reflect.Member;

/**
 * Picks out class members for a member access policy: the key a member is matched by, and
 * whether the key holds a name (for fields and methods) or not (constructors).
 */
public abstract class MemberKeyFunction {
    public final int kind;

    public MemberKeyFunction(int kind) {
        this.kind = kind;
    }

    public abstract Object getKey(Member member);

    public abstract boolean isNamed();
}
