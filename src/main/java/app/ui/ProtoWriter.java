/*
 * Encodes into a fixed slice of a caller-given byte array and throws ProtoWriteException when the
 * next byte would pass the limit. The static compute methods give the byte counts the writers will
 * produce, so a buffer can be sized beforehand.
 */
package app.ui;

import java.io.IOException;

/** Writes protocol-buffer wire format into a byte array. */
public final class ProtoWriter {

    public static class ProtoWriteException extends IOException {
        public ProtoWriteException(String message) {
            super(message);
        }
    }

    private final byte[] buffer;
    private final int limit;
    private int position;

    public ProtoWriter(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public void writeRawByte(byte value) throws ProtoWriteException {
        if (position == limit) {
            throw new ProtoWriteException("Out of space: position " + position + ", limit " + limit);
        }
        buffer[position++] = value;
    }

    public void writeRawVarint32(int value) throws ProtoWriteException {
        // Emits seven bits at a time, with the high bit set on every byte but the last: 300
        // becomes 0xAC 0x02. The unsigned shift makes any negative value take five bytes.
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    /** A varint of the value's 64 bits (no tag). */
    public void writeInt64(long value) throws ProtoWriteException {
        // Uses the same scheme over 64 bits, so a negative long takes ten bytes.
        while ((value & ~0x7FL) != 0) {
            writeRawByte((byte) (((int) value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    /** Field number, then the UTF-8 length and bytes. */
    public void writeString(int field, String value) throws ProtoWriteException {
        writeRawVarint32(WireFormat.makeTag(field, 2));
        // The length written is the UTF-8 byte count, not the character count: "é" is one char but
        // two bytes.
        byte[] bytes = value.getBytes(ArrayUtils.UTF8);
        writeRawVarint32(bytes.length);
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    public static int computeRawVarint32Size(int value) {
        // Each mask tests whether any bit above the lowest 7, 14, 21 or 28 is set. A negative
        // value always has the top bit set, so it needs 5 bytes.
        if ((value & (0xFFFFFFFF << 7)) == 0) return 1;
        if ((value & (0xFFFFFFFF << 14)) == 0) return 2;
        if ((value & (0xFFFFFFFF << 21)) == 0) return 3;
        if ((value & (0xFFFFFFFF << 28)) == 0) return 4;
        return 5;
    }

    public static int computeInt64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int utf8Length(String value) {
        return value.getBytes(ArrayUtils.UTF8).length;
    }
}
