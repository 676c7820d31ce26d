/*
 * Holds one solution record made of seven int fields, three strings, three lists of nested
 * structs, one nested Activity and a SolutionState, and moves it to and from Thrift protocols.
 * Each int field's presence is kept as one bit in a private byte, and each object field counts as
 * present when it is non-null. The isSet checks, equality, ordering, copying and the tuple
 * encoding all read presence through the same isSetX methods. read and write look up a scheme
 * factory by the protocol's scheme class: the standard scheme writes tagged fields in id order,
 * and the tuple scheme writes a 15-bit presence mask followed by only the present values. Java
 * serialization goes through the same read and write over a compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect instances through
 * _Fields, and Comparable so instances order field by field in id order.
 */
public class Solution implements Serializable, Cloneable, Comparable<Solution>, TBase<Solution, Solution._Fields> {
  /**
   * Bit positions in __isset_bitfield for the int fields: id 0, coverImgId 1, originalPrice 2,
   * soldCount 3, activityId 4, remainCount 5, deposit 6. The isSet, set and unset methods below
   * repeat these numbers as literals, so any change here has to be made there as well.
   */
  private static final int __ACTIVITYID_ISSET_ID = 4;
  private static final int __COVERIMGID_ISSET_ID = 1;
  private static final int __DEPOSIT_ISSET_ID = 6;
  private static final int __ID_ISSET_ID = 0;
  private static final int __ORIGINALPRICE_ISSET_ID = 2;
  private static final int __REMAINCOUNT_ISSET_ID = 5;
  private static final int __SOLDCOUNT_ISSET_ID = 3;
  /**
   * Wire descriptors pairing each field name with its Thrift type and field id; ids 1 to 15 must
   * match the cases in the standard reader and the constants in _Fields, or values land in the
   * wrong field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Solution");
  private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short)1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)2);
  private static final TField CHARACTERIZATION_FIELD_DESC = new TField("characterization", TType.STRING, (short)3);
  private static final TField INSTRUCTION_FIELD_DESC = new TField("instruction", TType.STRING, (short)4);
  private static final TField COVER_IMG_ID_FIELD_DESC = new TField("coverImgId", TType.I32, (short)5);
  private static final TField IMAGES_FIELD_DESC = new TField("images", TType.LIST, (short)6);
  private static final TField PARTS_FIELD_DESC = new TField("parts", TType.LIST, (short)7);
  private static final TField ACTIVITIES_FIELD_DESC = new TField("activities", TType.LIST, (short)8);
  private static final TField ORIGINAL_PRICE_FIELD_DESC = new TField("originalPrice", TType.I32, (short)9);
  private static final TField SOLD_COUNT_FIELD_DESC = new TField("soldCount", TType.I32, (short)10);
  private static final TField ACTIVITY_ID_FIELD_DESC = new TField("activityId", TType.I32, (short)11);
  private static final TField ACTIVITY_FIELD_DESC = new TField("activity", TType.STRUCT, (short)12);
  private static final TField STATE_FIELD_DESC = new TField("state", TType.I32, (short)13);
  private static final TField REMAIN_COUNT_FIELD_DESC = new TField("remainCount", TType.I32, (short)14);
  private static final TField DEPOSIT_FIELD_DESC = new TField("deposit", TType.I32, (short)15);
  /**
   * Maps a scheme class, as returned by TProtocol.getScheme(), to the factory that builds the
   * matching reader and writer; read and write fail if a protocol reports a scheme class not
   * registered here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public int activityId;
  public Activity activity;
  public List<Activity> activities;
  public int coverImgId;
  public String instruction;
  public List<SolutionImage> images;
  /**
   * One presence bit per int field, because an int cannot be null; 0 means no int field is set.
   * For example, after setId(7) and setDeposit(3) the byte holds 1 + 64 = 65 (bits 0 and 6).
   */
  private byte __isset_bitfield = 0;
  public int id;
  public String title;
  public String characterization;
  public int originalPrice;
  public int soldCount;
  public SolutionState state;
  public int remainCount;
  public List<SolutionPart> parts;
  public int deposit;
  /**
   * Per-field metadata keyed by _Fields, built once in the static block and exposed read-only for
   * reflective Thrift tooling.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // Registers the two encodings so read and write can dispatch on the protocol's scheme; a
    // protocol that reports either class gets a fresh scheme object from its factory.
    schemes.put(StandardScheme.class, new SolutionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SolutionTupleSchemeFactory());
    Map tmpMap = new EnumMap(_Fields.class);
    // Value types match the wire types in the field descriptors, with ENUM marking an enum that
    // travels as an i32.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CHARACTERIZATION, new FieldMetaData("characterization", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.INSTRUCTION, new FieldMetaData("instruction", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COVER_IMG_ID, new FieldMetaData("coverImgId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.IMAGES, new FieldMetaData("images", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, SolutionImage.class))));
    tmpMap.put(_Fields.PARTS, new FieldMetaData("parts", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, SolutionPart.class))));
    tmpMap.put(_Fields.ACTIVITIES, new FieldMetaData("activities", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Activity.class))));
    tmpMap.put(_Fields.ORIGINAL_PRICE, new FieldMetaData("originalPrice", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.SOLD_COUNT, new FieldMetaData("soldCount", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.ACTIVITY_ID, new FieldMetaData("activityId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.ACTIVITY, new FieldMetaData("activity", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Activity.class)));
    tmpMap.put(_Fields.STATE, new FieldMetaData("state", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, SolutionState.class)));
    tmpMap.put(_Fields.REMAIN_COUNT, new FieldMetaData("remainCount", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.DEPOSIT, new FieldMetaData("deposit", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
    // The unmodifiable view stops callers from editing the shared map, and the global registration
    // lets metadata be looked up by the Solution class itself.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Solution.class, metaDataMap);
  }

  /**
   * Leaves every presence bit clear and every reference null, so isSet reports false for all
   * fields until a setter or read fills them.
   */
  public Solution() {
  }

