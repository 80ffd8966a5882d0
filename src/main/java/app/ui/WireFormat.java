/*
 * Builds protocol-buffer tags and walks a CodedReader past fields. repeatedFieldArrayLength counts
 * a run of values that share one tag. It skips ahead over the run and then rewinds, so the caller
 * reads the same values again from the first one.
 */
package app.ui;

/** Tags of the protocol-buffer wire format: field number shifted left by 3, then the wire type. */
public final class WireFormat {

    public static int makeTag(int field, int wireType) {
        // Field 2 with wire type 0 gives 2 << 3 | 0 = 16, and field 1 with wire type 2 gives 8 | 2
        // = 10.
        return field << 3 | wireType;
    }

    /** Skips a field the message does not know; false when it ends a group. */
    public static boolean parseUnknownField(ProtoInput.CodedReader input, int tag) throws ProtoWriter.ProtoWriteException {
        return input.skipField(tag);
    }

    /**
     * How many values of a repeated field follow in a row, counting the one whose tag was just
     * read; the reader is left where it was.
     */
    public static int repeatedFieldArrayLength(ProtoInput.CodedReader input, int tag) throws ProtoWriter.ProtoWriteException {
        int count = 1;
        int start = input.getPosition();
        input.skipField(tag);
        // The run ends at the first tag that differs, so same-tag values separated by another
        // field are not counted together.
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        // The reader goes back to just after the first tag, so the values counted here can then be
        // read one by one.
        input.rewindToPosition(start);
        return count;
    }
}
