/*
 * Empty interface; it declares no constants and no methods.
 */
package com.fendanex.acorn;

public interface MainConst {
}
