/*
 * Declares z4_2 as an interface that adds no members to t3_2.
 */
package com.google.common.collect;

public interface z4_2 extends t3_2 {
}
