/*
 * Enumerates the two collection states with their Thrift wire values; findByValue maps 1 and 2
 * back and returns null otherwise.
 */
package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

public enum CollectionState
  implements TEnum
{
  OnLine(1), 
  OffLine(2);

  private final int value;

  private CollectionState(int value) { this.value = value; }

  public int getValue()
  {
    return this.value;
  }

  public static CollectionState findByValue(int value)
  {
    switch (value) {
    case 1:
      return OnLine;
    case 2:
      return OffLine;
    }
    return null;
  }
}
