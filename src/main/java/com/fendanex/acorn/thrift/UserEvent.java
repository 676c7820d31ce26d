/*
 * Holds one user event (token, optional user id, event time, event type, target object name and
 * id) as an Apache Thrift struct and converts it to and from Thrift protocols. String fields count
 * as present when non-null, while the three numeric fields keep their presence in bits 0 to 2 of
 * one shared byte that the setters, unsetters, copy, compare and equality code all read. read and
 * write look up a scheme factory by the protocol's scheme class. The standard scheme writes tagged
 * fields and skips unknown ones, and the tuple scheme writes a six-bit presence mask followed by
 * only the present values. Java serialization goes through the same write and read over a compact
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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class UserEvent implements Serializable, Cloneable, Comparable<UserEvent>, TBase<UserEvent, UserEvent._Fields> {
    /**
     * Bit positions within __isset_bitfield for each numeric field's presence flag. The accessors
     * pass the same numbers as literals (0 userId, 1 eventTime, 2 targetObjectId), so changing a
     * value here alone changes nothing.
     */
    private static final int __EVENTTIME_ISSET_ID = 1;
    private static final int __TARGETOBJECTID_ISSET_ID = 2;
    private static final int __USERID_ISSET_ID = 0;
    /**
     * Descriptors used by the standard scheme when writing. Their ids 1 to 6 must stay in step
     * with _Fields and with the id switch in StandardUserEventScheme.read.
     */
    private static final TStruct STRUCT_DESC = new TStruct("UserEvent");
    private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short) 1);
    private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.I32, (short) 2);
    private static final TField EVENT_TIME_FIELD_DESC = new TField("eventTime", TType.I64, (short) 3);
    private static final TField EVENT_TYPE_FIELD_DESC = new TField("eventType", TType.STRING, (short) 4);
    private static final TField TARGET_OBJECT_FIELD_DESC = new TField("targetObject", TType.STRING, (short) 5);
    private static final TField TARGET_OBJECT_ID_FIELD_DESC = new TField("targetObjectId", TType.I32, (short) 6);
    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader/writer; the
     * static block fills it with the standard and tuple factories.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Read-only per-field metadata, also registered with FieldMetaData under this class in the
     * static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the three primitive fields, which cannot use null to mean absent; a byte
     * holds up to eight flags and three are used.
     */
    private byte __isset_bitfield = 0;
    private UserEvent._Fields[] optionals = {UserEvent._Fields.USER_ID};
    public String token;
    /**
     * Meaningful only while bit 0 is set; the standard writer and toString leave it out otherwise.
     */
    public int userId;
    public long eventTime;
    public String eventType;
    public String targetObject;
    public int targetObjectId;

    public UserEvent() {
    }

    /**
     * Copies the bitfield first so the numeric presence flags carry over along with the values.
     * String fields are assigned by reference, and an absent (null) string stays null in the copy.
     */
    public UserEvent(UserEvent other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetToken()) {
            this.token = other.token;
        }

        this.userId = other.userId;
        this.eventTime = other.eventTime;
        if (other.isSetEventType()) {
            this.eventType = other.eventType;
        }

        if (other.isSetTargetObject()) {
            this.targetObject = other.targetObject;
        }

        this.targetObjectId = other.targetObjectId;
    }

    /**
     * Sets every field except userId and flags eventTime and targetObjectId as present. userId
     * stays unset, so a standard write of this object has no field 2.
     */
    public UserEvent(String token, long eventTime, String eventType, String targetObject, int targetObjectId) {
        this();
        this.token = token;
        this.eventTime = eventTime;
        this.setEventTimeIsSet(true);
        this.eventType = eventType;
        this.targetObject = targetObject;
        this.targetObjectId = targetObjectId;
        this.setTargetObjectIdIsSet(true);
    }

    /**
     * Java deserialization calls this instead of reading fields itself. The bitfield is cleared so
     * that only flags found in the stream end up set, and a TException is wrapped because this
     * hook may only throw IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes the object in Thrift compact form, so the stream carries Thrift bytes rather than
     * Java's default field layout.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns the object to the state of the no-arg constructor: null strings, zero numbers and
     * every presence bit cleared.
     */
    public void clear() {
        this.token = null;
        this.setUserIdIsSet(false);
        this.userId = 0;
        this.setEventTimeIsSet(false);
        this.eventTime = 0L;
        this.eventType = null;
        this.targetObject = null;
        this.setTargetObjectIdIsSet(false);
        this.targetObjectId = 0;
    }

    /**
     * Orders first by class name when the classes differ, then field by field in id order (token,
     * userId, eventTime, eventType, targetObject, targetObjectId). For each field, presence is
     * compared first and the value second, and the first difference decides.
     */
    public int compareTo(UserEvent other) {
        int lastComparison = 0;
        int lastComparison1;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean ordering puts false before true, so an event with no token sorts before one
            // that has a token (the result is negative).
            lastComparison = Boolean.valueOf(this.isSetToken()).compareTo(Boolean.valueOf(other.isSetToken()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetToken()) {
                    // Reached only when both sides have a token, so neither string is null here.
                    lastComparison = TBaseHelper.compareTo(this.token, other.token);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison1 = Boolean.valueOf(this.isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
                if (lastComparison1 != 0) {
                    return lastComparison1;
                } else {
                    if (this.isSetUserId()) {
                        // Numeric comparison; for example, userId 5 against 9 gives a negative
                        // result and stops the walk.
                        lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison1 = Boolean.valueOf(this.isSetEventTime()).compareTo(Boolean.valueOf(other.isSetEventTime()));
                    if (lastComparison1 != 0) {
                        return lastComparison1;
                    } else {
                        if (this.isSetEventTime()) {
                            lastComparison = TBaseHelper.compareTo(this.eventTime, other.eventTime);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison1 = Boolean.valueOf(this.isSetEventType()).compareTo(Boolean.valueOf(other.isSetEventType()));
                        if (lastComparison1 != 0) {
                            return lastComparison1;
                        } else {
                            if (this.isSetEventType()) {
                                lastComparison = TBaseHelper.compareTo(this.eventType, other.eventType);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison1 = Boolean.valueOf(this.isSetTargetObject()).compareTo(Boolean.valueOf(other.isSetTargetObject()));
                            if (lastComparison1 != 0) {
                                return lastComparison1;
                            } else {
                                if (this.isSetTargetObject()) {
                                    lastComparison = TBaseHelper.compareTo(this.targetObject, other.targetObject);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison1 = Boolean.valueOf(this.isSetTargetObjectId()).compareTo(Boolean.valueOf(other.isSetTargetObjectId()));
                                if (lastComparison1 != 0) {
                                    return lastComparison1;
                                } else {
                                    if (this.isSetTargetObjectId()) {
                                        lastComparison = TBaseHelper.compareTo(this.targetObjectId, other.targetObjectId);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    // All six fields tie in both presence and value.
                                    lastComparison1 = 0;
                                    return lastComparison1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same result as the copy constructor: a new object whose strings are shared with this one.
     */
    public UserEvent deepCopy() {
        return new UserEvent(this);
    }

    /**
     * Token, eventType and targetObject match when both are absent or both are present and equal,
     * and userId is compared only when both flags are set. eventTime and targetObjectId are
     * compared by raw value without their flags. For example, an event with eventTime never set
     * (0) equals one whose eventTime was set to 0.
     */
    public boolean equals(UserEvent that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_token = this.isSetToken();
            boolean that_present_token = that.isSetToken();
            if (!this_present_token && !that_present_token || this_present_token && that_present_token && this.token.equals(that.token)) {
                boolean this_present_userId = this.isSetUserId();
                boolean that_present_userId = that.isSetUserId();
                if ((!this_present_userId && !that_present_userId || this_present_userId && that_present_userId && this.userId == that.userId)
                        && this.eventTime == that.eventTime) {
                    boolean this_present_eventType = this.isSetEventType();
                    boolean that_present_eventType = that.isSetEventType();
                    if (!this_present_eventType && !that_present_eventType || this_present_eventType && that_present_eventType && this.eventType.equals(that.eventType)) {
                        boolean this_present_targetObject = this.isSetTargetObject();
                        boolean that_present_targetObject = that.isSetTargetObject();
                        if (!this_present_targetObject && !that_present_targetObject || this_present_targetObject && that_present_targetObject && this.targetObject.equals(that.targetObject)) {
                            return this.targetObjectId == that.targetObjectId;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Any non-UserEvent, including null, is unequal; otherwise the typed overload decides.
     */
    public boolean equals(Object that) {
        return that != null && that instanceof UserEvent ? this.equals((UserEvent) that) : false;
    }

    /**
     * Returns null for an id outside 1 to 6 rather than throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return UserEvent._Fields.findByThriftId(fieldId);
    }

    public long getEventTime() {
        return this.eventTime;
    }

    public String getEventType() {
        return this.eventType;
    }

    /**
     * Returns numeric fields boxed even when their flag is clear, so an unset userId comes back as
     * 0 rather than null. A null field throws NullPointerException from the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TOKEN:
                return this.getToken();
            case USER_ID:
                return Integer.valueOf(this.getUserId());
            case EVENT_TIME:
                return Long.valueOf(this.getEventTime());
            case EVENT_TYPE:
                return this.getEventType();
            case TARGET_OBJECT:
                return this.getTargetObject();
            case TARGET_OBJECT_ID:
                return Integer.valueOf(this.getTargetObjectId());
            default:
                throw new IllegalStateException();
        }
    }

    public String getTargetObject() {
        return this.targetObject;
    }

    public int getTargetObjectId() {
        return this.targetObjectId;
    }

    public String getToken() {
        return this.token;
    }

    public int getUserId() {
        return this.userId;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Reports presence the same way the per-field isSet methods do; null is rejected explicitly.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case TOKEN:
                    return this.isSetToken();
                case USER_ID:
                    return this.isSetUserId();
                case EVENT_TIME:
                    return this.isSetEventTime();
                case EVENT_TYPE:
                    return this.isSetEventType();
                case TARGET_OBJECT:
                    return this.isSetTargetObject();
                case TARGET_OBJECT_ID:
                    return this.isSetTargetObjectId();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Bit 1 of the shared bitfield.
     */
    public boolean isSetEventTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    /**
     * For string fields, presence is simply non-null.
     */
    public boolean isSetEventType() {
        return this.eventType != null;
    }

    public boolean isSetTargetObject() {
        return this.targetObject != null;
    }

    /**
     * Bit 2 of the shared bitfield.
     */
    public boolean isSetTargetObjectId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public boolean isSetToken() {
        return this.token != null;
    }

    /**
     * Bit 0 of the shared bitfield.
     */
    public boolean isSetUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Chooses the standard or tuple reader according to the protocol's scheme class and fills this
     * object in place; fields missing from the input keep their current values.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Stores the value and sets its presence flag, then returns this so setters can be chained.
     */
    public UserEvent setEventTime(long eventTime) {
        this.eventTime = eventTime;
        this.setEventTimeIsSet(true);
        return this;
    }

    public void setEventTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * Has no separate flag; passing null makes the field count as unset.
     */
    public UserEvent setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     * Only false does anything, by nulling the value; true cannot mark the field present on its
     * own.
     */
    public void setEventTypeIsSet(boolean value) {
        if (!value) {
            this.eventType = null;
        }

    }

    /**
     * A null value unsets the field. Any other value must be the boxed type of that field (String,
     * Integer or Long), or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TOKEN:
                if (value == null) {
                    this.unsetToken();
                } else {
                    this.setToken((String) value);
                }
                break;
            case USER_ID:
                if (value == null) {
                    this.unsetUserId();
                } else {
                    this.setUserId(((Integer) value).intValue());
                }
                break;
            case EVENT_TIME:
                if (value == null) {
                    this.unsetEventTime();
                } else {
                    this.setEventTime(((Long) value).longValue());
                }
                break;
            case EVENT_TYPE:
                if (value == null) {
                    this.unsetEventType();
                } else {
                    this.setEventType((String) value);
                }
                break;
            case TARGET_OBJECT:
                if (value == null) {
                    this.unsetTargetObject();
                } else {
                    this.setTargetObject((String) value);
                }
                break;
            case TARGET_OBJECT_ID:
                if (value == null) {
                    this.unsetTargetObjectId();
                } else {
                    this.setTargetObjectId(((Integer) value).intValue());
                }
        }

    }

    public UserEvent setTargetObject(String targetObject) {
        this.targetObject = targetObject;
        return this;
    }

    public UserEvent setTargetObjectId(int targetObjectId) {
        this.targetObjectId = targetObjectId;
        this.setTargetObjectIdIsSet(true);
        return this;
    }

    public void setTargetObjectIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * Like the other string flags: false nulls the value and true does nothing.
     */
    public void setTargetObjectIsSet(boolean value) {
        if (!value) {
            this.targetObject = null;
        }

    }

    public UserEvent setToken(String token) {
        this.token = token;
        return this;
    }

    public void setTokenIsSet(boolean value) {
        if (!value) {
            this.token = null;
        }

    }

    public UserEvent setUserId(int userId) {
        this.userId = userId;
        this.setUserIdIsSet(true);
        return this;
    }

    /**
     * Bit 0 of the shared bitfield, the same bit read by isSetUserId.
     */
    public void setUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * userId appears only when set, and every other field is always printed, with nulls written as
     * "null". A fresh event with token "abc" prints UserEvent(token:abc, eventTime:0,
     * eventType:null, targetObject:null, targetObjectId:0).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("UserEvent(");
        sb.append("token:");
        if (this.token == null) {
            sb.append("null");
        } else {
            sb.append(this.token);
        }

        if (this.isSetUserId()) {
            sb.append(", ");
            sb.append("userId:");
            sb.append(this.userId);
        }

        sb.append(", ");
        sb.append("eventTime:");
        sb.append(this.eventTime);
        sb.append(", ");
        sb.append("eventType:");
        if (this.eventType == null) {
            sb.append("null");
        } else {
            sb.append(this.eventType);
        }

        sb.append(", ");
        sb.append("targetObject:");
        if (this.targetObject == null) {
            sb.append("null");
        } else {
            sb.append(this.targetObject);
        }

        sb.append(", ");
        sb.append("targetObjectId:");
        sb.append(this.targetObjectId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Clears only the flag; the stored number stays, and equals still compares it.
     */
    public void unsetEventTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public void unsetEventType() {
        this.eventType = null;
    }

    public void unsetTargetObject() {
        this.targetObject = null;
    }

    public void unsetTargetObjectId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public void unsetToken() {
        this.token = null;
    }

    public void unsetUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Performs no checks, so both schemes accept and produce structs with any field missing.
     */
    public void validate() {
    }

    /**
     * Mirrors read: the protocol's scheme class chooses the standard or tuple writer.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    static {
        // Registers the two scheme factories before any read or write can run. It then builds the
        // metadata (userId OPTIONAL, the rest DEFAULT), wraps it as unmodifiable and publishes it
        // under this class for generic Thrift code.
        schemes.put(StandardScheme.class, new UserEvent.StandardSchemeFactory());
        schemes.put(TupleScheme.class, new UserEvent.TupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(UserEvent._Fields.TOKEN, new FieldMetaData("token", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(UserEvent._Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(UserEvent._Fields.EVENT_TIME, new FieldMetaData("eventTime", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64, "Long")));
        tmpMap.put(UserEvent._Fields.EVENT_TYPE, new FieldMetaData("eventType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(UserEvent._Fields.TARGET_OBJECT, new FieldMetaData("targetObject", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(UserEvent._Fields.TARGET_OBJECT_ID, new FieldMetaData("targetObjectId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(UserEvent.class, metaDataMap);
    }

    /**
     * Binds each Thrift field id to its field name; the ids match the descriptors above and the
     * tuple mask bit (id minus one).
     */
    public static enum _Fields implements TFieldIdEnum {
        TOKEN((short) 1, "token"),
        USER_ID((short) 2, "userId"),
        EVENT_TIME((short) 3, "eventTime"),
        EVENT_TYPE((short) 4, "eventType"),
        TARGET_OBJECT((short) 5, "targetObject"),
        TARGET_OBJECT_ID((short) 6, "targetObjectId");

        /**
         * Name-to-constant index, filled by the static block below once all constants exist.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids give null; use the OrThrow variant when an unknown id should fail.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TOKEN;
                case 2:
                    return USER_ID;
                case 3:
                    return EVENT_TIME;
                case 4:
                    return EVENT_TYPE;
                case 5:
                    return TARGET_OBJECT;
                case 6:
                    return TARGET_OBJECT_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive lookup by Thrift field name; an unknown name gives null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }

        }
    }

    /**
     * Has no field ids on the wire, so both ends must use the same six fields in the same order;
     * the cast to TTupleProtocol fails for any other protocol.
     */
    private static class TupleUserEventScheme extends TupleScheme<UserEvent> {
        private TupleUserEventScheme() {
        }

        public void write(TProtocol prot, UserEvent struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i + 1, using the same presence tests as the isSet
            // methods.
            BitSet optionals = new BitSet();
            if (struct.isSetToken()) {
                optionals.set(0);
            }

            if (struct.isSetUserId()) {
                optionals.set(1);
            }

            if (struct.isSetEventTime()) {
                optionals.set(2);
            }

            if (struct.isSetEventType()) {
                optionals.set(3);
            }

            if (struct.isSetTargetObject()) {
                optionals.set(4);
            }

            if (struct.isSetTargetObjectId()) {
                optionals.set(5);
            }

            // Exactly six bits are sent; with only token and eventTime present, the mask has bits
            // 0 and 2 set.
            oprot.writeBitSet(optionals, 6);
            // Values follow the mask in the same order and only for the set bits, which is what
            // lets the reader take them without tags.
            if (struct.isSetToken()) {
                oprot.writeString(struct.token);
            }

            if (struct.isSetUserId()) {
                oprot.writeI32(struct.userId);
            }

            if (struct.isSetEventTime()) {
                oprot.writeI64(struct.eventTime);
            }

            if (struct.isSetEventType()) {
                oprot.writeString(struct.eventType);
            }

            if (struct.isSetTargetObject()) {
                oprot.writeString(struct.targetObject);
            }

            if (struct.isSetTargetObjectId()) {
                oprot.writeI32(struct.targetObjectId);
            }

        }

        /**
         * Reads the six-bit mask, then reads only the flagged values in the writer's order; fields
         * not flagged keep whatever this object already held.
         */
        public void read(TProtocol prot, UserEvent struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.token = iprot.readString();
                // For a string field this flag call has no effect; the non-null value just read is
                // what marks it present.
                struct.setTokenIsSet(true);
            }

            if (incoming.get(1)) {
                struct.userId = iprot.readI32();
                struct.setUserIdIsSet(true);
            }

            if (incoming.get(2)) {
                struct.eventTime = iprot.readI64();
                struct.setEventTimeIsSet(true);
            }

            if (incoming.get(3)) {
                struct.eventType = iprot.readString();
                struct.setEventTypeIsSet(true);
            }

            if (incoming.get(4)) {
                struct.targetObject = iprot.readString();
                struct.setTargetObjectIsSet(true);
            }

            if (incoming.get(5)) {
                struct.targetObjectId = iprot.readI32();
                struct.setTargetObjectIdIsSet(true);
            }

        }
    }

    /**
     * Each call builds a new tuple scheme instance.
     */
    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public UserEvent.TupleUserEventScheme getScheme() {
            return new UserEvent.TupleUserEventScheme();
        }
    }

    /**
     * Tagged reading and writing: each value carries its id and type, so field order and unknown
     * fields are tolerated.
     */
    private static class StandardUserEventScheme extends StandardScheme<UserEvent> {
        private StandardUserEventScheme() {
        }

        public void read(TProtocol iprot, UserEvent struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                // Reads fields until the STOP marker, then ends the struct and runs validate.
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // A known id with an unexpected wire type is skipped, leaving that field unchanged
                // instead of failing.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            struct.token = iprot.readString();
                            struct.setTokenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.I32) {
                            struct.userId = iprot.readI32();
                            struct.setUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.I64) {
                            struct.eventTime = iprot.readI64();
                            struct.setEventTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.STRING) {
                            struct.eventType = iprot.readString();
                            struct.setEventTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.STRING) {
                            struct.targetObject = iprot.readString();
                            struct.setTargetObjectIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == TType.I32) {
                            struct.targetObjectId = iprot.readI32();
                            struct.setTargetObjectIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this class does not know are skipped, so input with extra fields still
                    // reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field whether it was read or skipped, keeping the protocol in step.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, UserEvent struct) throws TException {
            // Strings are written only when non-null and userId only when its flag is set.
            struct.validate();
            oprot.writeStructBegin(UserEvent.STRUCT_DESC);
            if (struct.token != null) {
                oprot.writeFieldBegin(UserEvent.TOKEN_FIELD_DESC);
                oprot.writeString(struct.token);
                oprot.writeFieldEnd();
            }

            if (struct.isSetUserId()) {
                oprot.writeFieldBegin(UserEvent.USER_ID_FIELD_DESC);
                oprot.writeI32(struct.userId);
                oprot.writeFieldEnd();
            }

            // eventTime is written even when its flag is clear, so a reader of this output always
            // finds field 3 set, possibly with 0.
            oprot.writeFieldBegin(UserEvent.EVENT_TIME_FIELD_DESC);
            oprot.writeI64(struct.eventTime);
            oprot.writeFieldEnd();
            if (struct.eventType != null) {
                oprot.writeFieldBegin(UserEvent.EVENT_TYPE_FIELD_DESC);
                oprot.writeString(struct.eventType);
                oprot.writeFieldEnd();
            }

            if (struct.targetObject != null) {
                oprot.writeFieldBegin(UserEvent.TARGET_OBJECT_FIELD_DESC);
                oprot.writeString(struct.targetObject);
                oprot.writeFieldEnd();
            }

            // targetObjectId is likewise always written, so it always comes back as set after a
            // round trip.
            oprot.writeFieldBegin(UserEvent.TARGET_OBJECT_ID_FIELD_DESC);
            oprot.writeI32(struct.targetObjectId);
            oprot.writeFieldEnd();
            // The STOP marker is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Each call builds a new standard scheme instance.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public UserEvent.StandardUserEventScheme getScheme() {
            return new UserEvent.StandardUserEventScheme();
        }
    }
}
