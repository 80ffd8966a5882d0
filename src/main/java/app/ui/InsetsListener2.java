/*
 * Declares a one-method callback for applying window insets to a view, and nests three
 * protocol-buffer message classes that share one wire layout. ResponseMessage is the top level: it
 * carries a timestamp, a label and a count, plus repeated StringPairMessage, PairFlagsMessage and
 * ExtraMessages.ExtraMessage children. Each class parses itself in mergeFrom by looping over tags
 * until tag 0 or an unknown field it cannot read. It writes itself field by field in writeTo, and
 * sizes itself in computeSerializedSize, which must count exactly the bytes writeTo emits. Null
 * fields and null array elements are neither written nor counted.
 */
package app.ui;

import android.view.View;

/**
 * Classes nested in an interface are implicitly public and static, so each message class below can
 * be built without an InsetsListener2 instance.
 */
public interface InsetsListener2 {
    InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets);

    /**
     * Message with an optional string in field 1 and optional booleans in fields 2 and 3; a null
     * field means absent and is skipped on write.
     */
    final class PairFlagsMessage extends ProtoMessage {
        /**
         * Shared zero-length array, created once on first use and returned for every empty
         * repeated field of this type.
         */
        private static volatile PairFlagsMessage[] cache;
        public String text = null;
        public Boolean enabled = null;
        public Boolean visible = null;

        public PairFlagsMessage() {
            // Set to -1, a value no real byte count can take, so the inherited size cache reads as
            // not yet filled.
            this.cachedSize = -1;
        }

        public static PairFlagsMessage[] emptyArray() {
            // Double-checked locking: the volatile read skips ArrayUtils.LOCK once the array
            // exists, and the second check inside the lock stops two threads from each creating
            // one.
            if (cache == null) {
                synchronized (ArrayUtils.LOCK) {
                    if (cache == null) {
                        cache = new PairFlagsMessage[0];
                    }
                }
            }
            return cache;
        }

        @Override
        public final boolean equals(Object o) {
            // Compares field by field: two nulls match, null against a value does not, and values
            // use their own equals.
            if (o == this) {
                return true;
            }
            if (!(o instanceof PairFlagsMessage)) {
                return false;
            }
            PairFlagsMessage other = (PairFlagsMessage) o;
            if (this.text == null) {
                if (other.text != null) {
                    return false;
                }
            } else if (!this.text.equals(other.text)) {
                return false;
            }
            if (this.enabled == null) {
                if (other.enabled != null) {
                    return false;
                }
            } else if (!this.enabled.equals(other.enabled)) {
                return false;
            }
            if (this.visible == null) {
                if (other.visible != null) {
                    return false;
                }
            } else if (!this.visible.equals(other.visible)) {
                return false;
            }
            return true;
        }

        @Override
        public final ProtoMessage mergeFrom(ProtoInput.CodedReader input) throws ProtoWriter.ProtoWriteException {
            // Reads tags until the input reports 0; a repeated tag overwrites the earlier value,
            // so the last occurrence wins.
            while (true) {
                int tag;
                switch (tag = input.readTag()) {
                    // Tag 0 means no more input and ends the message.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed string.
                    case 10:
                        this.text = input.readString();
                        continue;
                    // Tag 16 is field 2 as a varint; any nonzero value reads as true, so 2 or -1
                    // also give true.
                    case 16:
                        this.enabled = input.readInt32() != 0;
                        continue;
                    // Tag 24 is field 3 as a varint, read the same way.
                    case 24:
                        this.visible = input.readInt32() != 0;
                        continue;
                    default:
                        // Unrecognized tags go to parseUnknownField; if it returns false, parsing
                        // stops here and the fields read so far are kept.
                        if (!WireFormat.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public final void writeTo(ProtoWriter output) throws ProtoWriter.ProtoWriteException {
            // Fields go out in field-number order, each only when non-null.
            if (this.text != null) {
                output.writeString(1, this.text);
            }
            if (this.enabled != null) {
                boolean b = this.enabled;
                // A boolean is the varint tag 16 followed by a single byte, 1 or 0, which is a
                // valid one-byte varint.
                output.writeRawVarint32(WireFormat.makeTag(2, 0));
                output.writeRawByte((byte) (b ? 1 : 0));
            }
            if (this.visible != null) {
                boolean b2 = this.visible;
                output.writeRawVarint32(WireFormat.makeTag(3, 0));
                output.writeRawByte((byte) (b2 ? 1 : 0));
            }
            // The base class writes after the declared fields, and its size is the starting total
            // in computeSerializedSize.
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.text != null) {
                String value = this.text;
                int length;
                // A string costs its tag, a varint holding its UTF-8 byte length, and the bytes,
                // so "hi" costs 1 + 1 + 2 = 4; makeTag(1, 0) gives 8, which takes one varint byte
                // just like the written tag 10.
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(1, 0)) + (ProtoWriter.computeRawVarint32Size(length = ProtoWriter.utf8Length(value)) + length);
            }
            if (this.enabled != null) {
                // Each present boolean adds its one-byte tag plus the one value byte written in
                // writeTo.
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(2, 0)) + 1;
            }
            if (this.visible != null) {
                return size + ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(3, 0)) + 1;
            }
            return size;
        }

        @Override
        public final int hashCode() {
            int hashCode;
            int i = 0;
            // Seeds the hash with the class-name hash h, then for each field multiplies by 31 and
            // adds that field's hash, with null counting as 0; with all three fields null the
            // result is (h + 527) * 31 * 31 * 31.
            int _hashCode = (getClass().getName().hashCode() + 527) * 31;
            if (this.text == null) {
                hashCode = 0;
            } else {
                hashCode = this.text.hashCode();
            }
            int i2 = (_hashCode + hashCode) * 31;
            if (this.enabled == null) {
                hashCode = 0;
            } else {
                hashCode = this.enabled.hashCode();
            }
            int i3 = (i2 + hashCode) * 31;
            if (this.visible != null) {
                i = this.visible.hashCode();
            }
            return i3 + i;
        }
    }

    /**
     * Top-level message: timestamp (field 1), label (2) and count (3), then repeated items (4),
     * entries (5) and extras (6).
     */
    final class ResponseMessage extends ProtoMessage {
        /**
         * Private, so only this class reads or writes it.
         */
        private Integer count = null;
        /**
         * Repeated fields start as the shared empty arrays rather than null, though each method
         * below still checks for null.
         */
        public PairFlagsMessage[] entries = PairFlagsMessage.emptyArray();
        public ExtraMessages.ExtraMessage[] extras = ExtraMessages.ExtraMessage.emptyArray();
        public StringPairMessage[] items = StringPairMessage.emptyArray();
        public String label = null;
        public Long timestamp = null;

        public ResponseMessage() {
            this.cachedSize = -1;
        }

        @Override
        public final ProtoMessage mergeFrom(ProtoInput.CodedReader input) throws ProtoWriter.ProtoWriteException {
            // Scalar fields overwrite earlier values, while each repeated field appends to the
            // elements the message already holds, so merging twice accumulates elements.
            while (true) {
                int tag;
                switch (tag = input.readTag()) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint, read as a 64-bit value.
                    case 8:
                        this.timestamp = input.readInt64();
                        continue;
                    case 18:
                        this.label = input.readString();
                        continue;
                    // Tag 24 is field 3 as a varint.
                    case 24:
                        this.count = input.readInt32();
                        continue;
                    // Tag 34 is field 4, length-delimited: a run of StringPairMessage elements.
                    case 34:
                        {
                            // arrayLength is the number of consecutive elements the loop below
                            // reads, counting the one whose tag was just consumed.
                            int arrayLength = WireFormat.repeatedFieldArrayLength(input, 34);
                            int i;
                            if (this.items == null) {
                                i = 0;
                            } else {
                                i = this.items.length;
                            }
                            // Example: with 2 items already held and arrayLength 3, the new array
                            // has 5 slots; slots 0 and 1 are copied and slots 2 to 4 are read.
                            StringPairMessage[] newItems = new StringPairMessage[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.items, 0, newItems, 0, i);
                            }
                            // every element but the last is followed by its repeated tag
                            for (; i < newItems.length - 1; i++) {
                                newItems[i] = new StringPairMessage();
                                input.readMessage(newItems[i]);
                                input.readTag();
                            }
                            // The last element is read without a following readTag, which leaves
                            // the next tag for the outer switch.
                            newItems[i] = new StringPairMessage();
                            input.readMessage(newItems[i]);
                            // The field is replaced only after every element is read, so an
                            // exception partway through leaves the old array in place.
                            this.items = newItems;
                            continue;
                        }
                    // Tag 42 is field 5, handled like field 4 but with PairFlagsMessage.
                    case 42:
                        {
                            int arrayLength = WireFormat.repeatedFieldArrayLength(input, 42);
                            int i;
                            if (this.entries == null) {
                                i = 0;
                            } else {
                                i = this.entries.length;
                            }
                            PairFlagsMessage[] newEntries = new PairFlagsMessage[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.entries, 0, newEntries, 0, i);
                            }
                            for (; i < newEntries.length - 1; i++) {
                                newEntries[i] = new PairFlagsMessage();
                                input.readMessage(newEntries[i]);
                                input.readTag();
                            }
                            newEntries[i] = new PairFlagsMessage();
                            input.readMessage(newEntries[i]);
                            this.entries = newEntries;
                            continue;
                        }
                    // Tag 50 is field 6, handled the same way with ExtraMessages.ExtraMessage.
                    case 50:
                        {
                            int arrayLength = WireFormat.repeatedFieldArrayLength(input, 50);
                            int i;
                            if (this.extras == null) {
                                i = 0;
                            } else {
                                i = this.extras.length;
                            }
                            ExtraMessages.ExtraMessage[] newExtras = new ExtraMessages.ExtraMessage[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.extras, 0, newExtras, 0, i);
                            }
                            for (; i < newExtras.length - 1; i++) {
                                newExtras[i] = new ExtraMessages.ExtraMessage();
                                input.readMessage(newExtras[i]);
                                input.readTag();
                            }
                            newExtras[i] = new ExtraMessages.ExtraMessage();
                            input.readMessage(newExtras[i]);
                            this.extras = newExtras;
                            continue;
                        }
                    default:
                        if (!WireFormat.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public final void writeTo(ProtoWriter output) throws ProtoWriter.ProtoWriteException {
            // Field 1 is written as tag 8 followed by the long as a varint.
            if (this.timestamp != null) {
                long value = this.timestamp;
                output.writeRawVarint32(WireFormat.makeTag(1, 0));
                output.writeInt64(value);
            }
            if (this.label != null) {
                output.writeString(2, this.label);
            }
            if (this.count != null) {
                int _value = this.count;
                output.writeRawVarint32(WireFormat.makeTag(3, 0));
                // Negative counts go out through writeInt64 as a sign-extended 10-byte varint, and
                // computeSerializedSize counts 10 bytes for that case to match.
                if (_value >= 0) {
                    output.writeRawVarint32(_value);
                } else {
                    output.writeInt64(_value);
                }
            }
            // Each non-null element is written as tag (field << 3 | 2), its length, then its body;
            // null slots are skipped and leave no gap.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ProtoMessage element = this.items[i];
                    if (element != null) {
                        output.writeRawVarint32(WireFormat.makeTag(4, 2));
                        // The length prefix comes from getCachedSize and is not recomputed here,
                        // so it has to agree with the size last computed for this element.
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i2 = 0; i2 < this.entries.length; i2++) {
                    ProtoMessage element2 = this.entries[i2];
                    if (element2 != null) {
                        output.writeRawVarint32(WireFormat.makeTag(5, 2));
                        output.writeRawVarint32(element2.getCachedSize());
                        element2.writeTo(output);
                    }
                }
            }
            if (this.extras != null && this.extras.length > 0) {
                for (int i3 = 0; i3 < this.extras.length; i3++) {
                    ProtoMessage element3 = this.extras[i3];
                    if (element3 != null) {
                        output.writeRawVarint32(WireFormat.makeTag(6, 2));
                        output.writeRawVarint32(element3.getCachedSize());
                        element3.writeTo(output);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int i;
            int i2 = 0;
            // Adds each present field to the base-class size, in the same order writeTo emits
            // them.
            int size = super.computeSerializedSize();
            if (this.timestamp != null) {
                long value = this.timestamp;
                // Tag 8 costs one byte and computeInt64Size covers the value; a timestamp of 300
                // takes 2 bytes.
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(1, 0)) + ProtoWriter.computeInt64Size(value);
            }
            if (this.label != null) {
                String value2 = this.label;
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(2, 0)) + (ProtoWriter.computeRawVarint32Size(i = ProtoWriter.utf8Length(value2)) + i);
            }
            if (this.count != null) {
                int value3 = this.count;
                // A nonnegative count costs its varint length (5 takes 1 byte, 200 takes 2), and
                // any negative count costs 10.
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(3, 0)) + (value3 >= 0 ? ProtoWriter.computeRawVarint32Size(value3) : 10);
            }
            if (this.items != null && this.items.length > 0) {
                int i3 = 0;
                while (i3 < this.items.length) {
                    ProtoMessage element = this.items[i3];
                    if (element != null) {
                        // Each element costs a one-byte tag, a varint of the element's serialized
                        // size, and that many bytes; an element of 130 bytes adds 1 + 2 + 130 =
                        // 133.
                        size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(4, 0)) + (ProtoWriter.computeRawVarint32Size(i = element.getSerializedSize()) + i);
                    }
                    i3++;
                }
            }
            if (this.entries != null && this.entries.length > 0) {
                int i4 = 0;
                while (i4 < this.entries.length) {
                    ProtoMessage element2 = this.entries[i4];
                    if (element2 != null) {
                        size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(5, 0)) + (ProtoWriter.computeRawVarint32Size(i = element2.getSerializedSize()) + i);
                    }
                    i4++;
                }
            }
            // With no extras the total is final; otherwise the loop below adds to it.
            if (this.extras == null || this.extras.length <= 0) {
                return size;
            }
            while (i2 < this.extras.length) {
                ProtoMessage element3 = this.extras[i2];
                if (element3 != null) {
                    size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(6, 0)) + (ProtoWriter.computeRawVarint32Size(i = element3.getSerializedSize()) + i);
                }
                i2++;
            }
            return size;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ResponseMessage)) {
                return false;
            }
            ResponseMessage other = (ResponseMessage) o;
            if (this.timestamp == null) {
                if (other.timestamp != null) {
                    return false;
                }
            } else if (!this.timestamp.equals(other.timestamp)) {
                return false;
            }
            if (this.label == null) {
                if (other.label != null) {
                    return false;
                }
            } else if (!this.label.equals(other.label)) {
                return false;
            }
            if (this.count == null) {
                if (other.count != null) {
                    return false;
                }
            } else if (!this.count.equals(other.count)) {
                return false;
            }
            // After the scalar fields, the three arrays are compared through
            // ArrayUtils.equalsObjects.
            if (!ArrayUtils.equalsObjects(this.items, other.items) || !ArrayUtils.equalsObjects(this.entries, other.entries) || !ArrayUtils.equalsObjects(this.extras, other.extras)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hashCode;
            int hashCode2;
            int i = 0;
            // Uses the same scheme as the other classes, with the three arrays folded in last
            // through ArrayUtils.hashObjects.
            int _hashCode = (getClass().getName().hashCode() + 527) * 31;
            if (this.timestamp == null) {
                hashCode = 0;
            } else {
                hashCode = this.timestamp.hashCode();
            }
            int i2 = (_hashCode + hashCode) * 31;
            if (this.label == null) {
                hashCode2 = 0;
            } else {
                hashCode2 = this.label.hashCode();
            }
            int i3 = (i2 + hashCode2) * 31;
            if (this.count != null) {
                i = this.count.hashCode();
            }
            return ((((((i3 + i) * 31) + ArrayUtils.hashObjects(this.items)) * 31) + ArrayUtils.hashObjects(this.entries)) * 31) + ArrayUtils.hashObjects(this.extras);
        }
    }

    /**
     * Message with two optional strings: key in field 1 and value in field 2.
     */
    final class StringPairMessage extends ProtoMessage {
        /**
         * Shared zero-length array returned by emptyArray, used as the starting value of
         * ResponseMessage.items.
         */
        private static volatile StringPairMessage[] cache;
        public String key = null;
        public String value = null;

        public StringPairMessage() {
            this.cachedSize = -1;
        }

        public static StringPairMessage[] emptyArray() {
            if (cache == null) {
                synchronized (ArrayUtils.LOCK) {
                    if (cache == null) {
                        cache = new StringPairMessage[0];
                    }
                }
            }
            return cache;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof StringPairMessage)) {
                return false;
            }
            StringPairMessage other = (StringPairMessage) o;
            if (this.key == null) {
                if (other.key != null) {
                    return false;
                }
            } else if (!this.key.equals(other.key)) {
                return false;
            }
            if (this.value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!this.value.equals(other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final ProtoMessage mergeFrom(ProtoInput.CodedReader input) throws ProtoWriter.ProtoWriteException {
            while (true) {
                int tag;
                // Tag 10 is the key and tag 18 (field 2, wire type 2) is the value; a later
                // occurrence overwrites an earlier one.
                switch (tag = input.readTag()) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        continue;
                    case 18:
                        this.value = input.readString();
                        continue;
                    default:
                        if (!WireFormat.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public final void writeTo(ProtoWriter output) throws ProtoWriter.ProtoWriteException {
            if (this.key != null) {
                output.writeString(1, this.key);
            }
            if (this.value != null) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if (this.key != null) {
                String value = this.key;
                // For key "ab" and value "xyz" the total is (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes on
                // top of the base-class size.
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(1, 0)) + (ProtoWriter.computeRawVarint32Size(i = ProtoWriter.utf8Length(value)) + i);
            }
            if (this.value != null) {
                String value2 = this.value;
                size += ProtoWriter.computeRawVarint32Size(WireFormat.makeTag(2, 0)) + (ProtoWriter.computeRawVarint32Size(i = ProtoWriter.utf8Length(value2)) + i);
            }
            return size;
        }

        @Override
        public final int hashCode() {
            int hashCode;
            int i = 0;
            // With both fields null the hash is (h + 527) * 31 * 31, where h is the class-name
            // hash.
            int _hashCode = (getClass().getName().hashCode() + 527) * 31;
            if (this.key == null) {
                hashCode = 0;
            } else {
                hashCode = this.key.hashCode();
            }
            int i2 = (_hashCode + hashCode) * 31;
            if (this.value != null) {
                i = this.value.hashCode();
            }
            return i2 + i;
        }
    }
}
