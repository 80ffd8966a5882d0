/*
 * An inflater view-factory interface with a nested message type. That type's parser reads and
 * discards every field until the input ends.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Factory a LayoutInflater asks for each view it inflates (through InflaterBaseHelper.FactoryWrapper);
 * returning null lets the inflater create the view itself.
 */
public interface ExtraMessages {
    View onCreateView(View parent, String name, Context context, AttributeSet attrs);

    /** Repeated message of the response (field 6) whose own fields this app does not read: they are skipped. */
    final class ExtraMessage extends ProtoMessage {
        /**
         * volatile for double-checked locking, so a thread that sees a non-null value also sees
         * the finished array.
         */
        private static volatile ExtraMessage[] cache;

        /**
         * One shared zero-length array serves every caller, so none is allocated per use.
         */
        public static ExtraMessage[] emptyArray() {
            if (cache == null) {
                synchronized (ArrayUtils.LOCK) {
                    if (cache == null) {
                        cache = new ExtraMessage[0];
                    }
                }
            }
            return cache;
        }

        @Override
        public ProtoMessage mergeFrom(ProtoInput.CodedReader input) throws ProtoWriter.ProtoWriteException {
            int tag;
            // readTag returns 0 at the end of input, which ends the loop normally.
            while ((tag = input.readTag()) != 0) {
                // A false result from parseUnknownField also stops reading. Either way the same
                // instance is returned.
                if (!WireFormat.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }
    }
}
