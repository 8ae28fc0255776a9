/*
 * A protocol-buffer message holding a repeated list of ItemMessage entries under field 1, plus any
 * unrecognized fields, which are written back out unchanged. Parsing happens in the stream
 * constructor, which both the static PARSER and the Builder's mergeFromStream use. Serialization
 * goes through getSerializedSize, whose cached result a() fills first. The Builder shares its list
 * with messages until it needs to append, then copies it, tracking ownership with bit 1 of
 * bitField0.
 */
package messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends st.h_2 implements st.q_2 {

    /**
     * mergeFrom compares against this by identity and skips it entirely.
     */
    public static final ItemListMessage DEFAULT_INSTANCE;

    public static final st.b_2 PARSER = new st.b_2() {
        @Override
        public final Object a(st.d_2 codedInputStream, st.f_2 extensionRegistryLite) throws st.j_2 {
            return new ItemListMessage(codedInputStream, extensionRegistryLite);
        }
    };

    public List<ItemMessage> items;
    public final st.c_2 unknownFields;

    /**
     * Both caches use -1 to mean not yet computed.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;

    /**
     * Used by buildPartial, which sets items after this constructor returns.
     */
    public ItemListMessage(Builder builder) {
        super(0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.s;
    }

    public ItemListMessage() {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = st.c_2.s;
    }

    public ItemListMessage(st.d_2 codedInputStream, st.f_2 extensionRegistryLite) throws st.j_2 {
        super();
        // mutable records whether items has been replaced by a private ArrayList. The swap must
        // happen before the first add, because the empty list cannot be appended to.
        boolean mutable = false;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts as the shared empty list, so a message with no field-1 entries allocates no list.
        this.items = Collections.emptyList();
        st.c_2.b_2 unknownFieldsBuilder = new st.c_2.b_2();
        // Unrecognized fields are re-encoded into this stream and end up in unknownFields once it
        // is flushed in finally.
        st.e_2 codedOutputStream = st.e_2.j(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                try {
                    // A tag of 0 means the input has ended.
                    int i = codedInputStream.n();
                    if (i == 0) {
                        done = true;
                        continue;
                    } else {
                        // field 1, length-delimited: one item
                        if (i == 10) {
                            if (!mutable) {
                                this.items = new ArrayList<>();
                                mutable = true;
                            }
                            // Each occurrence of tag 10 appends, so entries keep their wire order.
                            this.items.add(codedInputStream.g(ItemMessage.PARSER, extensionRegistryLite));
                            continue;
                        }
                    }
                    // Any other tag goes to q, which records it into the unknown-field stream; a
                    // false return stops parsing.
                    if (!codedInputStream.q(i, codedOutputStream)) {
                        done = true;
                    }
                    continue;
                } catch (st.j_2 e) {
                    // The partly built message travels on the exception in s, letting
                    // mergeFromStream keep whatever was read before the error.
                    e.s = this;
                    throw e;
                } catch (IOException e) {
                    st.j_2 exception = new st.j_2(e.getMessage());
                    exception.s = this;
                    throw exception;
                }
            }
        } finally {
            // Runs even after a failure, so a partial message still gets a read-only list and its
            // unknown fields.
            if (mutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                // Flush errors are ignored so that unknownFields is still assigned.
                codedOutputStream.i();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.c();
            }
        }
    }

    @Override
    public final st.p_2.a_2 newBuilderForType() {
        return new Builder();
    }

    @Override
    public final st.p_2.a_2 toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    /**
     * Does the same as toBuilder but returns the concrete Builder type.
     */
    public final Builder toItemListBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void a(st.e_2 codedOutputStream) throws IOException {
        // Called first so the size cache is filled before writing. Items are written as field 1 in
        // list order, then the unknown fields.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.o(1, this.items.get(i));
        }
        codedOutputStream.r(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        // Computed once, then cached; nothing else resets it. For example, two items each encoding
        // to 3 bytes cost 1 tag byte + 1 length byte + 3 = 5 each, so the total is 10 plus the
        // unknown fields.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int size = 0;
            for (int index = 0; index < this.items.size(); index++) {
                size += st.e_2.d(1, this.items.get(index));
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final boolean isInitialized() {
        // The first call caches 1 without checking anything, so this returns true unless the cache
        // already holds 0.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        } else if (b == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    static {
        // The no-arg constructor leaves items null, so the default instance gets its empty list
        // here.
        DEFAULT_INSTANCE = new ItemListMessage();
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public static final class Builder extends st.h_2.a_2 implements st.q_2 {

        /**
         * When bit 1 is set, items is the builder's own mutable ArrayList. When it is clear, items
         * may be shared with a message or be the empty list.
         */
        public int bitField0;
        public List<ItemMessage> items;

        public Builder() {
            super();
            this.items = Collections.emptyList();
        }

        @Override
        public final st.p_2 build() {
            ItemListMessage message = this.buildPartial();
            if (message.isInitialized()) {
                return message;
            }
            // isInitialized returns true on a freshly built message, so build acts like
            // buildPartial here.
            throw new st.v_2();
        }

        public final ItemListMessage buildPartial() {
            ItemListMessage message = new ItemListMessage(this);
            // An owned list is made read-only and ownership is cleared before it is shared, so a
            // later mergeFrom copies the list instead of changing the message's.
            if ((this.bitField0 & 1) != 1) {
                message.items = this.items;
            } else {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
                message.items = this.items;
            }
            return message;
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            // Copies by building and merging, so the clone starts out sharing the list rather than
            // owning it.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final st.h_2.a_2 c_5() {
            Builder builder = new Builder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final st.a_2.a_3 b_6(st.d_2 codedInputStream, st.f_2 extensionRegistryLite) throws st.j_2 {
            this.mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }

        @Override
        public final st.p_2.a_2 x(st.d_2 codedInputStream, st.f_2 extensionRegistryLite) throws st.j_2 {
            this.mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }

        public final void mergeFrom(ItemListMessage other) {
            if (other != ItemListMessage.DEFAULT_INSTANCE) {
                if (!other.items.isEmpty()) {
                    // An empty builder adopts the other list without copying and marks it as not
                    // owned. Otherwise the list is copied once before appending. For example,
                    // builder [a] merging [b, c] copies into a new list, ends with [a, b, c] and
                    // has bit 1 set.
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField0 &= -2;
                    } else {
                        if ((this.bitField0 & 1) != 1) {
                            this.items = new ArrayList<>(this.items);
                            this.bitField0 |= 1;
                        }
                        this.items.addAll(other.items);
                    }
                }
                // Unknown fields from the other message are combined into the builder's s.
                this.s = this.s.e(other.unknownFields);
            }
        }

        @Override
        public final st.h_2.a_2 d(st.h_2 message) {
            // The cast throws ClassCastException for any other message type.
            this.mergeFrom((ItemListMessage) message);
            return this;
        }

        public final void mergeFromStream(st.d_2 codedInputStream, st.f_2 extensionRegistryLite) throws st.j_2 {
            ItemListMessage message = null;
            // A complete parse is merged in finally. On error, the partial message carried by the
            // exception is merged before the exception is rethrown.
            try {
                message = new ItemListMessage(codedInputStream, extensionRegistryLite);
                return;
            } catch (st.j_2 invalidProtocolBufferException) {
                message = (ItemListMessage) invalidProtocolBufferException.s;
                throw invalidProtocolBufferException;
            } finally {
                if (message != null) {
                    this.mergeFrom(message);
                }
            }
        }
    }
}
