/*
 * Holds a case ID and a favourite flag, and moves them through Apache Thrift protocols and Java
 * serialization. Each field has a bit in a shared byte that records whether it has been assigned,
 * and the setters, copy constructor, comparison and tuple encoding all read or update that byte.
 * `read` and `write` pick a nested scheme by the protocol's scheme class. Java serialization is
 * routed through the compact protocol, so a serialized stream carries Thrift bytes and not default
 * object fields.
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
import java.util.Iterator;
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
import org.apache.thrift.transport.TTransportException;

/**
 * Two-field Thrift struct whose primitive fields are public, so direct assignment bypasses the
 * isset bits; only the setters and the scheme readers update them.
 */
public class FavCaseStatus implements Serializable, Cloneable, Comparable<FavCaseStatus>, TBase<FavCaseStatus, FavCaseStatus._Fields> {
   private static final TStruct STRUCT_DESC = new TStruct("FavCaseStatus");
   private static final TField CASE_ID_FIELD_DESC = new TField("caseId", TType.I32, (short)1);
   private static final TField HAS_FAV_FIELD_DESC = new TField("hasFav", TType.BOOL, (short)2);
   /**
    * Filled once in the static block with exactly two entries, keyed by StandardScheme and
    * TupleScheme, which `read` and `write` look up per protocol.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   public int caseId;
   public boolean hasFav;
   /**
    * Bit 0 tracks caseId and bit 1 tracks hasFav; a freshly built object has both clear even
    * though the fields hold 0 and false.
    */
   private byte __isset_bitfield = 0;
   /**
    * Read-only after the static block; maps each field to its name, DEFAULT requirement and wire
    * type.
    */
   public static final Map<_Fields, FieldMetaData> metaDataMap;
   private static final int __CASEID_ISSET_ID = 0;
   private static final int __HASFAV_ISSET_ID = 1;

   public FavCaseStatus() {
   }

   /**
    * Unlike the no-arg constructor, this marks both fields as set, so tuple encoding writes both
    * values.
    */
   public FavCaseStatus(int caseId, boolean hasFav) {
      this();
      this.caseId = caseId;
      this.setCaseIdIsSet(true);
      this.hasFav = hasFav;
      this.setHasFavIsSet(true);
   }

   /**
    * Copies the isset byte along with the values, so the copy reports the same set/unset state;
    * deepCopy relies on this.
    */
   public FavCaseStatus(FavCaseStatus other) {
      this.__isset_bitfield = other.__isset_bitfield;
      this.caseId = other.caseId;
      this.hasFav = other.hasFav;
   }

   public FavCaseStatus deepCopy() {
      return new FavCaseStatus(this);
   }

   /**
    * Resets values to 0 and false and clears both bits, matching a no-arg instance.
    */
   public void clear() {
      this.setCaseIdIsSet(false);
      this.caseId = 0;
      this.setHasFavIsSet(false);
      this.hasFav = false;
   }

   public int getCaseId() {
      return this.caseId;
   }

   /**
    * Returns this so calls can be chained, for example `new
    * FavCaseStatus().setCaseId(5).setHasFav(true)`.
    */
   public FavCaseStatus setCaseId(int caseId) {
      this.caseId = caseId;
      this.setCaseIdIsSet(true);
      return this;
   }

   /**
    * Only clears bit 0; the stored caseId value stays as it was.
    */
   public void unsetCaseId() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   public boolean isSetCaseId() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   public void setCaseIdIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   public boolean isHasFav() {
      return this.hasFav;
   }

   public FavCaseStatus setHasFav(boolean hasFav) {
      this.hasFav = hasFav;
      this.setHasFavIsSet(true);
      return this;
   }

