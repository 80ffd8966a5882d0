/*
 * Decodes protocol-buffer wire format from a slice of a byte array. readTag walks the fields until
 * the slice ends, and the varint readers decode numbers. readMessage narrows the limit to a nested
 * message's length, then hands the reader to that message's mergeFrom. Every error is raised as
 * ProtoWriter.ProtoWriteException.
 */
package app.ui;

/** Reading of protocol-buffer wire format. */
public final class ProtoInput {

    /** Reads tags and values from a byte array, keeping the position. */
    public static final class CodedReader {
        private final byte[] buffer;
        private int limit;
        private int position;
        /**
         * Holds the tag readTag last returned, or 0 once the limit is reached. readMessage checks
         * it to see that a nested message ended exactly at its length.
         */
        private int lastTag;

        public CodedReader(byte[] buffer, int offset, int length) {
            this.buffer = buffer;
            this.position = offset;
            this.limit = offset + length;
        }

        private byte readRawByte() throws ProtoWriter.ProtoWriteException {
            if (position == limit) {
                throw new ProtoWriter.ProtoWriteException("Truncated message at " + position);
            }
            return buffer[position++];
        }

        /** The next field's tag, or 0 at the end of the data. */
        public int readTag() throws ProtoWriter.ProtoWriteException {
            if (position == limit) {
                lastTag = 0;
                return 0;
            }
            // A tag is itself a varint. Tag 0 is rejected because it carries no field number and
            // would be confused with the end marker.
            lastTag = readInt32();
            if (lastTag == 0) {
                throw new ProtoWriter.ProtoWriteException("Invalid tag 0");
            }
            return lastTag;
        }

        public int readInt32() throws ProtoWriter.ProtoWriteException {
            return (int) readInt64();
        }

        public long readInt64() throws ProtoWriter.ProtoWriteException {
            long result = 0;
            // Each byte gives seven payload bits, low bits first, and its high bit means more
            // bytes follow. Shifts 0 to 63 allow at most ten bytes; for example, 0xAC 0x02 gives
            // 44 + (2 << 7) = 300.
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = readRawByte();
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new ProtoWriter.ProtoWriteException("Malformed varint at " + position);
        }

        public String readString() throws ProtoWriter.ProtoWriteException {
            int length = readInt32();
            // The length must fit in what remains before the current limit, so a nested read
            // cannot run past its own end.
            if (length < 0 || length > limit - position) {
                throw new ProtoWriter.ProtoWriteException("Truncated string at " + position);
            }
            String value = new String(buffer, position, length, ArrayUtils.UTF8);
            position += length;
            return value;
        }

        /** Reads a length-prefixed message into the given one. */
        public void readMessage(ProtoMessage message) throws ProtoWriter.ProtoWriteException {
            int length = readInt32();
            if (length < 0 || length > limit - position) {
                throw new ProtoWriter.ProtoWriteException("Truncated message at " + position);
            }
            int oldLimit = limit;
            limit = position + length;
            message.mergeFrom(this);
            // mergeFrom is expected to stop when readTag returns 0 at the narrowed limit. Stopping
            // on any other tag, such as an end-group, leaves lastTag non-zero.
            if (lastTag != 0) {
                throw new ProtoWriter.ProtoWriteException("Message did not end at its length");
            }
            limit = oldLimit;
        }

        /** Skips the value of the field just read; false for an end-group tag. */
        boolean skipField(int tag) throws ProtoWriter.ProtoWriteException {
            // The low three bits of the tag are the wire type: 0 varint, 1 64-bit, 2
            // length-delimited, 3 start group, 4 end group, 5 32-bit.
            switch (tag & 7) {
                case 0:
                    readInt64();
                    return true;
                case 1:
                    skip(8);
                    return true;
                case 2:
                    skip(readInt32());
                    return true;
                case 3:
                    // A group is skipped field by field until an end-group tag makes the inner
                    // call return false, or until the data ends.
                    int next;
                    do {
                        next = readTag();
                    } while (next != 0 && skipField(next));
                    return true;
                case 4:
                    return false;
                case 5:
                    skip(4);
                    return true;
                default:
                    throw new ProtoWriter.ProtoWriteException("Invalid wire type " + (tag & 7));
            }
        }

        private void skip(int count) throws ProtoWriter.ProtoWriteException {
            if (count < 0 || count > limit - position) {
                throw new ProtoWriter.ProtoWriteException("Truncated message at " + position);
            }
            position += count;
        }

        int getPosition() {
            return position;
        }

        void rewindToPosition(int position) {
            this.position = position;
        }
    }
}
