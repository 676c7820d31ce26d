/*
 * Holds a payment record of four strings and one double and moves it to and from Thrift protocols.
 * Reading and writing go through read and write, which look up a scheme factory by the protocol's
 * scheme class. The standard scheme writes tagged fields with ids 1 to 5 and skips unknown ids on
 * read. The tuple scheme writes a 5-bit presence mask followed by only the present values. A
 * string field counts as present when it is non-null, while totalFee's presence is bit 0 of a byte
 * kept in step by its setters, and Java serialization reuses read and write over a compact
 * protocol.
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

public class PaymentInfo implements Serializable, Cloneable, Comparable<PaymentInfo>, TBase<PaymentInfo, PaymentInfo._Fields> {
    /**
     * Bit position in __isset_bitfield that records whether totalFee was set; a primitive double
     * cannot be null, so its presence needs this separate flag.
     */
    private static final int __TOTALFEE_ISSET_ID = 0;
    private static final TStruct STRUCT_DESC = new TStruct("PaymentInfo");
    /**
     * Each descriptor gives a field's name, wire type and id; the standard scheme writes it before
     * the value, and its reader matches incoming fields on the same id and type.
     */
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", TType.STRING, (short) 1);
    private static final TField SUBJECT_FIELD_DESC = new TField("subject", TType.STRING, (short) 2);
    private static final TField BODY_FIELD_DESC = new TField("body", TType.STRING, (short) 3);
    private static final TField TOTAL_FEE_FIELD_DESC = new TField("totalFee", TType.DOUBLE, (short) 4);
    private static final TField SIGN_FIELD_DESC = new TField("sign", TType.STRING, (short) 5);
    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader and writer;
     * filled once in the static block and consulted on every read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Per-field metadata keyed by _Fields, made unmodifiable and registered with FieldMetaData
     * under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Only bit 0 is used here, as the presence flag for totalFee.
     */
    private byte __isset_bitfield = 0;
    /**
     * For each string field, null means unset; the isSet methods and both schemes depend on that.
     */
    public String orderNo;
    public String subject;
    public String body;
    public double totalFee;
    public String sign;

    static {
        // Only these two scheme classes are registered; a protocol reporting any other scheme
        // makes schemes.get return null, and read or write then fails with a NullPointerException.
        schemes.put(StandardScheme.class, new PaymentInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PaymentInfoTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(PaymentInfo._Fields.ORDER_NO, new FieldMetaData("orderNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(PaymentInfo._Fields.SUBJECT, new FieldMetaData("subject", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(PaymentInfo._Fields.BODY, new FieldMetaData("body", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(PaymentInfo._Fields.TOTAL_FEE, new FieldMetaData("totalFee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(PaymentInfo._Fields.SIGN, new FieldMetaData("sign", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PaymentInfo.class, metaDataMap);
    }

    public PaymentInfo() {
    }

    /**
     * Copies the presence byte first so totalFee's flag matches the source. Strings are shared by
     * reference, which is enough for a deep copy because String is immutable.
     */
    public PaymentInfo(PaymentInfo other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetOrderNo()) {
            orderNo = other.orderNo;
        }
        if (other.isSetSubject()) {
            subject = other.subject;
        }
        if (other.isSetBody()) {
            body = other.body;
        }
        // Copied unconditionally because an unset double still holds a number, either 0.0 or a
        // value left from before it was unset.
        totalFee = other.totalFee;
        if (other.isSetSign()) {
            sign = other.sign;
        }
    }

    /**
     * Marks totalFee as set even when 0.0 is passed, so the tuple scheme always writes it for an
     * object built here; any string passed as null stays unset.
     */
    public PaymentInfo(String orderNo, String subject, String body, double totalFee, String sign) {
        this();
        this.orderNo = orderNo;
        this.subject = subject;
        this.body = body;
        this.totalFee = totalFee;
        setTotalFeeIsSet(true);
        this.sign = sign;
    }

    /**
     * Java deserialization does not run this class's constructors or field initializers, so the
     * presence byte is cleared explicitly before reading. TCompactProtocol reports the standard
     * scheme, so this path decodes tagged fields.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            // The serialization hooks may only throw IOException, so the Thrift error is wrapped
            // rather than propagated.
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Uses the same compact protocol as readObject; the two must match or the stream
            // cannot be read back.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Zeroes totalFee as well as clearing its flag, so a cleared object is equal under equals to a
     * freshly constructed one.
     */
    public void clear() {
        orderNo = null;
        subject = null;
        body = null;
        setTotalFeeIsSet(false);
        totalFee = 0.0;
        sign = null;
    }

    /**
     * Compares fields in id order. For each one, an unset field sorts before a set one (false
     * before true), and values are compared only when both are set; the first nonzero result is
     * returned. Example: with both orderNo null and subjects "a" and "b", orderNo gives 0 and
     * subject gives a negative result.
     */
    public int compareTo(PaymentInfo other) {
        int lastComparison;
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(Boolean.valueOf(other.isSetOrderNo()));
            if (lastComparison == 0) {
                if (isSetOrderNo()) {
                    lastComparison = TBaseHelper.compareTo(orderNo, other.orderNo);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetSubject()).compareTo(Boolean.valueOf(other.isSetSubject()));
                if (lastComparison == 0) {
                    if (isSetSubject()) {
                        lastComparison = TBaseHelper.compareTo(subject, other.subject);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = Boolean.valueOf(isSetBody()).compareTo(Boolean.valueOf(other.isSetBody()));
                    if (lastComparison == 0) {
                        if (isSetBody()) {
                            lastComparison = TBaseHelper.compareTo(body, other.body);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        lastComparison = Boolean.valueOf(isSetTotalFee()).compareTo(Boolean.valueOf(other.isSetTotalFee()));
                        if (lastComparison == 0) {
                            if (isSetTotalFee()) {
                                lastComparison = TBaseHelper.compareTo(totalFee, other.totalFee);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }
                            lastComparison = Boolean.valueOf(isSetSign()).compareTo(Boolean.valueOf(other.isSetSign()));
                            if (lastComparison == 0) {
                                if (isSetSign()) {
                                    lastComparison = TBaseHelper.compareTo(sign, other.sign);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }
                                // All five fields compared equal.
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return lastComparison;
    }

    /**
     * Delegates to the copy constructor, which also carries over totalFee's presence bit.
     */
    public PaymentInfo deepCopy() {
        return new PaymentInfo(this);
    }

    /**
     * Two strings match when both are null, or both are non-null and equal. totalFee is compared
     * with != on the raw double whatever its presence bit, so a NaN fee never equals itself and
     * 0.0 equals -0.0.
     */
    public boolean equals(PaymentInfo that) {
        if(that != null) {
            boolean this_present_orderNo = isSetOrderNo();
            boolean that_present_orderNo = that.isSetOrderNo();
            if((this_present_orderNo || that_present_orderNo) && (!this_present_orderNo || !that_present_orderNo || !orderNo.equals(that.orderNo))) {
                return false;
            } else {
                boolean this_present_subject = isSetSubject();
                boolean that_present_subject = that.isSetSubject();
                if((this_present_subject || that_present_subject) && (!this_present_subject || !that_present_subject || !subject.equals(that.subject))) {
                    return false;
                } else {
                    boolean this_present_body = isSetBody();
                    boolean that_present_body = that.isSetBody();
                    if((this_present_body || that_present_body) && (!this_present_body || !that_present_body || !body.equals(that.body))) {
                        return false;
                    } else {
                        if(totalFee != that.totalFee) {
                            return false;
                        }

                        boolean this_present_sign = isSetSign();
                        boolean that_present_sign = that.isSetSign();
                        if(this_present_sign || that_present_sign) {
                            if(!this_present_sign || !that_present_sign) {
                                return false;
                            }

                            if(!sign.equals(that.sign)) {
                                return false;
                            }
                        }

                        return true;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Any PaymentInfo, subclasses included, goes to the typed overload; null and every other type
     * are unequal.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof PaymentInfo?this.equals((PaymentInfo)that):false);
    }

    /**
     * Returns null for any id outside 1 to 5.
     */
    public PaymentInfo._Fields fieldForId(int fieldId) {
        return PaymentInfo._Fields.findByThriftId(fieldId);
    }

    public String getBody() {
        return body;
    }

    /**
     * totalFee comes back boxed as a Double even when unset. A null field makes the enum switch
     * throw NullPointerException before any case is tried.
     */
    public Object getFieldValue(PaymentInfo._Fields field) {
        switch(field) {
            case ORDER_NO:
                return getOrderNo();
            case SUBJECT:
                return getSubject();
            case BODY:
                return getBody();
            case TOTAL_FEE:
                return getTotalFee();
            case SIGN:
                return getSign();
            default:
                throw new IllegalStateException();
        }
    }

    public String getOrderNo() {

        return orderNo;
    }

    public String getSign() {

        return sign;
    }

    public String getSubject() {
        return subject;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Dispatches to the per-field presence checks; for strings, presence simply means non-null.
     */
    public boolean isSet(PaymentInfo._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case ORDER_NO:
                    return isSetOrderNo();
                case SUBJECT:
                    return isSetSubject();
                case BODY:
                    return isSetBody();
                case TOTAL_FEE:
                    return isSetTotalFee();
                case SIGN:
                    return isSetSign();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean isSetBody() {
        return body != null;
    }

    public boolean isSetOrderNo() {
        return orderNo != null;
    }

    public boolean isSetSign() {
        return sign != null;
    }

    public boolean isSetSubject() {
        return subject != null;
    }

    /**
     * Reads bit 0 of the presence byte; the stored double itself says nothing about whether it was
     * set.
     */
    public boolean isSetTotalFee() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void read(TProtocol iprot) throws TException {
        // The factory builds a new scheme object on each call, which then fills this instance from
        // the protocol.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Passing null here also unsets body, since presence is defined as non-null.
     */
    public PaymentInfo setBody(String body) {
        this.body = body;

        return this;
    }

    /**
     * Only false has an effect, clearing body; true cannot mark a string present without a value,
     * so body is left as it is. The other string IsSet methods below follow the same rule.
     */
    public void setBodyIsSet(boolean value) {
        if(!value) {
            body = null;
        }

    }

    /**
     * A null value unsets the field. Otherwise the value must be a String for the text fields or a
     * Double for totalFee; any other type makes the cast throw ClassCastException.
     */
    public void setFieldValue(PaymentInfo._Fields field, Object value) {
        switch(field) {
            case ORDER_NO:
                if(value == null) {
                    unsetOrderNo();
                } else {
                    setOrderNo((String)value);
                }
                break;
            case SUBJECT:
                if(value == null) {
                    unsetSubject();
                } else {
                    setSubject((String)value);
                }
                break;
            case BODY:
                if(value == null) {
                    unsetBody();
                } else {
                    setBody((String)value);
                }
                break;
            case TOTAL_FEE:
                if(value == null) {
                    unsetTotalFee();
                } else {
                    setTotalFee(((Double)value).doubleValue());
                }
                break;
            case SIGN:
                if(value == null) {
                    unsetSign();
                } else {
                    setSign((String)value);
                }
        }

    }

    public PaymentInfo setOrderNo(String orderNo) {
        this.orderNo = orderNo;

        return this;
    }

    public void setOrderNoIsSet(boolean value) {
        if(!value) {
            orderNo = null;
        }

    }

    public PaymentInfo setSign(String sign) {
        this.sign = sign;

        return this;
    }

    public void setSignIsSet(boolean value) {
        if(!value) {
            sign = null;
        }

    }

    public PaymentInfo setSubject(String subject) {
        this.subject = subject;

        return this;
    }

    public void setSubjectIsSet(boolean value) {
        if(!value) {
            subject = null;
        }

    }

    /**
     * Also raises the presence bit, so setting 0.0 still counts as set, unlike assigning the
     * public field directly.
     */
    public PaymentInfo setTotalFee(double totalFee) {
        this.totalFee = totalFee;
        setTotalFeeIsSet(true);

        return this;
    }

    /**
     * Changes only bit 0 and never touches totalFee, so clearing the flag leaves the old number in
     * place.
     */
    public void setTotalFeeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    /**
     * Unset strings print as "null", while totalFee always prints its current double, whether or
     * not its flag is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PaymentInfo(");
        sb.append("orderNo:");
        if(orderNo == null) {
            sb.append("null");
        } else {
            sb.append(orderNo);
        }

        sb.append(", ");

        sb.append("subject:");
        if(subject == null) {
            sb.append("null");
        } else {
            sb.append(subject);
        }

        sb.append(", ");

        sb.append("body:");
        if(body == null) {
            sb.append("null");
        } else {
            sb.append(body);
        }

        sb.append(", ");

        sb.append("totalFee:");
        sb.append(totalFee);
        sb.append(", ");

        sb.append("sign:");
        if(sign == null) {
            sb.append("null");
        } else {
            sb.append(sign);
        }

        sb.append(")");
        return sb.toString();
    }

    public void unsetBody() {
        body = null;
    }

    public void unsetOrderNo() {
        orderNo = null;
    }

    public void unsetSign() {
        sign = null;
    }

    public void unsetSubject() {
        subject = null;
    }

    /**
     * Clears only the flag; the old number stays in totalFee and still takes part in equals and
     * toString.
     */
    public void unsetTotalFee() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    /**
     * Performs no checks. The standard scheme calls it at the end of each read and at the start of
     * each write, so checks placed here run on both paths.
     */
    public void validate() {
    }

    public void write(TProtocol oprot) throws TException {
        // Same dispatch as read: the protocol's scheme class picks the factory from schemes.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Tagged format: each value is preceded by its id and type, and the struct ends with a STOP
     * marker, so a reader can skip fields it does not know.
     */
    private static class PaymentInfoStandardScheme extends StandardScheme<PaymentInfo> {

        public void read(TProtocol iprot, PaymentInfo struct) throws TException {
            iprot.readStructBegin();

            // Loops until STOP. Fields may arrive in any order, and a repeated id overwrites the
            // earlier value.
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // The types must match the field descriptors declared at the top of the class.
                        if(schemeField.type == TType.STRING) {
                            struct.orderNo = iprot.readString();
                            struct.setOrderNoIsSet(true);
                        } else {
                            // A known id with the wrong wire type is skipped rather than rejected,
                            // so the field keeps its previous value.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == TType.STRING) {
                            struct.subject = iprot.readString();
                            struct.setSubjectIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == TType.STRING) {
                            struct.body = iprot.readString();
                            struct.setBodyIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if(schemeField.type == TType.DOUBLE) {
                            struct.totalFee = iprot.readDouble();
                            struct.setTotalFeeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if(schemeField.type == TType.STRING) {
                            struct.sign = iprot.readString();
                            struct.setSignIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped whole, so data that carries extra fields can
                        // still be read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Null strings are left out entirely. totalFee is always written, so an object whose fee
         * was never set comes back with its bit raised and the value 0.0.
         */
        public void write(TProtocol oprot, PaymentInfo struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(PaymentInfo.STRUCT_DESC);
            if(struct.orderNo != null) {
                oprot.writeFieldBegin(PaymentInfo.ORDER_NO_FIELD_DESC);
                oprot.writeString(struct.orderNo);
                oprot.writeFieldEnd();
            }

            if(struct.subject != null) {
                oprot.writeFieldBegin(PaymentInfo.SUBJECT_FIELD_DESC);
                oprot.writeString(struct.subject);
                oprot.writeFieldEnd();
            }

            if(struct.body != null) {
                oprot.writeFieldBegin(PaymentInfo.BODY_FIELD_DESC);
                oprot.writeString(struct.body);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(PaymentInfo.TOTAL_FEE_FIELD_DESC);
            oprot.writeDouble(struct.totalFee);
            oprot.writeFieldEnd();
            if(struct.sign != null) {
                oprot.writeFieldBegin(PaymentInfo.SIGN_FIELD_DESC);
                oprot.writeString(struct.sign);
                oprot.writeFieldEnd();
            }

            // The STOP marker ends the field list; without it the reader's loop would not
            // terminate at this struct's end.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PaymentInfoStandardSchemeFactory implements SchemeFactory {

        /**
         * Returns a new scheme on each call; the scheme keeps no state between calls.
         */
        public PaymentInfoStandardScheme getScheme() {
            return new PaymentInfoStandardScheme();
        }
    }

    /**
     * Positional format without ids or types: a 5-bit mask says which values follow, in id order,
     * so reader and writer must agree on exactly this field list and order.
     */
    private static class PaymentInfoTupleScheme extends TupleScheme<PaymentInfo> {

        public void read(TProtocol prot, PaymentInfo struct) throws TException {
            // The cast requires the caller's protocol to be a TTupleProtocol; schemes only routes
            // tuple-scheme protocols here.
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Bit i stands for field id i+1. Example: a mask with bits 0 and 3 set means an
            // orderNo string and then a totalFee double follow, and nothing else.
            BitSet incoming = iprot.readBitSet(5);
            if(incoming.get(0)) {
                struct.orderNo = iprot.readString();
                struct.setOrderNoIsSet(true);
            }

            if(incoming.get(1)) {
                struct.subject = iprot.readString();
                struct.setSubjectIsSet(true);
            }

            if(incoming.get(2)) {
                struct.body = iprot.readString();
                struct.setBodyIsSet(true);
            }

            if(incoming.get(3)) {
                struct.totalFee = iprot.readDouble();
                struct.setTotalFeeIsSet(true);
            }

            if(incoming.get(4)) {
                struct.sign = iprot.readString();
                struct.setSignIsSet(true);
            }

        }

        /**
         * Unlike the standard scheme, totalFee is written only when its presence bit is set.
         */
        public void write(TProtocol prot, PaymentInfo struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetOrderNo()) {
                optionals.set(0);
            }

            if(struct.isSetSubject()) {
                optionals.set(1);
            }

            if(struct.isSetBody()) {
                optionals.set(2);
            }

            if(struct.isSetTotalFee()) {
                optionals.set(3);
            }

            if(struct.isSetSign()) {
                optionals.set(4);
            }

            // The mask goes out before any value so the reader knows which values to expect and in
            // what order.
            oprot.writeBitSet(optionals, 5);
            if(struct.isSetOrderNo()) {
                oprot.writeString(struct.orderNo);
            }

            if(struct.isSetSubject()) {
                oprot.writeString(struct.subject);
            }

            if(struct.isSetBody()) {
                oprot.writeString(struct.body);
            }

            if(struct.isSetTotalFee()) {
                oprot.writeDouble(struct.totalFee);
            }

            if(struct.isSetSign()) {
                oprot.writeString(struct.sign);
            }

        }
    }

    private static class PaymentInfoTupleSchemeFactory implements SchemeFactory {

        /**
         * Returns a new tuple scheme on each call, as the standard factory does.
         */
        public PaymentInfoTupleScheme getScheme() {
            return new PaymentInfoTupleScheme();
        }
    }

    /**
     * Maps field ids and names to enum constants for the generic TBase accessors. Each id here
     * must agree with the field descriptors and with the cases in both schemes.
     */
    public static enum _Fields implements TFieldIdEnum {
        ORDER_NO((short)1, "orderNo"),
        SUBJECT((short)2, "subject"),
        BODY((short)3, "body"),
        TOTAL_FEE((short)4, "totalFee"),
        SIGN((short)5, "sign");

        /**
         * Built once in the static block below and only read after that.
         */
        private static final Map<String, PaymentInfo._Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        static {
            byName = new HashMap<>();

            // Keys are the Thrift field names, such as "totalFee", not the constant names, so
            // findByName("TOTAL_FEE") returns null.
            for (PaymentInfo._Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static PaymentInfo._Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Returns null for any id that no field uses, such as 0 or 6.
         */
        public static PaymentInfo._Fields findByThriftId(int fieldId) {
            PaymentInfo._Fields fields;
            switch(fieldId) {
                case 1:
                    fields = ORDER_NO;
                    break;
                case 2:
                    fields = SUBJECT;
                    break;
                case 3:
                    fields = BODY;
                    break;
                case 4:
                    fields = TOTAL_FEE;
                    break;
                case 5:
                    fields = SIGN;
                    break;
                default:
                    fields = null;
            }

            return fields;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException with
         * the id in its message.
         */
        public static PaymentInfo._Fields findByThriftIdOrThrow(int fieldId) {
            PaymentInfo._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }
}
