/*
 * Holds one record of five numbered fields (imageId, product, orderIndex, characterization,
 * commentCount) and moves it to and from Thrift protocols and Java serialization. The three int
 * fields record presence in a shared bitfield, while product and characterization count as present
 * whenever they are non-null. read and write look up a scheme by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips unknown or mistyped ones; the tuple scheme writes
 * a five-bit presence mask and then only the present values. Java serialization reuses write and
 * read over a compact protocol, and the standard scheme calls validate after reading and before
 * writing.
 */
package com.fendanex.acorn.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class CollectionImageProduct implements Serializable, Cloneable, Comparable<CollectionImageProduct> , TBase<CollectionImageProduct,CollectionImageProduct._Fields>{
    /**
     * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme writes no
     * struct header.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CollectionImageProduct");

    /**
     * Each descriptor pairs a wire id with a wire type; the ids 1 to 5 must match the case labels
     * in StandardSchemeImpl.read and in _Fields.findByThriftId, or fields written by one side are
     * skipped by the other.
     */
    private static final TField IMAGE_ID_FIELD_DESC = new TField("imageId", TType.I32, (short)1);
    private static final TField PRODUCT_FIELD_DESC = new TField("product", TType.STRUCT, (short)2);
    private static final TField ORDER_INDEX_FIELD_DESC = new TField("orderIndex", TType.I32, (short)3);
    private static final TField CHARACTERIZATION_FIELD_DESC = new TField("characterization", TType.STRING, (short)4);
    private static final TField COMMENT_COUNT_FIELD_DESC = new TField("commentCount", TType.I32, (short)5);

    /**
     * Registry from scheme class to factory, filled once in the static block; read and write pick
     * their encoder from it with the protocol's getScheme(), so only the standard and tuple
     * schemes are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Public fields can be assigned directly, but doing so for the int fields does not set their
     * presence bit; only the setters, the constructors, clear and the readers update it.
     */
    public int imageId;
    public Product product;
    public int orderIndex;
    public String characterization;
    public int commentCount;

    /**
     * Bit positions inside __isset_bitfield, one per int field; product and characterization need
     * none because null stands for unset.
     */
    private static final int __IMAGEID_ISSET_ID = 0;
    private static final int __ORDERINDEX_ISSET_ID = 1;
    private static final int __COMMENTCOUNT_ISSET_ID = 2;
    /**
     * Starts at 0, so every int field begins unset even though its value reads as 0.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        // EnumMap keeps entries in _Fields declaration order, which is field id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.IMAGE_ID, new FieldMetaData("imageId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(_Fields.PRODUCT, new FieldMetaData("product", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Product.class)));
        tmpMap.put(_Fields.ORDER_INDEX, new FieldMetaData("orderIndex", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(_Fields.CHARACTERIZATION, new FieldMetaData("characterization", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COMMENT_COUNT, new FieldMetaData("commentCount", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        // Wrapped read-only before publishing, then registered with FieldMetaData under this class
        // so the library can look the metadata up by class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CollectionImageProduct.class, metaDataMap);
    }

    /**
     * Leaves every int at 0 with its bit clear and both references null, so isSet reports false
     * for all five fields.
     */
    public CollectionImageProduct() {
    }

    public CollectionImageProduct(
            int imageId,
            Product product,
            int orderIndex,
            String characterization,
            int commentCount)
    {
        // Each int assignment is followed by its set-bit call; product and characterization become
        // present only if the arguments are non-null, so passing null leaves them unset.
        this();
        this.imageId = imageId;
        setImageIdIsSet(true);
        this.product = product;
        this.orderIndex = orderIndex;
        setOrderIndexIsSet(true);
        this.characterization = characterization;
        this.commentCount = commentCount;
        setCommentCountIsSet(true);
    }

    /**
     * The bitfield is copied first so the int fields keep the other object's presence flags
     * exactly, including unset fields that still hold a value.
     */
    public CollectionImageProduct(CollectionImageProduct other) {
        __isset_bitfield = other.__isset_bitfield;
        this.imageId = other.imageId;
        if (other.isSetProduct()) {
            // The product is handed to Product's copy constructor rather than shared, and only
            // when non-null.
            this.product = new Product(other.product);
        }
        this.orderIndex = other.orderIndex;
        if (other.isSetCharacterization()) {
            // The string reference is shared; Java strings are immutable, so the copy cannot
            // change through it.
            this.characterization = other.characterization;
        }
        this.commentCount = other.commentCount;
    }

    /**
     * Returns a new object built by the copy constructor, so it has the same presence flags and
     * equal field values.
     */
    public CollectionImageProduct deepCopy() {
        return new CollectionImageProduct(this);
    }

    /**
     * Resets both the flag and the value of each int, so after clear the getters return 0 and
     * isSet returns false for every field.
     */
    @Override
    public void clear() {
        setImageIdIsSet(false);
        this.imageId = 0;
        this.product = null;
        setOrderIndexIsSet(false);
        this.orderIndex = 0;
        this.characterization = null;
        setCommentCountIsSet(false);
        this.commentCount = 0;
    }

    public int getImageId() {
        return this.imageId;
    }

    /**
     * Sets the value and marks it present; returns this so setters can be chained.
     */
    public CollectionImageProduct setImageId(int imageId) {
        this.imageId = imageId;
        setImageIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored int is kept, so getImageId, toString and equals
     * still see the old value.
     */
    public void unsetImageId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGEID_ISSET_ID);
    }

    /** Returns true if field imageId is set (has been assigned a value) and false otherwise */
    public boolean isSetImageId() {
        return EncodingUtils.testBit(__isset_bitfield, __IMAGEID_ISSET_ID);
    }

    public void setImageIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGEID_ISSET_ID, value);
    }

    public Product getProduct() {
        return this.product;
    }

    /**
     * No flag to update: passing null here makes the field unset.
     */
    public CollectionImageProduct setProduct(Product product) {
        this.product = product;
        return this;
    }

    public void unsetProduct() {
        this.product = null;
    }

    /** Returns true if field product is set (has been assigned a value) and false otherwise */
    public boolean isSetProduct() {
        return this.product != null;
    }

    /**
     * Passing true does nothing, since presence can only come from assigning a non-null product;
     * false drops the current value.
     */
    public void setProductIsSet(boolean value) {
        if (!value) {
            this.product = null;
        }
    }

    public int getOrderIndex() {
        return this.orderIndex;
    }

    /**
     * Same pattern as setImageId, using bit 1.
     */
    public CollectionImageProduct setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
        setOrderIndexIsSet(true);
        return this;
    }

    public void unsetOrderIndex() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERINDEX_ISSET_ID);
    }

    /** Returns true if field orderIndex is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderIndex() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDERINDEX_ISSET_ID);
    }

    public void setOrderIndexIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERINDEX_ISSET_ID, value);
    }

    public String getCharacterization() {
        return this.characterization;
    }

    public CollectionImageProduct setCharacterization(String characterization) {
        this.characterization = characterization;
        return this;
    }

    public void unsetCharacterization() {
        this.characterization = null;
    }

    /** Returns true if field characterization is set (has been assigned a value) and false otherwise */
    public boolean isSetCharacterization() {
        return this.characterization != null;
    }

    /**
     * As with product, true has no effect and false nulls the string.
     */
    public void setCharacterizationIsSet(boolean value) {
        if (!value) {
            this.characterization = null;
        }
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    /**
     * Same pattern as setImageId, using bit 2.
     */
    public CollectionImageProduct setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        setCommentCountIsSet(true);
        return this;
    }

    public void unsetCommentCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMENTCOUNT_ISSET_ID);
    }

    /** Returns true if field commentCount is set (has been assigned a value) and false otherwise */
    public boolean isSetCommentCount() {
        return EncodingUtils.testBit(__isset_bitfield, __COMMENTCOUNT_ISSET_ID);
    }

    public void setCommentCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENTCOUNT_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by field: null unsets the field, anything else is cast to the field's
     * type, so a value of the wrong class throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case IMAGE_ID:
                if (value == null) {
                    unsetImageId();
                } else {
                    // The Integer is unboxed before the call, which marks imageId present.
                    setImageId((Integer)value);
                }
                break;

            case PRODUCT:
                if (value == null) {
                    unsetProduct();
                } else {
                    setProduct((Product)value);
                }
                break;

            case ORDER_INDEX:
                if (value == null) {
                    unsetOrderIndex();
                } else {
                    setOrderIndex((Integer)value);
                }
                break;

            case CHARACTERIZATION:
                if (value == null) {
                    unsetCharacterization();
                } else {
                    setCharacterization((String)value);
                }
                break;

            case COMMENT_COUNT:
                if (value == null) {
                    unsetCommentCount();
                } else {
                    setCommentCount((Integer)value);
                }
                break;

        }
    }

    /**
     * Int fields are boxed whatever their flag, so after setImageId(7) then unsetImageId() this
     * still returns 7; a null field fails at the switch with a NullPointerException, as Java does
     * when switching on a null enum.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case IMAGE_ID:
                return Integer.valueOf(getImageId());

            case PRODUCT:
                return getProduct();

            case ORDER_INDEX:
                return Integer.valueOf(getOrderIndex());

            case CHARACTERIZATION:
                return getCharacterization();

            case COMMENT_COUNT:
                return Integer.valueOf(getCommentCount());

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case IMAGE_ID:
                return isSetImageId();
            case PRODUCT:
                return isSetProduct();
            case ORDER_INDEX:
                return isSetOrderIndex();
            case CHARACTERIZATION:
                return isSetCharacterization();
            case COMMENT_COUNT:
                return isSetCommentCount();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Any object of another type, and null, is unequal; otherwise the typed overload decides.
        if (that instanceof CollectionImageProduct)
            return this.equals((CollectionImageProduct)that);
        return false;
    }

    /**
     * Compares the int values directly and ignores their presence bits, so an object with imageId
     * unset and holding 0 equals one with imageId set to 0.
     */
    public boolean equals(CollectionImageProduct that) {
        if (that == null)
            return false;

        if (this.imageId != that.imageId)
            return false;

        // A reference field must be null on both sides or non-null and equal on both; null on one
        // side only means unequal.
        boolean this_present_product = this.isSetProduct();
        boolean that_present_product = that.isSetProduct();
        if (this_present_product || that_present_product) {
            if (!(this_present_product && that_present_product))
                return false;
            if (!this.product.equals(that.product))
                return false;
        }

        if (this.orderIndex != that.orderIndex)
            return false;

        boolean this_present_characterization = this.isSetCharacterization();
        boolean that_present_characterization = that.isSetCharacterization();
        if (this_present_characterization || that_present_characterization) {
            if (!(this_present_characterization && that_present_characterization))
                return false;
            if (!this.characterization.equals(that.characterization))
                return false;
        }

        if (this.commentCount != that.commentCount)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Objects of different runtime classes are ordered by class name; otherwise fields are
     * compared in id order and the first difference wins.
     */
    public int compareTo(CollectionImageProduct other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        CollectionImageProduct typedOther = (CollectionImageProduct)other;

        // Presence is compared before value, and Boolean ordering puts false first, so an object
        // with imageId unset sorts before one with it set (result -1).
        lastComparison = Boolean.valueOf(isSetImageId()).compareTo(typedOther.isSetImageId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides have the field set; the values of two unset
        // ints never affect the result.
        if (isSetImageId()) {
            lastComparison = TBaseHelper.compareTo(this.imageId, typedOther.imageId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProduct()).compareTo(typedOther.isSetProduct());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProduct()) {
            // Ordering of two present products is left to TBaseHelper.compareTo on the Product
            // values.
            lastComparison = TBaseHelper.compareTo(this.product, typedOther.product);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderIndex()).compareTo(typedOther.isSetOrderIndex());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderIndex()) {
            lastComparison = TBaseHelper.compareTo(this.orderIndex, typedOther.orderIndex);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCharacterization()).compareTo(typedOther.isSetCharacterization());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCharacterization()) {
            lastComparison = TBaseHelper.compareTo(this.characterization, typedOther.characterization);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCommentCount()).compareTo(typedOther.isSetCommentCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCommentCount()) {
            lastComparison = TBaseHelper.compareTo(this.commentCount, typedOther.commentCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field has the same presence and every present value compares equal.
        return 0;
    }

    /**
     * Returns null for an id outside 1 to 5.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme class: tuple protocols get the tuple encoding, other
        // protocols the standard one.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints every field whatever its presence flag, so unset ints appear with their stored value.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CollectionImageProduct(");

        sb.append("imageId:");
        sb.append(this.imageId);
        sb.append(", ");
        sb.append("product:");
        if (this.product == null) {
            sb.append("null");
        } else {
            sb.append(this.product);
        }
        sb.append(", ");
        sb.append("orderIndex:");
        sb.append(this.orderIndex);
        sb.append(", ");
        sb.append("characterization:");
        if (this.characterization == null) {
            sb.append("null");
        } else {
            sb.append(this.characterization);
        }
        sb.append(", ");
        sb.append("commentCount:");
        sb.append(this.commentCount);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing on this object itself; it only delegates to product when one is present.
     */
    public void validate() throws TException {
        if (product != null) {
            product.validate();
        }
    }

    /**
     * Java serialization stores the compact-protocol encoding of this object instead of default
     * field serialization; a TException is wrapped in an IOException, as the stream contract
     * requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Java deserialization does not run this class's field initializers, so the bitfield
            // is cleared here before read sets the flags of the fields found in the stream.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme on each call; schemes hold no state between calls.
         */
        public CollectionImageProduct.StandardSchemeImpl getScheme() {
            return new CollectionImageProduct.StandardSchemeImpl();
        }
    }

    private static class StandardSchemeImpl extends StandardScheme<CollectionImageProduct> {
        /**
         * Reads field headers until STOP. Each known id is taken only when its wire type matches,
         * otherwise the value is skipped, as are unknown ids, so a stream holding extra or retyped
         * fields still decodes. Fields missing from the stream keep whatever value and flag the
         * object already had.
         */
        public void read(TProtocol iprot, CollectionImageProduct struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.I32) {
                            struct.imageId = iprot.readI32();
                            struct.setImageIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh Product is created before reading into it, so nested data
                            // never merges into an earlier product.
                            struct.product = new Product();
                            struct.product.read(iprot);
                            struct.setProductIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.I32) {
                            struct.orderIndex = iprot.readI32();
                            struct.setOrderIndexIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.STRING) {
                            struct.characterization = iprot.readString();
                            struct.setCharacterizationIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.I32) {
                            struct.commentCount = iprot.readI32();
                            struct.setCommentCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped by their wire type, which lets newer
                        // writers add fields.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Validation runs only after the whole struct has been consumed, so the protocol is
            // already past this struct's end if it throws.
            struct.validate();
        }

        /**
         * Validates first so an invalid product aborts the write before any bytes are emitted.
         */
        public void write(TProtocol oprot, CollectionImageProduct struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(CollectionImageProduct.STRUCT_DESC);
            // The int fields are written on every call whatever their presence bit, so an unset
            // imageId holding 0 goes out as 0 and is marked set when read back.
            oprot.writeFieldBegin(CollectionImageProduct.IMAGE_ID_FIELD_DESC);
            oprot.writeI32(struct.imageId);
            oprot.writeFieldEnd();
            // Null references are omitted, and the reader leaves an omitted field as it was.
            if (struct.product != null) {
                oprot.writeFieldBegin(CollectionImageProduct.PRODUCT_FIELD_DESC);
                struct.product.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CollectionImageProduct.ORDER_INDEX_FIELD_DESC);
            oprot.writeI32(struct.orderIndex);
            oprot.writeFieldEnd();
            if (struct.characterization != null) {
                oprot.writeFieldBegin(CollectionImageProduct.CHARACTERIZATION_FIELD_DESC);
                oprot.writeString(struct.characterization);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CollectionImageProduct.COMMENT_COUNT_FIELD_DESC);
            oprot.writeI32(struct.commentCount);
            oprot.writeFieldEnd();
            // The STOP marker is what ends the field loop in StandardSchemeImpl.read.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TupleSchemeFactory implements SchemeFactory {
        public CollectionImageProduct.TupleSchemeImpl getScheme() {
            return new CollectionImageProduct.TupleSchemeImpl();
        }
    }

    /**
     * Sends no field ids or types, so writer and reader must agree on the field order and the
     * five-bit mask; a stream from a different field list cannot be decoded.
     */
    private static class TupleSchemeImpl extends TupleScheme<CollectionImageProduct> {

        @Override
        public void write(TProtocol prot, CollectionImageProduct struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i + 1; unlike the standard scheme, the int fields here are
            // written only when their flag is set.
            BitSet optionals = new BitSet();
            if (struct.isSetImageId()) {
                optionals.set(0);
            }
            if (struct.isSetProduct()) {
                optionals.set(1);
            }
            if (struct.isSetOrderIndex()) {
                optionals.set(2);
            }
            if (struct.isSetCharacterization()) {
                optionals.set(3);
            }
            if (struct.isSetCommentCount()) {
                optionals.set(4);
            }
            // The mask always takes five bits, even when no field is present.
            oprot.writeBitSet(optionals, 5);
            // Values follow in the same order as the mask bits, since the reader consumes them in
            // that order with no tags to resync.
            if (struct.isSetImageId()) {
                oprot.writeI32(struct.imageId);
            }
            if (struct.isSetProduct()) {
                struct.product.write(oprot);
            }
            if (struct.isSetOrderIndex()) {
                oprot.writeI32(struct.orderIndex);
            }
            if (struct.isSetCharacterization()) {
                oprot.writeString(struct.characterization);
            }
            if (struct.isSetCommentCount()) {
                oprot.writeI32(struct.commentCount);
            }
        }

        @Override
        public void read(TProtocol prot, CollectionImageProduct struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the mask first, then a value only for each set bit; fields whose bit is clear
            // keep their current state, and no validate call follows.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.imageId = iprot.readI32();
                struct.setImageIdIsSet(true);
            }
            if (incoming.get(1)) {
                // As in the standard reader, a fresh Product is created for each incoming value.
                struct.product = new Product();
                struct.product.read(iprot);
                struct.setProductIsSet(true);
            }
            if (incoming.get(2)) {
                struct.orderIndex = iprot.readI32();
                struct.setOrderIndexIsSet(true);
            }
            if (incoming.get(3)) {
                struct.characterization = iprot.readString();
                struct.setCharacterizationIsSet(true);
            }
            if (incoming.get(4)) {
                struct.commentCount = iprot.readI32();
                struct.setCommentCountIsSet(true);
            }
        }
    }

    /**
     * Maps each field to its wire id and name, and offers lookup by id or by name.
     */
    public enum _Fields implements TFieldIdEnum {
        IMAGE_ID((short)1, "imageId"),
        PRODUCT((short)2, "product"),
        ORDER_INDEX((short)3, "orderIndex"),
        CHARACTERIZATION((short)4, "characterization"),
        COMMENT_COUNT((short)5, "commentCount");

        /**
         * Name index built once when the enum class initialises, from every constant's field name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // A switch instead of a map, so lookup by id allocates nothing; any id other than 1 to
            // 5 gives null.
            switch (fieldId) {
                case 1: // IMAGE_ID
                    return IMAGE_ID;
                case 2: // PRODUCT
                    return PRODUCT;
                case 3: // ORDER_INDEX
                    return ORDER_INDEX;
                case 4: // CHARACTERIZATION
                    return CHARACTERIZATION;
                case 5: // COMMENT_COUNT
                    return COMMENT_COUNT;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup, but an unknown id such as 9 throws IllegalArgumentException with a
            // message naming that id.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the field name; unknown names and null give null.
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }
}