  /**
   * Marks all seven int fields as set, even when the value given is 0. Object arguments count as
   * set only when non-null, and the three lists are stored as the same references the caller
   * passed.
   */
  public Solution(int id, String title, String characterization, String instruction, int coverImgId, List<SolutionImage> images, List<SolutionPart> parts, List<Activity> activities, int originalPrice, int soldCount, int activityId, Activity activity, SolutionState state, int remainCount, int deposit) {
    this();
    this.id = id;
    setIdIsSet(true);
    this.title = title;
    this.characterization = characterization;
    this.instruction = instruction;
    this.coverImgId = coverImgId;
    setCoverImgIdIsSet(true);
    this.images = images;
    this.parts = parts;
    this.activities = activities;
    this.originalPrice = originalPrice;
    setOriginalPriceIsSet(true);
    this.soldCount = soldCount;
    setSoldCountIsSet(true);
    this.activityId = activityId;
    setActivityIdIsSet(true);
    this.activity = activity;
    this.state = state;
    this.remainCount = remainCount;
    setRemainCountIsSet(true);
    this.deposit = deposit;
    setDepositIsSet(true);
  }

  /**
   * Copies the whole presence byte at once, so the int fields keep exactly the presence they had
   * in other. Strings and the enum are shared by reference. Each list is rebuilt with every
   * element passed to its type's copy constructor, and the nested activity is copied the same way;
   * lists that are null in other stay null here.
   */
  public Solution(Solution other) {
    this.__isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetCharacterization()) {
      this.characterization = other.characterization;
    }
    if (other.isSetInstruction()) {
      this.instruction = other.instruction;
    }
    this.coverImgId = other.coverImgId;
    if (other.isSetImages()) {
      // Presized to the source length, so filling it does not resize; element order is kept.
      List __this__images = new ArrayList(other.images.size());
      for (SolutionImage other_element : other.images) {
        __this__images.add(new SolutionImage(other_element));
      }
      this.images = __this__images;
    }
    if (other.isSetParts()) {
      List __this__parts = new ArrayList(other.parts.size());
      for (SolutionPart other_element : other.parts) {
        __this__parts.add(new SolutionPart(other_element));
      }
      this.parts = __this__parts;
    }
    if (other.isSetActivities()) {
      List __this__activities = new ArrayList(other.activities.size());
      for (Activity other_element : other.activities) {
        __this__activities.add(new Activity(other_element));
      }
      this.activities = __this__activities;
    }
    this.originalPrice = other.originalPrice;
    this.soldCount = other.soldCount;
    this.activityId = other.activityId;
    if (other.isSetActivity()) {
      this.activity = new Activity(other.activity);
    }
    if (other.isSetState()) {
      this.state = other.state;
    }
    this.remainCount = other.remainCount;
    this.deposit = other.deposit;
  }

  /**
   * Clears the presence bits before reading so that only int fields actually found in the stream
   * end up marked set. Any TException is wrapped because this serialization hook may only throw
   * IOException; the compact protocol must match the one used in writeObject.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Writes the record with the compact protocol over the object stream instead of default field
   * serialization; readObject must read it back with the same protocol.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Creates the list on first use, so the first call also makes activities count as set; later
   * calls append in call order.
   */
  public void addToActivities(Activity elem) {
    if (this.activities == null) {
      this.activities = new ArrayList();
    }
    this.activities.add(elem);
  }

  /**
   * Same lazy creation as addToActivities, applied to images.
   */
  public void addToImages(SolutionImage elem) {
    if (this.images == null) {
      this.images = new ArrayList();
    }
    this.images.add(elem);
  }

  /**
   * Same lazy creation as addToActivities, applied to parts.
   */
  public void addToParts(SolutionPart elem) {
    if (this.parts == null) {
      this.parts = new ArrayList();
    }
    this.parts.add(elem);
  }

  /**
   * Returns the record to the no-arg state: int values go to 0 with their bits cleared, and every
   * reference goes to null, which also makes those fields unset.
   */
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    this.title = null;
    this.characterization = null;
    this.instruction = null;
    setCoverImgIdIsSet(false);
    this.coverImgId = 0;
    this.images = null;
    this.parts = null;
    this.activities = null;
    setOriginalPriceIsSet(false);
    this.originalPrice = 0;
    setSoldCountIsSet(false);
    this.soldCount = 0;
    setActivityIdIsSet(false);
    this.activityId = 0;
    this.activity = null;
    this.state = null;
    setRemainCountIsSet(false);
    this.remainCount = 0;
    setDepositIsSet(false);
    this.deposit = 0;
  }

  /**
   * Orders first by class name when the classes differ, then walks fields in id order. For each
   * field it compares presence first and the values only when both sides have the field set, and
   * it returns the first nonzero result. Because false sorts before true, an unset field orders
   * before a set one: if this has id unset and other has id 5, the result is negative before any
   * value is looked at.
   */
  public int compareTo(Solution other) {
    int lastComparison = 0;
    if (!(getClass().equals(other.getClass()))) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    // Presence is compared before value, so a set field with value 0 still orders after an unset
    // field whose stored value is also 0.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(Boolean.valueOf(other.isSetTitle()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCharacterization()).compareTo(Boolean.valueOf(other.isSetCharacterization()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCharacterization()) {
      lastComparison = TBaseHelper.compareTo(this.characterization, other.characterization);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInstruction()).compareTo(Boolean.valueOf(other.isSetInstruction()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstruction()) {
      lastComparison = TBaseHelper.compareTo(this.instruction, other.instruction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCoverImgId()).compareTo(Boolean.valueOf(other.isSetCoverImgId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCoverImgId()) {
      lastComparison = TBaseHelper.compareTo(this.coverImgId, other.coverImgId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImages()).compareTo(Boolean.valueOf(other.isSetImages()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImages()) {
      lastComparison = TBaseHelper.compareTo(this.images, other.images);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParts()).compareTo(Boolean.valueOf(other.isSetParts()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParts()) {
      lastComparison = TBaseHelper.compareTo(this.parts, other.parts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivities()).compareTo(Boolean.valueOf(other.isSetActivities()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivities()) {
      lastComparison = TBaseHelper.compareTo(this.activities, other.activities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginalPrice()).compareTo(Boolean.valueOf(other.isSetOriginalPrice()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginalPrice()) {
      lastComparison = TBaseHelper.compareTo(this.originalPrice, other.originalPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSoldCount()).compareTo(Boolean.valueOf(other.isSetSoldCount()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSoldCount()) {
      lastComparison = TBaseHelper.compareTo(this.soldCount, other.soldCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivityId()).compareTo(Boolean.valueOf(other.isSetActivityId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivityId()) {
      lastComparison = TBaseHelper.compareTo(this.activityId, other.activityId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivity()).compareTo(Boolean.valueOf(other.isSetActivity()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivity()) {
      lastComparison = TBaseHelper.compareTo(this.activity, other.activity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetState()).compareTo(Boolean.valueOf(other.isSetState()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetState()) {
      lastComparison = TBaseHelper.compareTo(this.state, other.state);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemainCount()).compareTo(Boolean.valueOf(other.isSetRemainCount()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemainCount()) {
      lastComparison = TBaseHelper.compareTo(this.remainCount, other.remainCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeposit()).compareTo(Boolean.valueOf(other.isSetDeposit()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeposit()) {
      lastComparison = TBaseHelper.compareTo(this.deposit, other.deposit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the copy constructor, so lists and the nested activity are rebuilt while strings
   * and the enum stay shared.
   */
  public Solution deepCopy() {
    return new Solution(this);
  }

  /**
   * The int fields are compared by value alone, without looking at their presence bits. Each
   * object field must be absent on both sides or present on both and equal by its own equals, and
   * the first mismatch returns false.
   */
  public boolean equals(Solution that) {
    if (that == null) {
      return false;
    }
    if (this.id != that.id)
      return false;
    boolean this_present_title = isSetTitle();
    boolean that_present_title = that.isSetTitle();
    if ((this_present_title) || (that_present_title)) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }
    boolean this_present_characterization = isSetCharacterization();
    boolean that_present_characterization = that.isSetCharacterization();
    if ((this_present_characterization) || (that_present_characterization)) {
      if (!(this_present_characterization && that_present_characterization))
        return false;
      if (!this.characterization.equals(that.characterization))
        return false;
    }
    boolean this_present_instruction = isSetInstruction();
    boolean that_present_instruction = that.isSetInstruction();
    if ((this_present_instruction) || (that_present_instruction)) {
      if (!(this_present_instruction && that_present_instruction))
        return false;
      if (!this.instruction.equals(that.instruction))
        return false;
    }
    if (this.coverImgId != that.coverImgId)
      return false;
    boolean this_present_images = isSetImages();
    boolean that_present_images = that.isSetImages();
    if ((this_present_images) || (that_present_images)) {
      if (!(this_present_images && that_present_images))
        return false;
      if (!this.images.equals(that.images))
        return false;
    }
    boolean this_present_parts = isSetParts();
    boolean that_present_parts = that.isSetParts();
    if ((this_present_parts) || (that_present_parts)) {
      if (!(this_present_parts && that_present_parts))
        return false;
      if (!this.parts.equals(that.parts))
        return false;
    }
    boolean this_present_activities = isSetActivities();
    boolean that_present_activities = that.isSetActivities();
    if ((this_present_activities) || (that_present_activities)) {
      if (!(this_present_activities && that_present_activities))
        return false;
      if (!this.activities.equals(that.activities))
        return false;
    }
    if (this.originalPrice != that.originalPrice)
      return false;
    if (this.soldCount != that.soldCount)
      return false;
    if (this.activityId != that.activityId)
      return false;
    boolean this_present_activity = isSetActivity();
    boolean that_present_activity = that.isSetActivity();
    if ((this_present_activity) || (that_present_activity)) {
      if (!(this_present_activity && that_present_activity))
        return false;
      if (!this.activity.equals(that.activity))
        return false;
    }
    boolean this_present_state = isSetState();
    boolean that_present_state = that.isSetState();
    if ((this_present_state) || (that_present_state)) {
      if (!(this_present_state && that_present_state))
        return false;
      if (!this.state.equals(that.state))
        return false;
    }
    if (this.remainCount != that.remainCount)
      return false;
    if (this.deposit != that.deposit)
      return false;
    return true;
  }

  /**
   * Any object that is not a Solution, including null, is unequal; otherwise the typed overload
   * decides.
   */
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Solution) {
      return equals((Solution)that);
    }
    return false;
  }

  /**
   * Returns null for an id outside 1 to 15, since it relies on the lookup in _Fields.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Returns the stored list itself, so changes made through it change this record.
   */
  public List<Activity> getActivities() {
    return this.activities;
  }

  /**
   * Returns null rather than an empty iterator when the list is absent; callers must check before
   * iterating.
   */
  public Iterator<Activity> getActivitiesIterator() {
    return this.activities == null ? null : this.activities.iterator();
  }

  /**
   * Reports 0 both for an absent list and for an empty one, so the size alone cannot tell the two
   * apart.
   */
  public int getActivitiesSize() {
    return this.activities == null ? 0 : this.activities.size();
  }

  public Activity getActivity() {
    return this.activity;
  }

  public int getActivityId() {
    return this.activityId;
  }

  public String getCharacterization() {
    return this.characterization;
  }

  public int getCoverImgId() {
    return this.coverImgId;
  }

  public int getDeposit() {
    return this.deposit;
  }

  /**
   * Int fields are boxed and returned even when their presence bit is clear, in which case the
   * value is whatever was last stored, for example 0 after clear(). A null argument throws
   * NullPointerException from the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Integer.valueOf(getId());
    case TITLE:
      return getTitle();
    case CHARACTERIZATION:
      return getCharacterization();
    case INSTRUCTION:
      return getInstruction();
    case COVER_IMG_ID:
      return Integer.valueOf(getCoverImgId());
    case IMAGES:
      return getImages();
    case PARTS:
      return getParts();
    case ACTIVITIES:
      return getActivities();
    case ORIGINAL_PRICE:
      return Integer.valueOf(getOriginalPrice());
    case SOLD_COUNT:
      return Integer.valueOf(getSoldCount());
    case ACTIVITY_ID:
      return Integer.valueOf(getActivityId());
    case ACTIVITY:
      return getActivity();
    case STATE:
      return getState();
    case REMAIN_COUNT:
      return Integer.valueOf(getRemainCount());
    case DEPOSIT:
      return Integer.valueOf(getDeposit());
    }
    throw new IllegalStateException();
  }

  public int getId()
  {
    return this.id;
  }

  public List<SolutionImage> getImages() {
    return this.images;
  }

  /**
   * Returns null when images is absent, the same as getActivitiesIterator.
   */
  public Iterator<SolutionImage> getImagesIterator() {
    return this.images == null ? null : this.images.iterator();
  }

  /**
   * Reports 0 for an absent or empty images list.
   */
  public int getImagesSize() {
    return this.images == null ? 0 : this.images.size();
  }

  public String getInstruction() {
    return this.instruction;
  }

  public int getOriginalPrice() {
    return this.originalPrice;
  }

  /**
   * Returns the stored list itself, so edits made through it change this record.
   */
  public List<SolutionPart> getParts() {
    return this.parts;
  }

  /**
   * Returns null when parts is absent, the same as the other iterator getters.
   */
  public Iterator<SolutionPart> getPartsIterator() {
    return this.parts == null ? null : this.parts.iterator();
  }

  public int getPartsSize() {
    return this.parts == null ? 0 : this.parts.size();
  }

  public int getRemainCount() {
    return this.remainCount;
  }

  public int getSoldCount() {
    return this.soldCount;
  }

  public SolutionState getState() {
    return this.state;
  }

  public String getTitle() {
    return this.title;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Rejects null explicitly, then routes each constant to its own presence check; int fields
   * answer from their bits and object fields from a null test.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    case TITLE:
      return isSetTitle();
    case CHARACTERIZATION:
      return isSetCharacterization();
    case INSTRUCTION:
      return isSetInstruction();
    case COVER_IMG_ID:
      return isSetCoverImgId();
    case IMAGES:
      return isSetImages();
    case PARTS:
      return isSetParts();
    case ACTIVITIES:
      return isSetActivities();
    case ORIGINAL_PRICE:
      return isSetOriginalPrice();
    case SOLD_COUNT:
      return isSetSoldCount();
    case ACTIVITY_ID:
      return isSetActivityId();
    case ACTIVITY:
      return isSetActivity();
    case STATE:
      return isSetState();
    case REMAIN_COUNT:
      return isSetRemainCount();
    case DEPOSIT:
      return isSetDeposit();
    }
    throw new IllegalStateException();
  }

  /**
   * For object fields, presence is simply a non-null reference; there is no separate flag to keep
   * in step.
   */
  public boolean isSetActivities()
  {
    return this.activities != null;
  }

  public boolean isSetActivity()
  {
    return this.activity != null;
  }

  /**
   * Reads bit 4 of the presence byte; setActivityId sets it and unsetActivityId clears it.
   */
  public boolean isSetActivityId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 4);
  }

  public boolean isSetCharacterization()
  {
    return this.characterization != null;
  }

  /**
   * Reads bit 1 of the presence byte, the coverImgId position.
   */
  public boolean isSetCoverImgId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  /**
   * Reads bit 6 of the presence byte, the deposit position and the highest bit in use.
   */
  public boolean isSetDeposit()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 6);
  }

  /**
   * Reads bit 0 of the presence byte, the id position.
   */
  public boolean isSetId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public boolean isSetImages()
  {
    return this.images != null;
  }

  public boolean isSetInstruction()
  {
    return this.instruction != null;
  }

  /**
   * Reads bit 2 of the presence byte, the originalPrice position.
   */
  public boolean isSetOriginalPrice()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public boolean isSetParts()
  {
    return this.parts != null;
  }

  /**
   * Reads bit 5 of the presence byte, the remainCount position.
   */
  public boolean isSetRemainCount()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 5);
  }

  /**
   * Reads bit 3 of the presence byte, the soldCount position.
   */
  public boolean isSetSoldCount()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 3);
  }

  public boolean isSetState()
  {
    return this.state != null;
  }

  public boolean isSetTitle()
  {
    return this.title != null;
  }

  /**
   * Chooses the standard or tuple reader from the protocol's scheme class; a class missing from
   * the map makes the lookup return null and the call throw NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Stores the given reference without copying; passing null leaves the field unset.
   */
  public Solution setActivities(List<Activity> activities) {
    this.activities = activities;
    return this;
  }

  /**
   * Only false has an effect, nulling the list; true does nothing, because presence for object
   * fields follows from the reference being non-null.
   */
  public void setActivitiesIsSet(boolean value) {
    if (!value)
      this.activities = null;
  }

  public Solution setActivity(Activity activity)
  {
    this.activity = activity;
    return this;
  }

  /**
   * Stores the value and sets bit 4 together, then returns this so setters can be chained.
   */
  public Solution setActivityId(int activityId) {
    this.activityId = activityId;
    setActivityIdIsSet(true);
    return this;
  }

  /**
   * EncodingUtils.setBit returns a new byte with only bit 4 changed, which is then stored back
   * into the field.
   */
  public void setActivityIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
  }

  /**
   * Only false has an effect; true cannot make a null activity present.
   */
  public void setActivityIsSet(boolean value) {
    if (!value)
      this.activity = null;
  }

  public Solution setCharacterization(String characterization)
  {
    this.characterization = characterization;
    return this;
  }

  /**
   * Only false has an effect; true cannot make a null characterization present.
   */
  public void setCharacterizationIsSet(boolean value) {
    if (!value)
      this.characterization = null;
  }

  /**
   * Stores the value and sets bit 1 together, returning this for chaining.
   */
  public Solution setCoverImgId(int coverImgId) {
    this.coverImgId = coverImgId;
    setCoverImgIdIsSet(true);
    return this;
  }

  public void setCoverImgIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  /**
   * Stores the value and sets bit 6 together, returning this for chaining.
   */
  public Solution setDeposit(int deposit) {
    this.deposit = deposit;
    setDepositIsSet(true);
    return this;
  }

  public void setDepositIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's Java type, so a wrong
   * type throws ClassCastException. The list casts are unchecked, so element types are not
   * verified here. A null field throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId(((Integer)value).intValue());
      }
      break;
    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;
    case CHARACTERIZATION:
      if (value == null) {
        unsetCharacterization();
      } else {
        setCharacterization((String)value);
      }
      break;
    case INSTRUCTION:
      if (value == null) {
        unsetInstruction();
      } else {
        setInstruction((String)value);
      }
      break;
    case COVER_IMG_ID:
      if (value == null) {
        unsetCoverImgId();
      } else {
        setCoverImgId(((Integer)value).intValue());
      }
      break;
    case IMAGES:
      if (value == null) {
        unsetImages();
      } else {
        setImages((List)value);
      }
      break;
    case PARTS:
      if (value == null) {
        unsetParts();
      } else {
        setParts((List)value);
      }
      break;
    case ACTIVITIES:
      if (value == null) {
        unsetActivities();
      } else {
        setActivities((List)value);
      }
      break;
    case ORIGINAL_PRICE:
      if (value == null) {
        unsetOriginalPrice();
      } else {
        setOriginalPrice(((Integer)value).intValue());
      }
      break;
    case SOLD_COUNT:
      if (value == null) {
        unsetSoldCount();
      } else {
        setSoldCount(((Integer)value).intValue());
      }
      break;
    case ACTIVITY_ID:
      if (value == null) {
        unsetActivityId();
      } else {
        setActivityId(((Integer)value).intValue());
      }
      break;
    case ACTIVITY:
      if (value == null) {
        unsetActivity();
      } else {
        setActivity((Activity)value);
      }
      break;
    case STATE:
      if (value == null) {
        unsetState();
      } else {
        setState((SolutionState)value);
      }
      break;
    case REMAIN_COUNT:
      if (value == null) {
        unsetRemainCount();
      } else {
        setRemainCount(((Integer)value).intValue());
      }
      break;
    case DEPOSIT:
      if (value == null) {
        unsetDeposit();
      } else {
        setDeposit(((Integer)value).intValue());
      }
      break;
    }
  }

  /**
   * Stores the value and sets bit 0 together, returning this for chaining.
   */
  public Solution setId(int id)
  {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  public void setIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public Solution setImages(List<SolutionImage> images) {
    this.images = images;
    return this;
  }

  /**
   * Only false has an effect, nulling images; true leaves the field as it is.
   */
  public void setImagesIsSet(boolean value) {
    if (!value)
      this.images = null;
  }

  public Solution setInstruction(String instruction)
  {
    this.instruction = instruction;
    return this;
  }

  public void setInstructionIsSet(boolean value) {
    if (!value)
      this.instruction = null;
  }

  /**
   * Stores the value and sets bit 2 together, returning this for chaining.
   */
  public Solution setOriginalPrice(int originalPrice) {
    this.originalPrice = originalPrice;
    setOriginalPriceIsSet(true);
    return this;
  }

  public void setOriginalPriceIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public Solution setParts(List<SolutionPart> parts) {
    this.parts = parts;
    return this;
  }

  /**
   * Only false has an effect, nulling parts; true leaves the field as it is.
   */
  public void setPartsIsSet(boolean value) {
    if (!value)
      this.parts = null;
  }

  /**
   * Stores the value and sets bit 5 together, returning this for chaining.
   */
  public Solution setRemainCount(int remainCount) {
    this.remainCount = remainCount;
    setRemainCountIsSet(true);
    return this;
  }

  public void setRemainCountIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
  }

  /**
   * Stores the value and sets bit 3 together, returning this for chaining.
   */
  public Solution setSoldCount(int soldCount) {
    this.soldCount = soldCount;
    setSoldCountIsSet(true);
    return this;
  }

  public void setSoldCountIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
  }

  public Solution setState(SolutionState state)
  {
    this.state = state;
    return this;
  }

  /**
   * Only false has an effect, nulling state; true leaves the field as it is.
   */
  public void setStateIsSet(boolean value) {
    if (!value)
      this.state = null;
  }

  public Solution setTitle(String title)
  {
    this.title = title;
    return this;
  }

  public void setTitleIsSet(boolean value) {
    if (!value)
      this.title = null;
  }

  /**
   * Lists every field in id order. Int fields are printed whether or not their bits are set, so an
   * unset id shows as its stored value, and lists and nested structs print through their own
   * toString.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("Solution(");
    sb.append("id:");
    sb.append(this.id);
    sb.append(", ");
    sb.append("title:");
    if (this.title == null)
      sb.append("null");
    else {
      sb.append(this.title);
    }
    sb.append(", ");
    sb.append("characterization:");
    if (this.characterization == null)
      sb.append("null");
    else {
      sb.append(this.characterization);
    }
    sb.append(", ");
    sb.append("instruction:");
    if (this.instruction == null)
      sb.append("null");
    else {
      sb.append(this.instruction);
    }
    sb.append(", ");
    sb.append("coverImgId:");
    sb.append(this.coverImgId);
    sb.append(", ");
    sb.append("images:");
    if (this.images == null)
      sb.append("null");
    else {
      sb.append(this.images);
    }
    sb.append(", ");
    sb.append("parts:");
    if (this.parts == null)
      sb.append("null");
    else {
      sb.append(this.parts);
    }
    sb.append(", ");
    sb.append("activities:");
    if (this.activities == null)
      sb.append("null");
    else {
      sb.append(this.activities);
    }
    sb.append(", ");
    sb.append("originalPrice:");
    sb.append(this.originalPrice);
    sb.append(", ");
    sb.append("soldCount:");
    sb.append(this.soldCount);
    sb.append(", ");
    sb.append("activityId:");
    sb.append(this.activityId);
    sb.append(", ");
    sb.append("activity:");
    if (this.activity == null)
      sb.append("null");
    else {
      sb.append(this.activity);
    }
    sb.append(", ");
    sb.append("state:");
    if (this.state == null)
      sb.append("null");
    else {
      sb.append(this.state);
    }
    sb.append(", ");
    sb.append("remainCount:");
    sb.append(this.remainCount);
    sb.append(", ");
    sb.append("deposit:");
    sb.append(this.deposit);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Object fields are unset by nulling the reference, which also drops the stored list.
   */
  public void unsetActivities()
  {
    this.activities = null;
  }

  public void unsetActivity() {
    this.activity = null;
  }

  /**
   * Clears only bit 4; the stored activityId value stays, so getActivityId still returns the old
   * number after the unset.
   */
  public void unsetActivityId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
  }

  public void unsetCharacterization()
  {
    this.characterization = null;
  }

  /**
   * Clears bit 1 and leaves the stored coverImgId value in place.
   */
  public void unsetCoverImgId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  /**
   * Clears bit 6 and leaves the stored deposit value in place.
   */
  public void unsetDeposit() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
  }

  /**
   * Clears bit 0 and leaves the stored id value in place.
   */
  public void unsetId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public void unsetImages()
  {
    this.images = null;
  }

  public void unsetInstruction() {
    this.instruction = null;
  }

  /**
   * Clears bit 2 and leaves the stored originalPrice value in place.
   */
  public void unsetOriginalPrice() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public void unsetParts()
  {
    this.parts = null;
  }

  /**
   * Clears bit 5 and leaves the stored remainCount value in place.
   */
  public void unsetRemainCount() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
  }

  /**
   * Clears bit 3 and leaves the stored soldCount value in place.
   */
  public void unsetSoldCount() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
  }

  public void unsetState() {
    this.state = null;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /**
   * No field here is required, since every metadata entry uses TFieldRequirementType.DEFAULT. The only check
   * is handed to the nested activity when it is present.
   */
  public void validate() throws TException
  {
    if (this.activity != null)
      this.activity.validate();
  }

  /**
   * Chooses the standard or tuple writer the same way read does, so both directions of one
   * protocol use the same encoding.
   */
  public void write(TProtocol oprot) throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Tagged encoding: every field carries its id and wire type, so a reader can skip ids it does
   * not know and fields may arrive in any order.
   */
  private static class SolutionStandardScheme extends StandardScheme<Solution>
  {
    /**
     * Reads field headers until STOP. A known id is accepted only with its expected wire type; a
     * mismatched type or an unknown id is skipped, so data with extra fields still parses. Fields
     * missing from the stream keep whatever values the struct already held.
     */
    public void read(TProtocol iprot, Solution struct)
      throws TException
    {
      iprot.readStructBegin();
      TField schemeField;
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The STOP marker is the only way out of the loop, so a stream that never sends it keeps
        // the reader waiting on the protocol.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == TType.I32) {
            struct.id = iprot.readI32();
            struct.setIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.title = iprot.readString();
            struct.setTitleIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.STRING) {
            struct.characterization = iprot.readString();
            struct.setCharacterizationIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.STRING) {
            struct.instruction = iprot.readString();
            struct.setInstructionIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == TType.I32) {
            struct.coverImgId = iprot.readI32();
            struct.setCoverImgIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if (schemeField.type == TType.LIST) {
            // The element count comes from the list header; the ArrayList is presized to it and
            // each element reads its own fields from the same protocol in sequence.
            TList list = iprot.readListBegin();
            struct.images = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              SolutionImage image = new SolutionImage();
              image.read(iprot);
              struct.images.add(image);
            }
            iprot.readListEnd();
            // The list is already non-null at this point, so this call changes nothing; presence
            // follows from the assignment above.
            struct.setImagesIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == TType.LIST) {
            TList list = iprot.readListBegin();
            struct.parts = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              SolutionPart part = new SolutionPart();
              part.read(iprot);
              struct.parts.add(part);
            }
            iprot.readListEnd();
            struct.setPartsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == TType.LIST) {
            TList list = iprot.readListBegin();
            struct.activities = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              Activity activity = new Activity();
              activity.read(iprot);
              struct.activities.add(activity);
            }
            iprot.readListEnd();
            struct.setActivitiesIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == TType.I32) {
            struct.originalPrice = iprot.readI32();
            struct.setOriginalPriceIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == TType.I32) {
            struct.soldCount = iprot.readI32();
            struct.setSoldCountIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11:
          if (schemeField.type == TType.I32) {
            struct.activityId = iprot.readI32();
            struct.setActivityIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12:
          if (schemeField.type == TType.STRUCT) {
            struct.activity = new Activity();
            struct.activity.read(iprot);
            struct.setActivityIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 13:
          if (schemeField.type == TType.I32) {
            // The wire carries the enum's int value, and SolutionState.findByValue turns it back
            // into a constant.
            struct.state = SolutionState.findByValue(iprot.readI32());
            struct.setStateIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 14:
          if (schemeField.type == TType.I32) {
            struct.remainCount = iprot.readI32();
            struct.setRemainCountIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 15:
          if (schemeField.type == TType.I32) {
            struct.deposit = iprot.readI32();
            struct.setDepositIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Ids outside 1 to 15 are consumed and discarded based on their wire type, so the stream
        // stays aligned for the next header.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
        }
        // Each field is closed before the next header is read, and that holds for skipped fields
        // too.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs after the whole struct is read, so a nested activity is checked only once
      // it is complete.
      struct.validate();
    }

    /**
     * Validates first, then writes fields in id order. The seven int fields are written every
     * time, even when their bits are clear, so a standard-scheme reader will mark all of them set.
     * Object fields are written only when non-null.
     */
    public void write(TProtocol oprot, Solution struct)
      throws TException
    {
      struct.validate();

      oprot.writeStructBegin(Solution.STRUCT_DESC);
      oprot.writeFieldBegin(Solution.ID_FIELD_DESC);
      oprot.writeI32(struct.id);
      oprot.writeFieldEnd();
      if (struct.title != null) {
        oprot.writeFieldBegin(Solution.TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.characterization != null) {
        oprot.writeFieldBegin(Solution.CHARACTERIZATION_FIELD_DESC);
        oprot.writeString(struct.characterization);
        oprot.writeFieldEnd();
      }
      if (struct.instruction != null) {
        oprot.writeFieldBegin(Solution.INSTRUCTION_FIELD_DESC);
        oprot.writeString(struct.instruction);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(Solution.COVER_IMG_ID_FIELD_DESC);
      oprot.writeI32(struct.coverImgId);
      oprot.writeFieldEnd();
      if (struct.images != null) {
        oprot.writeFieldBegin(Solution.IMAGES_FIELD_DESC);
        // The element type marks every entry as a struct, and the count written must equal the
        // number of elements that follow.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.images.size()));
        for (SolutionImage image : struct.images)
        {
          image.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.parts != null) {
        oprot.writeFieldBegin(Solution.PARTS_FIELD_DESC);
        // The same list framing as images: the struct element type and the count, then exactly
        // that many elements.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.parts.size()));
        for (SolutionPart part : struct.parts)
        {
          part.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.activities != null) {
        oprot.writeFieldBegin(Solution.ACTIVITIES_FIELD_DESC);
        oprot.writeListBegin(new TList(TType.STRUCT, struct.activities.size()));
        for (Activity activity : struct.activities)
        {
          activity.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(Solution.ORIGINAL_PRICE_FIELD_DESC);
      oprot.writeI32(struct.originalPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Solution.SOLD_COUNT_FIELD_DESC);
      oprot.writeI32(struct.soldCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Solution.ACTIVITY_ID_FIELD_DESC);
      oprot.writeI32(struct.activityId);
      oprot.writeFieldEnd();
      if (struct.activity != null) {
        oprot.writeFieldBegin(Solution.ACTIVITY_FIELD_DESC);
        struct.activity.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.state != null) {
        oprot.writeFieldBegin(Solution.STATE_FIELD_DESC);
        // The enum goes out as its int value, which findByValue maps back on read.
        oprot.writeI32(struct.state.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(Solution.REMAIN_COUNT_FIELD_DESC);
      oprot.writeI32(struct.remainCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Solution.DEPOSIT_FIELD_DESC);
      oprot.writeI32(struct.deposit);
      oprot.writeFieldEnd();
      // Without the STOP marker the reader's field loop would not end at this struct's boundary.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Each call returns a new standard scheme object; the scheme keeps no state between calls.
   */
  private static class SolutionStandardSchemeFactory
    implements SchemeFactory
  {
    public Solution.SolutionStandardScheme getScheme()
    {
      return new Solution.SolutionStandardScheme();
    }
  }

  /**
   * Compact positional encoding without field ids or types; reader and writer must agree on field
   * order and count, so data only round-trips between peers using this exact layout.
   */
  private static class SolutionTupleScheme extends TupleScheme<Solution>
  {
    /**
     * Reads the 15-bit mask first, then reads a value only for each set bit, in id order. Fields
     * whose bits are clear keep their current values in the struct.
     */
    public void read(TProtocol prot, Solution struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Bit i stands for field id i + 1. For example, a mask with bits 0 and 12 set means the
      // stream holds an i32 id followed by an i32 state value and nothing else.
      BitSet incoming = iprot.readBitSet(15);
      if (incoming.get(0)) {
        struct.id = iprot.readI32();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.characterization = iprot.readString();
        struct.setCharacterizationIsSet(true);
      }
      if (incoming.get(3)) {
        struct.instruction = iprot.readString();
        struct.setInstructionIsSet(true);
      }
      if (incoming.get(4)) {
        struct.coverImgId = iprot.readI32();
        struct.setCoverImgIdIsSet(true);
      }
      if (incoming.get(5)) {
        // The list count arrives as a bare i32 with no element-type header; the TList is built
        // here only to carry that size.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.images = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
          SolutionImage image = new SolutionImage();
          image.read(iprot);
          struct.images.add(image);
        }
        struct.setImagesIsSet(true);
      }
      if (incoming.get(6)) {
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.parts = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
          SolutionPart part = new SolutionPart();
          part.read(iprot);
          struct.parts.add(part);
        }
        struct.setPartsIsSet(true);
      }
      if (incoming.get(7)) {
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.activities = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
          Activity activity = new Activity();
          activity.read(iprot);
          struct.activities.add(activity);
        }
        struct.setActivitiesIsSet(true);
      }
      if (incoming.get(8)) {
        struct.originalPrice = iprot.readI32();
        struct.setOriginalPriceIsSet(true);
      }
      if (incoming.get(9)) {
        struct.soldCount = iprot.readI32();
        struct.setSoldCountIsSet(true);
      }
      if (incoming.get(10)) {
        struct.activityId = iprot.readI32();
        struct.setActivityIdIsSet(true);
      }
      if (incoming.get(11)) {
        // The nested activity reads itself through the same tuple protocol, so its own encoding
        // must also be positional.
        struct.activity = new Activity();
        struct.activity.read(iprot);
        struct.setActivityIsSet(true);
      }
      if (incoming.get(12)) {
        struct.state = SolutionState.findByValue(iprot.readI32());
        struct.setStateIsSet(true);
      }
      if (incoming.get(13)) {
        struct.remainCount = iprot.readI32();
        struct.setRemainCountIsSet(true);
      }
      // Bit 14 is the last of the 15 and maps to deposit, field id 15.
      if (incoming.get(14))
      {
        struct.deposit = iprot.readI32();
        struct.setDepositIsSet(true);
      }
    }

    /**
     * Builds the presence mask from the isSet checks and writes it, then writes the values for the
     * set bits in the same order. Unlike the standard writer, int fields whose bits are clear are
     * left out entirely.
     */
    public void write(TProtocol prot, Solution struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetCharacterization()) {
        optionals.set(2);
      }
      if (struct.isSetInstruction()) {
        optionals.set(3);
      }
      if (struct.isSetCoverImgId()) {
        optionals.set(4);
      }
      if (struct.isSetImages()) {
        optionals.set(5);
      }
      if (struct.isSetParts()) {
        optionals.set(6);
      }
      if (struct.isSetActivities()) {
        optionals.set(7);
      }
      if (struct.isSetOriginalPrice()) {
        optionals.set(8);
      }
      if (struct.isSetSoldCount()) {
        optionals.set(9);
      }
      if (struct.isSetActivityId()) {
        optionals.set(10);
      }
      if (struct.isSetActivity()) {
        optionals.set(11);
      }
      if (struct.isSetState()) {
        optionals.set(12);
      }
      if (struct.isSetRemainCount()) {
        optionals.set(13);
      }
      if (struct.isSetDeposit()) {
        optionals.set(14);
      }
      // The width of 15 must equal the width passed to readBitSet on the reading side.
      oprot.writeBitSet(optionals, 15);
      if (struct.isSetId()) {
        oprot.writeI32(struct.id);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetCharacterization()) {
        oprot.writeString(struct.characterization);
      }
      if (struct.isSetInstruction()) {
        oprot.writeString(struct.instruction);
      }
      if (struct.isSetCoverImgId()) {
        oprot.writeI32(struct.coverImgId);
      }
      if (struct.isSetImages()) {
        // The element count is written as a plain i32 ahead of the elements, matching the bare
        // readI32 on the reading side.
        oprot.writeI32(struct.images.size());
        for (SolutionImage image : struct.images)
        {
          image.write(oprot);
        }
      }
      if (struct.isSetParts()) {
        oprot.writeI32(struct.parts.size());
        for (SolutionPart part : struct.parts)
        {
          part.write(oprot);
        }
      }
      if (struct.isSetActivities()) {
        oprot.writeI32(struct.activities.size());
        for (Activity activity : struct.activities)
        {
          activity.write(oprot);
        }
      }
      if (struct.isSetOriginalPrice()) {
        oprot.writeI32(struct.originalPrice);
      }
      if (struct.isSetSoldCount()) {
        oprot.writeI32(struct.soldCount);
      }
      if (struct.isSetActivityId()) {
        oprot.writeI32(struct.activityId);
      }
      if (struct.isSetActivity()) {
        struct.activity.write(oprot);
      }
      if (struct.isSetState()) {
        oprot.writeI32(struct.state.getValue());
      }
      if (struct.isSetRemainCount()) {
        oprot.writeI32(struct.remainCount);
      }
      // Ends with deposit, the field for the highest mask bit; nothing follows the last value, not
      // even an end marker.
      if (struct.isSetDeposit())
        oprot.writeI32(struct.deposit);
    }
  }

  /**
   * Each call returns a new tuple scheme object; the scheme keeps no state.
   */
  private static class SolutionTupleSchemeFactory
    implements SchemeFactory
  {
    public Solution.SolutionTupleScheme getScheme()
    {
      return new Solution.SolutionTupleScheme();
    }
  }

  /**
   * Pairs each field with its Thrift id and wire name, for lookup by id (from decoded headers) or
   * by name; the constant order follows the ids 1 to 15.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    ID((short)1, "id"),
    TITLE((short)2, "title"),
    CHARACTERIZATION((short)3, "characterization"),
    INSTRUCTION((short)4, "instruction"),
    COVER_IMG_ID((short)5, "coverImgId"),
    IMAGES((short)6, "images"),
    PARTS((short)7, "parts"),
    ACTIVITIES((short)8, "activities"),
    ORIGINAL_PRICE((short)9, "originalPrice"),
    SOLD_COUNT((short)10, "soldCount"),
    ACTIVITY_ID((short)11, "activityId"),
    ACTIVITY((short)12, "activity"),
    STATE((short)13, "state"),
    REMAIN_COUNT((short)14, "remainCount"),
    DEPOSIT((short)15, "deposit");

    /**
     * Filled by the static block at the end of the enum, which runs after all constants exist, so
     * every name is present before any lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id outside 1 to 15, leaving the choice between ignoring and failing to
     * the caller.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) { case 1:
        return ID;
      case 2:
        return TITLE;
      case 3:
        return CHARACTERIZATION;
      case 4:
        return INSTRUCTION;
      case 5:
        return COVER_IMG_ID;
      case 6:
        return IMAGES;
      case 7:
        return PARTS;
      case 8:
        return ACTIVITIES;
      case 9:
        return ORIGINAL_PRICE;
      case 10:
        return SOLD_COUNT;
      case 11:
        return ACTIVITY_ID;
      case 12:
        return ACTIVITY;
      case 13:
        return STATE;
      case 14:
        return REMAIN_COUNT;
      case 15:
        return DEPOSIT; }
      return null;
    }

    /**
     * The throwing variant for callers that treat an unknown id as an error; for example, id 16
     * gives "Field 16 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name, such as "coverImgId"; an unknown name returns
     * null.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    /**
     * Indexes every constant by its wire name; two constants sharing a name would leave only the
     * later one in the map.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
