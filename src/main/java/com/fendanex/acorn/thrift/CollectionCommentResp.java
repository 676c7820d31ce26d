/*
 * Holds a reply made of a boolean canComment flag and a list of CollectionComment entries, and
 * moves it to and from Thrift protocols. Whether the flag is present is tracked in one bit of
 * __isset_bitfield, while the list counts as present whenever it is non-null. read and write look
 * up a scheme factory in the static schemes map by the protocol's scheme class: the standard
 * scheme writes tagged fields closed by a stop marker, and the tuple scheme writes a two-bit
 * presence mask followed only by the values that are present. Java serialization goes through the
 * compact protocol via writeObject and readObject, and the _Fields enum links ids 1 and 2 and
 * their names to the generic accessors and the metadata map.
 */
package com.fendanex.acorn.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

public class CollectionCommentResp implements Serializable, Cloneable, Comparable<CollectionCommentResp>, TBase<CollectionCommentResp, CollectionCommentResp._Fields> {
   private static final TStruct STRUCT_DESC = new TStruct("CollectionCommentResp");
   private static final TField CAN_COMMENT_FIELD_DESC = new TField("canComment", TType.BOOL, (short)1);
   private static final TField COMMENTS_FIELD_DESC = new TField("comments", TType.LIST, (short)2);
   /**
    * Filled once in the static block with one factory per scheme kind; read and write index it
    * with the protocol's getScheme() result.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   public boolean canComment;
   public List<CollectionComment> comments;
   /**
    * Bit 0 records whether canComment was assigned, because a primitive boolean cannot be null and
    * false alone cannot tell unset from set.
    */
   private byte __isset_bitfield = 0;
   public static final Map<CollectionCommentResp._Fields, FieldMetaData> metaDataMap;
   private static final int __CANCOMMENT_ISSET_ID = 0;

   public CollectionCommentResp() {
   }

   /**
    * Marks the flag as present and keeps the caller's list reference as given, so later changes to
    * that list show up in this object.
    */
   public CollectionCommentResp(boolean canComment, List<CollectionComment> comments) {
      this();
      this.canComment = canComment;
      this.setCanCommentIsSet(true);
      this.comments = comments;
   }

   /**
    * Copies the presence bits together with the flag, so an unset flag stays unset in the copy.
    * Each comment is rebuilt through CollectionComment's copy constructor into a new ArrayList,
    * and a null source list leaves this list null.
    */
   public CollectionCommentResp(CollectionCommentResp other) {
      this.__isset_bitfield = other.__isset_bitfield;
      this.canComment = other.canComment;
      if(other.isSetComments()) {
         ArrayList copiedComments = new ArrayList(other.comments.size());
         Iterator iterator = other.comments.iterator();

         while(iterator.hasNext()) {
            CollectionComment other_element = (CollectionComment)iterator.next();
            copiedComments.add(new CollectionComment(other_element));
         }

         this.comments = copiedComments;
      }

   }

   public CollectionCommentResp deepCopy() {
      return new CollectionCommentResp(this);
   }

   /**
    * Returns the object to the state of the no-argument constructor: flag false and unset, list
    * absent.
    */
   public void clear() {
      this.setCanCommentIsSet(false);
      this.canComment = false;
      this.comments = null;
   }

   public boolean isCanComment() {
      return this.canComment;
   }

   public CollectionCommentResp setCanComment(boolean canComment) {
      this.canComment = canComment;
      this.setCanCommentIsSet(true);
      return this;
   }

   public void unsetCanComment() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   public boolean isSetCanComment() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   public void setCanCommentIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   /**
    * An absent list reports size 0, but the iterator below returns null in that case, so callers
    * must check before looping.
    */
   public int getCommentsSize() {
      return this.comments == null?0:this.comments.size();
   }

   public Iterator<CollectionComment> getCommentsIterator() {
      return this.comments == null?null:this.comments.iterator();
   }

   /**
    * Creates the list on first use, so adding to an object with no comments makes the field
    * present.
    */
   public void addToComments(CollectionComment elem) {
      if(this.comments == null) {
         this.comments = new ArrayList();
      }

      this.comments.add(elem);
   }

   public List<CollectionComment> getComments() {
      return this.comments;
   }

   public CollectionCommentResp setComments(List<CollectionComment> comments) {
      this.comments = comments;
      return this;
   }

   public void unsetComments() {
      this.comments = null;
   }

   public boolean isSetComments() {
      return this.comments != null;
   }

   /**
    * Passing true has no effect, because presence follows only from the list being non-null;
    * passing false drops the list.
    */
   public void setCommentsIsSet(boolean value) {
      if(!value) {
         this.comments = null;
      }

   }

   /**
    * A null value unsets the field. Any other value is cast to Boolean or List, so a value of the
    * wrong type throws ClassCastException.
    */
   public void setFieldValue(CollectionCommentResp._Fields field, Object value) {
      switch(field) {
      case CAN_COMMENT:
         if(value == null) {
            this.unsetCanComment();
         } else {
            this.setCanComment(((Boolean)value).booleanValue());
         }
         break;
      case COMMENTS:
         if(value == null) {
            this.unsetComments();
         } else {
            this.setComments((List)value);
         }
      }

   }

