/*
 * Builds a lite message by editing a mutable copy of an immutable default instance and freezing
 * that copy on build. buildPartial() makes the current instance immutable through its schema from
 * SchemaRegistry and returns it. ensureMutable() replaces a frozen instance with a fresh mutable
 * copy merged from it. clone() gets a new builder from the default instance and gives it the
 * frozen state. Because build hands out the same object the builder keeps, ensureMutable() must
 * run before further edits.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {

    public final LiteMessage defaultInstance;

    public LiteMessage instance;

    public GeneratedBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final LiteMessage build() {
        LiteMessage buildPartial = buildPartial();
        if (!LiteMessage.isInitialized(buildPartial, true)) {
            throw new UninitializedException();
        }
        return buildPartial;
    }

    public final LiteMessage buildPartial() {
        // An instance that is already frozen is returned as is, so repeated builds do not freeze
        // it again.
        if (!this.instance.isMutable()) {
            return this.instance;
        }
        LiteMessage message = this.instance;
        message.getClass();
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        message.markImmutable();
        return this.instance;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            // copy the current state into a fresh mutable instance
            LiteMessage copy = this.defaultInstance.newMutableInstance();
            LiteMessage current = this.instance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.getClass();
            registry.schemaFor(copy.getClass()).mergeFrom(copy, current);
            this.instance = copy;
        }
    }

    @Override
    public final Object clone() {
        GeneratedBuilder generatedBuilder = (GeneratedBuilder) this.defaultInstance.invokeMethod(5);
        generatedBuilder.instance = buildPartial();
        return generatedBuilder;
    }
}
