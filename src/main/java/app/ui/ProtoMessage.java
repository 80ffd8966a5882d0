/*
 * Subclasses override computeSerializedSize. getSerializedSize recomputes on every call and stores
 * the result in cachedSize. getCachedSize computes only while nothing is cached yet, so it can be
 * stale if fields changed since.
 */
package app.ui;

/**
 * Base of the generated protocol-buffer messages: each writes its set fields with writeTo, reads
 * them with mergeFrom and tells its encoded size; cachedSize keeps the last computed size (-1 until
 * then).
 */
public abstract class ProtoMessage {
    /**
     * This is volatile so that a size computed on one thread is seen by the others.
     */
    protected volatile int cachedSize = -1;

    public abstract ProtoMessage mergeFrom(ProtoInput.CodedReader input) throws ProtoWriter.ProtoWriteException;

    /** Writes no fields of its own: the subclasses write theirs, then call this. */
    public void writeTo(ProtoWriter output) throws ProtoWriter.ProtoWriteException {
    }

    protected int computeSerializedSize() {
        return 0;
    }

    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }
}
