/*
 * Holds a Thrift struct that pairs an int collection id with a nested Solution, and serializes it
 * through either a field-tagged standard scheme or a compact tuple scheme. read and write look up
 * a scheme factory by the protocol's scheme class and delegate to it. Java serialization is routed
 * through the same write and read over a TCompactProtocol. Presence of the primitive id is tracked
 * in a bit field, while the Solution counts as set whenever it is non-null. The _Fields enum maps
 * wire ids and names to fields for the generic accessors.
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

public class CollectionSolution implements Serializable, Cloneable, Comparable<CollectionSolution>, TBase<CollectionSolution, CollectionSolution._Fields> {
  /**
   * Struct and field descriptors used by the standard writer; ids 1 and 2 must match the cases in
   * the standard reader and in _Fields.findByThriftId.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CollectionSolution");
  private static final TField COLLECTION_ID_FIELD_DESC = new TField("collectionId", TType.I32, (short)1);
  private static final TField SOLUTION_FIELD_DESC = new TField("solution", TType.STRUCT, (short)2);

  /**
   * Keyed by the scheme class a protocol reports from getScheme; read and write get a fresh scheme
   * object from these factories on each call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  public static final Map<CollectionSolution._Fields, FieldMetaData> metaDataMap;

  static {
    schemes.put(StandardScheme.class, new CollectionSolution.CollectionSolutionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CollectionSolution.CollectionSolutionTupleSchemeFactory());
    // Both fields are marked DEFAULT requirement, and the finished map is registered with
    // FieldMetaData so generic Thrift code can find it by class.
    Map<CollectionSolution._Fields, FieldMetaData> tmpMap = new EnumMap<CollectionSolution._Fields, FieldMetaData>(CollectionSolution._Fields.class);
    tmpMap.put(CollectionSolution._Fields.COLLECTION_ID, new FieldMetaData("collectionId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(CollectionSolution._Fields.SOLUTION, new FieldMetaData("solution", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Solution.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CollectionSolution.class, metaDataMap);
  }

  public int collectionId;
  public Solution solution;

  // isset id assignments
  private static final int __COLLECTIONID_ISSET_ID = 0;
  /**
   * Bit 0 (__COLLECTIONID_ISSET_ID) records whether collectionId was assigned, since an int field
   * has no null to mark absence; it is changed and tested only through EncodingUtils.
   */
  private byte __isset_bitfield = 0;

  public CollectionSolution() {
  }

  /**
   * Marks collectionId as set even when it is 0; solution is stored as given, so passing null
   * leaves it unset.
   */
  public CollectionSolution(int collectionId, Solution solution) {
    this();
    this.collectionId = collectionId;
    setCollectionIdIsSet(true);
    this.solution = solution;
  }

  /**
   * Copies the isset bits along with the id and builds a new Solution from other's, so the copy
   * does not share the nested struct; a null solution stays null.
   */
  public CollectionSolution(CollectionSolution other) {
    __isset_bitfield = other.__isset_bitfield;
    this.collectionId = other.collectionId;
    if (other.isSetSolution()) {
      this.solution = new Solution(other.solution);
    }
  }

  public CollectionSolution deepCopy() {
    return new CollectionSolution(this);
  }

  /**
   * Resets to the no-arg state: id 0 with its isset bit cleared and no solution.
   */
  public void clear() {
    setCollectionIdIsSet(false);
    this.collectionId = 0;
    this.solution = null;
  }

  public int getCollectionId() {
    return this.collectionId;
  }

  public CollectionSolution setCollectionId(int collectionId) {
    this.collectionId = collectionId;
    setCollectionIdIsSet(true);
    return this;
  }

  /**
   * Clears only the isset bit; the stored id value is kept.
   */
  public void unsetCollectionId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COLLECTIONID_ISSET_ID);
  }

  public boolean isSetCollectionId() {
    return EncodingUtils.testBit(__isset_bitfield, __COLLECTIONID_ISSET_ID);
  }

  public void setCollectionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COLLECTIONID_ISSET_ID, value);
  }

  public Solution getSolution() {
    return this.solution;
  }

  public CollectionSolution setSolution(Solution solution) {
    this.solution = solution;
    return this;
  }

  public void unsetSolution() {
    this.solution = null;
  }

  public boolean isSetSolution() {
    return this.solution != null;
  }

  /**
   * Passing true has no effect, because solution presence is just its non-null value; only false
   * clears it.
   */
  public void setSolutionIsSet(boolean value) {
    if (!value) {
      this.solution = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to Integer or Solution, so a value of
   * the wrong type throws ClassCastException.
   */
  public void setFieldValue(CollectionSolution._Fields field, Object value) {
    switch (field) {
    case COLLECTION_ID:
      if (value == null) {
        unsetCollectionId();
      } else {
        setCollectionId((Integer)value);
      }
      break;

    case SOLUTION:
      if (value == null) {
        unsetSolution();
      } else {
        setSolution((Solution)value);
      }
      break;
    }
  }

  public Object getFieldValue(CollectionSolution._Fields field) {
    switch (field) {
    case COLLECTION_ID:
      // Returns the boxed id even when its isset bit is clear.
      return Integer.valueOf(getCollectionId());
    case SOLUTION:
      return getSolution();
    }
    throw new IllegalStateException();
  }

  public boolean isSet(CollectionSolution._Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case COLLECTION_ID:
      return isSetCollectionId();
    case SOLUTION:
      return isSetSolution();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CollectionSolution)
      return equals((CollectionSolution)that);
    return false;
  }

  public boolean equals(CollectionSolution that) {
    if (that == null)
      return false;

    // collectionId is always treated as present, so two instances are compared on the raw id
    // regardless of isset bits; solution is compared only when at least one side has it, and a
    // one-sided null makes them unequal.
    boolean this_present_collectionId = true;
    boolean that_present_collectionId = true;
    if (this_present_collectionId || that_present_collectionId) {
      if (!(this_present_collectionId && that_present_collectionId))
        return false;
      if (this.collectionId != that.collectionId)
        return false;
    }

    boolean this_present_solution = isSetSolution();
    boolean that_present_solution = that.isSetSolution();
    if (this_present_solution || that_present_solution) {
      if (!(this_present_solution && that_present_solution))
        return false;
      if (!this.solution.equals(that.solution))
        return false;
    }

    return true;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name when classes differ, then field by field: an unset field sorts before a
   * set one, and values are compared only when both are set. Example: id unset versus id 5 gives a
   * negative result before solution is looked at.
   */
  public int compareTo(CollectionSolution other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCollectionId()).compareTo(Boolean.valueOf(other.isSetCollectionId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollectionId()) {
      lastComparison = TBaseHelper.compareTo(this.collectionId, other.collectionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSolution()).compareTo(Boolean.valueOf(other.isSetSolution()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSolution()) {
      lastComparison = TBaseHelper.compareTo(this.solution, other.solution);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public CollectionSolution._Fields fieldForId(int fieldId) {
    return CollectionSolution._Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the standard or tuple factory from schemes, and the new
    // scheme instance fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("CollectionSolution(");
    boolean first = true;

    // The id is printed whether or not its isset bit is set.
    sb.append("collectionId:");
    sb.append(this.collectionId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("solution:");
    if (this.solution == null)
      sb.append("null");
    else {
      sb.append(this.solution);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException
  {
    // Only the nested Solution is checked; neither field is required here, so a struct with no
    // solution passes.
    if (this.solution != null) {
      this.solution.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Deserialization skips field initializers, so the isset bits are zeroed before reading; a
      // TException from the Thrift layer is wrapped as IOException here and in writeObject.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    COLLECTION_ID((short)1, "collectionId"), 
    SOLUTION((short)2, "solution");

    private static final Map<String, CollectionSolution._Fields> byName = new HashMap<String, CollectionSolution._Fields>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id other than 1 or 2, which lets readers skip unknown fields;
     * findByThriftIdOrThrow turns that null into IllegalArgumentException.
     */
    public static CollectionSolution._Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return COLLECTION_ID;
      case 2:
        return SOLUTION;
      }
      return null;
    }

    public static CollectionSolution._Fields findByThriftIdOrThrow(int fieldId)
    {
      CollectionSolution._Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static CollectionSolution._Fields findByName(String name)
    {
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

    static
    {
      // Fills byName once at class load from each constant's field name, so findByName("solution")
      // returns SOLUTION and an unknown name returns null.
      for (CollectionSolution._Fields field : EnumSet.allOf(CollectionSolution._Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }

  private static class CollectionSolutionTupleSchemeFactory
    implements SchemeFactory
  {
    public CollectionSolution.CollectionSolutionTupleScheme getScheme()
    {
      return new CollectionSolution.CollectionSolutionTupleScheme();
    }
  }

  private static class CollectionSolutionTupleScheme extends TupleScheme<CollectionSolution>
  {
    /**
     * Writes a 2-bit presence mask first, bit 0 for collectionId and bit 1 for solution, then only
     * the present values in that order. Example: id 7 with no solution writes mask {0}, then the
     * I32 7, and nothing more.
     */
    public void write(TProtocol prot, CollectionSolution struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCollectionId()) {
        optionals.set(0);
      }
      if (struct.isSetSolution()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCollectionId()) {
        oprot.writeI32(struct.collectionId);
      }
      if (struct.isSetSolution())
        struct.solution.write(oprot);
    }

    /**
     * Must mirror write exactly: it reads the same 2-bit mask and then the present values in the
     * same order, since the tuple encoding carries no field ids or types.
     */
    public void read(TProtocol prot, CollectionSolution struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.collectionId = iprot.readI32();
        struct.setCollectionIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.solution = new Solution();
        struct.solution.read(iprot);
        struct.setSolutionIsSet(true);
      }
    }
  }

  private static class CollectionSolutionStandardSchemeFactory
    implements SchemeFactory
  {
    public CollectionSolution.CollectionSolutionStandardScheme getScheme()
    {
      return new CollectionSolution.CollectionSolutionStandardScheme();
    }
  }

  private static class CollectionSolutionStandardScheme extends StandardScheme<CollectionSolution>
  {
    /**
     * Loops over tagged fields until STOP; a known id whose wire type does not match, and any
     * unknown id, is skipped rather than failing the read.
     */
    public void read(TProtocol iprot, CollectionSolution struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.I32) {
            struct.collectionId = iprot.readI32();
            struct.setCollectionIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }

          break;
        case 2:
          if (schemeField.type == TType.STRUCT) {
            // A fresh Solution is built on each read, replacing any existing one rather than
            // merging into it.
            struct.solution = new Solution();
            struct.solution.read(iprot);
            struct.setSolutionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }

      iprot.readStructEnd();
      // Validation runs only after the whole struct is parsed, so the nested Solution is checked
      // once fully read.
      struct.validate();
    }

    public void write(TProtocol oprot, CollectionSolution struct) throws TException
    {
      struct.validate();

      oprot.writeStructBegin(CollectionSolution.STRUCT_DESC);
      // Unlike the tuple scheme, the id is written even when its isset bit is clear, so a reader
      // will mark it set; solution is omitted when null.
      oprot.writeFieldBegin(CollectionSolution.COLLECTION_ID_FIELD_DESC);
      oprot.writeI32(struct.collectionId);
      oprot.writeFieldEnd();
      if (struct.solution != null) {
        oprot.writeFieldBegin(CollectionSolution.SOLUTION_FIELD_DESC);
        struct.solution.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the field loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