   /**
    * For CAN_COMMENT this returns the stored value even when unset, which is false after
    * construction or clear.
    */
   public Object getFieldValue(CollectionCommentResp._Fields field) {
      switch(field) {
      case CAN_COMMENT:
         return Boolean.valueOf(this.isCanComment());
      case COMMENTS:
         return this.getComments();
      default:
         throw new IllegalStateException();
      }
   }

   public boolean isSet(CollectionCommentResp._Fields field) {
      if(field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case CAN_COMMENT:
            return this.isSetCanComment();
         case COMMENTS:
            return this.isSetComments();
         default:
            throw new IllegalStateException();
         }
      }
   }

   public boolean equals(Object that) {
      return that == null?false:(that instanceof CollectionCommentResp?this.equals((CollectionCommentResp)that):false);
   }

   /**
    * The flag is compared by value whether or not it is marked set, so an unset false equals a set
    * false. For the list, both absent counts as equal, only one absent as unequal, and otherwise
    * List.equals compares the elements in order.
    */
   public boolean equals(CollectionCommentResp that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_canComment = true;
         boolean that_present_canComment = true;
         if(this_present_canComment || that_present_canComment) {
            if(!this_present_canComment || !that_present_canComment) {
               return false;
            }

            if(this.canComment != that.canComment) {
               return false;
            }
         }

         boolean this_present_comments = this.isSetComments();
         boolean that_present_comments = that.isSetComments();
         if(this_present_comments || that_present_comments) {
            if(!this_present_comments || !that_present_comments) {
               return false;
            }

            if(!this.comments.equals(that.comments)) {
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
    * Each field compares presence first and then value, and false sorts before true. For example,
    * an object with the flag unset sorts before one with the flag set, whatever the values. Only
    * when both flags are set and equal does the list comparison decide.
    */
   public int compareTo(CollectionCommentResp other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetCanComment()).compareTo(Boolean.valueOf(other.isSetCanComment()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetCanComment()) {
               lastComparison = TBaseHelper.compareTo(this.canComment, other.canComment);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetComments()).compareTo(Boolean.valueOf(other.isSetComments()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetComments()) {
                  lastComparison = TBaseHelper.compareTo(this.comments, other.comments);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               return 0;
            }
         }
      }
   }

   public CollectionCommentResp._Fields fieldForId(int fieldId) {
      return CollectionCommentResp._Fields.findByThriftId(fieldId);
   }

   /**
    * A new scheme instance is taken from the factory on every call; a protocol whose scheme class
    * is not in the map causes a NullPointerException here.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   public String toString() {
      StringBuilder sb = new StringBuilder("CollectionCommentResp(");
      sb.append("canComment:");
      sb.append(this.canComment);
      sb.append(", ");

      sb.append("comments:");
      if(this.comments == null) {
         sb.append("null");
      } else {
         sb.append(this.comments);
      }

      sb.append(")");
      return sb.toString();
   }

   public void validate() {
   }

   /**
    * Java serialization writes the Thrift compact encoding to the stream instead of the default
    * field layout; any TException is wrapped in an IOException.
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
         // Field initializers do not run during deserialization, so the bits are cleared here so
         // that only what read finds marks the flag as set.
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // Both factories are registered before any instance can call read or write, and the metadata
      // map is wrapped as unmodifiable before it is published.
      schemes.put(StandardScheme.class, new CollectionCommentResp.CollectionCommentRespStandardSchemeFactory());
      schemes.put(TupleScheme.class, new CollectionCommentResp.CollectionCommentRespTupleSchemeFactory());
      Map<CollectionCommentResp._Fields, FieldMetaData> tmpMap = new EnumMap(CollectionCommentResp._Fields.class);
      tmpMap.put(CollectionCommentResp._Fields.CAN_COMMENT, new FieldMetaData("canComment", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(CollectionCommentResp._Fields.COMMENTS, new FieldMetaData("comments", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, CollectionComment.class))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the field metadata under this class so that generic Thrift code can look it up
      // by class.
      FieldMetaData.addStructMetaDataMap(CollectionCommentResp.class, metaDataMap);
   }

   public static enum _Fields implements TFieldIdEnum {
      CAN_COMMENT((short)1, "canComment"),
      COMMENTS((short)2, "comments");

      /**
       * Filled in the enum's static block from every constant's field name; findByName returns
       * null for any name not found there.
       */
      private static final Map<String, CollectionCommentResp._Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      static {
         Iterator iterator = EnumSet.allOf(CollectionCommentResp._Fields.class).iterator();

         while(iterator.hasNext()) {
            CollectionCommentResp._Fields field = (CollectionCommentResp._Fields)iterator.next();
            byName.put(field.getFieldName(), field);
         }

      }

      /**
       * Returns null for unknown ids so that callers can skip them; findByThriftIdOrThrow turns
       * that null into an IllegalArgumentException.
       */
      public static CollectionCommentResp._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return CAN_COMMENT;
         case 2:
            return COMMENTS;
         default:
            return null;
         }
      }

      public static CollectionCommentResp._Fields findByThriftIdOrThrow(int fieldId) {
         CollectionCommentResp._Fields fields = findByThriftId(fieldId);
         if(fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return fields;
         }
      }

      public static CollectionCommentResp._Fields findByName(String name) {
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
   }

   private static class CollectionCommentRespTupleSchemeFactory implements SchemeFactory {
      private CollectionCommentRespTupleSchemeFactory() {
      }

      public CollectionCommentResp.CollectionCommentRespTupleScheme getScheme() {
         return new CollectionCommentResp.CollectionCommentRespTupleScheme();
      }
   }

   private static class CollectionCommentRespStandardSchemeFactory implements SchemeFactory {
      private CollectionCommentRespStandardSchemeFactory() {
      }

      public CollectionCommentResp.CollectionCommentRespStandardScheme getScheme() {
         return new CollectionCommentResp.CollectionCommentRespStandardScheme();
      }
   }

   /**
    * The tuple encoding has no field headers, so reader and writer must agree on field order and
    * on the two-bit mask.
    */
   private static class CollectionCommentRespTupleScheme extends TupleScheme<CollectionCommentResp> {
      private CollectionCommentRespTupleScheme() {
      }

      public void write(TProtocol prot, CollectionCommentResp struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // Bit 0 stands for canComment and bit 1 for comments. For example, a set flag with a null
         // list gives the mask {0}, so only one boolean follows.
         BitSet optionals = new BitSet();
         if(struct.isSetCanComment()) {
            optionals.set(0);
         }

         if(struct.isSetComments()) {
            optionals.set(1);
         }

         oprot.writeBitSet(optionals, 2);
         if(struct.isSetCanComment()) {
            oprot.writeBool(struct.canComment);
         }

         if(struct.isSetComments()) {
            // The element count goes first so that read knows how many CollectionComment structs
            // to decode.
            oprot.writeI32(struct.comments.size());
            Iterator iterator = struct.comments.iterator();

            while(iterator.hasNext()) {
               CollectionComment comment = (CollectionComment)iterator.next();
               comment.write(oprot);
            }
         }

      }

      public void read(TProtocol prot, CollectionCommentResp struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // The width 2 must match the width passed to writeBitSet, or the mask and the values
         // after it are misread.
         BitSet incoming = iprot.readBitSet(2);
         if(incoming.get(0)) {
            struct.canComment = iprot.readBool();
            struct.setCanCommentIsSet(true);
         }

         if(incoming.get(1)) {
            // The TList is built only to hold the element count read from the stream; the element
            // type is fixed as STRUCT, since the tuple encoding does not carry it.
            TList list = new TList(TType.STRUCT, iprot.readI32());
            struct.comments = new ArrayList(list.size);

            for(int i = 0; i < list.size; ++i) {
               CollectionComment comment = new CollectionComment();
               comment.read(iprot);
               struct.comments.add(comment);
            }

            // The list assigned above already makes the field present, so this call changes
            // nothing.
            struct.setCommentsIsSet(true);
         }

      }
   }

   private static class CollectionCommentRespStandardScheme extends StandardScheme<CollectionCommentResp> {
      private CollectionCommentRespStandardScheme() {
      }

      /**
       * Reads field headers until STOP and dispatches on the field id. Fields are taken in
       * whatever order they arrive, and if a field repeats, the later value wins.
       */
      public void read(TProtocol iprot, CollectionCommentResp struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if(schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            // Unknown ids, and known ids carrying an unexpected wire type, are skipped rather than
            // rejected, so data with extra or differently typed fields still decodes.
            switch(schemeField.id) {
            case 1:
               if(schemeField.type == TType.BOOL) {
                  struct.canComment = iprot.readBool();
                  struct.setCanCommentIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if(schemeField.type == TType.LIST) {
                  TList list = iprot.readListBegin();
                  // A fresh list replaces any earlier one, so reading into a reused object does
                  // not keep old comments.
                  struct.comments = new ArrayList(list.size);

                  for(int i = 0; i < list.size; ++i) {
                     CollectionComment comment = new CollectionComment();
                     comment.read(iprot);
                     struct.comments.add(comment);
                  }

                  iprot.readListEnd();
                  struct.setCommentsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      /**
       * The flag is written even when unset, since a boolean always has a value; the comments
       * field is written only when the list is non-null. So an object fresh from the no-argument
       * constructor encodes as canComment false followed by STOP.
       */
      public void write(TProtocol oprot, CollectionCommentResp struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(CollectionCommentResp.STRUCT_DESC);
         oprot.writeFieldBegin(CollectionCommentResp.CAN_COMMENT_FIELD_DESC);
         oprot.writeBool(struct.canComment);
         oprot.writeFieldEnd();
         if(struct.comments != null) {
            oprot.writeFieldBegin(CollectionCommentResp.COMMENTS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, struct.comments.size()));
            Iterator iterator = struct.comments.iterator();

            while(iterator.hasNext()) {
               CollectionComment comment = (CollectionComment)iterator.next();
               comment.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         // The STOP marker ends the loop in read; without it, a reader would keep consuming bytes
         // as field headers.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }
}
