/*
 * Handles a message through two parts: its unknown fields, reached through UnknownFieldAccessor,
 * and its extensions, reached through ExtensionAccessor. Everything is keyed to a default message
 * given at construction. copyMessage creates new instances from that default. mergeFrom,
 * computeSize, computeHash and equalsMessage work on the unknown-field sets, and makeImmutable
 * freezes both parts.
 */
package app.measurement;

public final class MessageSchema implements ProtoSchema {
    public final UnknownFieldAccessor accessor;
    /**
     * Decided once from the default message and then applied to every object later passed to this
     * schema.
     */
    public final boolean hasExtensions;
    public final ExtensionAccessor extensionSchema;
    public final ProtoMessage message;

    public MessageSchema(UnknownFieldAccessor accessor, ExtensionAccessor extensionSchema, ProtoMessage message) {
        this.accessor = accessor;
        this.hasExtensions = extensionSchema.hasExtensions(message);
        this.extensionSchema = extensionSchema;
        this.message = message;
    }

    @Override
    public final Object copyMessage() {
        ProtoMessage defaultMessage = this.message;
        // GeneratedMessageLite messages produce the copy directly; others are built through
        // newBuilder.
        if (defaultMessage instanceof com.google.android.gms.internal.measurement.GeneratedMessageLite) {
            return ((com.google.android.gms.internal.measurement.GeneratedMessageLite) defaultMessage).newMutableInstance();
        }
        return ((com.google.android.gms.internal.measurement.MessageLiteBuilder) defaultMessage.newBuilder()).buildPartial();
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        UnknownFieldAccessor unknownFields = this.accessor;
        Class baseClass = SchemaSupport.BASE_CLASS;
        // Reads both unknown-field sets, merges source's into target's, and stores the result on
        // target, so target ends up holding the merged set.
        unknownFields.setUnknownFields(target, unknownFields.merge(unknownFields.getUnknownFields(target), unknownFields.getUnknownFields(source)));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(source);
            throw null;
        }
    }

    @Override
    public final void parseFrom(Object target, byte[] rawBytes, int offset, int limit, DecoderState state) {
        com.google.android.gms.internal.measurement.GeneratedMessageLite parsed = (com.google.android.gms.internal.measurement.GeneratedMessageLite) target;
        // Gives the target its own unknown-field set in place of the shared UnknownFields.EMPTY
        // before anything is read into it.
        if (parsed.unknownFields == UnknownFields.EMPTY) {
            parsed.unknownFields = UnknownFields.create();
        }
        ExtensibleMessage extensible = (ExtensibleMessage) target;
        throw null;
    }

    @Override
    public final void writeTo(Object source, ProtoWriter writer) {
        this.extensionSchema.getExtensions(source);
        throw null;
    }

    @Override
    public final int computeSize(Object source) {
        UnknownFieldAccessor unknownFields = this.accessor;
        // The serialized size of the unknown fields is the whole result when the message has no
        // extensions.
        int size = unknownFields.getSerializedSize(unknownFields.getUnknownFields(source));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(source);
            throw null;
        }
        return size;
    }

    @Override
    public final int computeHash(Object source) {
        // The hash covers the unknown fields, so messages that equalsMessage accepts hash alike
        // here.
        int hashCode = this.accessor.getUnknownFields(source).hashCode();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(source);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final void makeImmutable(Object target) {
        // Unknown fields are frozen first and the extensions after them.
        this.accessor.makeImmutable(target);
        this.extensionSchema.makeImmutable(target);
    }

    @Override
    public final boolean equalsMessage(Object first, Object second) {
        // Messages whose unknown fields differ are unequal at once, before extensions are looked
        // at.
        if (!this.accessor.getUnknownFields(first).equals(this.accessor.getUnknownFields(second))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(first);
            this.extensionSchema.getExtensions(second);
            throw null;
        }
        return true;
    }

    @Override
    public final boolean isInitialized(Object source) {
        this.extensionSchema.getExtensions(source);
        throw null;
    }
}
