/*
 * Holds one image record (an integer id, an image URL, a characterization text, an order index, a
 * collection id and an optional RoomSpaceType) and moves it to and from Apache Thrift protocols.
 * The three int fields track presence with bits in a private byte. The two strings and the struct
 * count as present when non-null. Setters, unsetters, equals, compareTo, toString and both
 * serializers all go through these same presence checks. read and write choose a serializer by the
 * protocol's scheme class: the standard scheme writes tagged fields ended by a stop marker, and
 * the tuple scheme writes a six-bit presence set followed by the present values in field order.
 * Java serialization is routed through the compact protocol.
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

public class CollectionImage implements Serializable, Cloneable, Comparable<CollectionImage>, TBase<CollectionImage, CollectionImage._Fields> {

    /**
     * Bit positions inside __isset_bitfield: id uses bit 0, orderIndex bit 1, collectionId bit 2.
     * The accessors below repeat these numbers as literals, so a change here must be made there
     * too.
     */
    private static final int __COLLECTIONID_ISSET_ID = 2;
    private static final int __ID_ISSET_ID = 0;
    private static final int __ORDERINDEX_ISSET_ID = 1;
    /**
     * Wire descriptors that pair each field's name, Thrift type and numeric id. The standard
     * writer emits them before each value. Ids 1 to 6 must agree with _Fields and with the
     * reader's switch, or fields land in the wrong slot.
     */
    private static final TField ID_FIELD_DESC;
    private static final TField IMAGE_URL_FIELD_DESC;
    private static final TField CHARACTERIZATION_FIELD_DESC;
    private static final TField ORDER_INDEX_FIELD_DESC;
    private static final TField COLLECTION_ID_FIELD_DESC;
    private static final TField SPACE_TYPE_FIELD_DESC;
    /**
     * Maps a scheme class to the factory for the matching serializer; read and write look up their
     * entry by the protocol's scheme class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Read-only per-field metadata keyed by _Fields. Because it is built from an EnumMap,
     * iteration follows declaration order, ID through SPACE_TYPE.
     */
    public static final Map<CollectionImage._Fields, FieldMetaData> metaDataMap;
    private static final TStruct STRUCT_DESC;

    static {
        // Field ids 1 to 6 and their wire types: ids 1, 4 and 5 are I32, ids 2 and 3 are STRING,
        // and id 6 is a nested STRUCT.
        ID_FIELD_DESC = new TField("id", TType.I32, (short)1);
        IMAGE_URL_FIELD_DESC = new TField("imageUrl", TType.STRING, (short)2);
        CHARACTERIZATION_FIELD_DESC = new TField("characterization", TType.STRING, (short)3);
        ORDER_INDEX_FIELD_DESC = new TField("orderIndex", TType.I32, (short)4);
        COLLECTION_ID_FIELD_DESC = new TField("collectionId", TType.I32, (short)5);
        SPACE_TYPE_FIELD_DESC = new TField("spaceType", TType.STRUCT, (short)6);
        schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        schemes.put(StandardScheme.class, new CollectionImage.CollectionImageStandardSchemeFactory());
        schemes.put(TupleScheme.class, new CollectionImage.CollectionImageTupleSchemeFactory());
        Map<CollectionImage._Fields, FieldMetaData> tmpMap = new EnumMap<CollectionImage._Fields, FieldMetaData>(CollectionImage._Fields.class);
        tmpMap.put(CollectionImage._Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(CollectionImage._Fields.IMAGE_URL, new FieldMetaData("imageUrl", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(CollectionImage._Fields.CHARACTERIZATION, new FieldMetaData("characterization", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(CollectionImage._Fields.ORDER_INDEX, new FieldMetaData("orderIndex", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(CollectionImage._Fields.COLLECTION_ID, new FieldMetaData("collectionId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        // spaceType is the only field marked OPTIONAL; the other five use DEFAULT requirement.
        tmpMap.put(CollectionImage._Fields.SPACE_TYPE, new FieldMetaData("spaceType", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, RoomSpaceType.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map with Thrift's global metadata table under this class, so metadata
        // lookups by class can find it.
        FieldMetaData.addStructMetaDataMap(CollectionImage.class, metaDataMap);
        STRUCT_DESC = new TStruct("CollectionImage");
    }

    /**
     * These public fields can be assigned directly. Doing so for id, orderIndex or collectionId
     * leaves their presence bit untouched, so isSet and the tuple writer will not see the value;
     * use the setters instead.
     */
    public int id;
    public String imageUrl;
    public String characterization;
    public int orderIndex;
    public int collectionId;
    public RoomSpaceType spaceType;
    /**
     * Presence bits for the three int fields only. The strings and spaceType have no bit and are
     * present exactly when non-null.
     */
    private byte __isset_bitfield = 0;
    private CollectionImage._Fields optionals[] = {
            CollectionImage._Fields.SPACE_TYPE
    };

    public CollectionImage() {
    }

    /**
     * Marks all three int fields as set, whatever their values, so a 0 passed here still counts as
     * present. A null string argument leaves that string unset.
     */
    public CollectionImage(int id1, String imageUrl1, String characterization1, int orderIndex1, int collectionId1) {
        this();
        id = id1;
        setIdIsSet(true);
        imageUrl = imageUrl1;
        characterization = characterization1;
        orderIndex = orderIndex1;
        setOrderIndexIsSet(true);
        collectionId = collectionId1;
        setCollectionIdIsSet(true);
    }

    /**
     * Copies the presence byte wholesale, so the int bits match the source. The strings are shared
     * because they are immutable. spaceType is rebuilt through RoomSpaceType's copy constructor,
     * so the copy does not alias the source's struct.
     */
    public CollectionImage(CollectionImage other) {
        __isset_bitfield = other.__isset_bitfield;
        id = other.id;
        if(other.isSetImageUrl())
            imageUrl = other.imageUrl;
        if(other.isSetCharacterization())
            characterization = other.characterization;
        orderIndex = other.orderIndex;
        collectionId = other.collectionId;
        if(other.isSetSpaceType())
            spaceType = new RoomSpaceType(other.spaceType);
    }

    /**
     * Java deserialization bypasses the normal construction path. The presence byte is therefore
     * cleared first, so only fields actually found in the compact stream end up marked set. Thrift
     * errors are rethrown wrapped in IOException to fit the serialization contract.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try
        {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch(TException te)
        {
            throw new IOException(te);
        }
    }

    /**
     * Writes the whole record through the compact protocol onto the object stream. Any TException,
     * including a validation failure, surfaces as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try
        {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch(TException te)
        {
            throw new IOException(te);
        }
    }

    /**
     * Returns the record to its freshly constructed state: all presence bits cleared, ints zeroed,
     * strings and spaceType nulled.
     */
    public void clear() {
        setIdIsSet(false);
        id = 0;
        imageUrl = null;
        characterization = null;
        setOrderIndexIsSet(false);
        orderIndex = 0;
        setCollectionIdIsSet(false);
        collectionId = 0;
        spaceType = null;
    }

    /**
     * Compares field by field in id order and returns false at the first difference. A null
     * argument gives false.
     */
    public boolean equals(CollectionImage that) {
        if(that == null)
            return false;
        // The int fields are treated as always present, so the guard below never returns early.
        // They compare by value alone, ignoring their presence bits: an unset id holding 0 equals
        // a set id of 0.
        boolean this_present_id = true;
        boolean that_present_id = true;
        if(this_present_id || that_present_id)
        {
            if(!this_present_id || !that_present_id)
                return false;
            if(id != that.id)
                return false;
        }
        // For each string: both null passes, exactly one null fails, otherwise String.equals
        // decides. For example, "a" versus null returns false here.
        boolean this_present_imageUrl = isSetImageUrl();
        boolean that_present_imageUrl = that.isSetImageUrl();
        if(this_present_imageUrl || that_present_imageUrl)
        {
            if(!this_present_imageUrl || !that_present_imageUrl)
                return false;
            if(!imageUrl.equals(that.imageUrl))
                return false;
        }
        boolean this_present_characterization = isSetCharacterization();
        boolean that_present_characterization = that.isSetCharacterization();
        if(this_present_characterization || that_present_characterization)
        {
            if(!this_present_characterization || !that_present_characterization)
                return false;
            if(!characterization.equals(that.characterization))
                return false;
        }
        boolean this_present_orderIndex = true;
        boolean that_present_orderIndex = true;
        if(this_present_orderIndex || that_present_orderIndex)
        {
            if(!this_present_orderIndex || !that_present_orderIndex)
                return false;
            if(orderIndex != that.orderIndex)
                return false;
        }
        boolean this_present_collectionId = true;
        boolean that_present_collectionId = true;
        if(this_present_collectionId || that_present_collectionId)
        {
            if(!this_present_collectionId || !that_present_collectionId)
                return false;
            if(collectionId != that.collectionId)
                return false;
        }
        // spaceType follows the same presence rule as the strings; when both are non-null,
        // RoomSpaceType.equals decides.
        boolean this_present_spaceType = isSetSpaceType();
        boolean that_present_spaceType = that.isSetSpaceType();
        if(this_present_spaceType || that_present_spaceType)
        {
            if(!this_present_spaceType || !that_present_spaceType)
                return false;
            if(!spaceType.equals(that.spaceType))
                return false;
        }
        return true;
    }

    /**
     * Orders first by class name if the classes differ, then field by field in id order. A null
     * argument throws NullPointerException at other.getClass().
     */
    public int compareTo(CollectionImage other) {
        int lastComparison = 0;
        if(!getClass().equals(other.getClass()))
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        else
        if((lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(other.isSetId()))) == 0)
        {
            if(isSetId())
            {
                // Values are compared only when both sides are set. The first nonzero value
                // comparison returns immediately; if it is zero, the next field is tried.
                lastComparison = TBaseHelper.compareTo(id, other.id);
                if(lastComparison != 0)
                    return lastComparison;
            }
            if((lastComparison = Boolean.valueOf(isSetImageUrl()).compareTo(Boolean.valueOf(other.isSetImageUrl()))) == 0)
            {
                if(isSetImageUrl())
                {
                    lastComparison = TBaseHelper.compareTo(imageUrl, other.imageUrl);
                    if(lastComparison != 0)
                        return lastComparison;
                }
                if((lastComparison = Boolean.valueOf(isSetCharacterization()).compareTo(Boolean.valueOf(other.isSetCharacterization()))) == 0)
                {
                    if(isSetCharacterization())
                    {
                        lastComparison = TBaseHelper.compareTo(characterization, other.characterization);
                        if(lastComparison != 0)
                            return lastComparison;
                    }
                    if((lastComparison = Boolean.valueOf(isSetOrderIndex()).compareTo(Boolean.valueOf(other.isSetOrderIndex()))) == 0)
                    {
                        if(isSetOrderIndex())
                        {
                            lastComparison = TBaseHelper.compareTo(orderIndex, other.orderIndex);
                            if(lastComparison != 0)
                                return lastComparison;
                        }
                        if((lastComparison = Boolean.valueOf(isSetCollectionId()).compareTo(Boolean.valueOf(other.isSetCollectionId()))) == 0)
                        {
                            if(isSetCollectionId())
                            {
                                lastComparison = TBaseHelper.compareTo(collectionId, other.collectionId);
                                if(lastComparison != 0)
                                    return lastComparison;
                            }
                            if((lastComparison = Boolean.valueOf(isSetSpaceType()).compareTo(Boolean.valueOf(other.isSetSpaceType()))) == 0)
                            {
                                if(isSetSpaceType())
                                {
                                    lastComparison = TBaseHelper.compareTo(spaceType, other.spaceType);
                                    if(lastComparison != 0)
                                        return lastComparison;
                                }
                                // Every field matched in presence and value.
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        // Reached with either the class-name result or the first nonzero presence comparison.
        return lastComparison;
    }

    /**
     * Delegates to the copy constructor, so the nested spaceType is duplicated rather than shared.
     */
    public CollectionImage deepCopy() {
        return new CollectionImage(this);
    }

    /**
     * Returns null for an id outside 1 to 6 rather than throwing.
     */
    public CollectionImage._Fields fieldForId(int fieldId) {
        return CollectionImage._Fields.findByThriftId(fieldId);
    }

    public int getId() {
        return id;
    }

    /**
     * Stores the value and sets bit 0, returning this so calls can be chained.
     */
    public CollectionImage setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The stored int keeps its old value, and getId still returns
     * it.
     */
    public void unsetId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Passing null here is the same as unsetImageUrl, since presence is non-nullness.
     */
    public CollectionImage setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public void unsetImageUrl() {
        imageUrl = null;
    }

    public boolean isSetImageUrl() {
        return imageUrl != null;
    }

    /**
     * Passing true has no effect, because a string is present only when it holds a value. Passing
     * false discards the string.
     */
    public void setImageUrlIsSet(boolean value) {
        if(!value)
            imageUrl = null;
    }

    public String getCharacterization() {
        return characterization;
    }

    public CollectionImage setCharacterization(String characterization) {
        this.characterization = characterization;
        return this;
    }

    public void unsetCharacterization() {
        characterization = null;
    }

    public boolean isSetCharacterization() {
        return characterization != null;
    }

    public void setCharacterizationIsSet(boolean value) {
        if(!value)
            characterization = null;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * Same pattern as setId, but on bit 1.
     */
    public CollectionImage setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
        setOrderIndexIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; orderIndex keeps its number.
     */
    public void unsetOrderIndex() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
    }

    public boolean isSetOrderIndex() {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    public void setOrderIndexIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
    }

    public int getCollectionId() {
        return collectionId;
    }

    /**
     * Same pattern as setId, but on bit 2.
     */
    public CollectionImage setCollectionId(int collectionId) {
        this.collectionId = collectionId;
        setCollectionIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 only; collectionId keeps its number.
     */
    public void unsetCollectionId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 2);
    }

    public boolean isSetCollectionId() {
        return EncodingUtils.testBit(__isset_bitfield, 2);
    }

    public void setCollectionIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
    }

    /**
     * Returns the held instance itself, so changes made through it alter this record.
     */
    public RoomSpaceType getSpaceType() {
        return spaceType;
    }

    /**
     * Stores the reference as given, without copying; null unsets the field.
     */
    public CollectionImage setSpaceType(RoomSpaceType spaceType) {
        this.spaceType = spaceType;
        return this;
    }

    public void unsetSpaceType() {
        spaceType = null;
    }

    public boolean isSetSpaceType() {
        return spaceType != null;
    }

    public void setSpaceTypeIsSet(boolean value) {
        if(!value)
            spaceType = null;
    }

    /**
     * A null value unsets the field. Otherwise the value is cast to the field's Java type: Integer
     * for the three ints, String, or RoomSpaceType. A wrong type throws ClassCastException, and a
     * null field throws NullPointerException at the switch.
     */
    public void setFieldValue(CollectionImage._Fields field, Object value) {
        switch (field) {
            case ID: {
                if(value == null) {
                    unsetId();
                    return;
                }
                // Unboxes and goes through setId, so the presence bit is set as well.
                setId(((Integer) value).intValue());
                return;
            }

            case IMAGE_URL: {
                if(value == null) {
                    unsetImageUrl();
                    return;
                }
                setImageUrl((String) value);
                return;
            }

            case CHARACTERIZATION: {
                if(value == null) {
                    unsetCharacterization();
                    return;
                }
                setCharacterization((String) value);
                return;
            }

            case ORDER_INDEX: {
                if(value == null) {
                    unsetOrderIndex();
                    return;
                }
                setOrderIndex(((Integer) value).intValue());
                return;
            }

            case COLLECTION_ID: {
                if(value == null) {
                    unsetCollectionId();
                    return;
                }
                setCollectionId(((Integer) value).intValue());
                return;
            }

            case SPACE_TYPE: {
                if(value == null) {
                    unsetSpaceType();
                    return;
                }
                setSpaceType((RoomSpaceType) value);
                return;
            }
        }
    }

    /**
     * The ints come back boxed even when unset, carrying whatever number is stored. The strings
     * and spaceType come back as null when unset.
     */
    public Object getFieldValue(CollectionImage._Fields field) {
        switch (field) {
            case ID: {
                return Integer.valueOf(getId());
            }
            case IMAGE_URL: {
                return getImageUrl();
            }
            case CHARACTERIZATION: {
                return getCharacterization();
            }
            case ORDER_INDEX: {
                return Integer.valueOf(getOrderIndex());
            }
            case COLLECTION_ID: {
                return Integer.valueOf(getCollectionId());
            }
            case SPACE_TYPE: {
                return getSpaceType();
            }
        }
        // Every _Fields constant has a case above, so this is reached only if a constant is added
        // without matching code here.
        throw new IllegalStateException();
    }

    /**
     * Dispatches to the per-field presence check; a null field is rejected with
     * IllegalArgumentException before the switch.
     */
    public boolean isSet(CollectionImage._Fields field) {
        if(field == null)
            throw new IllegalArgumentException();
        switch (field) {
            case ID: {
                return isSetId();
            }
            case IMAGE_URL: {
                return isSetImageUrl();
            }
            case CHARACTERIZATION: {
                return isSetCharacterization();
            }
            case ORDER_INDEX: {
                return isSetOrderIndex();
            }
            case COLLECTION_ID: {
                return isSetCollectionId();
            }
            case SPACE_TYPE: {
                return isSetSpaceType();
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Any non-CollectionImage argument, including null, gives false. Otherwise the typed overload
     * decides.
     */
    public boolean equals(Object that) {
        if(that == null)
            return false;
        if(that instanceof CollectionImage)
            return equals((CollectionImage) that);
        else
            return false;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * The scheme found for the protocol fills this instance in place. Fields absent from the input
     * keep their current values.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Serializes through the scheme that matches the protocol's scheme class; the standard path
     * validates first.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints the five non-optional fields unconditionally, using raw values even when unset, and
     * appends spaceType only when present. For example, a record with a characterization of "x",
     * collection id 7 and all other fields unset renders as CollectionImage(id:0, imageUrl:null,
     * characterization:x, orderIndex:0, collectionId:7).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("CollectionImage(");
        boolean first = true;
        sb.append("id:");
        sb.append(id);
        first = false;
        if(!first) sb.append(", ");
        sb.append("imageUrl:");
        if(imageUrl == null)
            sb.append("null");
        else
            sb.append(imageUrl);
        first = false;
        if(!first) sb.append(", ");
        sb.append("characterization:");
        if(characterization == null)
            sb.append("null");
        else
            sb.append(characterization);
        first = false;
        if(!first) sb.append(", ");
        sb.append("orderIndex:");
        sb.append(orderIndex);
        first = false;
        if(!first) sb.append(", ");
        sb.append("collectionId:");
        sb.append(collectionId);
        first = false;
        // spaceType appears only when non-null, so the null branch inside cannot be taken.
        if(isSetSpaceType()) {
            if(!first)
                sb.append(", ");
            sb.append("spaceType:");
            if(spaceType == null)
                sb.append("null");
            else
                sb.append(spaceType);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field of this record is required, so the only check is the nested struct's own validation
     * when spaceType is present.
     */
    public void validate() throws TException {
        if(spaceType != null)
            spaceType.validate();
    }

    /**
     * Ties each field to its Thrift id and wire name. Lookup by id uses a switch; lookup by name
     * uses a map filled when the enum class is initialized.
     */
    public static enum _Fields implements TFieldIdEnum {

        ID((short) 1, "id"),
        IMAGE_URL((short) 2, "imageUrl"),
        CHARACTERIZATION((short) 3, "characterization"),
        ORDER_INDEX((short) 4, "orderIndex"),
        COLLECTION_ID((short) 5, "collectionId"),
        SPACE_TYPE((short) 6, "spaceType");

        /**
         * Filled by the static block below, which runs after all constants exist. Keys are the
         * exact wire names such as "imageUrl", and matching is case-sensitive.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Maps ids 1 to 6 to their constants; any other id, such as 7 or 0, returns null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;

                case 2:
                    return IMAGE_URL;

                case 3:
                    return CHARACTERIZATION;

                case 4:
                    return ORDER_INDEX;

                case 5:
                    return COLLECTION_ID;

                case 6:
                    return SPACE_TYPE;
            }
            return null;
        }

        /**
         * The same lookup, but an unknown id throws IllegalArgumentException; id 7, for example,
         * gives the message "Field 7 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException((new StringBuilder("Field ")).append(fieldId).append(" doesn't exist!").toString());
            } else {
                return fields;
            }
        }

        /**
         * Returns null for a name not in the map.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

        static {
            // Indexes every constant by its wire name for findByName.
            for (_Fields field : EnumSet.allOf(CollectionImage._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }
    }

    /**
     * Compact positional encoding. Both sides must agree on the field order, since no field ids
     * are written, only a presence bitset followed by values.
     */
    private static class CollectionImageTupleScheme extends TupleScheme<CollectionImage> {
        public void read(TProtocol prot, CollectionImage struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads six presence bits, where bit i stands for field id i+1. The values that follow
            // appear in the same order, and each is read only if its bit is set.
            BitSet incoming = iprot.readBitSet(6);
            if(incoming.get(0)) {
                struct.id = iprot.readI32();
                struct.setIdIsSet(true);
            }
            if(incoming.get(1)) {
                struct.imageUrl = iprot.readString();
                // Setting true is a no-op for strings; the read string itself makes the field
                // present.
                struct.setImageUrlIsSet(true);
            }
            if(incoming.get(2)) {
                struct.characterization = iprot.readString();
                struct.setCharacterizationIsSet(true);
            }
            if(incoming.get(3)) {
                struct.orderIndex = iprot.readI32();
                struct.setOrderIndexIsSet(true);
            }
            if(incoming.get(4)) {
                struct.collectionId = iprot.readI32();
                struct.setCollectionIdIsSet(true);
            }
            if(incoming.get(5)) {
                // A fresh RoomSpaceType is created and filled from the same protocol, replacing
                // any earlier instance.
                struct.spaceType = new RoomSpaceType();
                struct.spaceType.read(iprot);
                struct.setSpaceTypeIsSet(true);
            }
        }


        /**
         * Unlike the standard writer, this path does not call validate, and it writes each int
         * only when its presence bit is set.
         */
        public void write(TProtocol prot, CollectionImage struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Builds the presence set in field order. For example, a record with only id and
            // collectionId set gets bits 0 and 4, and then two I32 values are written.
            BitSet optionals = new BitSet();
            if(struct.isSetId())
                optionals.set(0);
            if(struct.isSetImageUrl())
                optionals.set(1);
            if(struct.isSetCharacterization())
                optionals.set(2);
            if(struct.isSetOrderIndex())
                optionals.set(3);
            if(struct.isSetCollectionId())
                optionals.set(4);
            if(struct.isSetSpaceType())
                optionals.set(5);
            // The bit count of 6 must match the readBitSet(6) call on the read side.
            oprot.writeBitSet(optionals, 6);
            // Values are written in the same order as the bits, which is the order the reader
            // expects.
            if(struct.isSetId())
                oprot.writeI32(struct.id);
            if(struct.isSetImageUrl())
                oprot.writeString(struct.imageUrl);
            if(struct.isSetCharacterization())
                oprot.writeString(struct.characterization);
            if(struct.isSetOrderIndex())
                oprot.writeI32(struct.orderIndex);
            if(struct.isSetCollectionId())
                oprot.writeI32(struct.collectionId);
            if(struct.isSetSpaceType())
                struct.spaceType.write(oprot);
        }

        public CollectionImageTupleScheme() {
        }
    }

    /**
     * Supplies a new tuple serializer for each lookup.
     */
    private static class CollectionImageTupleSchemeFactory implements SchemeFactory {
        public CollectionImageTupleScheme getScheme() {
            return new CollectionImageTupleScheme();
        }

        public CollectionImageTupleSchemeFactory() {
        }
    }

    /**
     * Tagged encoding: each value is preceded by its field header, so the reader can accept the
     * fields in any order and skip ones it does not know.
     */
    private static class CollectionImageStandardScheme extends StandardScheme<CollectionImage> {
        public void read(TProtocol iprot, CollectionImage struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until the STOP marker. A repeated id overwrites the earlier
            // value.
            do {
                schemeField = iprot.readFieldBegin();
                if(schemeField.type == TType.STOP)
                    break;
                switch (schemeField.id) {
                    case 1:
                        // A known id whose wire type does not match is skipped rather than read,
                        // which leaves the field as it was.
                        if(schemeField.type == TType.I32) {
                            struct.id = iprot.readI32();
                            struct.setIdIsSet(true);
                        }
                        else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 2:
                        if(schemeField.type == TType.STRING) {
                            struct.imageUrl = iprot.readString();
                            struct.setImageUrlIsSet(true);
                        }
                        else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 3:
                        if(schemeField.type == TType.STRING) {
                            struct.characterization = iprot.readString();
                            struct.setCharacterizationIsSet(true);
                        }
                        else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 4:
                        if(schemeField.type == TType.I32) {
                            struct.orderIndex = iprot.readI32();
                            struct.setOrderIndexIsSet(true);
                        }
                        else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 5:
                        if(schemeField.type == TType.I32) {
                            struct.collectionId = iprot.readI32();
                            struct.setCollectionIdIsSet(true);
                        }
                        else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 6:
                        if(schemeField.type == TType.STRUCT) {
                            struct.spaceType = new RoomSpaceType();
                            struct.spaceType.read(iprot);
                            struct.setSpaceTypeIsSet(true);
                        }
                        else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    // Ids outside 1 to 6 are skipped, so data carrying newer fields still decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
            while(true);
            iprot.readStructEnd();
            // Runs only after the whole struct is consumed, which checks the nested spaceType if
            // one was read.
            struct.validate();
        }


        public void write(TProtocol oprot, CollectionImage struct) throws TException {
            // Validation happens before any bytes are written, so a failing spaceType aborts the
            // write without emitting a partial struct.
            struct.validate();
            oprot.writeStructBegin(CollectionImage.STRUCT_DESC);
            // id, orderIndex and collectionId are written unconditionally, whatever their presence
            // bits. A reader therefore sees them as set even when they were unset here.
            oprot.writeFieldBegin(CollectionImage.ID_FIELD_DESC);
            oprot.writeI32(struct.id);
            oprot.writeFieldEnd();
            // Strings are emitted only when non-null; otherwise their field header is left out
            // entirely.
            if(struct.imageUrl != null) {
                oprot.writeFieldBegin(CollectionImage.IMAGE_URL_FIELD_DESC);
                oprot.writeString(struct.imageUrl);
                oprot.writeFieldEnd();
            }
            if(struct.characterization != null) {
                oprot.writeFieldBegin(CollectionImage.CHARACTERIZATION_FIELD_DESC);
                oprot.writeString(struct.characterization);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CollectionImage.ORDER_INDEX_FIELD_DESC);
            oprot.writeI32(struct.orderIndex);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CollectionImage.COLLECTION_ID_FIELD_DESC);
            oprot.writeI32(struct.collectionId);
            oprot.writeFieldEnd();
            // spaceType is emitted only when present, in line with its OPTIONAL requirement.
            if(struct.spaceType != null && struct.isSetSpaceType()) {
                oprot.writeFieldBegin(CollectionImage.SPACE_TYPE_FIELD_DESC);
                struct.spaceType.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list; the reader's loop depends on it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public CollectionImageStandardScheme() {
        }
    }

    /**
     * Supplies a new standard serializer for each lookup.
     */
    private static class CollectionImageStandardSchemeFactory implements SchemeFactory {
        public CollectionImageStandardScheme getScheme() {
            return new CollectionImageStandardScheme();
        }

        public CollectionImageStandardSchemeFactory() {
        }
    }
}