   public void unsetHasFav() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
   }

   public boolean isSetHasFav() {
      return EncodingUtils.testBit(this.__isset_bitfield, 1);
   }

   public void setHasFavIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
   }

   /**
    * A null value unsets the field and keeps its old value; a non-null value must box the field's
    * type, since a wrong type fails the cast with ClassCastException.
    */
   public void setFieldValue(FavCaseStatus._Fields field, Object value) {
      switch(field) {
      case CASE_ID:
         if (value == null) {
            this.unsetCaseId();
         } else {
            this.setCaseId((Integer)value);
         }
         break;
      case HAS_FAV:
         if (value == null) {
            this.unsetHasFav();
         } else {
            this.setHasFav((Boolean)value);
         }
      }

   }

   /**
    * Returns the boxed primitive whether or not the field is marked set.
    */
   public Object getFieldValue(FavCaseStatus._Fields field) {
      switch(field) {
      case CASE_ID:
         return this.getCaseId();
      case HAS_FAV:
         return this.isHasFav();
      default:
    	  throw new IllegalStateException();
      }
   }

   /**
    * Delegates to the per-field bit test; a null field is rejected before the switch.
    */
   public boolean isSet(FavCaseStatus._Fields field) {
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case CASE_ID:
            return this.isSetCaseId();
         case HAS_FAV:
            return this.isSetHasFav();
         default:
            throw new IllegalStateException();
         }
      }
   }

   public boolean equals(Object that) {
      return that == null?false:(that instanceof FavCaseStatus?this.equals((FavCaseStatus)that):false);
   }

   /**
    * Compares only the two values; the presence flags are fixed at true, so the isset bits play no
    * part and an unset caseId of 0 equals a set caseId of 0.
    */
   public boolean equals(FavCaseStatus that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_caseId = true;
         boolean that_present_caseId = true;
         if (this_present_caseId || that_present_caseId) {
            if (!this_present_caseId || !that_present_caseId) {
               return false;
            }

            if (this.caseId != that.caseId) {
               return false;
            }
         }

         boolean this_present_hasFav = true;
         boolean that_present_hasFav = true;
         if (this_present_hasFav || that_present_hasFav) {
            if (!this_present_hasFav || !that_present_hasFav) {
               return false;
            }

            if (this.hasFav != that.hasFav) {
               return false;
            }
         }

         return true;
      }
   }

   public int hashCode() {
      return 0;
   }

   /**
    * Orders by class name for differing classes, then field by field in ID order: first by whether
    * each is set, then by value when both are set.
    */
   public int compareTo(FavCaseStatus other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         // Since false sorts before true, an object with caseId unset compares below one with
         // caseId set, whatever the values.
         lastComparison = Boolean.valueOf(this.isSetCaseId()).compareTo(other.isSetCaseId());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetCaseId()) {
               lastComparison = TBaseHelper.compareTo(this.caseId, other.caseId);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetHasFav()).compareTo(other.isSetHasFav());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetHasFav()) {
                  lastComparison = TBaseHelper.compareTo(this.hasFav, other.hasFav);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               return 0;
            }
         }
      }
   }

   /**
    * Returns null for IDs other than 1 and 2.
    */
   public FavCaseStatus._Fields fieldForId(int fieldId) {
      return FavCaseStatus._Fields.findByThriftId(fieldId);
   }

   /**
    * Looks up the factory by the protocol's scheme class; a fresh scheme object is made on every
    * call.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Prints both values even when unset, e.g. `FavCaseStatus(caseId:5, hasFav:true)`.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("FavCaseStatus(");
      boolean first = true;
      sb.append("caseId:");
      sb.append(this.caseId);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("hasFav:");
      sb.append(this.hasFav);
      first = false;
      sb.append(")");
      return sb.toString();
   }

   /**
    * Has no checks, so reads and writes never reject a struct for missing fields.
    */
   public void validate() {
   }

   /**
    * Writes the struct through the compact protocol on the object stream; a TException surfaces as
    * an IOException with that cause.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   private void readObject(ObjectInputStream in) throws IOException {
      try {
         // Clears both bits first so that only fields found in the stream end up marked set.
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // Registers the two encodings before any instance can read or write.
      schemes.put(StandardScheme.class, new FavCaseStatus.FavCaseStatusStandardSchemeFactory())
		;
      schemes.put(TupleScheme.class, new FavCaseStatus.FavCaseStatusTupleSchemeFactory());
      Map<FavCaseStatus._Fields, FieldMetaData> tmpMap = new EnumMap(FavCaseStatus._Fields.class);
      tmpMap.put(FavCaseStatus._Fields.CASE_ID, new FieldMetaData("caseId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
      tmpMap.put(FavCaseStatus._Fields.HAS_FAV, new FieldMetaData("hasFav", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Publishes the field metadata in Thrift's global registry under this class.
      FieldMetaData.addStructMetaDataMap(FavCaseStatus.class, metaDataMap);
   }

   /**
    * Compact encoding that writes a 2-bit presence mask and then only the set fields, with no
    * field headers.
    */
   private static class FavCaseStatusTupleScheme extends TupleScheme<FavCaseStatus> {
      private FavCaseStatusTupleScheme() {
      }

      public void write(TProtocol prot, FavCaseStatus struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         BitSet optionals = new BitSet();
         if (struct.isSetCaseId()) {
            optionals.set(0);
         }

         if (struct.isSetHasFav()) {
            optionals.set(1);
         }

         // With caseId set and hasFav unset, only bit 0 is written, then one i32 and no bool
         // follow.
         oprot.writeBitSet(optionals, 2);
         if (struct.isSetCaseId()) {
            oprot.writeI32(struct.caseId);
         }

         if (struct.isSetHasFav()) {
            oprot.writeBool(struct.hasFav);
         }

      }

      /**
       * Must read the same 2-bit mask first; fields whose bit is absent keep their current value
       * and flag.
       */
      public void read(TProtocol prot, FavCaseStatus struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         BitSet incoming = iprot.readBitSet(2);
         if (incoming.get(0)) {
            struct.caseId = iprot.readI32();
            struct.setCaseIdIsSet(true);
         }

         if (incoming.get(1)) {
            struct.hasFav = iprot.readBool();
            struct.setHasFavIsSet(true);
         }

      }
   }

   private static class FavCaseStatusTupleSchemeFactory implements SchemeFactory {
      private FavCaseStatusTupleSchemeFactory() {
      }

      public FavCaseStatus.FavCaseStatusTupleScheme getScheme() {
         return new FavCaseStatus.FavCaseStatusTupleScheme();
      }
   }

   /**
    * Tagged encoding where each field carries its ID and type, so readers can skip what they do
    * not know.
    */
   private static class FavCaseStatusStandardScheme extends StandardScheme<FavCaseStatus> {
      private FavCaseStatusStandardScheme() {
      }

      public void read(TProtocol iprot, FavCaseStatus struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if(schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            // A known ID with an unexpected wire type is skipped rather than read, leaving that
            // field unset.
            switch(schemeField.id) {
            case 1:
               if(schemeField.type == TType.I32) {
                  struct.caseId = iprot.readI32();
                  struct.setCaseIdIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if(schemeField.type == TType.BOOL) {
                  struct.hasFav = iprot.readBool();
                  struct.setHasFavIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            // Unknown field IDs are skipped, so data from a struct with extra fields still
            // decodes.
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      /**
       * Always writes both fields, whatever their isset bits, followed by a stop marker.
       */
      public void write(TProtocol oprot, FavCaseStatus struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(FavCaseStatus.STRUCT_DESC);
         oprot.writeFieldBegin(FavCaseStatus.CASE_ID_FIELD_DESC);
         oprot.writeI32(struct.caseId);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(FavCaseStatus.HAS_FAV_FIELD_DESC);
         oprot.writeBool(struct.hasFav);
         oprot.writeFieldEnd();
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   private static class FavCaseStatusStandardSchemeFactory implements SchemeFactory {
      private FavCaseStatusStandardSchemeFactory() {
      }

      public FavCaseStatus.FavCaseStatusStandardScheme getScheme() {
         return new FavCaseStatus.FavCaseStatusStandardScheme();
      }
   }

   /**
    * Maps Thrift field IDs and names to the two fields; the byName lookup table is filled in the
    * static block below.
    */
   public static enum _Fields implements TFieldIdEnum {
      CASE_ID((short)1, "caseId"),
      HAS_FAV((short)2, "hasFav");

      private static final Map<String, FavCaseStatus._Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Switches on the numeric ID; any ID other than 1 or 2 yields null.
       */
      public static FavCaseStatus._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return CASE_ID;
         case 2:
            return HAS_FAV;
         default:
            return null;
         }
      }

      /**
       * Same lookup, but an unknown ID raises IllegalArgumentException naming the ID.
       */
      public static FavCaseStatus._Fields findByThriftIdOrThrow(int fieldId) {
         FavCaseStatus._Fields fields = findByThriftId(fieldId);
         if(fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return fields;
         }
      }

      /**
       * Matches the wire names "caseId" and "hasFav" exactly; other strings give null.
       */
      public static FavCaseStatus._Fields findByName(String name) {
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
         // Builds the name index once from every constant, so findByName works as soon as the enum
         // is loaded.
         Iterator iterator = EnumSet.allOf(FavCaseStatus._Fields.class).iterator();

         while(iterator.hasNext()) {
        	 FavCaseStatus._Fields field = (FavCaseStatus._Fields)iterator.next();
            byName.put(field.getFieldName(), field);
         }

      }
   }
}
